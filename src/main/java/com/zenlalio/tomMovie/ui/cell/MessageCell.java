/*
 * Binds a MessageBean to a message row. bindData stores the bean and copies its info, updated_at
 * and remark fields as text into titleTV, timeTV and contentTV.
 */
package com.zenlalio.tomMovie.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.Model;

import com.zenlalio.tomMovie.iylghr.t1681036669509.R;
import com.zenlalio.tomMovie.ui.base.BaseCell;

import cellitem.MessageBean;

import inject.LayoutId;
import inject.ViewId;

@SuppressWarnings("unused")
@LayoutId(id = R.layout.cell_message)
public class MessageCell extends BaseCell {
    public MessageBean data;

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

    public MessageCell(Context context) {
        super(context);
    }

    @Override
    public void bindData(Model model) {
        // A Model that is not a MessageBean makes this cast throw ClassCastException.
        data = (MessageBean) model;
        titleTV.setText(data.item.info);
        // updated_at is shown exactly as the bean holds it; no date formatting happens here.
        timeTV.setText(data.item.updated_at);
        contentTV.setText(data.item.remark);
    }

    public MessageCell(Context context, AttributeSet set) {
        super(context, set);
    }
}
