/*
 * Binds a MyFavorItem to a favorites cell. bindData stores the item, loads favorite.titlepic into
 * coverIV with the default_image and loading_false fallbacks, and writes favorite.title into
 * titleTV.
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

import cellitem.MyFavorItem;

import inject.LayoutId;
import inject.ViewId;

@SuppressWarnings("unused")
@LayoutId(id = R.layout.cell_my_favor)
public class MyFavorCell extends BaseCell {
    public MyFavorItem data;

    @ViewId(id = R.id.coverIV)
    private ImageView coverIV;
    @ViewId(id = R.id.titleTV)
    private TextView titleTV;


    public MyFavorCell(Context context) {
        super(context);
    }

    @Override
    public void bindData(Model model) {
        // Fields come from data.favorite rather than data.item as in the other cover cells. A null
        // favorite throws NullPointerException before anything is shown.
        data = (MyFavorItem) model;
        ImageLoader.loadImageWithOptions(data.favorite.titlepic, R.drawable.default_image, R.drawable.loading_false, coverIV, null);
        titleTV.setText(data.favorite.title);
    }

    public MyFavorCell(Context context, AttributeSet set) {
        super(context, set);
    }
}
