/*
 * Shows one feedback option as a pill-shaped label. A selected option gets a filled background and
 * light text, and an unselected one gets a thin outline and grey text.
 */
package com.zenlalio.tomMovie.ui.cell;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import app.model.Model;

import cellitem.FeedbackItem;

import com.zenlalio.tomMovie.iylghr.t1681036669509.R;
import com.zenlalio.tomMovie.ui.base.BaseCell;

import inject.LayoutId;
import inject.ViewId;

import util.ViewUtils;

@LayoutId(id = R.layout.cell_feedback)
public class FeedbackCell extends BaseCell {
    @ViewId(id = R.id.feedbackTV)
    private TextView feedbackTV;

    public FeedbackItem feedback;

    public FeedbackCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedbackCell(Context context) {
        super(context);
    }

    @Override
    public void bindData(Model model) {
        feedback = (FeedbackItem) model;
        feedbackTV.setText(feedback.text);
        // The text color and the background below both follow the same selected flag, so the two
        // always change together.
        feedbackTV.setTextColor(Color.parseColor(feedback.selected ? "#FFFFFF" : "#666666"));
        if (feedback.selected) {
            // Filled rounded background
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            // A 100 dp radius on all eight entries (x and y for each of the four corners) is large
            // enough to round the label's ends fully.
            float radius = ViewUtils.dp2px(100.0f);
            drawable.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
            drawable.setColor(Color.parseColor("#dcb482"));
            feedbackTV.setBackground(drawable);
        } else {
            // Outlined rounded background
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            float radius = ViewUtils.dp2px(100.0f);
            drawable.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
            // The outline is 0.5 dp wide. No fill color is set, so the view behind shows through
            // the unselected label.
            drawable.setStroke(ViewUtils.dp2px(0.5f), Color.parseColor("#999999"));
            feedbackTV.setBackground(drawable);
        }
    }
}
