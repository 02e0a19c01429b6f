/*
 * Shows the current guest's promotion link as a QR code, along with the invite code and the link
 * text. It also lets the user save that code to the gallery, copy the link text, or leave the
 * screen. bind draws the QR bitmap with ZXing from the guest's popularizeLink.link; the model
 * passed in is cast, but none of its contents are read. The save and copy handlers act on qrCodeFL
 * and downloadTV, which bind fills, so bind is expected to have run before they are tapped.
 */
package com.zenlalio.tomMovie.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.solravia.android.system.ActivityTracker;
import com.solravia.android.system.SystemUtils;
import com.solravia.android.ui_injection.OnClick;
import com.zenlalio.tomMovie.domain.entity.Guest;
import com.zenlalio.tomMovie.infrastructure.TextCopyUtils;
import com.zenlalio.tomMovie.iylghr.t1681036669509.R;
import com.zenlalio.tomMovie.ui.base.BaseView;

import callback.SaveBitmapCallback;
import com.google.zxing.qrcode.QRCodeWriter;
import inject.LayoutId;
import inject.ViewId;
import app.model.Model;
import app.movie.task.QrCodeModel;

import java.util.Hashtable;

@LayoutId(id = R.layout.view_ewm)
public class EwmView extends BaseView {
    public static final int defaultValue = 0;
    @ViewId(id = R.id.downloadTV)
    private TextView downloadTV;
    @ViewId(id = R.id.qrCodeFL)
    private FrameLayout qrCodeFL;
    @ViewId(id = R.id.qrCodeIV)
    private ImageView qrCodeIV;
    @ViewId(id = R.id.inviteCodeTV)
    private TextView inviteCodeTV;
    @ViewId(id = R.id.backIV)
    private ImageView backIV;
    @ViewId(id = R.id.saveQRCodeTV)
    private TextView saveQRCodeTV;
    @ViewId(id = R.id.copyLinkTV)
    private TextView copyLinkTV;

    public EwmView(Context context) {
        super(context);
    }

    public EwmView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * One handler serves both buttons and branches on the id of the clicked view.
     */
    @OnClick(ids = {R.id.saveQRCodeTV, R.id.copyLinkTV})
    private void setSaveQRCode(View view) {
        switch (view.getId()) {
            case R.id.saveQRCodeTV:
                // Saving snapshots the whole qrCodeFL frame rather than the QR bitmap alone, so
                // anything drawn in that frame around the image is also in the saved picture;
                // createBitmap copies the drawing cache into a new bitmap before it is handed to
                // the gallery.
                qrCodeFL.setDrawingCacheEnabled(true);
                qrCodeFL.buildDrawingCache();
                Bitmap bitmap = Bitmap.createBitmap(qrCodeFL.getDrawingCache());
                SystemUtils.saveToGallery(bitmap, "推广二维码", SaveBitmapCallback.INSTANCE);
                break;
            case R.id.copyLinkTV:
                // Copies the text shown in downloadTV, which bind sets to popularizeLink.content,
                // not to the link that is encoded in the QR code.
                TextCopyUtils.getSelectTextView(getContext(), downloadTV, TextCopyUtils.SelectMode.COPY);
                break;
        }
    }

    @OnClick(ids = R.id.backIV)
    private void back(View view) {
        ActivityTracker.finishCurrentActivity();
    }

    @Override
    public void bind(Model model) {
        // A model of any other type throws ClassCastException here, even though codeModel is never
        // used afterwards.
        QrCodeModel codeModel = (QrCodeModel) model;
        String link = Guest.getCurrentGuest().popularizeLink.link;
        Bitmap qrBitmap = null;
        // An empty or null link leaves qrBitmap null, so the image view is cleared rather than
        // left showing an earlier code.
        if (!TextUtils.isEmpty(link)) {
            try {
                Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
                hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
                // H is the highest QR error-correction level. MARGIN 0 drops the quiet zone, so
                // the modules stretch to the edges of the 400x400 bitmap.
                hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
                hints.put(EncodeHintType.MARGIN, 0);
                BitMatrix matrix = new QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, 400, 400, hints);
                // The pixel buffer is row-major, so module (x, y) goes to index y*400+x; for
                // example (5, 2) lands at 805. Set modules become opaque black and the rest opaque
                // white.
                int[] pixels = new int[400 * 400];
                for (int y = 0; y < 400; y++) {
                    for (int x = 0; x < 400; x++) {
                        pixels[y * 400 + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
                    }
                }
                qrBitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
                qrBitmap.setPixels(pixels, 0, 400, 0, 0, 400, 400);
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }
        qrCodeIV.setImageBitmap(qrBitmap);
        // The invite code comes from memberInfo, while the link text and the encoded link come
        // from popularizeLink.
        inviteCodeTV.setText(Guest.getCurrentGuest().memberInfo.popularize_code);
        downloadTV.setText(Guest.getCurrentGuest().popularizeLink.content);
    }
}
