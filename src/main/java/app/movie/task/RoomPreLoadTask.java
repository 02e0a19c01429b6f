package app.movie.task;

import app.log.ErrorLogger;
import app.task.TaskContext;
import com.solravia.android.data_pre_loader.DataPreLoader;
import com.zenlalio.tomMovie.domain.pre_load.RoomPreLoadData;

/**
 * Shows progress, loads RoomPreLoadData now, then shows success. Any exception is logged and
 * passed to the context as the error.
 */
public class RoomPreLoadTask implements TaskContext.TaskAction {
    public RoomPreLoadTask(DeviceModel deviceModel) { }
    @Override public void onExecute(TaskContext taskContext) {
        try {
            String progressMsg = "正在加载...";
            taskContext.showProgress(progressMsg);

            DataPreLoader.load(RoomPreLoadData.class);

            String successMsg = "加载完成";
            taskContext.showSuccess(successMsg);
        } catch (Exception e) {
            ErrorLogger.log("加载失败", e);
            taskContext.showError(e);
        }
    }
}
