package com.zenlalio.tomMovie.ui.activity;

import com.zenlalio.tomMovie.AppTestSupport;
import com.zenlalio.tomMovie.iylghr.t1681036669509.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 我的钱包: the member's coin ledger.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.startServer();
    }

    @Test
    public void theWalletListsTheMembersCoinLedger() {
        AppTestSupport.server.grantCoins(Screens.PHONE, 120);
        Screens.logIn();
        WalletActivity wallet = Screens.start(Screens.mainOnTab(5, R.id.goWalletLL), R.id.goWalletLL);
        Screens.waitShows(wallet, "充值", "+120");
    }
}
