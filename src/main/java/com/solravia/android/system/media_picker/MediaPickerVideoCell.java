/*
 * Grid cell for one video. bind loads a preview of the video file with Glide, sets the check icon
 * from the selection state, and writes the duration as hours, minutes and seconds. The layout is
 * inflated and its views are looked up once, in the constructor.
 */
package com.solravia.android.system.media_picker;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solravia.android.system.R;

import java.text.DecimalFormat;

import app.model.Model;
import app.model.ModelBinder;

import picker.PictureItemModel;

import transition.TransitionFactory;

public final class MediaPickerVideoCell extends FrameLayout implements ModelBinder {
    public ImageView pictureView, checkStateView;
    public TextView timeView;
    public PictureItemModel videoItem;

    public MediaPickerVideoCell(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.ulfy_system_cell_media_picker_video, this);
        pictureView = findViewById(R.id.pictureIV);
        checkStateView = findViewById(R.id.checkStateIV);
        timeView = findViewById(R.id.timeTV);
    }

    @Override
    public void bind(Model model) {
        videoItem = (PictureItemModel) model;
        // The entity must be a VideoEntity or the cast throws. The placeholder shows while the
        // half-size thumbnail and the full preview load.
        Glide.with(getContext())
                .as(Drawable.class)
                .load(((VideoEntity) videoItem.selectable.getEntity()).file)
                .placeholder(R.drawable.ulfy_system_background_load_image)
                .thumbnail(0.5f)
                .transition(TransitionFactory.create())
                .into(pictureView);
        if (videoItem.selectable.isSelected()) {
            checkStateView.setImageResource(R.drawable.ulfy_system_icon_selected_true);
        } else {
            checkStateView.setImageResource(R.drawable.ulfy_system_icon_selected_false);
        }
        // duration is treated as milliseconds. Integer division drops the fraction, so 3725999
        // becomes 3725 seconds.
        long second = ((VideoEntity) videoItem.selectable.getEntity()).duration / 1000;
        // Tracing 3725 seconds: hours is 1, restSecond is 125, and min is 2.
        int hours = (int) (second / (60 * 60));
        long restSecond = second - hours * 60 * 60;
        int min = (int) (restSecond / 60);
        DecimalFormat twoDigits = new DecimalFormat("00");

        // Minutes and seconds are padded to two digits but hours are not, so 3725 seconds shows
        // "1:02:05" and 59 seconds shows "0:00:59".
        timeView.setText(String.format("%s:%s:%s", hours, twoDigits.format(min), twoDigits.format((int) (restSecond - min * 60))));
    }
}
