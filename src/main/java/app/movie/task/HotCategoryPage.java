/*
 * Holds the hot-movies screen's state: the category tabs, the chosen tab, and the movies paged in
 * for it. selectCategory is the one place that keeps the tab flags, selectedIndex and
 * selectedCategory in step.
 */
package app.movie.task;

import app.model.ModelBinder;
import app.task.PageLoader;
import base.BaseModel;
import cellitem.CategoryItem;
import cellitem.HotCategoryItem;
import com.zenlalio.tomMovie.ui.view.HotCategoryView;

import java.util.ArrayList;
import java.util.List;

/** 重磅热播的模型：分类标签和所选分类的分页影片 */
public class HotCategoryPage extends BaseModel {
    public List<CategoryItem> categories = new ArrayList<>();
    /**
     * This starts at 0 while selectedCategory starts null, until selectCategory is first called.
     */
    public int selectedIndex;
    public CategoryItem selectedCategory;
    public List<HotCategoryItem> categoryMovies = new ArrayList<>();
    /** Pages over categoryMovies itself. */
    public PageLoader.ListWrapper<HotCategoryItem> moviePager = new PageLoader.ListWrapper<>(categoryMovies);

    @Override
    public Class<? extends ModelBinder> getViewClass() {
        return HotCategoryView.class;
    }

    /** Marks the category at position as the only selected one and remembers it. */
    public void selectCategory(int position) {
        selectedIndex = position;
        for (int i = 0; i < categories.size(); i++) {
            categories.get(i).selected = i == position;
        }
        // An out-of-range position throws here, after selectedIndex and the flags have already
        // changed.
        selectedCategory = categories.get(position);
    }
}
