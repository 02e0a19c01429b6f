package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.InputStream;

/**
 * Stands in for lib_zxing's CaptureActivity (com.uuzuche:lib_zxing, not served), whose camera
 * scanner a host without a camera cannot run: it asks for a picture instead, decodes the code in
 * it with ZXing and returns the result the way the library does (result_type 1 with result_string,
 * or 2 when nothing could be read).
 */
public class CaptureActivity extends Activity {
    public static final int REQUEST_PICTURE = 1;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICTURE);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Bundle result = new Bundle();
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
            result.putString("result_string", new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText());
            result.putInt("result_type", 1);
        } catch (Exception e) {
            result.putInt("result_type", 2);
            result.putString("result_string", "");
        }
        setResult(RESULT_OK, new Intent().putExtras(result));
        finish();
    }
}
