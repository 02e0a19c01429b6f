/*
 * Names RecommendView as its view class. items holds RecommendItem entries and starts empty.
 */
package app.movie.task;

import app.model.ModelBinder;
import base.BaseModel;
import cellitem.RecommendItem;
import com.zenlalio.tomMovie.ui.view.RecommendView;

import java.util.ArrayList;
import java.util.List;

/** RecommendView的模型（没有页面创建它） */
public class RecommendPage extends BaseModel {
    public List<RecommendItem> items = new ArrayList<>();

    @Override
    public Class<? extends ModelBinder> getViewClass() {
        return RecommendView.class;
    }
}
