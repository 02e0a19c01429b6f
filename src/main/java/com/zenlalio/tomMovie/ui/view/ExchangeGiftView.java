/*
 * Lists exchangeable gifts in a two-column grid whose further pages are fetched through a
 * RecyclerLoader. The grid, adapter and loader are wired once from the constructor. bind then
 * points the loader at the model's giftPager with a GiftsLoader built on the same model, and shows
 * the model's gifts list.
 */
package com.zenlalio.tomMovie.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlalio.tomMovie.iylghr.t1681036669509.R;
import com.zenlalio.tomMovie.ui.base.BaseView;

import recycler.FooterAdapter;
import cellitem.ExchangeGiftItem;
import inject.LayoutId;
import inject.ViewId;
import loader.RecyclerLoader;
import app.model.Model;
import utils.RecyclerHelper;
import app.movie.task.ExchangeGiftModel;
import app.movie.task.GiftsLoader;

@LayoutId(id = R.layout.view_exchange_gift)
public class ExchangeGiftView extends BaseView {
    public ExchangeGiftModel giftData;
    public RecyclerLoader loadHelper;
    public FooterAdapter<ExchangeGiftItem> giftAdapter = new FooterAdapter<ExchangeGiftItem>();
    @ViewId(id = R.id.giftRLV)
    private RecyclerView giftRLV;

    public ExchangeGiftView(Context context) {
        super(context);
        initRecyclerView();
    }

    public ExchangeGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRecyclerView();
    }

    @Override
    public void bind(Model model) {
        giftData = (ExchangeGiftModel) model;
        // Each bind rebinds the loader to the new model's pager. The GiftsLoader receives the same
        // giftData whose gifts list the adapter is given next.
        loadHelper.bindLoader(giftData.giftPager, new GiftsLoader(giftData));
        giftAdapter.setData(giftData.gifts);
        giftAdapter.notifyDataSetChanged();
    }

    /**
     * Runs from both constructors right after super, so giftRLV must already be injected at that
     * point. loadHelper is created only here, and bind relies on it being set.
     */
    public final void initRecyclerView() {
        RecyclerHelper.GridBuilder layoutHelper = RecyclerHelper.grid(giftRLV);
        layoutHelper.spanCount(2);
        giftRLV.setAdapter(giftAdapter);
        loadHelper = new RecyclerLoader(giftRLV, giftAdapter, null);
    }
}
