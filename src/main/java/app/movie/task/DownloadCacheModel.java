/*
 * Model for the download cache screen: a list of DownloadCacheItem entries built from the default
 * download manager's tasks, plus an edit mode flag. reloadDownloads refills the list, and
 * isAllSelected checks the selected flag of every entry.
 */
package app.movie.task;

import app.model.ModelBinder;
import cellitem.DownloadCacheItem;
import com.solravia.android.download_manager.DownloadTaskWrapper;
import com.zenlalio.tomMovie.ui.view.DownloadCacheView;
import base.BaseModel;

import java.util.ArrayList;
import java.util.List;
import com.solravia.android.download_manager.DownloadManager;

/** 我的缓存页面的模型类 */
public class DownloadCacheModel extends BaseModel {
    /** 缓存列表 */
    public List<DownloadCacheItem> downloads = new ArrayList<>();
    /** 编辑模式标记 */
    public boolean editMode;

    @Override
    public Class<? extends ModelBinder> getViewClass() {
        return DownloadCacheView.class;
    }

    /** 是否全部选中 */
    public boolean isAllSelected() {
        // An empty list returns true, because the loop finds no unselected item.
        for (DownloadCacheItem downloadCacheItem : downloads) {
            if (!downloadCacheItem.selected) {
                return false;
            }
        }

        return true;
    }

    /** 重新加载下载列表 */
    public void reloadDownloads() {
        // Clearing first means each reload rebuilds the list from scratch instead of appending
        // duplicates.
        downloads.clear();

        // The list order is fixed: every downloading task comes before every downloaded one.
        for (DownloadTaskWrapper downloadingTask : DownloadManager.getDefaultInstance().getDownloadingTasks()) {
            downloads.add(new DownloadCacheItem(downloadingTask, this));
        }

        for (DownloadTaskWrapper downloadedTask : DownloadManager.getDefaultInstance().getDownloadedTasks()) {
            downloads.add(new DownloadCacheItem(downloadedTask, this));
        }
    }
}
