/*
 * Checks both order forms of the coin recharge screen against a stub server started once for the
 * class. rechargeOnChannel logs in, builds the unlock view from a ChargeModel on a fresh main
 * screen, follows its recharge button to the channel list, waits for the three channels, picks one
 * and opens the form for it; which of the two input layouts shows depends on the channel picked.
 * Each form refuses missing or bad input with a toast, and a submission the server accepts closes
 * the screen.
 */
package com.zenlalio.tomMovie.ui.activity;

import static com.zenlalio.tomMovie.ui.activity.Screens.type;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlalio.tomMovie.AppTestSupport;
import com.zenlalio.tomMovie.iylghr.t1681036669509.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import app.movie.task.ChargeModel;
import util.ViewUtils;

/**
 * 金币充值 from the unlock dialog's recharge button, in two steps: a card-key channel, then the
 * order form the channel asks for.
 */
@RunWith(RobolectricTestRunner.class)
public class CoinRechargeActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.startServer();
    }

    private static CoinRechargeActivity rechargeOnChannel(int position) {
        Screens.logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Only the recharge button of this view is used.
        View unlock = ViewUtils.createView(main, new ChargeModel());
        ExchangeOrder1Activity channels = Screens.start(unlock.findViewById(R.id.rechargeTV));
        AppTestSupport.waitFor(() -> channels.findViewById(R.id.channelRV) != null);
        RecyclerView grid = channels.findViewById(R.id.channelRV);
        // The grid's three children appear only after the channels load; positions 0 and 1 lead to
        // the screenshot form and the card-key form in the tests below.
        AppTestSupport.waitFor(() -> grid.getChildCount() == 3);
        Screens.click(grid.getChildAt(position));
        CoinRechargeActivity recharge = Screens.start(channels, R.id.chargedTV);
        AppTestSupport.waitFor(() -> recharge.findViewById(R.id.inputType1LL) != null);
        return recharge;
    }

    @Test
    public void anUnknownCardKeyIsRefusedAndAKnownOneIsSubmitted() {
        CoinRechargeActivity recharge = rechargeOnChannel(1);
        assertTrue(recharge.findViewById(R.id.inputType2LL).isShown());
        assertFalse(recharge.findViewById(R.id.inputType1LL).isShown());

        type(recharge, R.id.inputType2DingdanET, "CK999999");
        // The phone is typed once; the second attempt changes only the key.
        type(recharge, R.id.inputType2PhoneET, Screens.PHONE);
        Screens.click(recharge, R.id.inputType2OrderTV);
        Screens.waitToast("卡密无效");
        // A refused key leaves the screen open, while the accepted one below closes it.
        assertFalse(recharge.isFinishing());

        type(recharge, R.id.inputType2DingdanET, "CK200001");
        Screens.click(recharge, R.id.inputType2OrderTV);
        Screens.waitToast("提交成功，等待审核");
        assertTrue(recharge.isFinishing());
    }

    @Test
    public void theScreenshotFormAsksForEachFieldInTurnAndForThePicture() throws Exception {
        CoinRechargeActivity recharge = rechargeOnChannel(0);
        assertTrue(recharge.findViewById(R.id.inputType1LL).isShown());

        // Each click is refused at the next empty field, in the order they are filled below, with
        // the picture last.
        Screens.click(recharge, R.id.inputType1OrderTV);
        Screens.waitToast("请输入充值订单号");
        type(recharge, R.id.inputType1DingdanET, "CK100001");
        Screens.click(recharge, R.id.inputType1OrderTV);
        Screens.waitToast("请输入渠道账号");
        type(recharge, R.id.inputType1QudaoET, "shop-account");
        Screens.click(recharge, R.id.inputType1OrderTV);
        Screens.waitToast("请输入充值订单金额");
        type(recharge, R.id.inputType1ChongzhiET, "50");
        Screens.click(recharge, R.id.inputType1OrderTV);
        Screens.waitToast("请选择图片");

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Screens.click(recharge, R.id.inputType1ImageIV);
        // The pick request is answered with an empty temp file as the chosen picture.
        Intent pick = shadowOf(recharge).getNextStartedActivityForResult().intent;
        Uri picture = Uri.fromFile(File.createTempFile("order", ".jpg"));
        shadowOf(recharge).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        // With the picture set, an amount of eleven nines, larger than Integer.MAX_VALUE, is still
        // refused.
        type(recharge, R.id.inputType1ChongzhiET, "99999999999");
        Screens.click(recharge, R.id.inputType1OrderTV);
        Screens.waitToast("请输入正确的充值订单金额");
    }
}
