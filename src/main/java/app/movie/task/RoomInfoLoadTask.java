/*
 * Loads a room's details by page.roomId into the room model and picks one random advertisement
 * from the room preload data, with progress, success and logged-error reports on the task context.
 */
package app.movie.task;

import app.log.ErrorLogger;
import app.task.TaskContext;
import com.solravia.android.data_pre_loader.DataPreLoader;
import com.zenlalio.tomMovie.domain.entity.LiveAdvertisement;
import com.zenlalio.tomMovie.domain.pre_load.RoomPreLoadData;
import com.zenlalio.tomMovie.infrastructure.utils.TomHttpUtils;

import java.util.List;
import java.util.Random;

public class RoomInfoLoadTask implements TaskContext.TaskAction {
    public final RoomModel page;
    public RoomInfoLoadTask(RoomModel model) { page = model; }
    @Override public void onExecute(TaskContext taskContext) {
        try {
            String progressMsg = "正在加载...";
            taskContext.showProgress(progressMsg);

            // The room is set before the ads are read, so a failure while loading ads leaves the
            // new room in place but still ends in the error path.
            page.room = TomHttpUtils.roomInfo(page.roomId);

            RoomPreLoadData roomPreLoadData = DataPreLoader.load(RoomPreLoadData.class);
            List<LiveAdvertisement> allAds = roomPreLoadData.advertisementList;
            // With no ads, page.advertisement keeps its earlier value; otherwise each ad is
            // equally likely to be chosen.
            if (allAds != null && allAds.size() > 0) {
                page.advertisement = allAds.get(new Random().nextInt(allAds.size()));
            }

            String successMsg = "加载完成";
            taskContext.showSuccess(successMsg);
        } catch (Exception e) {
            ErrorLogger.log("加载失败", e);
            taskContext.showError(e);
        }
    }
}
