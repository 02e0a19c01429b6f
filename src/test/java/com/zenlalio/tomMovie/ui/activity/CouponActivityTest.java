/*
 * Checks the coupon flow end to end. A 7-day coupon is granted to the test phone on the stub
 * server, the member logs in, and the coupon screen is reached through the Mine tab's wallet.
 * Using the coupon must remove the use button and push the VIP end time ahead.
 */
package com.zenlalio.tomMovie.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenlalio.tomMovie.AppTestSupport;
import com.zenlalio.tomMovie.infrastructure.utils.TomHttpUtils;
import com.zenlalio.tomMovie.iylghr.t1681036669509.R;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 我的卡券: the coupons the server granted, and using one.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.startServer();
    }

    @Test
    public void usingACouponTheServerGrantedAddsItsVipDaysAndTakesItOffTheList() throws Exception {
        AppTestSupport.server.grantCoupon(Screens.PHONE, 7);
        Screens.logIn();
        CouponActivity coupons = Screens.start(Screens.mainOnTab(5, R.id.goWalletLL), R.id.goCouponLL);
        Screens.waitShows(coupons, "7", "获取时间：", "立即使用");

        Screens.click(coupons, R.id.useTV);
        Screens.waitToast("使用成功");
        assertFalse(Screens.shownText(coupons.getWindow().getDecorView()).contains("立即使用"));
        // end_time is in seconds, so it is compared with the clock divided by 1000; 6 * 86400 =
        // 518400 seconds is six days, which a 7-day coupon clears with a day to spare.
        assertTrue(TomHttpUtils.getVipDays().end_time > System.currentTimeMillis() / 1000 + 6 * 86400);
    }
}
