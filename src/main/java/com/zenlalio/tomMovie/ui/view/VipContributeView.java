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

import adapter.FooterAdapter;

import cellitem.TagItem;

import com.google.common.base.h_2;

import com.solravia.android.image.f_2;
import com.solravia.android.system.c_2;
import com.solravia.android.system.d_2;
import com.solravia.android.system.e_2;
import com.solravia.android.ui_injection.a_2;
import com.solravia.android.views.RatioLayout;
import com.zenlalio.tomMovie.app.build.R;
import com.zenlalio.tomMovie.ui.activity.VideoTagActivity;
import com.zenlalio.tomMovie.ui.base.BaseView;

import app.model.Model;

import event.PickMediaEvent;

import injection.LayoutId;
import injection.ViewId;

import java.util.List;

import loader.DialogLoaderView;

import app.movie.task.PublishVideoTask;
import app.movie.task.VipContributeModel;

import network.NetworkHelper;

import utils.RecyclerHelper;
import utils.ToastType;
import utils.ViewUtils;

/**
 * 会员视频投稿
 */
@LayoutId(id = R.layout.view_vip_contribute)
public class VipContributeView extends BaseView {

    public VipContributeModel model;

    // 标签选择卡片
    public FooterAdapter<TagItem> tagAdapter = new FooterAdapter<>();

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

        // The adapter keeps this list. Later tag changes clear and refill it in place, so they
        // show up without calling setData() again.
        tagAdapter.setData(model.contributions);
        tagAdapter.notifyDataSetChanged();
    }

    @a_2(ids = R.id.addVideoTV)
    private void addVideoTV(View view) {
        // 101 is the request code that OnPickMediaEvent checks for.
        e_2.p(new c_2(2, 1, model.mediaList, 101), Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @a_2(ids = R.id.contributeTV)
    private void setContributeTV(View view) {
        // 标题检查
        if (ViewUtils.isEmpty(titleET)) {
            ViewUtils.showToast("请输入标题", ToastType.Style.DEFAULT);
            return;
        }
        // 定价检查
        if (ViewUtils.isEmpty(goldET)) {
            ViewUtils.showToast("请输入定价金币", ToastType.Style.DEFAULT);
            return;
        }
        // Checks run in order: title, then price present, then price at most 500. For example
        // "500" passes and "501" stops here. The task is sent the field's text, not num.
        int num = Integer.valueOf(ViewUtils.getText(goldET));
        if (num > 500) {
            ViewUtils.showToast("定价不能高于500", ToastType.Style.DEFAULT);
            return;
        }
        NetworkHelper.load(getContext(), new PublishVideoTask(model, ViewUtils.getText(titleET),
                model.keyword, ViewUtils.getText(goldET)), new DialogLoaderView(getContext()) {
            @Override
            public void onSuccess(Object returnModel) {
                ViewUtils.showToast("视频投稿成功", ToastType.Style.DEFAULT);
            }
        });
    }

    @a_2(ids = R.id.tagLL)
    private void tagLL(View view) {
        int flag = VideoTagActivity.NONE;
        d_2.j(VideoTagActivity.class);
    }

    @com.solravia.android.bus.a_2
    public void OnPickMediaEvent(PickMediaEvent event) {
        // Only picks tagged 101 are handled. The pick replaces the whole media list and clears
        // selectedIndex to -1. A preview is shown only when at least one item came back.
        if (event.requestCode == 101) {
            model.mediaList = event.mediaList;
            model.selectedIndex = -1;
            if(model.mediaList != null && model.mediaList.size() > 0) {
                f_2.b(model.mediaList.get(0).file, videoIV);
            }
        }
    }

    @com.solravia.android.bus.a_2
    public void getOnTagListEvent(TagList event) {
        // New tags are appended to the existing ones, with no duplicate check. keyword and the
        // cards are both rebuilt from model.tags, so all three stay in step.
        model.tags.addAll(event.tags);
        model.contributions.clear();
        model.keyword = new h_2(",").b(model.tags);
        for (String tag : model.tags) {
            model.contributions.add(new TagItem(tag));
        }
        tagAdapter.notifyDataSetChanged();
    }

    /**
     * Event carrying the tags picked on the tag screen.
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
                TagItem item = (TagItem) cellItem;
                // Removing by position works because contributions is always rebuilt from tags in
                // the same order, so card index equals tag index.
                model.tags.remove(position);
                model.contributions.clear();
                model.keyword = new h_2(",").b(model.tags);
                for (String tag : model.tags) {
                    model.contributions.add(new TagItem(tag));
                }
                tagAdapter.notifyDataSetChanged();
            }
        };
        tagAdapter.bindItemClick();

        VideoTagView videoTagView = new VideoTagView(context);
    }

    // ui数据
    @ViewId(id = R.id.videoRL)
    private RatioLayout videoRL;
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
