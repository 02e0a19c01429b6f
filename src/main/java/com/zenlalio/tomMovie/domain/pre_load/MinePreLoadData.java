/*
 * Gathers the data for the personal page by running up to six server or local requests at once on
 * a fresh cached thread pool, then waiting for each one. Two tasks return nothing and act only
 * through side effects: storing the guest level and calling TomMovieConfig.updateUser. Login
 * state, read from the user cache, decides where the history comes from, whether VIP info is
 * fetched and whether favorites are loaded at all. A failed task shows up as an ExecutionException
 * from its get call and ends loadData.
 */
package com.zenlalio.tomMovie.domain.pre_load;

import com.solravia.android.data_pre_loader.DataPreLoader;
import com.zenlalio.tomMovie.domain.entity.Favorite;
import com.zenlalio.tomMovie.domain.entity.Guest;
import com.zenlalio.tomMovie.domain.entity.PlayHistory;
import com.zenlalio.tomMovie.domain.entity.ShouyeBanner;
import com.zenlalio.tomMovie.domain.entity.User;
import com.zenlalio.tomMovie.domain.entity.VipDate;
import com.zenlalio.tomMovie.domain.repository.PlayHistoryRepository;
import com.zenlalio.tomMovie.infrastructure.utils.TomHttpUtils;
import com.zenlalio.tomMovie.infrastructure.utils.TomMovieConfig;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class MinePreLoadData implements DataPreLoader.PreLoadData<MinePreLoadData> {
    public VipDate vipDays;                     //VIP信息
    public List<PlayHistory> playHistoryList;   //播放历史
    public List<Favorite> favoriteList;         //喜欢列表
    public List<ShouyeBanner> advertisementList;    //广告地址

    @Override
    public MinePreLoadData loadData() throws Exception {
        // A new pool is made on each call, and cached threads let every task run at the same time
        // instead of waiting in a queue.
        final ExecutorService executorService = Executors.newCachedThreadPool();
        Future<Void> getConfigTask = executorService.submit(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                Guest meterList = TomHttpUtils.getMemberPopularizeLevel();
                // A null result leaves the guest data that is already cached unchanged.
                if (meterList != null) {
                    Guest.updateCurrentGuest(meterList);
                }
                return null;
            }
        });
        Future<Void> updateUserTask = executorService.submit(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                TomMovieConfig.updateUser();
                return null;
            }
        });
        Future<List<ShouyeBanner>> bannerTask = executorService.submit(new Callable<List<ShouyeBanner>>() {
            @Override
            public List<ShouyeBanner> call() throws Exception {
                return TomHttpUtils.getOwnerColumnAds();
            }
        });
        Future<List<PlayHistory>> playHistoryTask = executorService.submit(new Callable<List<PlayHistory>>() {
            @Override
            public List<PlayHistory> call() throws Exception {
                // Logged-in users get their history from the server, and others get it from the
                // local PlayHistoryRepository.
                return User.isLogin() ? TomHttpUtils.getMyHistory() : PlayHistoryRepository.getInstance().getPlayHistoryList();
            }
        });
        Future<VipDate> vipTask = executorService.submit(new Callable<VipDate>() {
            @Override
            public VipDate call() throws Exception {
                // Without a login no request is made, and vipDays ends up null.
                return User.isLogin() ? TomHttpUtils.getVipDays() : null;
            }
        });
        // The favorites task is submitted only after a login, so favoriteList stays null for
        // guests; its result is awaited here, before any other task's result is read.
        if (User.isLogin()) {
            Future<List<Favorite>> favoriteTask = executorService.submit(new Callable<List<Favorite>>() {
                @Override
                public List<Favorite> call() throws Exception {
                    return TomHttpUtils.getMyFavorite();
                }
            });
            // Shutdown only stops new submissions, so the queued tasks keep running; the second
            // shutdown call below then has no further effect.
            executorService.shutdown();
            favoriteList = favoriteTask.get();
        }
        // The submitted requests still run; the pool's threads end after them.
        executorService.shutdown();

        // Waiting on the two side-effect tasks means the guest level and the user refresh have
        // finished when loadData returns; results are read in this fixed order, so a failure in an
        // earlier task leaves later fields unassigned.
        getConfigTask.get();
        updateUserTask.get();
        advertisementList = bannerTask.get();
        playHistoryList = playHistoryTask.get();
        vipDays = vipTask.get();

        return this;
    }
}
