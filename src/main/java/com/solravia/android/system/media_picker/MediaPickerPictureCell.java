/*
 * Grid cell for one picture. It inflates its layout once and keeps the image and check-mark views.
 * bind loads the picture file with Glide and sets the check icon from the item's selection state.
 */
package com.solravia.android.system.media_picker;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.solravia.android.system.R;

import app.model.Model;
import app.model.ModelBinder;

import picker.PictureItemModel;

import transition.TransitionFactory;

public final class MediaPickerPictureCell extends FrameLayout implements ModelBinder {
    public ImageView pictureView, checkStateView;
    public PictureItemModel pictureItem;

    public MediaPickerPictureCell(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.ulfy_system_cell_media_picker_picture, this);
        pictureView = findViewById(R.id.pictureIV);
        checkStateView = findViewById(R.id.checkStateIV);
    }

    @Override public void bind(Model model) {
        pictureItem = (PictureItemModel) model;
        // The entity must be a PictureEntity or the cast throws. Glide shows the placeholder until
        // loading finishes, fetches a thumbnail at half size alongside the full image, and cancels
        // any earlier load into the same recycled view.
        Glide.with(getContext())
                .as(Drawable.class)
                .load(((PictureEntity) pictureItem.selectable.getEntity()).file)
                .placeholder(R.drawable.ulfy_system_background_load_image)
                .thumbnail(0.5f)
                .transition(TransitionFactory.create())
                .into(pictureView);
        // Both branches set an icon, so a recycled cell never keeps the previous item's check
        // state.
        if (pictureItem.selectable.isSelected()) {
            checkStateView.setImageResource(R.drawable.ulfy_system_icon_selected_true);
        } else {
            checkStateView.setImageResource(R.drawable.ulfy_system_icon_selected_false);
        }
    }
}
