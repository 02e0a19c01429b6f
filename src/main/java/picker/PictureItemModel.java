/*
 * Holds no children. Its only state is a Selectable that pairs the media entity with a selected
 * flag, both read through getEntity and isSelected.
 */
package picker;

import com.solravia.android.system.media_picker.MediaEntity;
import com.solravia.android.system.media_picker.MediaPickerPictureCell;
import com.solravia.android.system.media_picker.MediaPickerVideoCell;
import com.solravia.android.system.media_picker.VideoEntity;

import java.util.List;

import app.model.Model;
import app.model.ModelBinder;

/** One media tile of the picker's grid: a picture cell, or a video cell for a VideoEntity. */
public class PictureItemModel implements Model {
    public final Selectable selectable;

    public PictureItemModel(MediaEntity entity, boolean selected) {
        selectable = new Selectable(entity, selected);
    }

    @Override public List getChildren() {
        return null;
    }

    @Override public Class<? extends ModelBinder> getModelClass() {
        // Checked on every call, so a null entity gets the picture cell, because instanceof is
        // false for null.
        return selectable.entity instanceof VideoEntity ? MediaPickerVideoCell.class : MediaPickerPictureCell.class;
    }

    public static class Selectable {
        public final MediaEntity entity;
        /**
         * Not final, so the selection can change after construction while the entity stays fixed.
         */
        public boolean selected;

        public Selectable(MediaEntity entity, boolean selected) {
            this.entity = entity;
            this.selected = selected;
        }

        public MediaEntity getEntity() {
            return entity;
        }

        public boolean isSelected() {
            return selected;
        }
    }
}
