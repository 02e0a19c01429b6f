/*
 * Model for the all-topics screen. LoadSpecialColumnsTask refills items with a single bean that
 * holds every topic.
 */
package app.movie.task;

import app.model.ModelBinder;
import base.BaseModel;
import cellitem.HotSubjectMoreBean;
import com.zenlalio.tomMovie.ui.view.HotSubjectMoreView;

import java.util.ArrayList;
import java.util.List;

/** 热门专题更多的模型 */
public class HotSubjectMorePage extends BaseModel {
    public List<HotSubjectMoreBean> items = new ArrayList<>();

    @Override
    public Class<? extends ModelBinder> getViewClass() {
        return HotSubjectMoreView.class;
    }
}
