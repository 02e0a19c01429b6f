/*
 * Adds an activation code worth 7 VIP days on the stub server and logs in. It reaches the exchange
 * screen from the Mine tab's wallet area, then tries an unknown code and after it the added one.
 */
package com.zenlalio.tomMovie.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.zenlalio.tomMovie.AppTestSupport;
import com.zenlalio.tomMovie.infrastructure.utils.TomHttpUtils;
import com.zenlalio.tomMovie.iylghr.t1681036669509.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 激活码兑换, opened from the Mine tab.
 */
@RunWith(RobolectricTestRunner.class)
public class KeyExchangeActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.startServer();
    }

    @Test
    public void anUnknownActivationCodeIsRefusedAndAKnownOneAddsItsVipDays() throws Exception {
        AppTestSupport.server.addConvertCode("VIP-TEST-0007", 7);
        Screens.logIn();
        KeyExchangeActivity exchange = Screens.start(Screens.mainOnTab(5, R.id.goWalletLL), R.id.activeCodeTV);
        // The key field is waited for first because the test keeps the EditText and sets its text
        // directly.
        AppTestSupport.waitFor(() -> exchange.findViewById(R.id.keyET) != null);
        EditText key = exchange.findViewById(R.id.keyET);

        key.setText("VIP-NOPE-0000");
        Screens.click(exchange, R.id.changeBTN);
        Screens.waitToast("兑换码无效");
        // An invalid code leaves the screen open for another try, while the valid one below must
        // close it.
        assertFalse(exchange.isFinishing());

        key.setText("VIP-TEST-0007");
        Screens.click(exchange, R.id.changeBTN);
        Screens.waitToast("兑换码兑换成功");
        assertTrue(exchange.isFinishing());
        assertTrue(TomHttpUtils.getVipDays().end_time > System.currentTimeMillis() / 1000 + 6 * 86400);
    }
}
