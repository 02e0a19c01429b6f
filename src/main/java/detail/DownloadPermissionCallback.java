package detail;

import android.content.Context;

import app.movie.task.MovieDownloadTask;
import app.movie.task.ViewCountTask;

import com.solravia.android.download_manager.DownloadManager;
import com.solravia.android.system.SystemUtils;
import com.zenlalio.tomMovie.domain.entity.DownloadMovie;
import com.zenlalio.tomMovie.ui.view.MovieDetailView;

import loader.DialogLoaderView;
import loader.SilentLoader;
import network.NetworkHelper;
import util.UiConfig;
import util.ViewUtils;

/**
 * The detail page's download, once storage is granted: the server's download check (and the
 * purchase it asks for) runs first; only its success hands the movie to the download manager.
 * Twin of app.ui.FaxianDownloadPermissionCallback for the Discover cell.
 */
public class DownloadPermissionCallback extends SystemUtils.PermissionCallback {
    public final MovieDetailView detailView;
    public final DownloadMovie movie;
    public final Runnable onSuccess;
    public final Runnable onFailure;

    public DownloadPermissionCallback(MovieDetailView detailView, DownloadMovie movie, Runnable onSuccess, Runnable onFailure) {
        this.detailView = detailView;
        this.movie = movie;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public void onGranted() {
        final Context context = detailView.getContext();
        NetworkHelper.execute(context, new MovieDownloadTask(detailView.viewModel), new DialogLoaderView(context) {
            @Override
            public void showError(Object error) {
                super.showError(error);
                onFailure.run();
            }

            @Override
            public void onSuccess(Object result) {
                DownloadManager.getDefaultInstance().startTask(movie);
                NetworkHelper.execute(context, new ViewCountTask(detailView.viewModel), new SilentLoader());
                ViewUtils.showToast("开始下载", UiConfig.ToastConfig.gravity);
                onSuccess.run();
            }
        });
    }
}
