/*
 * Publishes the first selected video of a contribution page. It splits the file into 512 KB slices
 * in the app cache, uploads each slice not yet sent, then sends a final completion call with the
 * slice count. page.uploadedSliceIndex records the last uploaded slice, so a retried run skips the
 * slices already sent, and it is reset to -1 after success. Progress, per-slice messages, success
 * and logged errors all go through the task context.
 */
package app.movie.task;

import app.log.ErrorLogger;
import app.task.MessageAction;
import app.task.TaskContext;
import com.solravia.android.system.media_picker.MediaEntity;
import com.solravia.android.utils.FileSplitter;
import com.zenlalio.tomMovie.TomMovieApp;
import com.zenlalio.tomMovie.infrastructure.utils.TomHttpUtils;

import java.io.File;
import java.util.List;

public class PublishVideoTask implements TaskContext.TaskAction {
    public final VipContributeModel page;
    public final String uploadId;
    public final String tag;
    public final String description;
    public PublishVideoTask(VipContributeModel model, String uploadId, String tag, String description) {
        this.page = model;
        this.uploadId = uploadId;
        this.tag = tag;
        this.description = description;
    }
    @Override public void onExecute(TaskContext taskContext) {
        try {
            String progressMsg = "正在发布...";
            taskContext.showProgress(progressMsg);

            List<MediaEntity> mediaList = page.mediaList;
            // An empty selection throws before any file work, so its message reaches showError
            // through the catch.
            if (mediaList == null || mediaList.size() == 0) throw new Exception("请选择要上传的视频");

            File sourceFile = page.mediaList != null && page.mediaList.size() > 0 ? page.mediaList.get(0).file : null;
            File destDir = new File(TomMovieApp.instance.getCacheDir(), "vip_upload_video");
            List<File> files = FileSplitter.split(sourceFile, destDir, false, false, 512 * 1024, new FileSplitter.SliceCallback() {
                @Override public void onSlice(File file, int totalSlices, int sliceIndex) throws Exception {
                    /** 在这里防止重复上传，如果划分了100片已经上传了50片，流程中断后，重新开始会重新划分100片，其中index为50以下的分片会被跳过 */
                    if (page.uploadedSliceIndex < sliceIndex) {
                        // The percentage counts the current slice as done: slice 49 of 100 shows
                        // 50.00%.
                        String uploadMsg = String.format("正在上传%.2f%%...", ((sliceIndex + 1) * 1f / totalSlices) * 100f);
                        // Messages are posted only when a listener is attached, but the upload
                        // runs either way.
                        if (taskContext.listener != null) {
                            taskContext.post(new MessageAction(taskContext, uploadMsg, MessageAction.TIP_MESSAGE));
                        }
                        TomHttpUtils.uploadVideo(uploadId, file, sliceIndex, totalSlices, 0, tag, description, description);
                        // This is set after each successful upload, so an upload that throws
                        // leaves it at the previous slice for the next run.
                        page.uploadedSliceIndex = sliceIndex;
                    }
                }
            });

            // 发送最后一条消息，表示上传完成
            TomHttpUtils.uploadVideo(uploadId, null, 0, files.size(), 1, tag, description, description);

            page.uploadedSliceIndex = -1;  // 重置已上传分片的位置

            String successMsg = "发布完成";
            taskContext.showSuccess(successMsg);
        } catch (Exception e) {
            ErrorLogger.log("发布失败", e);
            taskContext.showError(e);
        }
    }
}
