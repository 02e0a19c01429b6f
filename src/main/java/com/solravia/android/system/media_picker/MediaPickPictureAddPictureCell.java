/*
 * Grid cell for the add-picture entry that opens the camera; it shows only its inflated layout.
 */
package com.solravia.android.system.media_picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.solravia.android.system.R;

import app.model.Model;
import app.model.ModelBinder;

import picker.AddPictureModel;

public final class MediaPickPictureAddPictureCell extends FrameLayout implements ModelBinder {
    public MediaPickPictureAddPictureCell(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.ulfy_system_cell_media_picker_add_picture, this);
    }

    @Override public void bind(Model model) {
        // The cast is the only use of the model, so a model of another type throws
        // ClassCastException and no other type of model changes the cell.
        AddPictureModel item = (AddPictureModel) model;
    }
}
