/*
 * Shows one submitted feedback entry. bindData stores the MyFeedBackItem, writes the creation time
 * after a fixed label into timeTV, and puts the feedback type and content into typeContentTV and
 * feedbackContentTV.
 */
package com.zenlalio.tomMovie.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import app.model.Model;

import com.zenlalio.tomMovie.iylghr.t1681036669509.R;
import com.zenlalio.tomMovie.ui.base.BaseCell;

import cellitem.MyFeedBackItem;

import inject.LayoutId;
import inject.ViewId;

@SuppressWarnings("unused")
@LayoutId(id = R.layout.cell_my_feedback)
public class MyFeedBackCell extends BaseCell {
    public MyFeedBackItem data;

    @ViewId(id = R.id.timeTV)
    private TextView timeTV;
    @ViewId(id = R.id.feedbackContentTV)
    private TextView feedbackContentTV;
    @ViewId(id = R.id.typeTV)
    private TextView typeTV;
    @ViewId(id = R.id.contentTV)
    private TextView contentTV;
    @ViewId(id = R.id.typeContentTV)
    private TextView typeContentTV;

    public MyFeedBackCell(Context context) {
        super(context);
    }

    @Override
    public void bindData(Model model) {
        data = (MyFeedBackItem) model;
        // The label and created_at are joined with a single space. A null created_at is appended
        // by StringBuilder as the text null.
        timeTV.setText(new StringBuilder().append("反馈时间 ").append(data.feedBack.created_at).toString());
        typeContentTV.setText(data.feedBack.type);
        feedbackContentTV.setText(data.feedBack.content);
    }

    public MyFeedBackCell(Context context, AttributeSet set) {
        super(context, set);
    }
}
