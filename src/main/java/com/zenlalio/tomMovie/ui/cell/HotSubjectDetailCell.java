/*
 * Shows one movie from a hot subject's detail list as a cover and a title.
 */
package com.zenlalio.tomMovie.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.Model;

import cellitem.HotSubjectDetailItem;

import com.solravia.android.image.ImageLoader;
import com.zenlalio.tomMovie.iylghr.t1681036669509.R;
import com.zenlalio.tomMovie.ui.base.BaseCell;

import inject.LayoutId;
import inject.ViewId;

@LayoutId(id = R.layout.cell_hot_subject_detail)
public class HotSubjectDetailCell extends BaseCell {
    @ViewId(id = R.id.coverIV)
    private ImageView coverIV;
    @ViewId(id = R.id.titleTV)
    private TextView titleTV;

    public HotSubjectDetailItem subjectDetail;

    public HotSubjectDetailCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HotSubjectDetailCell(Context context) {
        super(context);
    }

    @Override
    public void bindData(Model model) {
        subjectDetail = (HotSubjectDetailItem) model;
        // Uses the same placeholder and error images as the other movie cover cells, with no
        // transformation.
        ImageLoader.loadImageWithOptions(subjectDetail.movie.titlepic, R.drawable.default_image, R.drawable.loading_false, coverIV, null);
        titleTV.setText(subjectDetail.movie.title);
    }
}
