/*
 * Holds the state of the all-HD movie screen: the category and tab lists, the selected and default
 * category, and the movies list that moviePager pages through. SingleBannerLoader reads isShow,
 * selectedCategory, categoryId and condition to decide what each page fetches.
 */
package app.movie.task;

import base.BaseModel;
import app.model.ModelBinder;
import app.task.PageLoader;
import cellitem.CategoryItem;
import cellitem.MovieItem;
import com.zenlalio.tomMovie.ui.view.AllHDMovieView;

import java.util.ArrayList;
import java.util.List;

public class AllHDMovieModel extends BaseModel {
    public List<CategoryItem> categories = new ArrayList<>();
    public List<CategoryItem> tabs = new ArrayList<>();
    public CategoryItem selectedCategory;
    public CategoryItem defaultCategory;
    public boolean isShow;
    public int condition;
    public List<MovieItem> movies = new ArrayList<>();
    /**
     * The pager wraps the movies list itself, so assigning a new list to movies would leave the
     * pager on the old one.
     */
    public PageLoader.ListWrapper<MovieItem> moviePager = new PageLoader.ListWrapper<>(movies);

    public int categoryId;

    @Override public Class<? extends ModelBinder> getViewClass() {
        return AllHDMovieView.class;
    }

    /**
     * Sets selected to true on the item at position and false on every other item. A position
     * outside the list leaves every item unselected, and an empty list is left alone.
     */
    public final void updateSelection(List<CategoryItem> list, int position) {
        if (list.size() > 0){
            for (int i = 0; i < list.size(); i++) {
                list.get(i).selected = i == position;
            }
        }
    }

}
