/*
 * Shows one video tag string, styled by the item's selected flag.
 */
package com.zenlalio.tomMovie.ui.cell;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zenlalio.tomMovie.iylghr.t1681036669509.R;
import com.zenlalio.tomMovie.ui.base.BaseCell;

import app.model.Model;

import cellitem.VideoTagItem;

import inject.LayoutId;
import inject.ViewId;

@LayoutId(id = R.layout.cell_video_tag)
public class VideoTagCell extends BaseCell {
    @ViewId(id = R.id.tagTV) private TextView tagTV;
    public VideoTagItem item;
    public VideoTagCell(Context context) {
        super(context);
    }

    public VideoTagCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindData(Model data) {
        item = (VideoTagItem) data;
        tagTV.setText(item.tag);

        // Background and text color are switched together: a selected tag gets
        // shape_video_tag_true with white text, any other gets shape_video_tag_false with grey
        // #999999 text.
        tagTV.setBackgroundResource(item.selected ? R.drawable.shape_video_tag_true : R.drawable.shape_video_tag_false);
        tagTV.setTextColor(Color.parseColor(item.selected ? "#ffffff" : "#999999"));
    }
}
