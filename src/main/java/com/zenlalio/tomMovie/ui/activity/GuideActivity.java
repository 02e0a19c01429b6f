/*
 * Shows a full-screen welcome carousel of three bundled images and moves to the main screen when
 * the button is pressed. The layout and the xBanner and btn fields are named by annotations.
 * onCreate fills the banner with its data, image loader and page listener, and the static getters
 * let other classes reach those private views from an activity instance.
 */
package com.zenlalio.tomMovie.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.stx.xhb.androidx.XBanner;
import com.stx.xhb.androidx.entity.LocalImageInfo;
import com.solravia.android.system.ActivityLauncher;
import com.solravia.android.ui_injection.OnClick;
import com.zenlalio.tomMovie.app.build.R;
import com.zenlalio.tomMovie.ui.base.BaseActivity;

import inject.LayoutId;
import inject.ViewId;

import java.util.ArrayList;
import java.util.List;

import guide.BannerImageLoader;
import guide.BannerPageListener;

/**
 * 欢迎页
 */
@LayoutId(id = R.layout.activity_guide)
public class GuideActivity extends BaseActivity {
    @ViewId(id = R.id.xbanner)
    private XBanner xBanner;
    @ViewId(id = R.id.btn)
    private Button btn;

    public static XBanner getBanner(GuideActivity activity) {
        return activity.xBanner;
    }

    public static Button getButton(GuideActivity activity) {
        return activity.btn;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_FULLSCREEN hides the status bar for this window.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        List<LocalImageInfo> data = new ArrayList<>();
        data.add(new LocalImageInfo(R.drawable.start1));
        data.add(new LocalImageInfo(R.drawable.start2));
        data.add(new LocalImageInfo(R.drawable.start3));
        // Relies on xBanner being non-null once super.onCreate has returned; otherwise this throws
        // NullPointerException.
        xBanner.setBannerData(data);
        xBanner.loadImage(new BannerImageLoader(this));
        xBanner.setOnPageChangeListener(new BannerPageListener(this));
    }

    @OnClick(ids = {R.id.btn})
    private void enterApp(View v) {
        ActivityLauncher.start(MainActivity.class);
        // finish() removes the guide from the back stack, so pressing Back from MainActivity does
        // not return here.
        finish();
    }
}
