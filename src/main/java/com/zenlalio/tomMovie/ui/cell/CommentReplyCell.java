/*
 * Single reply line: bind casts the model to CommentReplyItem, keeps it in reply, and shows the
 * replier's uname and content joined by a full-width colon.
 */
package com.zenlalio.tomMovie.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zenlalio.tomMovie.iylghr.t1681036669509.R;
import com.zenlalio.tomMovie.ui.base.BaseCell;

import inject.LayoutId;
import inject.ViewId;

import cellitem.CommentReplyItem;

import app.model.Model;

@LayoutId(id = R.layout.cell_comment_reply)
public class CommentReplyCell extends BaseCell {

    @ViewId(id = R.id.replyTV) private TextView replyTV;

    public CommentReplyItem reply;

    public CommentReplyCell(Context context) {
        super(context);
    }

    @Override
    public void bind(Model m) {
        reply = (CommentReplyItem) m;
        // uname "A" and content "hi" display as "A：hi"; a null part appears as the text null.
        replyTV.setText(reply.data.uname+"："+reply.data.content);
    }

    public CommentReplyCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
