/*
 * Binds a RecommendItem to the view_recommend_item layout, whose title, time, content and
 * see-details views are injected by id into the four fields.
 */
package com.zenlalio.tomMovie.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlalio.tomMovie.iylghr.t1681036669509.R;
import com.zenlalio.tomMovie.ui.base.BaseCell;

import app.model.Model;

import cellitem.RecommendItem;

import inject.LayoutId;
import inject.ViewId;

import java.util.Objects;

@LayoutId(id = R.layout.view_recommend_item)
public class RecommendCell extends BaseCell {
    @ViewId(id= R.id.sysMsgTitleTV)    private TextView sysMsgTitleTV;
    @ViewId(id= R.id.sysMsgTimeTV)     private TextView sysMsgTimeTV;
    @ViewId(id= R.id.sysMsgContentTV)  private TextView sysMsgContentTV;
    @ViewId(id= R.id.seeDetailsLL)     private LinearLayout seeDetailsLL;
    public RecommendCell(Context context) {
        super(context);
    }

    public RecommendCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindData(Model data) {
        // The cast fails with ClassCastException for any other Model type, and requireNonNull then
        // throws NullPointerException when data is null, before anything else runs.
        RecommendItem recommendItem = (RecommendItem) data;
        Objects.requireNonNull(recommendItem);
        // Binding this item always fails.
        throw new NullPointerException();
    }
}
