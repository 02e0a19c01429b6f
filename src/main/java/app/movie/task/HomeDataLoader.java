/*
 * Task action that builds the home screen model from data gathered by DataPreLoader under
 * ShouyePreLoadData. Banners and movie categories are assigned directly, while categories, movies
 * and subjects are cleared and rebuilt as cell items. Movies are split by category title into the
 * latest list, the hot list, and a third list for every other title. Each subject is paired with
 * an optional advertisement. Any exception is logged and passed to the context's error display.
 */
package app.movie.task;

import cellitem.ShouyeCategoryItem;
import cellitem.ShouyeMovieItem;
import cellitem.GuessYouLikeItem;
import cellitem.ShouyeSubjectItem;
import com.zenlalio.tomMovie.domain.entity.ShouyeCategories;
import com.zenlalio.tomMovie.domain.entity.ShouyeMovieCategories;
import com.zenlalio.tomMovie.domain.entity.ShouyeSubject;
import com.zenlalio.tomMovie.domain.pre_load.ShouyePreLoadData;
import app.log.ErrorLogger;
import app.task.TaskContext;

import java.util.List;
import com.solravia.android.data_pre_loader.DataPreLoader;

/** 首页数据加载 */
public class HomeDataLoader implements TaskContext.TaskAction {
    /** 模型对象 */
    public final HomeModel model;

    public HomeDataLoader(HomeModel model) {
        this.model = model;
    }

    @Override
    public void onExecute(TaskContext context) {
        try {
            context.showProgress("正在加载...");
            ShouyePreLoadData shouyePreLoadData = DataPreLoader.get(ShouyePreLoadData.class);

            // 加载轮播图
            model.banners = shouyePreLoadData.bannerList;

            // 加载分类
            List<ShouyeCategories> categories = shouyePreLoadData.shouyeCategoriesList;

            // 加载几种电影
            List<ShouyeMovieCategories> movieCategories = shouyePreLoadData.shouyeMovieCategoriesList;
            model.movieCategories = movieCategories;

            // 加载几种专题
            List<ShouyeSubject.AdInfoBean> adInfoBeans = shouyePreLoadData.ads;
            List<ShouyeSubject> shouyeSubjectList = shouyePreLoadData.shouyeSubjectList;

            // Each list is cleared before refilling, so a repeated load replaces its items rather
            // than appending to them.
            model.categories.clear();
            if (categories != null) {
                if (categories.size() > 0) {
                    for (ShouyeCategories category : categories) {
                        model.categories.add(new ShouyeCategoryItem(category));
                    }
                }
            }

            model.latestMovies.clear();
            model.hotMovies.clear();
            model.otherMovies.clear();

            if (movieCategories != null) {
                if (movieCategories.size() > 0) {
                    for (ShouyeMovieCategories movieCategory : movieCategories) {
                        // Titles are matched exactly; a category whose title matches neither
                        // string goes to otherMovies as GuessYouLikeItem entries.
                        if (movieCategory.title.equals("最新片源")) {
                            for (ShouyeMovieCategories.MoviesBean movie : movieCategory.movies) {
                                model.latestMovies.add(new ShouyeMovieItem(movie));
                            }
                        } else if (movieCategory.title.equals("重磅热播")) {
                            for (ShouyeMovieCategories.MoviesBean movie : movieCategory.movies) {
                                model.hotMovies.add(new ShouyeMovieItem(movie));
                            }
                        } else {
                            for (ShouyeMovieCategories.MoviesBean movie : movieCategory.movies) {
                                model.otherMovies.add(new GuessYouLikeItem(movie));
                            }
                        }
                    }
                }
            }

            model.subjects.clear();
            if (shouyeSubjectList != null) {
                if (shouyeSubjectList.size() > 0) {
                    // 添加专题，每第三个专题带一条广告
                    for (int i = 0; i < shouyeSubjectList.size(); i++) {
                        // groupSection is 0 for every third subject (i = 2, 5, 8 and so on), and
                        // only those subjects get an advertisement.
                        int groupSection = (i + 1) % 3;
                        ShouyeSubject.AdInfoBean item = null;

                        int adsSize = 0;
                        if (adInfoBeans != null) {
                            if (adInfoBeans.size() > 0) {
                                adsSize = adInfoBeans.size();
                                if (groupSection == 0) {
                                    // Ads rotate through the list. With 2 ads, i = 2 gives
                                    // rowIndex 1 and adIndex 0, i = 5 gives rowIndex 2 and adIndex
                                    // 1, and i = 8 gives rowIndex 3 and adIndex 0 again.
                                    int rowIndex = (i + 1) / 3;
                                    int adIndex = (rowIndex - 1) % adsSize;

                                    if (adIndex < 0) {
                                        adIndex = 0;
                                    }

                                    item = adInfoBeans.get(adIndex);
                                }
                            }
                        }

                        // Subjects that are not third in their group are added with a null ad, and
                        // so is every subject when the ad list is null or empty.
                        model.subjects.add(new ShouyeSubjectItem(shouyeSubjectList.get(i), item));
                    }
                }
            }

            context.showSuccess("加载完成");
        } catch (Exception e) {
            ErrorLogger.log("加载失败", e);
            context.showError(e);
        }
    }
}
