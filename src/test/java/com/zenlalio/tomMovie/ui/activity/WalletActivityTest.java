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
        AppTestSupport.server.grantCoins(MinePath.PHONE, 120);
        MinePath.logIn();
        WalletActivity wallet = MinePath.open(MinePath.mineTab(), R.id.goWalletLL);
        MinePath.waitShows(wallet, "充值", "+120");
    }
}
