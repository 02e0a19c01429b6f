/*
 * Model for the VIP contribution screen: the picked media, the tag items and tag strings, a
 * keyword, and the index of the last uploaded slice.
 */
package app.movie.task;

import base.BaseModel;
import app.model.ModelBinder;
import cellitem.ContributeTagItem;
import com.solravia.android.system.media_picker.MediaEntity;
import com.zenlalio.tomMovie.ui.view.VipContributeView;

import java.util.ArrayList;
import java.util.List;

public class VipContributeModel extends BaseModel {
    public List<MediaEntity> mediaList = new ArrayList<>();
    public List<ContributeTagItem> contributions = new ArrayList<>();
    public List<String> tags = new ArrayList<>();
    public String keyword;
    /**
     * Starts at -1, below the first valid index 0.
     */
    public int uploadedSliceIndex = -1;

    @Override public Class<? extends ModelBinder> getViewClass() {
        return VipContributeView.class;
    }
}
