/*
 * Drives the VIP exchange screen through a refusal and then a success. The plan is first tried
 * with no coins. Then 100 coins are granted on the stub server, and the same tap must make the
 * guest VIP and push the VIP end time at least six days ahead.
 */
package com.zenlalio.tomMovie.ui.activity;

import static org.junit.Assert.assertTrue;

import com.zenlalio.tomMovie.AppTestSupport;
import com.zenlalio.tomMovie.domain.entity.Guest;
import com.zenlalio.tomMovie.infrastructure.utils.TomHttpUtils;
import com.zenlalio.tomMovie.iylghr.t1681036669509.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * VIP兑换 (from the wallet): the server's VIP plans, bought with coins; a purchase makes the guest VIP.
 */
@RunWith(RobolectricTestRunner.class)
public class ExchangeVipActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.startServer();
    }

    @Test
    public void aVipExchangeWithoutCoinsIsRefusedAndWithThemAddsTheDays() throws Exception {
        Screens.logIn();
        ExchangeVipActivity vip = Robolectric.buildActivity(ExchangeVipActivity.class).setup().get();
        Screens.waitShows(vip, "VIP兑换", "100", "7");

        Screens.click(vip, R.id.exchangeTV);
        Screens.waitToast("金币不足");

        // The coins go to Screens.PHONE, the same number Screens.logIn uses in the other tests, so
        // the logged-in member's balance changes between the two taps.
        AppTestSupport.server.grantCoins(Screens.PHONE, 100);
        Screens.click(vip, R.id.exchangeTV);
        Screens.waitToast("兑换成功");
        assertTrue(Guest.getCurrentGuest().isVip());
        // The end time is in seconds; six days (518400 s) leaves a day of slack under a 7-day
        // plan.
        assertTrue(TomHttpUtils.getVipDays().end_time > System.currentTimeMillis() / 1000 + 6 * 86400);
    }
}
