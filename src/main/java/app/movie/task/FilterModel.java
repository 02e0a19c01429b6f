/*
 * Holds the actress list screen's state: a sort row and a cup row of CategoryItem options, the
 * option picked in each, and the loaded actresses. markSelected works on either row.
 */
package app.movie.task;

import app.model.ModelBinder;
import app.task.PageLoader;
import base.BaseModel;
import cellitem.CategoryItem;
import cellitem.NvyouMoreItem;
import com.zenlalio.tomMovie.ui.view.NvyouMoreView;

import java.util.ArrayList;
import java.util.List;

/** 女优列表的模型：排序、罩杯两行筛选条件和分页的女优 */
public class FilterModel extends BaseModel {
    public List<CategoryItem> sortItems = new ArrayList<>();
    public List<CategoryItem> cupItems = new ArrayList<>();
    /**
     * markSelected does not update this or selectedCup, so callers set them separately.
     */
    public CategoryItem selectedSort;
    public CategoryItem selectedCup;
    public List<NvyouMoreItem> nvyouList = new ArrayList<>();
    /** Pages over nvyouList itself. */
    public PageLoader.ListWrapper<NvyouMoreItem> nvyouPager = new PageLoader.ListWrapper<>(nvyouList);

    @Override
    public Class<? extends ModelBinder> getViewClass() {
        return NvyouMoreView.class;
    }

    /** Marks only the item at position as selected. */
    public void markSelected(List<CategoryItem> list, int position) {
        // A position outside the list, such as -1, clears every flag. Position 1 in a three-item
        // list gives false, true, false.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).selected = i == position;
        }
    }
}
