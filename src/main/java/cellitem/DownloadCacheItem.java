/*
 * List row model that pairs one DownloadMovie download task with the DownloadCacheModel it belongs
 * to. It renders through DownloadCacheCell and has a public selected flag that starts false.
 */
package cellitem;

import app.model.ModelBinder;
import app.movie.task.DownloadCacheModel;
import base.CellItem;
import com.solravia.android.download_manager.DownloadTaskWrapper;
import com.zenlalio.tomMovie.domain.entity.DownloadMovie;
import com.zenlalio.tomMovie.ui.cell.DownloadCacheCell;

public class DownloadCacheItem extends CellItem {
    public DownloadTaskWrapper<DownloadMovie> task;
    public boolean selected;
    public DownloadCacheModel model;

    public DownloadCacheItem(DownloadTaskWrapper<DownloadMovie> task, DownloadCacheModel model) {
        this.task = task;
        this.model = model;
    }

    @Override
    public Class<? extends ModelBinder> getCellClass() {
        return DownloadCacheCell.class;
    }
}
