/*
 * Binds a MineLikeBean to a liked-item cell. bindData stores the bean, loads titlepic into imageIV
 * and sets nameTV to the title, matching MineHistoryCell field for field.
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

import cellitem.MineLikeBean;

import inject.LayoutId;
import inject.ViewId;

@SuppressWarnings("unused")
@LayoutId(id = R.layout.cell_mine_like)
public class MineLikeCell extends BaseCell {
    public MineLikeBean data;

    @ViewId(id = R.id.imageIV)
    private ImageView imageIV;
    @ViewId(id = R.id.nameTV)
    private TextView nameTV;

    public MineLikeCell(Context context) {
        super(context);
    }

    @Override
    public void bindData(Model model) {
        data = (MineLikeBean)model;
        // The image load starts before the title is set. Both read through data.item, so a null
        // item fails at this line and leaves nameTV untouched.
        ImageLoader.loadImageWithOptions(data.item.titlepic, R.drawable.default_image, R.drawable.loading_false, imageIV, null);
        nameTV.setText(data.item.title);
    }

    public MineLikeCell(Context context, AttributeSet set) {
        super(context, set);
    }
}
