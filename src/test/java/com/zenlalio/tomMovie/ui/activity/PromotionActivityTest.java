package com.zenlalio.tomMovie.ui.activity;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.android.material.tabs.TabLayout;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zenlalio.tomMovie.AppTestSupport;
import com.zenlalio.tomMovie.domain.entity.Guest;
import com.zenlalio.tomMovie.iylghr.t1681036669509.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * 推广: the promotion tasks, the member's QR code and the members the member brought in.
 */
@RunWith(RobolectricTestRunner.class)
public class PromotionActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.startServer();
    }

    @Test
    public void thePromotionTasksShowAndTheQrCodeCarriesTheMembersLink() throws Exception {
        MinePath.logIn();
        MainActivity main = MinePath.mineTab();
        // Back on the Mine tab (after Home), the member's promotion data is loaded again.
        TabLayout tabs = main.findViewById(R.id.tabTL);
        tabs.getTabAt(0).select();
        tabs.getTabAt(4).select();
        AppTestSupport.waitFor(() -> "TMDEMO1".equals(Guest.getCurrentGuest().memberInfo.popularize_code));
        PromotionActivity promotion = MinePath.open(main, R.id.goGeneralizeLL);
        MinePath.waitShows(promotion, "每日签到领取奖励", "新人福利", "我的推广码： TMDEMO1");

        QrCodeActivity qr = MinePath.open(promotion, R.id.ewmIV);
        String link = "http://127.0.0.1:" + AppTestSupport.server.port() + "/share/TMDEMO1";
        MinePath.waitShows(qr, "TMDEMO1", link);
        Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.qrCodeIV)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)));
        assertEquals(link, new QRCodeReader().decode(image, Map.of(DecodeHintType.PURE_BARCODE, true)).getText());

        MinePath.click(qr.findViewById(R.id.saveQRCodeTV));
        MinePath.waitToast("保存成功");
    }

    @Test
    public void myPromotionListsTheMembersTheMemberInvited() {
        MinePath.logIn();
        PromotionActivity promotion = MinePath.open(MinePath.mineTab(), R.id.goGeneralizeLL);
        MyPromotionActivity mine = MinePath.open(promotion, R.id.right2TV);
        MinePath.waitShows(mine, "我的推广", "13900139000", "139****9000", "13700137000", "137****7000");
    }
}
