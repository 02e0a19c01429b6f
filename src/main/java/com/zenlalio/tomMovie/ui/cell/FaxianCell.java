/*
 * Binds one discovery-feed movie to an inline video player with play count, like, download and ad
 * controls. Each constructor builds a ProgressVideoController with its overlay components and
 * attaches the VideoView to PlayerManager once per cell. bindData then points the player at the
 * local file when the movie is downloaded, or at the online link otherwise. Like and download taps
 * first pass TomMovieConfig.gotoLoginIfNeed. The static helpers take the cell as a parameter, so
 * listeners that hold a cell can call them. Every handler reads movieItem, so bindData must run
 * before any tap.
 */
package com.zenlalio.tomMovie.ui.cell;

import android.Manifest;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.model.Model;

import app.movie.task.ChargeModel;

import app.ui.FaxianCellTask;
import app.ui.FaxianClickListener;
import app.ui.FaxianDownloadPermissionCallback;

import cellitem.CollectMovieTask;
import cellitem.FaxianItem;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.player.VideoView;
import com.solravia.android.dialog.DialogAnimation;
import com.solravia.android.dialog.NormalDialog;
import com.solravia.android.download_manager.DownloadManager;
import com.solravia.android.image.ImageLoader;
import com.solravia.android.system.SystemUtils;
import com.solravia.android.ui_injection.OnClick;
import com.zenlalio.tomMovie.domain.entity.DownloadMovie;
import com.zenlalio.tomMovie.domain.entity.Guest;
import com.zenlalio.tomMovie.domain.repository.PlayHistoryRepository;
import com.zenlalio.tomMovie.infrastructure.utils.TomMovieConfig;
import com.zenlalio.tomMovie.iylghr.t1681036669509.R;
import com.zenlalio.tomMovie.ui.base.BaseCell;
import com.zenlalio.tomMovie.ui.custom.ScreenshotView;

import inject.LayoutId;
import inject.ViewId;

import util.UiConfig;
import util.ViewUtils;

import loader.DialogLoaderView;

import player.PlayerManager;

import network.NetworkHelper;

@LayoutId(id = R.layout.cell_faxian)
public class FaxianCell extends BaseCell {
    @ViewId(id = R.id.videoVV)
    private VideoView videoVV;
    @ViewId(id = R.id.playTimeTV)
    private TextView playTimeTV;
    @ViewId(id = R.id.downloadIV)
    private ImageView downloadIV;
    @ViewId(id = R.id.likeIV)
    private ImageView likeIV;
    @ViewId(id = R.id.adIV)
    private ImageView adIV;
    @ViewId(id = R.id.detailTV)
    private TextView detailTV;
    @ViewId(id = R.id.adLL)
    private LinearLayout adLL;
    /**
     * Created once in initVideoView and kept across binds. Its progressReported flag is cleared
     * only by stopPlayback.
     */
    public ProgressVideoController controller;

    /**
     * Replaced on every bindData. All click handlers and static helpers read it.
     */
    public FaxianItem movieItem;
    public PrepareView prepareView;
    public TitleView titleView;

    public FaxianCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs after super returns, so videoVV must already be set by then, or setVideoController
        // fails.
        initVideoView();
    }

    public FaxianCell(Context context) {
        super(context);
        initVideoView();
    }

    @OnClick(ids = R.id.downloadIV)
    private void downloadIV(View view) {
        // The record and both FaxianCellTask runnables are built before the login check, even when
        // that check stops the action.
        DownloadMovie downloadRecord = new DownloadMovie(movieItem.currentMovie);
        final FaxianCellTask successRunnable = new FaxianCellTask(this, 1);
        final FaxianCellTask failedRunnable = new FaxianCellTask(this, 2);
        // Nothing happens unless gotoLoginIfNeed returns true. A finished download only shows a
        // toast. One still in the list is started again with a toast. Otherwise write permission
        // is requested, and the callback gets the record and the tasks built with 1 and 2.
        if (TomMovieConfig.gotoLoginIfNeed()) {
            if (DownloadManager.getDefaultInstance().isDownloaded(downloadRecord)) {
                ViewUtils.showToast("该任务已经下载完成", UiConfig.ToastConfig.gravity);
            } else if (DownloadManager.getDefaultInstance().isDownloading(downloadRecord)) {
                DownloadManager.getDefaultInstance().startTask(downloadRecord);
                ViewUtils.showToast("该任务正在下载列表中", UiConfig.ToastConfig.gravity);
            } else {
                SystemUtils.requestPermissions(new FaxianDownloadPermissionCallback(this, downloadRecord, successRunnable, failedRunnable), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }
    }

    @OnClick(ids = R.id.adLL)
    private void goToAD(View view) {
        // adLL is visible only when bindData saw a non-null adInfo. The ad content URL is passed
        // with AD_TYPE_URL and 0.
        TomMovieConfig.clickAdvertisement(TomMovieConfig.AD_TYPE_URL, 0, movieItem.adInfo.ad_content_url);
    }

    public final void initVideoView() {
        prepareView = new PrepareView(getContext());
        titleView = new TitleView(getContext());
        // Tapping the prepare overlay's start_play button goes to a FaxianClickListener holding
        // this cell.
        prepareView.findViewById(R.id.start_play).setOnClickListener(new FaxianClickListener(this));
        controller = new ProgressVideoController(getContext());
        // The listener is built with 0. The controller runs it at most once per playback, from
        // setProgress.
        controller.progressListener = new FaxianCellTask(this, 0);
        controller.addControlComponent(prepareView);
        controller.addControlComponent(new CompleteView(getContext()));
        controller.addControlComponent(new ErrorView(getContext()));
        controller.addControlComponent(titleView);
        controller.addControlComponent(new VodControlView(getContext()));
        controller.addControlComponent(new GestureView(getContext()));
        controller.addControlComponent(new ScreenshotView(getContext()));
        // The controller gets all its components before it is given to the VideoView. The
        // VideoView is then attached to PlayerManager.INSTANCE, the same object playVideo calls
        // prepareToPlay on.
        videoVV.setVideoController(controller);
        PlayerManager.INSTANCE.attach(videoVV);
    }

    @Override
    public void bindData(Model model) {
        movieItem = (FaxianItem) model;
        // The cover goes into the thumb view inside prepareView, not into a field of this cell.
        ImageLoader.loadImageWithOptions(movieItem.currentMovie.titlepic, R.drawable.default_image, R.drawable.loading_false, prepareView.findViewById(R.id.thumb), null);
        titleView.setTitle(movieItem.currentMovie.title);
        DownloadMovie downloadRecord = new DownloadMovie(movieItem.currentMovie);
        // Example: a movie DownloadManager reports as downloaded plays from its file's absolute
        // path. Any other movie plays from onlinepathVideoLink.url.
        String url = DownloadManager.getDefaultInstance().isDownloaded(downloadRecord)
                ? DownloadManager.getDefaultInstance().getDownloadedFile(downloadRecord).getAbsolutePath()
                : movieItem.currentMovie.onlinepathVideoLink.url;
        videoVV.setUrl(url);
        playTimeTV.setText(String.format("%s次播放", movieItem.currentMovie.onclick));
        // myfavorite 0 shows the normal icon and any other value the selected one.
        // refreshLikeState uses the same rule.
        likeIV.setImageResource(movieItem.currentMovie.myfavorite == 0 ? R.drawable.like_normal : R.drawable.like_select);
        // Must follow the assignment of movieItem, since it builds its record from currentMovie.
        refreshDownloadState();
        // The download button is shown only when the download link is flagged valid. The icon is
        // still refreshed just above, even when the button stays hidden.
        downloadIV.setVisibility(movieItem.currentMovie.downpathVideoLink.valide ? View.VISIBLE : View.GONE);
        if (movieItem.adInfo != null) {
            adLL.setVisibility(VISIBLE);
            ImageLoader.loadImageWithOptions(movieItem.adInfo.ad_url, R.drawable.default_image, R.drawable.loading_false, adIV, null);
        } else {
            adLL.setVisibility(GONE);
        }
    }

    public static void showUnlockDialog(FaxianCell cell) {
        // The dialog body is a view created from a new ChargeModel. dialogId is a fixed string.
        NormalDialog.Builder builder = new NormalDialog.Builder(cell.getContext(), ViewUtils.createView(cell.getContext(), new ChargeModel()));
        builder.dialogId = "UNLOCK_DIALOG";
        builder.setAnimation(DialogAnimation.DEFAULT);
        builder.gravity = Gravity.CENTER;
        builder.build().show();
        // The video is paused only after the dialog is shown.
        cell.videoVV.pause();
    }

    public static void playVideo(final FaxianCell cell, View view) {
        // Example: a watch count of 0 shows the used-up toast and nothing plays. A count of 1 or
        // more records play history, prepares the player, then starts it.
        if (Guest.getCurrentGuest().getAvailableWatchCount() > 0) {
            PlayHistoryRepository.getInstance().addPlayHistory(cell.movieItem.currentMovie);
            PlayerManager.INSTANCE.prepareToPlay(cell.getContext(), false);
            cell.videoVV.start();
        } else {
            ViewUtils.showToast("播放次数已用完", UiConfig.ToastConfig.gravity);
        }
    }

    @OnClick(ids = R.id.likeIV)
    private void likeIV(View view) {
        if (TomMovieConfig.gotoLoginIfNeed()) {
            // On success, refreshLikeState re-reads myfavorite from the same movieItem, so the
            // icon changes only if that value differs by then.
            NetworkHelper.execute(getContext(), new CollectMovieTask(movieItem), new DialogLoaderView(getContext()) {
                @Override
                public void onSuccess(Object object) {
                    refreshLikeState(FaxianCell.this);
                }
            });
        }
    }

    public static void refreshLikeState(FaxianCell cell) {
        cell.likeIV.setImageResource(cell.movieItem.currentMovie.myfavorite == 0 ? R.drawable.like_normal : R.drawable.like_select);
    }

    public void stopPlayback() {
        // A full-screen player is left running. Otherwise it is released and progressReported is
        // cleared, so the 300-second notice can fire again on the next playback.
        if (!videoVV.isFullScreen()) {
            videoVV.release();
            controller.progressReported = false;
        }
    }

    public final void refreshDownloadState() {
        DownloadMovie downloadRecord = new DownloadMovie(movieItem.currentMovie);
        // Both downloading and downloaded show the selected icon. Only the absence of both shows
        // the normal one.
        boolean isDownload = DownloadManager.getDefaultInstance().isDownloading(downloadRecord) || DownloadManager.getDefaultInstance().isDownloaded(downloadRecord);
        downloadIV.setImageResource(isDownload ? R.drawable.download_select : R.drawable.download_normal);
    }

    /**
     * StandardVideoController that runs progressListener once per playback after a set point.
     * progressReported records whether it has already run.
     */
    public static class ProgressVideoController extends StandardVideoController {
        public boolean progressReported;
        public Runnable progressListener;

        public ProgressVideoController(Context context) {
            super(context);
        }

        // Notifies the listener once when playback passes 300 seconds
        @Override
        public void setProgress(int duration, int position) {
            Runnable listener = progressListener;
            if (listener != null) {
                // Integer division: position 299999 gives 299 and nothing happens, while 300000
                // gives 300 and the listener runs. progressReported then blocks repeats until
                // stopPlayback resets it.
                if (!progressReported && position / 1000 >= 300) {
                    progressReported = true;
                    listener.run();
                }
            }
        }
    }
}
