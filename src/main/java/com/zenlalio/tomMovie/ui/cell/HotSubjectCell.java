/*
 * Shows a hot subject as a circular header image and a title.
 */
package com.zenlalio.tomMovie.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.Model;

import cellitem.HotSubjectItem;

import com.solravia.android.image.CircleCropTransformation;
import com.solravia.android.image.ImageLoader;
import com.zenlalio.tomMovie.iylghr.t1681036669509.R;
import com.zenlalio.tomMovie.ui.base.BaseCell;

import inject.LayoutId;
import inject.ViewId;

@LayoutId(id = R.layout.cell_hot_subject)
public class HotSubjectCell extends BaseCell {
    @ViewId(id = R.id.headerIV)
    private ImageView headerIV;
    @ViewId(id = R.id.titleTV)
    private TextView titleTV;

    public HotSubjectItem subject;

    public HotSubjectCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HotSubjectCell(Context context) {
        super(context);
    }

    @Override
    public void bindData(Model model) {
        subject = (HotSubjectItem) model;
        // Unlike the movie cells, this passes ic_head_s and -1 instead of default_image and
        // loading_false. It also creates a new CircleCropTransformation on every bind.
        ImageLoader.loadImageWithOptions(subject.hotSubject.icon_url, R.drawable.ic_head_s, -1, headerIV, new CircleCropTransformation());
        // The title comes from the same nested hotSubject as the icon, so a null hotSubject fails
        // at the image load above, before the title is set.
        titleTV.setText(subject.hotSubject.title);
    }
}
