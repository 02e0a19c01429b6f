/*
 * Holds the state for an actress detail screen: the last fetched detail object, the actress id,
 * and a movie list that a PageLoader.ListWrapper wraps for paging. newMoviePager records the
 * chosen condition and returns a task. That task's loadPage fetches one page of details by
 * actressId, page index and condition, overwrites info with the response, and appends one
 * NvyouInfoItem per current movie to nextPageList. actressId must be set before pages load,
 * because the task reads the field at load time.
 */
package app.movie.task;

import app.model.ModelBinder;
import cellitem.NvyouInfoItem;
import com.zenlalio.tomMovie.domain.entity.NvyouInfo;
import com.zenlalio.tomMovie.infrastructure.utils.TomHttpUtils;
import com.zenlalio.tomMovie.ui.view.NvyouInfoView;
import app.task.PageLoader;
import base.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class ActressInfoModel extends BaseModel {
    public NvyouInfo info;
    public int actressId;
    public List<NvyouInfoItem> movies = new ArrayList<>();
    public int condition = 1;
    public PageLoader.ListWrapper<NvyouInfoItem> moviePager = new PageLoader.ListWrapper<>(movies);

    @Override
    public Class<? extends ModelBinder> getViewClass() {
        return NvyouInfoView.class;
    }

    /** 创建影片分页 */
    public PageLoader.PagedLoadTask newMoviePager(int condition) {
        this.condition = condition;
        return new PageLoader.PagedLoadTask() {
            @Override
            public void loadPage(PageLoader pageLoader, List<Object> pageList, List<Object> nextPageList, int pageIndex, int pageSize) throws Exception {
                // Here condition is the captured method argument, not the field, so the value passed in
                // is used for every page.
                info = TomHttpUtils.getSingleActressDetails(actressId, pageIndex, condition);

                // A null response adds nothing, so that page comes back empty.
                if (info != null) {
                    if (info.movies.currentMovies.size() > 0) {
                        for (NvyouInfo.MoviesBean.CurrentMoviesBean currentMoviesBean : info.movies.currentMovies) {
                            nextPageList.add(new NvyouInfoItem(currentMoviesBean));
                        }
                    }
                }
            }
        };
    }
}
