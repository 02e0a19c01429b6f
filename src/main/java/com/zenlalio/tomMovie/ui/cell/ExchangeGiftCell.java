/*
 * Gift tile in an exchange list: each constructor sizes the cover after injection, bind fills the
 * cover, name and amount from the ExchangeGiftItem's gift, and tapping exchangeIV runs
 * GiftsExchangeTask for the bound item behind a DialogLoaderView, toasting a success message on
 * success.
 */
package com.zenlalio.tomMovie.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import loader.DialogLoaderView;

import com.solravia.android.image.ImageLoader;
import com.solravia.android.ui_injection.OnClick;
import com.zenlalio.tomMovie.iylghr.t1681036669509.R;
import com.zenlalio.tomMovie.ui.base.BaseCell;

import inject.LayoutId;
import inject.ViewId;

import com.solravia.android.system.AppContext;
import util.ViewUtils;

import cellitem.ExchangeGiftItem;
import cellitem.GiftsExchangeTask;

import app.model.Model;

import network.NetworkHelper;
import util.UiConfig;

@LayoutId(id = R.layout.cell_exchange_gift)
public class ExchangeGiftCell extends BaseCell {

    @ViewId(id = R.id.coverIV)
    private ImageView coverIV;
    @ViewId(id = R.id.exchangeIV)
    private ImageView exchangeIV;
    @ViewId(id = R.id.nameTV)
    private TextView nameTV;
    @ViewId(id = R.id.goldTV)
    private TextView goldTV;
    public ExchangeGiftItem gift;

    public ExchangeGiftCell(Context context) {
        super(context);
        initCoverSize();
    }

    @OnClick(ids = {R.id.exchangeIV})
    private void exchangeIV(View view) {
        NetworkHelper.execute(getContext(), new GiftsExchangeTask(gift), new DialogLoaderView(getContext()) {
            @Override
            public void onSuccess(Object object) {
                ViewUtils.showToast("兑换成功",UiConfig.ToastConfig.gravity);
            }
        });
    }

    @Override
    public void bind(Model m) {
        gift = (ExchangeGiftItem) m;
        ImageLoader.loadImageWithPlaceholder(gift.gift.img_url,R.drawable.generalize_bg,coverIV);
        nameTV.setText(gift.gift.name);
        goldTV.setText(gift.gift.amount);
    }

    /**
     * final because it runs from the constructors and must not be overridden. The height is half
     * of screen width minus 34dp: at 1080px wide and density 3, (1080 - 102) / 2f = 489.0, cast to
     * 489.
     */
    public final void initCoverSize(){
        // The cast assumes coverIV sits in a LinearLayout; any other parent throws
        // ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) coverIV.getLayoutParams();
        params.height = (int) ((AppContext.context.getResources().getDisplayMetrics().widthPixels-ViewUtils.dp2px(34))/2f);
    }

    public ExchangeGiftCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCoverSize();
    }
}
