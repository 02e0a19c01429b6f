package picker;

import com.solravia.android.system.media_picker.MediaPickPictureAddPictureCell;

import java.util.List;

import app.model.Model;
import app.model.ModelBinder;

/** The first tile of the picture grid, which takes a new photo. */
public class AddPictureModel implements Model {
    @Override public List getChildren() {
        return null;
    }

    @Override public Class<? extends ModelBinder> getModelClass() {
        return MediaPickPictureAddPictureCell.class;
    }
}
