/*
 * Worker-thread task that copies a finished download's file into the public Movies directory under
 * the download's title and asks the media scanner to index the copy. It reports through the
 * TaskContext: progress first, then either success with the saved path or, after logging, the
 * error.
 */
package cellitem;

import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import app.log.ErrorLogger;
import app.task.TaskContext;
import com.solravia.android.system.AppContext;

/**
 * Copies a finished download into the public Movies folder and lets the media scanner list it;
 * the success message names the saved file.
 */
public class SaveToMoviesTask implements TaskContext.TaskAction {
    public final DownloadCacheItem item;

    public SaveToMoviesTask(DownloadCacheItem item) {
        this.item = item;
    }

    @Override
    public void onExecute(TaskContext tc) {
        try {
            tc.showProgress("正在保存...");
            File source = item.task.getTargetFile();
            String name = source.getName();
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
            dir.mkdirs();
            // The new name is the title plus the source's extension from its last dot. For
            // example, title Foo and a.mp4 give Foo.mp4, and a name without a dot adds nothing.
            File target = new File(dir, item.task.getDownloadTaskInfo().title + name.substring(name.lastIndexOf('.') < 0 ? name.length() : name.lastIndexOf('.')));
            Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            MediaScannerConnection.scanFile(AppContext.context, new String[]{target.getAbsolutePath()}, null, null);
            tc.showSuccess("已保存到" + target.getAbsolutePath());
        } catch (Exception e) {
            ErrorLogger.log("保存失败", e);
            tc.showError(e);
        }
    }
}
