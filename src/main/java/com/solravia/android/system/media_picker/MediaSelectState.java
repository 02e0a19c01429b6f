/*
 * Holds the media picker's state in one place. init sets the media type and the limit and copies
 * in the earlier selection. reload then rebuilds the grid from MediaStore and marks each tile
 * whose file is already picked. toggle flips one tile and keeps selectedEntities in step with it.
 * Picked media are matched by file path through indexOf, not by object identity, so call init
 * before reload or the marks will not match the selection.
 */
package com.solravia.android.system.media_picker;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.model.Model;
import com.solravia.android.system.AppContext;
import picker.AddPictureModel;
import picker.PictureItemModel;

/**
 * The picker's state: which media it lists (1 pictures, 2 video, 3 sound), how many may be picked,
 * the picked entities and the grid's tiles, newest first, with the camera tile ahead of pictures.
 */
public class MediaSelectState<T> {
    public int searchType;
    public int maxCount;
    public final ArrayList<MediaEntity> selectedEntities = new ArrayList<>();
    public final List<Model> items = new ArrayList<>();

    /**
     * Each given entity is cast to MediaEntity, so a list of any other type throws
     * ClassCastException; a null list leaves the selection empty.
     */
    public void init(int searchType, int maxCount, List<T> entities) {
        this.searchType = searchType;
        this.maxCount = maxCount;
        selectedEntities.clear();
        if (entities != null) {
            for (T entity : entities) {
                selectedEntities.add((MediaEntity) entity);
            }
        }
    }

    public String getCompleteText() {
        // For example, 2 picked with a limit of 9 reads 完成(2/9).
        return String.format("完成(%d/%d)", selectedEntities.size(), maxCount);
    }

    public boolean canSelectMore() {
        // With maxCount 9 and 9 picked this gives false; with maxCount 0 nothing can ever be
        // picked.
        return selectedEntities.size() < maxCount;
    }

    public void reload() {
        items.clear();
        // Any type other than 1 or 2 falls through to audio.
        Uri uri = searchType == 1 ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                : searchType == 2 ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        if (searchType == 1) {
            // Only pictures get the camera tile, at index 0, so picture tiles start at position 1.
            items.add(new AddPictureModel());
        }
        Cursor cursor = AppContext.context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA,
                MediaStore.Video.VideoColumns.DURATION}, null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                File file = new File(cursor.getString(0));
                // Audio rows are wrapped as VideoEntity too, carrying their duration.
                MediaEntity entity = searchType == 1 ? new PictureEntity(file) : new VideoEntity(file, cursor.getLong(1));
                items.add(new PictureItemModel(entity, indexOf(file) >= 0));
            }
        } finally {
            cursor.close();
        }
    }

    /** Picks or drops the tile's media; false when picking it would pass the limit. */
    public boolean toggle(int position) {
        // The position must hold a PictureItemModel; the camera tile at position 0 would throw
        // ClassCastException.
        PictureItemModel.Selectable selectable = ((PictureItemModel) items.get(position)).selectable;
        if (selectable.selected) {
            selectable.selected = false;
            // Removes the entry by matching the file, so an equal-path entity that came from init
            // is dropped too.
            selectedEntities.remove(indexOf(selectable.entity.file));
            return true;
        }
        if (!canSelectMore()) {
            return false;
        }
        selectable.selected = true;
        selectedEntities.add(selectable.entity);
        return true;
    }

    /**
     * Linear search comparing with File.equals; returns -1 when the file is not picked.
     */
    public int indexOf(File file) {
        for (int i = 0; i < selectedEntities.size(); i++) {
            if (selectedEntities.get(i).file.equals(file)) {
                return i;
            }
        }
        return -1;
    }
}
