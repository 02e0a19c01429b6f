/*
 * Loads one page of movies for the selected category into the pager's data list, and on the first
 * page rebuilds the category list as well. On page 1 it clears categoryModel.categories, puts an
 * all-categories entry with id 0 first, appends each category the server returns, and then calls
 * selectCategory with the current selectedIndex. Every page, including page 1, then fetches movies
 * for the selected category's id and wraps each one as a HotCategoryItem in nowDatas.
 */
package app.movie.task;

import com.zenlalio.tomMovie.domain.entity.MovieWithTags;
import com.zenlalio.tomMovie.domain.entity.TypeCategoryTitle;
import com.zenlalio.tomMovie.infrastructure.utils.TomHttpUtils;
import cellitem.CategoryItem;
import cellitem.HotCategoryItem;
import app.task.PageLoader;

import java.util.List;

public class CategoryMovieLoader extends PageLoader.PagedLoadTask {
    public final HotCategoryPage categoryModel;

    public CategoryMovieLoader(HotCategoryPage categoryModel) {
        this.categoryModel = categoryModel;
    }

    @Override
    public void loadPage(PageLoader loader, List<Object> oldDatas, List<Object> nowDatas, int page, int pageSize) throws Exception {
        // the category list is only fetched together with the first page
        if (page == 1) {
            List<TypeCategoryTitle> types = TomHttpUtils.getAllCategoriyIdAndTitle();
            // The list is cleared before it is refilled, so reloading page 1 replaces the
            // categories instead of appending a second copy.
            categoryModel.categories.clear();
            categoryModel.categories.add(new CategoryItem("全部", 0));
            if (types != null && types.size() > 0) {
                for (TypeCategoryTitle title : types) {
                    categoryModel.categories.add(new CategoryItem(title.title, title.id));
                }
            }
            // This runs after the list is rebuilt, so the stored index is applied to the new
            // entries before the movie request below reads selectedCategory.
            categoryModel.selectCategory(categoryModel.selectedIndex);
        }

        // selectedCategory must be non-null and its id must hold an Integer, or the cast
        // throws.
        List<MovieWithTags> movieList = TomHttpUtils.getSinglePopularCategoryMovies((Integer) categoryModel.selectedCategory.id, page);
        // A null or empty result adds nothing, so the page contributes no items.
        if (movieList != null && movieList.size() > 0) {
            for (MovieWithTags movie : movieList) {
                nowDatas.add(new HotCategoryItem(movie));
            }
        }
    }
}
