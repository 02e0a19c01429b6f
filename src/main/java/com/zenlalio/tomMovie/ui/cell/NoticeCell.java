/*
 * Binds a NoticeItem to a notice row. bindData stores the item and copies notice.title,
 * notice.content and notice.updated_at into titleTV, contentTV and timeTV.
 */
package com.zenlalio.tomMovie.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.Model;

import com.zenlalio.tomMovie.iylghr.t1681036669509.R;
import com.zenlalio.tomMovie.ui.base.BaseCell;

import cellitem.NoticeItem;

import inject.LayoutId;
import inject.ViewId;

@LayoutId(id = R.layout.cell_notice)
public class NoticeCell extends BaseCell {
    public NoticeItem data;

    @ViewId(id = R.id.noticeIV)
    private ImageView   noticeIV;
    @ViewId(id = R.id.redDotIV)
    private ImageView   redDotIV;
    @ViewId(id = R.id.titleTV)
    private TextView    titleTV;
    @ViewId(id = R.id.timeTV)
    private TextView    timeTV;
    @ViewId(id = R.id.contentTV)
    private TextView    contentTV;

    public NoticeCell(Context context) {
        super(context);
    }

    @Override
    public void bindData(Model model) {
        // The item is kept in the public data field. Every text comes from data.notice, so a null
        // notice throws NullPointerException before any view changes.
        data = (NoticeItem) model;
        titleTV.setText(data.notice.title);
        contentTV.setText(data.notice.content);
        timeTV.setText(data.notice.updated_at);
    }

    public NoticeCell(Context context, AttributeSet set) {
        super(context, set);
    }
}
