/*
 * Holds one topic's screen state. PagedMovieLoader reads subjectId for each request and appends
 * the page's movies to items through moviePager.
 */
package app.movie.task;

import app.model.ModelBinder;
import app.task.PageLoader;
import base.BaseModel;
import cellitem.HotSubjectDetailItem;
import com.zenlalio.tomMovie.domain.entity.SubjectDetail;
import com.zenlalio.tomMovie.ui.view.HotSubjectView;

import java.util.ArrayList;
import java.util.List;

/** 单个专题的模型：subjectId为专题id，detail为最近加载的一页 */
public class HotSubjectPage extends BaseModel {
    public int subjectId;
    /**
     * Replaced on every page load, and null when the server returned nothing.
     */
    public SubjectDetail detail;
    public List<HotSubjectDetailItem> items = new ArrayList<>();
    /** Pages over items itself. */
    public PageLoader.ListWrapper<HotSubjectDetailItem> moviePager = new PageLoader.ListWrapper<>(items);

    @Override
    public Class<? extends ModelBinder> getViewClass() {
        return HotSubjectView.class;
    }
}
