/*
 * List cell for a subject entry: bind casts the model to SubjectItem, keeps it in subject, loads
 * data.icon_url into iconIV cut to a circle with the ic_head_s drawable, and fills the title,
 * description and update time text from the same data.
 */
package com.zenlalio.tomMovie.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.solravia.android.image.CircleCropTransformation;
import com.solravia.android.image.ImageLoader;
import com.zenlalio.tomMovie.iylghr.t1681036669509.R;
import com.zenlalio.tomMovie.ui.base.BaseCell;

import inject.LayoutId;
import inject.ViewId;

import cellitem.SubjectItem;

import app.model.Model;

/**
 * 必看专题Cell
 */
@LayoutId(id = R.layout.cell_bikan_subject)
public class BikanSubjectCell extends BaseCell {

    @ViewId(id = R.id.iconIV)   private ImageView iconIV;
    @ViewId(id = R.id.titleTV)   private TextView titleTV;
    @ViewId(id = R.id.dscTV)   private TextView dscTV;
    @ViewId(id = R.id.timeTV)   private TextView timeTV;
    @ViewId(id = R.id.selectBT)   private TextView selectBT;
    /**
     * Last bound item; null before the first bind.
     */
    public SubjectItem subject;

    @Override
    public void bind(Model m) {
        subject = (SubjectItem) m;
        // -1 sits where other cells pass a second drawable id, so no drawable is given in that
        // slot; CircleCropTransformation makes the icon round.
        ImageLoader.loadImageWithOptions(subject.data.icon_url,
                R.drawable.ic_head_s, -1, iconIV, new CircleCropTransformation());
        titleTV.setText(subject.data.title);
        dscTV.setText(subject.data.description);
        timeTV.setText(subject.data.updated_at);

    }

    public BikanSubjectCell(Context context) {
        super(context);
    }

    public BikanSubjectCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
