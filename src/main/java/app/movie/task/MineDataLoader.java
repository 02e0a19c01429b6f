/*
 * Task action that fills the profile screen model from data preloaded under MinePreLoadData and
 * from the default download manager. It copies advertisements and VIP days, and keeps full counts
 * of play history and favorites while showing at most nine of each. It lists every downloaded task
 * as a MineDownloadBean, and it loads favorites only when a user is logged in. Finally it sets the
 * download limit count: 0 for a logged-in VIP guest, otherwise 1.
 */
package app.movie.task;

import cellitem.MineDownloadBean;
import cellitem.MineHistoryBean;
import cellitem.MineLikeBean;
import com.solravia.android.download_manager.DownloadManagerConfig;
import com.solravia.android.download_manager.DownloadTaskWrapper;
import com.zenlalio.tomMovie.domain.entity.DownloadMovie;
import com.zenlalio.tomMovie.domain.entity.Favorite;
import com.zenlalio.tomMovie.domain.entity.Guest;
import com.zenlalio.tomMovie.domain.entity.PlayHistory;
import com.zenlalio.tomMovie.domain.entity.User;
import com.zenlalio.tomMovie.domain.pre_load.MinePreLoadData;
import app.log.ErrorLogger;
import app.task.TaskContext;

import java.util.List;
import com.solravia.android.download_manager.DownloadManager;
import com.solravia.android.data_pre_loader.DataPreLoader;

/** 我的页面的数据加载 */
public class MineDataLoader implements TaskContext.TaskAction {
    /** 模型对象 */
    public final MineModel model;

    public MineDataLoader(MineModel model) {
        this.model = model;
    }

    @Override
    public void onExecute(TaskContext context) {
        try {
            context.showProgress("正在加载...");

            MinePreLoadData minePreLoadData = DataPreLoader.get(MinePreLoadData.class);

            // 加载广告
            model.advertisements = minePreLoadData.advertisementList;
            // 加载历史记录
            List<PlayHistory> playHistories = minePreLoadData.playHistoryList;
            // The count is reset to 0 and the list cleared first, so a null or empty history
            // leaves a zero count and no items.
            model.historyCount = 0;
            model.histories.clear();
            if (playHistories != null) {
                if (playHistories.size() > 0) {
                    model.historyCount = playHistories.size();
                    // The loop caps the preview at nine items while historyCount keeps the full
                    // size; with 15 entries, historyCount is 15 and histories gets entries 0 to 8.
                    for (int i = 0; i < 9; i++) {
                        if (i < playHistories.size()) {
                            PlayHistory playHistory = playHistories.get(i);
                            model.histories.add(new MineHistoryBean(playHistory));
                        }
                    }
                }
            }

            // 加载下载
            model.downloads.clear();
            for (DownloadTaskWrapper downloadedTask : DownloadManager.getDefaultInstance().getDownloadedTasks()) {
                // The cast requires every downloaded task to carry a DownloadMovie; any other type
                // throws ClassCastException and the error branch runs.
                DownloadMovie downloadMovie = (DownloadMovie) downloadedTask.getDownloadTaskInfo();
                model.downloads.add(new MineDownloadBean(downloadMovie));
            }

            // 如果已登录
            if (User.isLogin()) {
                // 收藏
                List<Favorite> favorites = minePreLoadData.favoriteList;
                model.favoriteCount = 0;
                model.favorites.clear();
                if (favorites != null) {
                    if (favorites.size() > 0) {
                        model.favoriteCount = favorites.size();
                        for (int i = 0; i < 9; i++) {
                            if (i < favorites.size()) {
                                Favorite favorite = favorites.get(i);
                                model.favorites.add(new MineLikeBean(favorite));
                            }
                        }
                    }
                }
            }

            // VIP信息
            model.vipDate = minePreLoadData.vipDays;

            // VIP status is read from the current guest only for logged-in users; logged-out users
            // always get a limit count of 1.
            if (User.isLogin()) {
                // 更新下载限制
                DownloadManagerConfig.DownloadLimitConfig.getInstance().updateLimitCount(Guest.getCurrentGuest().isVip() ? 0 : 1);
            } else {
                DownloadManagerConfig.DownloadLimitConfig.getInstance().updateLimitCount(1);
            }

            context.showSuccess("加载完成");
        } catch (Exception e) {
            ErrorLogger.log("加载失败", e);
            context.showError(e);
        }
    }
}
