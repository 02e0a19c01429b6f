/*
 * Opens the gift exchange screen directly for a logged-in member and waits for the title and two
 * of the server's gifts. It then taps exchange and expects the not-enough-coins toast.
 */
package com.zenlalio.tomMovie.ui.activity;

import com.zenlalio.tomMovie.AppTestSupport;
import com.zenlalio.tomMovie.iylghr.t1681036669509.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 礼品兑换 (from the wallet): the server's gifts, exchanged for coins.
 */
@RunWith(RobolectricTestRunner.class)
public class ExchangeGiftActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.startServer();
    }

    @Test
    public void theGiftsAreListedAndAnExchangeWithoutCoinsIsRefused() {
        Screens.logIn();
        ExchangeGiftActivity gifts = Robolectric.buildActivity(ExchangeGiftActivity.class).setup().get();
        Screens.waitShows(gifts, "礼品兑换", "电影票", "爆米花套餐");

        // No coins are granted before this tap, so a refusal is the only passing outcome.
        Screens.click(gifts, R.id.exchangeIV);
        Screens.waitToast("金币不足");
    }
}
