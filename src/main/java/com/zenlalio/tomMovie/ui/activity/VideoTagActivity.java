/*
 * Lets the user pick video tags and posts the selection on EventBus. onCreate creates a
 * VideoTagPage, starts loading it with a VideoTagLoadTask through NetworkHelper.execute, and
 * styles the right2TV header button as a finish button. attachView stores the loaded VideoTagView
 * in videoTagView. The click handler on right2TV reads that field's selected tags, so it acts only
 * after loading and attaching have happened.
 */
package com.zenlalio.tomMovie.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import loader.ContentLoaderView;
import loader.ReloadListener;

import com.solravia.android.bus.EventBus;
import com.solravia.android.system.ActivityTracker;
import com.solravia.android.ui_injection.OnClick;
import com.zenlalio.tomMovie.app.build.R;
import com.zenlalio.tomMovie.ui.base.TitleContentActivity;
import com.zenlalio.tomMovie.ui.view.VideoTagView;
import com.zenlalio.tomMovie.ui.view.VipContributeView;

import java.util.Objects;

import app.movie.task.VideoTagLoadTask;
import app.movie.task.VideoTagPage;

import network.NetworkHelper;

public class VideoTagActivity extends TitleContentActivity {
    public static final int defaultCode = 0;
    /**
     * Null until the loader view's attachView runs; after a reload it keeps the previous view
     * until the new one is attached.
     */
    public VideoTagView videoTagView;
    public VideoTagPage model;

    /**
     * A private overload taking a View, separate from Activity.finish(); the annotation binds it
     * to clicks on right2TV.
     */
    @OnClick(ids = {R.id.right2TV})
    private void finish(View view) {
        // A click before the content has attached does nothing, so the screen stays open.
        if (null != videoTagView) {
            // The current tag list is wrapped in VipContributeView.TagList and posted with
            // EventBus.post before ActivityTracker.finishCurrentActivity() is called.
            EventBus.post(new VipContributeView.TagList(videoTagView.tagData.selectedTags));
            ActivityTracker.finishCurrentActivity();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.model = new VideoTagPage();
        initContent(savedInstanceState);
        this.titleTV.setText("视频标签");
        this.right2TV.setText("完成");
        // Color.parseColor("#ffffff") gives opaque white for the button text.
        this.right2TV.setTextColor(Color.parseColor("#ffffff"));
        this.right2TV.setVisibility(View.VISIBLE);
        this.right2TV.setGravity(Gravity.CENTER);
        this.right2TV.setBackgroundResource(R.drawable.shape_address_finish);
    }

    public final void initContent(final Bundle savedInstanceState) {
        Objects.requireNonNull(this.model);
        VideoTagLoadTask task = new VideoTagLoadTask(this.model);
        ContentLoaderView loaderView = new ContentLoaderView(this.contentFL, this.model, false) {
            @Override
            public void attachView(ContentLoaderView contentLoaderView, View contentView) {
                VideoTagActivity.this.videoTagView = (VideoTagView) contentView;
            }
        };
        loaderView.reloadListener = new ReloadListener() {
            @Override
            public void onReload() {
                VideoTagActivity.this.initContent(savedInstanceState);
            }
        };
        NetworkHelper.execute(this, task, loaderView);
    }
}
