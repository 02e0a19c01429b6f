/*
 * Binds a LiveBean to a live-room cell. bindData stores the bean, loads its cover image, toggles
 * the vipIV badge, and shows the watcher count and title.
 */
package com.zenlalio.tomMovie.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.Model;

import com.solravia.android.image.ImageLoader;
import com.zenlalio.tomMovie.iylghr.t1681036669509.R;
import com.zenlalio.tomMovie.ui.base.BaseCell;

import cellitem.LiveBean;

import inject.LayoutId;
import inject.ViewId;

@SuppressWarnings("unused")
@LayoutId(id = R.layout.cell_live)
public class LiveCell extends BaseCell {
    public LiveBean data;

    @ViewId(id = R.id.contentIV)
    private ImageView contentIV;
    @ViewId(id = R.id.vipIV)
    private ImageView vipIV;
    @ViewId(id = R.id.acountTV)
    private TextView acountTV;
    @ViewId(id = R.id.nameTV)
    private TextView nameTV;

    public LiveCell(Context context) {
        super(context);
    }

    @Override
    public void bindData(Model model) {
        data = (LiveBean) model;
        ImageLoader.loadImageWithOptions(data.item.cover, R.drawable.default_image, R.drawable.loading_false, contentIV, null);
        // GONE removes the badge from layout rather than just hiding it. Both states are set
        // explicitly, so a cell rebound with another bean never keeps the previous badge.
        vipIV.setVisibility(data.item.isShowIcon() ? View.VISIBLE : View.GONE);
        // If watch_num is an int, String.valueOf is what keeps setText from treating it as a
        // string resource id. For example, 1500 is shown as the text 1500.
        acountTV.setText(String.valueOf(data.item.watch_num));
        nameTV.setText(data.item.title);
    }

    public LiveCell(Context context, AttributeSet set) {
        super(context, set);
    }
}
