/*
 * Loads the channel page's five lists in parallel: recommended subjects, the carousel banner,
 * popular subjects, the nvyou list and tags, each from its own TomHttpUtils request. Each loadData
 * call builds a fresh cached thread pool, submits every request, shuts the pool down and then
 * blocks on each Future in turn. Fields are assigned in submission order, so a failed request,
 * surfaced as an ExecutionException, leaves its own field and all later ones unassigned while the
 * earlier ones are already set.
 */
package com.zenlalio.tomMovie.domain.pre_load;

import com.solravia.android.data_pre_loader.DataPreLoader;
import com.zenlalio.tomMovie.domain.entity.HotSubject;
import com.zenlalio.tomMovie.domain.entity.Nvyou;
import com.zenlalio.tomMovie.domain.entity.ShouyeBanner;
import com.zenlalio.tomMovie.domain.entity.Subject;
import com.zenlalio.tomMovie.domain.entity.Tag;
import com.zenlalio.tomMovie.infrastructure.utils.TomHttpUtils;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class PindaoPreLoadData implements DataPreLoader.PreLoadData<PindaoPreLoadData> {
    public List<Subject> subjectList; // 重要专题
    public List<ShouyeBanner> bannerList; // banner
    public List<HotSubject> hotSubjectList; // 最热专题
    public List<Nvyou> nvyouList; // 女优
    public List<Tag> tagList; // 题材

    @Override
    public PindaoPreLoadData loadData() throws Exception {
        // With cached threads, none of the five requests waits for another to finish.
        final ExecutorService executorService = Executors.newCachedThreadPool();
        Future<List<Subject>> subjectTask = executorService.submit(new Callable<List<Subject>>() {
            @Override
            public List<Subject> call() throws Exception {
                return TomHttpUtils.getReCommendSpecialColumns();
            }
        });
        Future<List<ShouyeBanner>> bannerTask = executorService.submit(new Callable<List<ShouyeBanner>>() {
            @Override
            public List<ShouyeBanner> call() throws Exception {
                return TomHttpUtils.getCarouselSpecialColumns();
            }
        });
        Future<List<HotSubject>> hotTask = executorService.submit(new Callable<List<HotSubject>>() {
            @Override
            public List<HotSubject> call() throws Exception {
                return TomHttpUtils.getPopularSpecialColumns();
            }
        });
        Future<List<Nvyou>> nvyouTask = executorService.submit(new Callable<List<Nvyou>>() {
            @Override
            public List<Nvyou> call() throws Exception {
                return TomHttpUtils.getPopularArtressSpecialColumns();
            }
        });
        Future<List<Tag>> topicTask = executorService.submit(new Callable<List<Tag>>() {
            @Override
            public List<Tag> call() throws Exception {
                return TomHttpUtils.getTagsInfo();
            }
        });
        // The submitted requests still run; the pool's threads end after them.
        executorService.shutdown();
        // The total wait is about that of the slowest request, not the sum of all five, because
        // they all run already; get returns at once for a task that finished earlier.
        subjectList = subjectTask.get();
        bannerList = bannerTask.get();
        hotSubjectList = hotTask.get();
        nvyouList = nvyouTask.get();
        tagList = topicTask.get();
        return this;
    }
}
