/*
 * Shows the tags of a VideoTagPage in a five-column grid and lets the user pick up to three of
 * them. Each pick goes both into the tag's selected flag and into the page's selectedTags list,
 * and the grid is redrawn after every tap.
 */
package com.zenlalio.tomMovie.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import recycler.FooterAdapter;

import cellitem.VideoTagItem;

import com.zenlalio.tomMovie.app.build.R;
import com.zenlalio.tomMovie.ui.base.BaseView;

import app.model.Model;

import inject.LayoutId;
import inject.ViewId;

import java.util.List;

import app.movie.task.VideoTagPage;

import utils.RecyclerHelper;
import util.UiConfig;
import util.ViewUtils;

@LayoutId(id = R.layout.view_video_tag)
public class VideoTagView extends BaseView {
    public VideoTagPage tagData;
    public FooterAdapter<VideoTagItem> tagAdapter = new FooterAdapter<>(); // 单个tag展示

    public VideoTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VideoTagView(Context context) {
        super(context);
        initView();
    }

    @Override
    public void bind(Model model) {
        this.tagData = (VideoTagPage) model;

        tagAdapter.setData(tagData.tags);
        tagAdapter.notifyDataSetChanged();
    }

    public final void initView() {
        RecyclerHelper.GridBuilder tagGVB = RecyclerHelper.grid(tagRLV);
        tagGVB.spanCount(5);
        tagGVB.divider(0, 11, 14, 0, 0);
        tagRLV.setAdapter(tagAdapter);
        tagAdapter.itemClickListener = new FooterAdapter.ItemClickListener() {
            @Override
            public void onItemClick(ViewGroup rlv, View cellView, int position, Object cellItem) {
                List<String> selected = tagData.selectedTags;
                // A null selectedTags list, or one that already has 3 entries, blocks the tap with
                // a toast, even on a tag already chosen; with 2 chosen, one more pick makes 3.
                if (selected == null || selected.size() >= 3) {
                    ViewUtils.showToast("最多只能选择3个标签", UiConfig.ToastConfig.gravity);
                } else {
                    // A tag already marked selected is not added twice. A new pick sets its flag
                    // to the page's defaultSelected value, not to a fixed true.
                    if (!tagData.tags.get(position).selected) {
                        tagData.tags.get(position).selected = tagData.defaultSelected;
                        tagData.selectedTags.add(tagData.tags.get(position).tag);
                    }
                }
                tagAdapter.notifyDataSetChanged();
            }
        };
        tagAdapter.init();
    }

    // ui数据
    @ViewId(id = R.id.tagRLV)
    private RecyclerView tagRLV;
}
