/*
 * Once permission is granted, checks a FaxianCell's movie item with a DownloadCheckTask run
 * through NetworkHelper behind a DialogLoaderView. If the check reports an error, the loader's own
 * error handling runs and then onFailure. On success the given DownloadMovie is started on the
 * default DownloadManager and then onSuccess runs.
 */
package app.ui;

import android.content.Context;

import cellitem.DownloadCheckTask;
import cellitem.FaxianItem;

import com.solravia.android.download_manager.DownloadManager;
import com.solravia.android.system.SystemUtils;
import com.zenlalio.tomMovie.domain.entity.DownloadMovie;
import com.zenlalio.tomMovie.ui.cell.FaxianCell;

import java.util.Objects;

import loader.DialogLoaderView;
import network.NetworkHelper;

public class FaxianDownloadPermissionCallback extends SystemUtils.PermissionCallback{
    public final FaxianCell cell;
    public final DownloadMovie movie;
    public final Runnable onFailure;
    public final Runnable onSuccess;
    public FaxianDownloadPermissionCallback(FaxianCell cell, DownloadMovie movie,Runnable onSuccess,Runnable onFailure) {
        this.cell = cell;
        this.movie = movie;
        this.onFailure=onFailure;
        this.onSuccess=onSuccess;
    }

    @Override
    public void onGranted() {
        Context context = this.cell.getContext();
        FaxianItem item = this.cell.movieItem;
        // The cell's movieItem must be set before onGranted runs.
        Objects.requireNonNull(item);
        DownloadCheckTask checkTask = new DownloadCheckTask(item);
        // The anonymous loader captures movie, onSuccess and onFailure from this callback and uses
        // them when the check reports back.
        NetworkHelper.execute(context, checkTask, new DialogLoaderView(this.cell.getContext()) {
            @Override
            public void showError(Object error) {
                // Keeps the loader's own error handling and only then runs onFailure.
                super.showError(error);
                onFailure.run();
            }

            @Override
            public void onSuccess(Object result) {
                // The movie is passed to DownloadManager.getDefaultInstance().startTask before onSuccess runs.
                DownloadManager.getDefaultInstance().startTask(movie);
                onSuccess.run();
            }
        });
    }
}
