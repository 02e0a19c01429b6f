package picker;

import com.solravia.android.system.media_picker.MediaOverMaxSelectCountView;

import java.util.List;

import app.model.Model;
import app.model.ModelBinder;

/** What the over-limit dialog says: the limit and how the picked kind of media is counted. */
public class OverMaxSelectInfo implements Model {
    public final int maxCount;
    public final String unit;
    public final String mediaName;

    public OverMaxSelectInfo(int maxCount, int searchType) {
        this.maxCount = maxCount;
        this.unit = searchType == 1 ? "张" : searchType == 2 ? "个" : "段";
        this.mediaName = searchType == 1 ? "图片" : searchType == 2 ? "视频" : "声音";
    }

    @Override public List getChildren() {
        return null;
    }

    @Override public Class<? extends ModelBinder> getModelClass() {
        return MediaOverMaxSelectCountView.class;
    }
}
