/*
 * Model for the home screen, filled by HomeDataLoader and ChangeMovieLoader. banners and
 * movieCategories hold the raw preloaded data and stay null until a load runs. The category, movie
 * and subject lists start empty and hold cell items built from that data, and ChangeMovieLoader
 * can replace hotMovies on its own.
 */
package app.movie.task;

import app.model.ModelBinder;
import cellitem.ShouyeCategoryItem;
import cellitem.ShouyeMovieItem;
import cellitem.GuessYouLikeItem;
import cellitem.ShouyeSubjectItem;
import com.zenlalio.tomMovie.domain.entity.ShouyeBanner;
import com.zenlalio.tomMovie.domain.entity.ShouyeMovieCategories;
import com.zenlalio.tomMovie.ui.view.ShouyeView;
import base.BaseModel;

import java.util.ArrayList;
import java.util.List;

/** 首页的模型类 */
public class HomeModel extends BaseModel {
    // 轮播图列表
    public List<ShouyeBanner> banners;
    // 分类列表
    public List<ShouyeCategoryItem> categories = new ArrayList<>();
    // 几种电影列表
    public List<ShouyeMovieCategories> movieCategories;
    /** 最新片源 */
    public List<ShouyeMovieItem> latestMovies = new ArrayList<>();
    /** 重磅热播 */
    public List<ShouyeMovieItem> hotMovies = new ArrayList<>();
    /** 其他的电影 */
    public List<GuessYouLikeItem> otherMovies = new ArrayList<>();
    /** 专题列表 */
    public List<ShouyeSubjectItem> subjects = new ArrayList<>();

    @Override
    public Class<? extends ModelBinder> getViewClass() {
        return ShouyeView.class;
    }
}
