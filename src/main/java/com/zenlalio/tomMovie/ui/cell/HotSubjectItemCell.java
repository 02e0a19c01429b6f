/*
 * Binds one hot-subject entry to a small cell. bindData casts the incoming Model to
 * HotSubjectItemBean and keeps it in the public data field. It then loads the entry's icon_url
 * into headIV as a circle-cropped image, with ic_head_s in the first fallback slot, and shows the
 * entry's title in titleTV.
 */
package com.zenlalio.tomMovie.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.Model;

import com.solravia.android.image.CircleCropTransformation;
import com.solravia.android.image.ImageLoader;
import com.zenlalio.tomMovie.iylghr.t1681036669509.R;
import com.zenlalio.tomMovie.ui.base.BaseCell;

import cellitem.HotSubjectItemBean;

import inject.LayoutId;
import inject.ViewId;

@SuppressWarnings("unused")
@LayoutId(id = R.layout.cell_hot_subject_item)
public class HotSubjectItemCell extends BaseCell {
    /**
     * Holds the bean from the last bindData call so the entry behind this cell can be read back.
     * It stays null until the first bind.
     */
    public HotSubjectItemBean data;

    @ViewId(id = R.id.headIV)
    private ImageView headIV;
    @ViewId(id = R.id.titleTV)
    private TextView  titleTV;

    public HotSubjectItemCell(Context context) {
        super(context);
    }

    @Override
    public void bindData(Model model) {
        // A Model of any other type makes this cast throw ClassCastException before any view is
        // touched.
        data = (HotSubjectItemBean)model;
        // Unlike the cover cells, this passes -1 instead of R.drawable.loading_false, and a new
        // CircleCropTransformation instead of null.
        ImageLoader.loadImageWithOptions(data.item.icon_url, R.drawable.ic_head_s, -1, headIV, new CircleCropTransformation());
        titleTV.setText(data.item.title);
    }

    public HotSubjectItemCell(Context context, AttributeSet set) {
        super(context, set);
    }
}
