/*
 * Page model for movie search. It holds the keyword, the history and hot-word lists, and the
 * results list that MovieSearchLoader fills page by page; it binds to MovieSearchView.
 */
package app.movie.task;

import base.BaseModel;
import app.model.ModelBinder;
import app.task.PageLoader;
import cellitem.MovieSearchHistoryItem;
import cellitem.MovieSearchHotWordItem;
import cellitem.MovieSearchItem;
import com.zenlalio.tomMovie.ui.view.MovieSearchView;

import java.util.ArrayList;
import java.util.List;

public class MovieSearchPage extends BaseModel {
    public String keyword;  // 搜索关键字
    public List<MovieSearchHistoryItem> searchHistory = new ArrayList<>();
    public List<MovieSearchHotWordItem> hotWords = new ArrayList<>();
    public List<MovieSearchItem> results = new ArrayList<>();
    /**
     * resultPager wraps the same list instance that results refers to.
     */
    public PageLoader.ListWrapper<MovieSearchItem> resultPager = new PageLoader.ListWrapper<>(results);

    @Override
    public Class<? extends ModelBinder> getViewClass() { return MovieSearchView.class; }
}
