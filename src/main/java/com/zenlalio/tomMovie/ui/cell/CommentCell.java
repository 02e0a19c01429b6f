/*
 * Comment row with a nested reply list: each constructor creates a ListAdapter of CommentReplyItem
 * and attaches it to commentLVL, and bind fills avatar, name, time and HTML-rendered content from
 * a CommentItem, then hands comment.replies to that same adapter, which is reused on every bind.
 */
package com.zenlalio.tomMovie.ui.cell;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solravia.android.image.ImageLoader;
import com.solravia.android.views.ListViewLayout;
import com.zenlalio.tomMovie.iylghr.t1681036669509.R;
import com.zenlalio.tomMovie.ui.base.BaseCell;

import inject.LayoutId;
import inject.ViewId;

import cellitem.CommentItem;
import cellitem.CommentReplyItem;

import adapter.ListAdapter;

import app.model.Model;

/**
 * 描述：影片贴评论Cell
 */
@LayoutId(id = R.layout.cell_comment)
public class CommentCell extends BaseCell {

    @ViewId(id = R.id.headIV) private ImageView headIV;
    @ViewId(id = R.id.nameTV) private TextView nameTV;
    @ViewId(id = R.id.timeTV) private TextView timeTV;
    @ViewId(id = R.id.contentTV) private TextView contentTV;
    @ViewId(id = R.id.replyLL) private LinearLayout replyLL;
    @ViewId(id = R.id.commentLVL) private ListViewLayout commentLVL;
    public CommentItem comment;
    public ListAdapter<CommentReplyItem> adapter;

    public CommentCell(Context context) {
        super(context);
        // Runs after super(context), so commentLVL must already be injected by then; both
        // constructors repeat these two lines.
        adapter = new ListAdapter<>();
        commentLVL.setAdapter(adapter);
    }

    @Override
    public void bind(Model m) {
        comment = (CommentItem) m;
        ImageLoader.loadImageWithPlaceholder(comment.data.icon, R.drawable.ic_head_s, headIV);
        nameTV.setText(comment.data.uname);
        timeTV.setText(comment.data.discussTime);
        // Html.fromHtml turns the stored markup into styled text, so tags in discussContent render
        // rather than show literally.
        contentTV.setText(Html.fromHtml(comment.data.discussContent));
        adapter.setData(comment.replies);
        // Called after setData so the nested list redraws its rows for the newly bound comment's
        // replies.
        adapter.notifyDataSetChanged();
    }

    public CommentCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new ListAdapter<>();
        commentLVL.setAdapter(adapter);
    }
}
