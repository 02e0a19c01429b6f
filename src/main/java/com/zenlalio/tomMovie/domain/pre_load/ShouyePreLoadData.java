/*
 * Loads the four home-page data sets in parallel: banners, category icons, popular movie
 * categories and the normal categories response, which carries both the subject movies and the
 * subject ads. Each call uses a new cached thread pool, shuts it down once everything is submitted
 * and then waits on the futures in a fixed order. The first failing request, seen as an
 * ExecutionException, stops the assignments that follow it.
 */
package com.zenlalio.tomMovie.domain.pre_load;

import com.solravia.android.data_pre_loader.DataPreLoader;
import com.zenlalio.tomMovie.domain.entity.ShouyeBanner;
import com.zenlalio.tomMovie.domain.entity.ShouyeCategories;
import com.zenlalio.tomMovie.domain.entity.ShouyeMovieCategories;
import com.zenlalio.tomMovie.domain.entity.ShouyeSubject;
import com.zenlalio.tomMovie.infrastructure.utils.TomHttpUtils;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class ShouyePreLoadData implements DataPreLoader.PreLoadData<ShouyePreLoadData> {
    public List<ShouyeBanner> bannerList;
    public List<ShouyeCategories> shouyeCategoriesList;
    public List<ShouyeMovieCategories> shouyeMovieCategoriesList;
    public List<ShouyeSubject> shouyeSubjectList;
    public List<ShouyeSubject.AdInfoBean> ads; // 专题广告

    @Override
    public ShouyePreLoadData loadData() throws Exception {
        // Method references to TomHttpUtils serve directly as Callables, so no wrapper classes are
        // needed.
        final ExecutorService executorService = Executors.newCachedThreadPool();
        Future<List<ShouyeBanner>> bannerTask = executorService.submit(TomHttpUtils::getShoueyeBanner);
        // PreLoadTask is a raw Callable, so this Future's element type is unchecked; ICON_TASK
        // fetches the icons through getShouyeIcon.
        Future<List<ShouyeCategories>> iconTask = executorService.submit(PreLoadTask.ICON_TASK);
        Future<List<ShouyeMovieCategories>> popularTask = executorService.submit(TomHttpUtils::getPopularCategories);
        Future<TomHttpUtils.GetNormalCategoriesRecv> normalTask = executorService.submit(TomHttpUtils::getNormalCategories);
        // The submitted requests still run; the pool's threads end after them.
        executorService.shutdown();

        bannerList = bannerTask.get();
        shouyeCategoriesList = iconTask.get();
        shouyeMovieCategoriesList = popularTask.get();
        // Calling get twice on the same completed Future returns the same object, so one request
        // supplies both the ads and the movies.
        ads = normalTask.get().ads;
        shouyeSubjectList = normalTask.get().movies;
        return this;
    }
}
