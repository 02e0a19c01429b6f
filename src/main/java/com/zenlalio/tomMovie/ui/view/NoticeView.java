/*
 * Shows notices in a ListView, or noDataLL when there are none. The constructors create the
 * adapter and attach it. bind casts the model to NoticeModel, hands its notices to the adapter and
 * sets which of the two views is visible.
 */
package com.zenlalio.tomMovie.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import adapter.ListAdapter;

import app.model.Model;
import app.movie.task.NoticeModel;

import cellitem.NoticeItem;

import com.zenlalio.tomMovie.iylghr.t1681036669509.R;
import com.zenlalio.tomMovie.ui.base.BaseView;

import inject.LayoutId;
import inject.ViewId;

/**
 *消息通知页面
 *
 */
@LayoutId(id = R.layout.view_notice)
public class NoticeView extends BaseView {
    @ViewId(id = R.id.noticeLV)
    private ListView noticeLV;
    @ViewId(id = R.id.noDataLL)
    private LinearLayout noDataLL;

    public NoticeModel noticeData;
    /**
     * Created in each constructor and not at its declaration, so it is set right after super
     * returns.
     */
    public ListAdapter<NoticeItem> noticeAdapter;

    public NoticeView(Context context) {
        super(context);
        noticeAdapter = new ListAdapter<>();
        noticeLV.setAdapter(noticeAdapter);
    }

    public NoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        noticeAdapter = new ListAdapter<>();
        noticeLV.setAdapter(noticeAdapter);
    }

    @Override
    public void bind(Model data) {
        noticeData = (NoticeModel) data;
        noticeAdapter.setData(noticeData.notices);
        noticeAdapter.notifyDataSetChanged();
        // Here visibility is set by hand: 0 notices shows only noDataLL, and one or more shows
        // only the list. notices must be non-null.
        noticeLV.setVisibility(noticeData.notices.size() > 0 ? View.VISIBLE : View.GONE);
        noDataLL.setVisibility(noticeData.notices.size() > 0 ? View.GONE : View.VISIBLE);
    }
}
