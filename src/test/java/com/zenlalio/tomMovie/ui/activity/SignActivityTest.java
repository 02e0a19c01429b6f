/*
 * Logs in and opens the sign-in screen from the Mine tab. It checks that one sign-in raises the
 * day count from 0 to 1 and shows 13.0 as the integral, while a second sign-in the same day only
 * shows the refusal toast and leaves the count at 1.
 */
package com.zenlalio.tomMovie.ui.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.zenlalio.tomMovie.AppTestSupport;
import com.zenlalio.tomMovie.iylghr.t1681036669509.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 签到, opened from the Mine tab.
 */
@RunWith(RobolectricTestRunner.class)
public class SignActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.startServer();
    }

    @Test
    public void signingInCountsTheDayAndASecondSignInTheSameDayIsRefused() {
        Screens.logIn();
        SignActivity sign = Screens.start(Screens.mainOnTab(5, R.id.goWalletLL), R.id.signTV);
        AppTestSupport.waitFor(() -> sign.findViewById(R.id.signDayTV) != null);
        TextView days = sign.findViewById(R.id.signDayTV);
        assertEquals("0", days.getText().toString());

        Screens.click(sign, R.id.signTV);
        // The count changes only after the server replies, so it is polled rather than read at
        // once.
        AppTestSupport.waitFor(() -> "1".equals(days.getText().toString()));
        assertEquals("13.0", ((TextView) sign.findViewById(R.id.integralTV)).getText().toString());

        Screens.click(sign, R.id.signTV);
        Screens.waitToast("今日已签到");
        assertEquals("1", days.getText().toString());
    }
}
