/*
 * Page model for choosing video tags. tagNames and tags hold the offered tags in matching order,
 * selectedTags holds the chosen names, and defaultSelected starts true.
 */
package app.movie.task;

import base.BaseModel;
import app.model.ModelBinder;
import cellitem.VideoTagItem;
import com.zenlalio.tomMovie.ui.view.VideoTagView;

import java.util.ArrayList;
import java.util.List;

public class VideoTagPage extends BaseModel {
    public List<VideoTagItem> tags = new ArrayList<>();
    public List<String> tagNames = new ArrayList<>();
    public List<String> selectedTags = new ArrayList<>();
    public boolean defaultSelected = true;
    @Override
    public Class<? extends ModelBinder> getViewClass() { return VideoTagView.class; }
}
