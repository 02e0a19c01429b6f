/*
 * Paged load task for the actress filter results. Each page request sends the sort id, the page
 * index and the cup id currently selected in the filter model, then appends one NvyouMoreItem per
 * returned actress to nextPageList.
 */
package app.movie.task;

import cellitem.NvyouMoreItem;
import com.zenlalio.tomMovie.domain.entity.NvyouMore;
import com.zenlalio.tomMovie.infrastructure.utils.TomHttpUtils;
import app.task.PageLoader;

import java.util.List;

/** 筛选页面分页 */
public class MoreActressPager extends PageLoader.PagedLoadTask {

    public final FilterModel filter;

    public MoreActressPager(FilterModel filter) {
        this.filter = filter;
    }

    @Override
    public void loadPage(PageLoader pageLoader, List<Object> pageList, List<Object> nextPageList, int pageIndex, int pageSize) throws Exception {
        // The ids are cast to Integer, so the selected sort and cup must be set with integer ids,
        // as FilterDataLoader does.
        NvyouMore nvyouMore = TomHttpUtils.getMoreActressDetail((Integer) filter.selectedSort.id, pageIndex, (Integer) filter.selectedCup.id);

        if (nvyouMore != null) {
            if (nvyouMore.currentActress.size() > 0) {
                for (NvyouMore.CurrentActressBean currentActressBean : nvyouMore.currentActress) {
                    nextPageList.add(new NvyouMoreItem(currentActressBean));
                }
            }
        }
    }
}
