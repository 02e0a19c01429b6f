/*
 * Displays the FAQ entries of a FaqPage in a vertical list and shows a placeholder layout when
 * there are none. Each constructor gives the list a LinearLayoutManager and the adapter. bind
 * stores the page, loads its faqs into the adapter and toggles the placeholder.
 */
package com.zenlalio.tomMovie.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlalio.tomMovie.iylghr.t1681036669509.R;
import com.zenlalio.tomMovie.ui.base.BaseView;

import recycler.FooterAdapter;
import cellitem.FaqItem;
import inject.LayoutId;
import inject.ViewId;
import app.model.Model;
import app.movie.task.FaqPage;

@LayoutId(id = R.layout.view_faq)
public class FAQView extends BaseView {
    public FaqPage page;
    public FooterAdapter<FaqItem> faqAdapter = new FooterAdapter<FaqItem>();

    @ViewId(id = R.id.FAQRecyclerView)
    private RecyclerView FAQRecyclerView;
    @ViewId(id = R.id.noDataLL)
    private LinearLayout noDataLL;

    public FAQView(Context context) {
        super(context);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getContext());
        FAQRecyclerView.setLayoutManager(linearLayoutManager1);
        FAQRecyclerView.setAdapter(faqAdapter);
    }

    public FAQView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getContext());
        FAQRecyclerView.setLayoutManager(linearLayoutManager1);
        FAQRecyclerView.setAdapter(faqAdapter);
    }

    @Override
    public void bind(Model model) {
        page = (FaqPage) model;
        faqAdapter.setData(page.faqs);
        faqAdapter.notifyDataSetChanged();
        // The placeholder follows the list size: with 0 entries noDataLL is shown, and with 1 or
        // more it is hidden.
        noDataLL.setVisibility(page.faqs.size() > 0 ? View.GONE : View.VISIBLE);
    }
}
