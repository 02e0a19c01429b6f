/*
 * Shows a four-column grid of hot-subject entries inside a single cell. Both constructors call
 * setupRecycler after the super constructor returns, which attaches categoryAdapter and a click
 * listener to cellRecyclerView. bindData later swaps in the list from a HotSubjectMoreBean and
 * refreshes the grid. Tapping an entry opens HotSubjectActivity2 with that entry's id under the
 * categoryId key.
 */
package com.zenlalio.tomMovie.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Model;

import com.solravia.android.system.ActivityLauncher;
import com.zenlalio.tomMovie.iylghr.t1681036669509.R;
import com.zenlalio.tomMovie.ui.activity.HotSubjectActivity2;
import com.zenlalio.tomMovie.ui.base.BaseCell;

import cellitem.HotSubjectItemBean;
import cellitem.HotSubjectMoreBean;

import inject.LayoutId;
import inject.ViewId;

import utils.RecyclerHelper;

import recycler.FooterAdapter;

@SuppressWarnings("unused")
@LayoutId(id = R.layout.cell_hot_subject_more)
public class HotSubjectMoreCell extends BaseCell {

    @ViewId(id = R.id.cellRecyclerView)
    private RecyclerView cellRecyclerView;

    /**
     * Java runs this field initializer after super(...) returns and before the constructor body
     * calls setupRecycler, so the adapter already exists when it is attached.
     */
    public FooterAdapter<HotSubjectItemBean> categoryAdapter = new FooterAdapter<HotSubjectItemBean>();

    public HotSubjectMoreCell(Context context) {
        super(context);
        setupRecycler();
    }

    @Override
    public void bindData(Model model) {
        HotSubjectMoreBean data = (HotSubjectMoreBean)model;
        categoryAdapter.setData(data.items);
        // Tells the RecyclerView to rebind every visible row so the grid reflects the list just
        // set.
        categoryAdapter.notifyDataSetChanged();
    }

    public final void setupRecycler() {
        RecyclerHelper.GridBuilder builder = RecyclerHelper.grid(cellRecyclerView);
        builder.spanCount(4);
        builder.divider(0, 15.0F, 15.0F, 0, 0);
        cellRecyclerView.setAdapter(categoryAdapter);
        categoryAdapter.itemClickListener = new FooterAdapter.ItemClickListener() {
            @Override
            public void onItemClick(ViewGroup itemView, View cellView, int position, Object item) {
                // The clicked item is cast to HotSubjectItemBean, so the adapter must hold only
                // that type. Any other type throws ClassCastException on tap.
                ActivityLauncher.start(HotSubjectActivity2.class, "categoryId", ((HotSubjectItemBean)item).item.id);
            }
        };
        categoryAdapter.init();
    }

    public HotSubjectMoreCell(Context context, AttributeSet set) {
        super(context, set);
        setupRecycler();
    }
}
