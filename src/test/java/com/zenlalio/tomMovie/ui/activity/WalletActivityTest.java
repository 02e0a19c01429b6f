/*
 * Grants 120 coins to the test phone on the stub server, logs in and opens the wallet from the
 * Mine tab. It checks that the ledger shows the top-up and that the three wallet rows open the VIP
 * exchange, gift exchange and lucky draw screens with their server data.
 */
package com.zenlalio.tomMovie.ui.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.zenlalio.tomMovie.AppTestSupport;
import com.zenlalio.tomMovie.domain.entity.User;
import com.zenlalio.tomMovie.iylghr.t1681036669509.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 我的钱包: the member's coin ledger, and its entries to VIP exchange, gift exchange and the lucky draw.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.startServer();
    }

    @Test
    public void theWalletListsTheMembersCoinLedgerAndOpensTheScreensThatSpendCoins() {
        // Coins are granted before login so the ledger fetched when the wallet opens already holds
        // the +120 entry.
        AppTestSupport.server.grantCoins(Screens.PHONE, 120);
        Screens.logIn();
        WalletActivity wallet = Screens.start(Screens.mainOnTab(5, R.id.goWalletLL), R.id.goWalletLL);
        Screens.waitShows(wallet, "充值", "+120");

        Screens.waitShows(Screens.<ExchangeVipActivity>start(wallet, R.id.goExchangeVipLL), "VIP兑换", "100", "7");
        Screens.waitShows(Screens.<ExchangeGiftActivity>start(wallet, R.id.goExchangeGiftLL), "礼品兑换", "电影票");
        LuckDrawActivity draw = Screens.start(wallet, R.id.goLuckDrawLL);
        // The draw page's URL must carry the current access token with every whitespace character
        // removed.
        assertTrue(shadowOf(draw.webView.getUrlLoader()).getLastLoadedUrl()
                .contains("accessToken=" + User.getCurrentUser().accessToken.replaceAll("\\s*", "")));
    }
}
