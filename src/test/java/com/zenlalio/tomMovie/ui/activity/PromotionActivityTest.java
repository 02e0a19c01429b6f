/*
 * Logs the demo member in, then follows the Mine tab into the promotion screens. The QR code's
 * bitmap is decoded with ZXing, and its text must equal the member's share link on the local
 * server. The member's invitees must appear with their full and masked numbers.
 */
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
        // Logging in directly fills the member caches without going through the login screen.
        Screens.logIn();
        MainActivity main = Screens.mainOnTab(5, R.id.goWalletLL);
        // Back on the Mine tab (after Home), the member's promotion data is loaded again.
        TabLayout tabs = main.findViewById(R.id.tabTL);
        tabs.getTabAt(0).select();
        tabs.getTabAt(5).select();
        // The promotion screen reads the member's code, so the test first waits for the reload to
        // store TMDEMO1.
        AppTestSupport.waitFor(() -> "TMDEMO1".equals(Guest.getCurrentGuest().memberInfo.popularize_code));
        PromotionActivity promotion = Screens.start(main, R.id.goGeneralizeLL);
        Screens.waitShows(promotion, "每日签到领取奖励", "新人福利", "我的推广码： TMDEMO1");

        QrCodeActivity qr = Screens.start(promotion, R.id.ewmIV);
        String link = "http://127.0.0.1:" + AppTestSupport.server.port() + "/share/TMDEMO1";
        Screens.waitShows(qr, "TMDEMO1", link);
        Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.qrCodeIV)).getDrawable()).getBitmap();
        // Copies the bitmap's ARGB pixels row by row, the input RGBLuminanceSource expects.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)));
        // PURE_BARCODE tells the reader the image is only the code with no surroundings; the
        // decoded text must equal the share link exactly.
        assertEquals(link, new QRCodeReader().decode(image, Map.of(DecodeHintType.PURE_BARCODE, true)).getText());

        Screens.click(qr, R.id.saveQRCodeTV);
        // Saving reports its result as a toast, which is awaited because it may come after the
        // click returns.
        Screens.waitToast("保存成功");
    }

    @Test
    public void myPromotionListsTheMembersTheMemberInvited() {
        Screens.logIn();
        PromotionActivity promotion = Screens.start(Screens.mainOnTab(5, R.id.goWalletLL), R.id.goGeneralizeLL);
        // The right-hand title action opens the list of invited members.
        MyPromotionActivity mine = Screens.start(promotion, R.id.right2TV);
        // Each invitee is expected to show both the full number and a masked form with the middle
        // four digits starred.
        Screens.waitShows(mine, "我的推广", "13900139000", "139****9000", "13700137000", "137****7000");
    }
}
