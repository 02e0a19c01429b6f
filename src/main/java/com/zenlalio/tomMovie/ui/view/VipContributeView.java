/*
 * Collects a video upload: a picked media file, a title, a gold price and a list of tags, then
 * sends them with PublishVideoTask. Picked media arrives through OnPickMediaEvent under request
 * code 101, and tags arrive through TagList events. Both handlers and every click handler use the
 * model set by bind, so bind must run first. model.tags, model.contributions and model.keyword are
 * kept in step: after each change, contributions is rebuilt with one item per tag and keyword
 * becomes the tags joined with commas.
 */
package com.zenlalio.tomMovie.ui.view;

import android.Manifest;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import recycler.FooterAdapter;

import cellitem.ContributeTagItem;

import com.google.common.base.Joiner;

import com.solravia.android.image.ImageLoader;
import com.solravia.android.system.PickMediaCallback;
import com.solravia.android.system.ActivityLauncher;
import com.solravia.android.system.SystemUtils;
import com.solravia.android.ui_injection.OnClick;
import com.solravia.android.views.RatioLayout;
import com.zenlalio.tomMovie.app.build.R;
import com.zenlalio.tomMovie.ui.activity.VideoTagActivity;
import com.zenlalio.tomMovie.ui.base.BaseView;

import app.model.Model;

import event.PickMediaEvent;

import inject.LayoutId;
import inject.ViewId;

import java.util.List;

import loader.DialogLoaderView;

import app.movie.task.PublishVideoTask;
import app.movie.task.VipContributeModel;

import network.NetworkHelper;

import utils.RecyclerHelper;
import util.UiConfig;
import util.ViewUtils;
import com.solravia.android.bus.Subscribe;

/**
 * 会员视频投稿
 */
@LayoutId(id = R.layout.view_vip_contribute)
public class VipContributeView extends BaseView {

    public VipContributeModel model;

    // 标签选择卡片
    public FooterAdapter<ContributeTagItem> tagAdapter = new FooterAdapter<>();

    public VipContributeView(Context context) {
        super(context);
        initView(context);
    }

    public VipContributeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @Override
    public void bind(Model modal) {
        this.model = (VipContributeModel) modal;

        tagAdapter.setData(model.contributions);
        tagAdapter.notifyDataSetChanged();
    }

    @OnClick(ids = R.id.addVideoTV)
    private void addVideoTV(View view) {
        // Asks for storage permission first; the 101 passed here is the request code
        // OnPickMediaEvent checks for, and model.mediaList is handed over as well.
        SystemUtils.requestPermissions(new PickMediaCallback(2, 1, model.mediaList, 101), Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * The checks run in order, and the first failure shows its toast and stops: empty title, empty
     * price, a price that is not an integer, then a price above 500.
     */
    @OnClick(ids = R.id.contributeTV)
    private void contributeTV(View view) {
        // 标题检查
        if (ViewUtils.isEmpty(titleET)) {
            ViewUtils.showToast("请输入标题", UiConfig.ToastConfig.gravity);
            return;
        }
        // 定价检查
        if (ViewUtils.isEmpty(goldET)) {
            ViewUtils.showToast("请输入定价金币", UiConfig.ToastConfig.gravity);
            return;
        }
        int num;
        try {
            num = Integer.valueOf(ViewUtils.getText(goldET));
        } catch (NumberFormatException e) {
            ViewUtils.showToast("请输入正确的定价金币", UiConfig.ToastConfig.gravity);
            return;
        }
        // Only the upper bound is checked here: "500" passes and "501" is refused.
        if (num > 500) {
            ViewUtils.showToast("定价不能高于500", UiConfig.ToastConfig.gravity);
            return;
        }
        // The task gets the price text read again from goldET rather than num, plus the
        // comma-joined keyword built from the chosen tags.
        NetworkHelper.execute(getContext(), new PublishVideoTask(model, ViewUtils.getText(titleET),
                model.keyword, ViewUtils.getText(goldET)), new DialogLoaderView(getContext()) {
            @Override
            public void onSuccess(Object returnModel) {
                ViewUtils.showToast("视频投稿成功", UiConfig.ToastConfig.gravity);
            }
        });
    }

    @OnClick(ids = R.id.tagLL)
    private void tagLL(View view) {
        ActivityLauncher.start(VideoTagActivity.class);
    }

    @Subscribe
    public void OnPickMediaEvent(PickMediaEvent event) {
        // Only picks tagged 101 are handled. The pick replaces the whole media list and clears
        // uploadedSliceIndex to -1. A preview is shown only when at least one item came back.
        if (event.requestCode == 101) {
            model.mediaList = event.mediaList;
            model.uploadedSliceIndex = -1;
            if(model.mediaList != null && model.mediaList.size() > 0) {
                ImageLoader.loadFile(model.mediaList.get(0).file, videoIV);
            }
        }
    }

    @Subscribe
    public void onTagListEvent(TagList event) {
        // Incoming tags are appended to the existing ones rather than replacing them, with no
        // duplicate check. For tags [a] and an event with [b, c], the keyword becomes "a,b,c" and
        // three chips are shown.
        model.tags.addAll(event.tags);
        model.contributions.clear();
        model.keyword = Joiner.on(",").join(model.tags);
        for (String tag : model.tags) {
            model.contributions.add(new ContributeTagItem(tag));
        }
        tagAdapter.notifyDataSetChanged();
    }

    /**
     * Event whose tags onTagListEvent appends to the model.
     */
    public static class TagList {
        public TagList(List<String> tags) {
            this.tags = tags;
        }

        public List<String> tags;
    }

    public final void initView(Context context) {
        RecyclerHelper.LinearBuilder tagRHB = RecyclerHelper.linear(tagRLV);
        tagRHB.horizontal();
        tagRHB.divider(0, 6, 0, 0);
        tagRLV.setAdapter(tagAdapter);
        tagAdapter.itemClickListener = new FooterAdapter.ItemClickListener() {
            @Override
            public void onItemClick(ViewGroup rlv, View cellView, int position, Object cellItem) {
                // Removing by the tapped position works because contributions is rebuilt from tags
                // after every change, so chip index i matches tag i.
                model.tags.remove(position);
                model.contributions.clear();
                model.keyword = Joiner.on(",").join(model.tags);
                for (String tag : model.tags) {
                    model.contributions.add(new ContributeTagItem(tag));
                }
                tagAdapter.notifyDataSetChanged();
            }
        };
        tagAdapter.init();

        VideoTagView videoTagView = new VideoTagView(context);
    }

    // ui数据
    @ViewId(id = R.id.videoRL)
    private RatioLayout videoRL;
    /**
     * Shows a preview of the first picked file.
     */
    @ViewId(id = R.id.videoIV)
    private ImageView videoIV;
    @ViewId(id = R.id.addVideoTV)
    private TextView addVideoTV;
    @ViewId(id = R.id.titleET)
    private EditText titleET;
    @ViewId(id = R.id.goldET)
    private EditText goldET;
    @ViewId(id = R.id.contributeTV)
    private TextView contributeTV;
    @ViewId(id = R.id.tagLL)
    private LinearLayout tagLL;
    @ViewId(id = R.id.tagRLV)
    private RecyclerView tagRLV;
}
