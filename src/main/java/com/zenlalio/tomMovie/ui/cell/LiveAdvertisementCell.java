/*
 * Binds a LiveAdvertisementBean to an ad cell. bindData keeps the bean in data and loads its cover
 * into contentIV, with default_image and loading_false as fallback drawables and no
 * transformation. It then writes remark into contentTV and title into nameTV.
 */
package com.zenlalio.tomMovie.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.Model;

import com.solravia.android.image.ImageLoader;
import com.zenlalio.tomMovie.iylghr.t1681036669509.R;
import com.zenlalio.tomMovie.ui.base.BaseCell;

import cellitem.LiveAdvertisementBean;

import inject.LayoutId;
import inject.ViewId;

@SuppressWarnings("unused")
@LayoutId(id = R.layout.cell_live_advertisement)
public class LiveAdvertisementCell extends BaseCell {
    public LiveAdvertisementBean data;

    @ViewId(id = R.id.contentIV)
    private ImageView contentIV;
    @ViewId(id = R.id.contentTV)
    private TextView contentTV;
    @ViewId(id = R.id.nameTV)
    private TextView nameTV;

    public LiveAdvertisementCell(Context context) {
        super(context);
    }

    @Override
    public void bindData(Model model) {
        // Every read below goes through data.item, so a bean whose item is null throws
        // NullPointerException before any view is updated.
        data = (LiveAdvertisementBean) model;
        ImageLoader.loadImageWithOptions(data.item.cover, R.drawable.default_image, R.drawable.loading_false, contentIV, null);
        contentTV.setText(data.item.remark);
        nameTV.setText(data.item.title);
    }

    public LiveAdvertisementCell(Context context, AttributeSet set) {
        super(context, set);
    }
}
