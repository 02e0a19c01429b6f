/*
 * Shows one movie's detail screen, which holds a video player with a free preview, its metadata, a
 * like/dislike bar, a short recommendation list and a comment list. Both constructors run
 * initViews, which wires the player controller, adapters and input binder; bind then fills
 * everything from a MovieDetailPage, so every handler and refresh method assumes bind has already
 * set viewModel. Playback is gated on each progress tick by onPlayProgress, and separately by the
 * controller once at 300 seconds. Dialogs are opened and looked up by string id through
 * DialogManager, using "UNLOCK_DIALOG" and "COMMENT_DIALOG".
 */
package com.zenlalio.tomMovie.ui.view;

import android.Manifest;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.player.VideoView;
import com.solravia.android.system.ActivityTracker;
import com.solravia.android.system.SystemUtils;
import com.solravia.android.views.ListViewLayout;
import com.solravia.android.views.RatioLayout;
import com.zenlalio.tomMovie.domain.entity.Comment;
import com.zenlalio.tomMovie.domain.entity.DownloadMovie;
import com.zenlalio.tomMovie.domain.entity.Guest;
import com.zenlalio.tomMovie.domain.entity.User;
import com.zenlalio.tomMovie.domain.repository.MovieStatusRepository;
import com.zenlalio.tomMovie.domain.repository.PlayHistoryRepository;
import com.zenlalio.tomMovie.infrastructure.TextCopyUtils;
import com.zenlalio.tomMovie.infrastructure.utils.TomMovieConfig;
import com.zenlalio.tomMovie.iylghr.t1681036669509.R;
import com.zenlalio.tomMovie.ui.activity.MovieDetailActivity;
import com.zenlalio.tomMovie.ui.base.BaseView;
import com.zenlalio.tomMovie.ui.custom.ScreenshotView;

import inject.LayoutId;
import inject.ViewId;

import utils.RecyclerHelper;
import util.UiConfig;
import util.ViewUtils;

import loader.DialogLoaderView;
import loader.SilentLoader;

import app.model.Model;
import app.movie.task.ChargeModel;
import app.movie.task.LoadCommentsTask;
import app.movie.task.MovieCollectTask;
import app.movie.task.MovieDetailPage;
import app.movie.task.MovieHistoryTask;
import app.movie.task.MovieVoteTask;
import app.movie.task.PostCommentTask;
import app.movie.task.UnlockVipMovieTask;
import app.ui.widget.TextInputBinder;

import cellitem.CommentItem;
import cellitem.HotCategoryItem;

import detail.DetailInputListener;
import detail.DownloadPermissionCallback;
import detail.UnlockLoaderView;

import event.LoginEvent;

import player.PlayerManager;

import java.text.SimpleDateFormat;
import java.util.Date;

import recycler.FooterAdapter;
import adapter.ListAdapter;

import network.DefaultScheduler;
import network.LoadPolicy;
import network.NetworkHelper;
import task.Scheduler;
import com.solravia.android.ui_injection.OnClick;
import com.solravia.android.image.ImageLoader;
import com.solravia.android.download_manager.DownloadManager;
import com.solravia.android.dialog.NormalDialog;
import com.solravia.android.dialog.DialogManager;
import com.solravia.android.dialog.DialogAnimation;
import com.solravia.android.bus.Subscribe;

@LayoutId(id = R.layout.view_moviedetail)
public class MovieDetailView extends BaseView {
    /**
     * Serves both as the zero bound in comparisons and as the index of the movieDetail entry; only
     * that first entry is ever read.
     */
    public static final int ZERO = 0;
    /**
     * initViews dereferences these right after super(...) returns, so they must already be bound
     * by then.
     */
    @ViewId(id = R.id.videoVV) private VideoView videoVV;
    @ViewId(id = R.id.titleTV) private TextView titleTV;
    @ViewId(id = R.id.backIV) private ImageView backIV;
    @ViewId(id = R.id.downloadIV) private ImageView downloadIV;
    @ViewId(id = R.id.timeTV) private TextView timeTV;
    @ViewId(id = R.id.playTimesTV) private TextView playTimesTV;
    @ViewId(id = R.id.collectIV) private ImageView collectIV;
    @ViewId(id = R.id.shareIV) private ImageView shareIV;
    @ViewId(id = R.id.zanTV) private TextView zanTV;
    @ViewId(id = R.id.zanProgressBar) private ProgressBar zanProgressBar;
    @ViewId(id = R.id.adRL) private RatioLayout adRL;
    @ViewId(id = R.id.adIV) private ImageView adIV;
    @ViewId(id = R.id.descTV) private TextView descTV;
    @ViewId(id = R.id.introTV) private TextView introTV;
    @ViewId(id = R.id.zanIV) private ImageView zanIV;
    @ViewId(id = R.id.caiIV) private ImageView caiIV;
    @ViewId(id = R.id.likeLVL) private ListViewLayout likeLVL;
    @ViewId(id = R.id.moreTV) private TextView moreTV;
    @ViewId(id = R.id.commentSortLL) private LinearLayout commentSortLL;
    @ViewId(id = R.id.lastCommentTV) private TextView lastCommentTV;
    @ViewId(id = R.id.hotCommentTV) private TextView hotCommentTV;
    @ViewId(id = R.id.commentNumTV) private TextView commentNumTV;
    @ViewId(id = R.id.commentRLV) private RecyclerView commentRLV;
    @ViewId(id = R.id.commentTipTV) private TextView commentTipTV;
    @ViewId(id = R.id.headIV) private ImageView headIV;
    @ViewId(id = R.id.commentTV) private TextView commentTV;
    // Dialog
    @ViewId(id = R.id.commentET) private EditText commentET;
    @ViewId(id = R.id.sendCommentTV) private TextView sendCommentTV;
    @ViewId(id = R.id.limitNumTV) private TextView limitNumTV;
    @ViewId(id = R.id.dialogTitleTV) private TextView dialogTitleTV;
    @ViewId(id = R.id.dismissIV) private ImageView dismissIV;
    /**
     * Content view of the comment dialog, reused for both a new comment and a reply; commentET,
     * sendCommentTV, limitNumTV, dialogTitleTV and dismissIV live inside it.
     */
    @ViewId(id = R.id.sendCommentLL) private LinearLayout sendCommentLL;
    // 业务
    public MovieDetailPage viewModel;
    /**
     * Holds at most three recommendations until moreTV swaps in the full list.
     */
    public ListAdapter<HotCategoryItem> likeAdapter = new ListAdapter<>();
    public FooterAdapter<CommentItem> commentAdapter = new FooterAdapter<>();
    public PrepareView prepareView;
    public TitleView titleView;
    /**
     * Passed to every UnlockVipMovieTask run from onPlayProgress.
     */
    public Scheduler unlockScheduler = new DefaultScheduler();

    public MovieDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MovieDetailView(Context context) {
        super(context);
        initViews();
    }

    @Override
    public void bind(Model model) {
        // The whole method reads only element ZERO of details.movieDetail, so that list must be
        // non-empty.
        viewModel = (MovieDetailPage) model;
        ImageLoader.loadImageWithOptions(viewModel.details.movieDetail.get(ZERO).titlepic,  R.drawable.default_image, R.drawable.loading_false, prepareView.findViewById(R.id.thumb), null);
        titleView.setTitle(viewModel.details.movieDetail.get(ZERO).title);

        DownloadMovie downloadMovie = new DownloadMovie(viewModel.details);
        // 已下载则播放本地文件，否则在线播放
        String playPath = DownloadManager.getDefaultInstance().isDownloaded(downloadMovie)?DownloadManager.getDefaultInstance().getDownloadedFile(downloadMovie).getAbsolutePath():viewModel.details.movieDetail.get(ZERO).onlinepathVideoLink.url;
        videoVV.setUrl(playPath);

        // 初次打开播放视频
        if (Guest.getCurrentGuest().getAvailableWatchCount() > ZERO) {
            // performClick routes to onStartPlayClick, which checks the count again, records play
            // history and starts playback.
            prepareView.findViewById(R.id.start_play).performClick();
        } else {
            ViewUtils.showToast("播放次数已用完", UiConfig.ToastConfig.gravity);
        }

        // A null list and an empty list both hide the ad block, which keeps onAdClick from being
        // reachable without an ad.
        if ((viewModel.details.adInfo != null) && (viewModel.details.adInfo.size() > ZERO)) {
            adRL.setVisibility(VISIBLE);
            ImageLoader.loadImageWithOptions(viewModel.details.adInfo.get(ZERO).ad_url,  R.drawable.default_image, R.drawable.loading_false, adIV, null);
        } else {
            adRL.setVisibility(GONE);
        }

        titleTV.setText(viewModel.details.movieDetail.get(ZERO).title);
        refreshZanCaiState();
        // created_time is in seconds; multiplying by 1000L forces long arithmetic before Date
        // reads milliseconds, so a value of 2 becomes 2000 ms with no int overflow for large
        // values.
        timeTV.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date(viewModel.details.movieDetail.get(ZERO).created_time * 1000L)));
        playTimesTV.setText(String.valueOf(viewModel.details.movieDetail.get(ZERO).onclick));
        descTV.setText(viewModel.details.movieDetail.get(ZERO).description);
        // The count is the number of comment items currently loaded, not a separate total.
        commentTV.setText(viewModel.commentItems.size() + "热评");
        refreshCollectButton();
        refreshDownloadButton();
        if (viewModel.details.recommendMovies != null && viewModel.details.recommendMovies.size() > ZERO) {
            // With five recommended movies the first three are shown and moreTV is visible; with
            // two, all are shown and moreTV is hidden. When the list is null or empty, neither the
            // adapter nor moreTV is touched.
            likeAdapter.setData(viewModel.details.recommendMovies.size()>3?viewModel.recommendations.subList(ZERO, 3):viewModel.recommendations);
            likeAdapter.notifyDataSetChanged();
            moreTV.setVisibility(viewModel.details.recommendMovies.size()>3?VISIBLE:GONE);
        }
        commentNumTV.setText(viewModel.commentItems.size() + "条");
        // The adapter keeps this same list object, so reloadComments, which only notifies, shows
        // new items only if viewModel.commentItems is still this instance.
        commentAdapter.setData(viewModel.commentItems);
        commentAdapter.notifyDataSetChanged();

        // When logged out, headIV is left as it was.
        if (User.isLogin()) {
            ImageLoader.loadImageWithPlaceholder(User.getCurrentUser().member_avatar, R.drawable.ic_head_s, headIV);
        }
    }

    public final void initViews() {
        // Both components are created before the controller so they can be added to it below;
        // titleView is also kept for bind to set the title.
        prepareView = new PrepareView(getContext());
        titleView = new TitleView(getContext());
        // Replaces the start button's default behaviour so every manual start goes through the
        // watch-count check and history recording.
        prepareView.findViewById(R.id.start_play).setOnClickListener(this::onStartPlayClick);
        ProgressVideoController controller = new ProgressVideoController(getContext());
        // Built here but run by the controller at most once, at 300 seconds of playback; it shows
        // the same charge dialog as showUnlockDialog, under the same id that onPlayProgress looks
        // up.
        Runnable unlockCheckTask = () -> {
            ChargeModel chargeModel = new ChargeModel();
            View dialogView = ViewUtils.createView(getContext(), chargeModel);
            NormalDialog.Builder dialogBuilder = new NormalDialog.Builder(getContext(), dialogView);
            dialogBuilder.dialogId = "UNLOCK_DIALOG";
            dialogBuilder.setAnimation(DialogAnimation.DEFAULT);
            dialogBuilder.gravity = Gravity.CENTER;
            dialogBuilder.build().show();
            videoVV.pause();
        };
        // Called on every progress update, which drives the preview gate in onPlayProgress.
        controller.setOnProgressListener(this::onPlayProgress);
        controller.unlockCheckTask = unlockCheckTask;
        controller.addControlComponent(prepareView);
        controller.addControlComponent(new CompleteView(getContext()));
        controller.addControlComponent(new ErrorView(getContext()));
        controller.addControlComponent(this.titleView);
        controller.addControlComponent(new VodControlView(getContext()));
        controller.addControlComponent(new GestureView(getContext()));
        controller.addControlComponent(new ScreenshotView(getContext()));
        videoVV.setVideoController(controller);
        PlayerManager.INSTANCE.attach(videoVV);

        // 喜欢列表
        likeLVL.setAdapter(likeAdapter);
        likeLVL.onItemClickListener = this::onLikeItemClick;
        // Enabled after the listener is assigned, so clicks find it set.
        likeLVL.enableItemClick();
        // 热评列表
        RecyclerHelper.linear(commentRLV).vertical();
        commentRLV.setAdapter(commentAdapter);
        commentAdapter.itemClickListener = this::onCommentItemClick;
        commentAdapter.init();
        // 评论弹窗监听
        new TextInputBinder(new DetailInputListener(this), commentET);
    }

    /**
     * Works only while the guest still has available watches; this method does not decrement that
     * count.
     */
    private void onStartPlayClick(View view) {
        if (Guest.getCurrentGuest().getAvailableWatchCount() > ZERO) {
            // History is recorded locally and sent silently to the server on every accepted start
            // click, even if the video is already playing.
            PlayHistoryRepository.getInstance().addPlayHistory(viewModel.details.movieDetail.get(ZERO));
            NetworkHelper.execute(getContext(), new MovieHistoryTask(viewModel), new SilentLoader());
            // Guarded so a click while playing does not restart playback.
            if (!videoVV.isPlaying()) {
                videoVV.start();
            }
        } else {
            ViewUtils.showToast("播放次数已用完", UiConfig.ToastConfig.gravity);
        }
    }

    /**
     * Only displays the count against 50; e.g. 12 yields "12/50". Nothing here enforces the limit.
     */
    private void updateLimitNum(int count) {
        limitNumTV.setText(String.format("%d/50", count));
    }

    /**
     * Runs on every controller progress tick, with position in milliseconds; paused playback is
     * never gated.
     */
    private void onPlayProgress(int duration, int position) {
        if (videoVV.isPlaying()) {
            // 已解锁，或仍在可观看时长内（VIP影片30秒，其他15秒）
            boolean canWatch = viewModel.details.movieDetail.get(ZERO).isUnlocked() || (viewModel.details.movieDetail.get(ZERO).isVip() ? position <= 30000L : position <= 15000L);
            if (canWatch) {
                // Closes a leftover unlock dialog once the movie is watchable, e.g. after an
                // unlock succeeded.
                DialogManager.dismiss("UNLOCK_DIALOG");
                if(!videoVV.isPlaying()) {
                    videoVV.start();
                }
            } else if(!User.isLogin()) {
                ViewUtils.showToast("请先登录后观看", UiConfig.ToastConfig.gravity);
                videoVV.pause();

                TomMovieConfig.gotoLoginIfNeed();
            } else if (DialogManager.find("UNLOCK_DIALOG") == null) {
                NetworkHelper.execute(getContext(), new UnlockVipMovieTask(viewModel), new UnlockLoaderView(this), unlockScheduler, LoadPolicy.Mode.DEFAULT);
            }
        }
    }

    // 操作事件处理
    @OnClick(ids = R.id.adIV) private void onAdClick(View view) {
        // Reads the first ad, which is the one bind displays; adIV is only visible when that entry
        // exists.
        TomMovieConfig.clickAdvertisement(TomMovieConfig.AD_TYPE_URL, ZERO, viewModel.details.adInfo.get(ZERO).ad_content_url);
    }

    @OnClick(ids = R.id.backIV) private void backIV(View v) {
        ActivityTracker.finishCurrentActivity();
    }

    @OnClick(ids = R.id.downloadIV) private void downloadIV(View v) {
        DownloadMovie downloadMovie = new DownloadMovie(viewModel.details);
        Runnable downloadSuccTask = () -> refreshDownloadButton();
        Runnable downloadFailTask = () -> refreshDownloadButton();
        // As everywhere in this class, gotoLoginIfNeed returning false means the action stops
        // here.
        if(!TomMovieConfig.gotoLoginIfNeed()) {
            return;
        } else if (DownloadManager.getDefaultInstance().isDownloaded(downloadMovie)) {
            ViewUtils.showToast("该任务已经下载完成", UiConfig.ToastConfig.gravity);
        } else if (DownloadManager.getDefaultInstance().isDownloading(downloadMovie)) {
            // A task already in the download list is started again rather than added twice.
            DownloadManager.getDefaultInstance().startTask(downloadMovie);
            ViewUtils.showToast("该任务正在下载列表中", UiConfig.ToastConfig.gravity);
        } else {
            // A fresh download begins only through the storage-permission callback, which gets
            // both runnables; each one refreshes the button icon.
            SystemUtils.requestPermissions(new DownloadPermissionCallback(this, downloadMovie, downloadSuccTask, downloadFailTask), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    @OnClick(ids = {R.id.zanIV, R.id.caiIV}) private void clickZanCai(View view) {
        if (!TomMovieConfig.gotoLoginIfNeed()) {
            return;
        }

        MovieStatusRepository.MovieStatus status = MovieStatusRepository.getInstance().getMovieStatusByMovieId(viewModel.details.movieDetail.get(ZERO).id);
        // Per-movie vote status decides whether a vote is still allowed; the toast text also comes
        // from that status.
        if (!status.canZanOrCai()) {
            ViewUtils.showToast(status.zanCaiErrorString(), UiConfig.ToastConfig.gravity);
            return;
        }

        // Maps the clicked view to the vote type; 0 would only result from binding this handler to
        // some other view.
        int zanCaiType = view.getId() == R.id.zanIV?1:view.getId() == R.id.caiIV?2:0;
        // 1: 赞；2： 踩
        NetworkHelper.execute(getContext(), new MovieVoteTask(viewModel, zanCaiType), new DialogLoaderView(getContext()) {
            @Override public void onSuccess(Object obj) {
                // Redraws icons and percentage from the repository and viewModel once the vote
                // task succeeds.
                refreshZanCaiState();
            }
        });
    }

    @OnClick(ids = R.id.collectIV) private void collectIV(View v) {
        if (!TomMovieConfig.gotoLoginIfNeed()) {
            return;
        }

        NetworkHelper.execute(getContext(), new MovieCollectTask(viewModel), new DialogLoaderView(getContext()) {
            @Override public void onSuccess(Object obj) {
                // The icon follows myfavorite, so it changes only as far as MovieCollectTask
                // updates that field.
                refreshCollectButton();
            }
        });
    }

    @OnClick(ids = R.id.shareIV) private void shareIV(View v) {
        // Shares the guest's popularize link text, not anything specific to this movie.
        TextCopyUtils.getSelectText(getContext(), Guest.getCurrentGuest().popularizeLink.content, TextCopyUtils.SelectMode.SHARE);
    }

    @OnClick(ids = R.id.moreTV) private void moreTV(View v) {
        // One-way: after this the full list stays and moreTV is hidden until the next bind.
        likeAdapter.setData(viewModel.recommendations);
        likeAdapter.notifyDataSetChanged();
        moreTV.setVisibility(GONE);
    }

    @OnClick(ids = R.id.introTV) private void introTV(View v) {
        // Shows six lines of the description and hides the button that did it.
        descTV.setMaxLines(6);
        introTV.setVisibility(GONE);
    }

    @Subscribe(mode = 1)
    public void OnLoginActionEvent(LoginEvent event) throws Exception {
        // Reloads details for the new login state, then posts bind to the view's thread because it
        // touches views; rebinding also sets the URL and clicks start again.
        viewModel.loadDetails();
        post(() -> bind(viewModel));
    }

    // 评论相关
    @OnClick(ids = R.id.commentTipTV) private void commentTipTV(View v) {
        if(!TomMovieConfig.gotoLoginIfNeed()) {
            return;
        }

        // A null replyTo marks the dialog as a new top-level comment.
        viewModel.replyTo = null;
        dialogTitleTV.setText("发评论");
        NormalDialog.Builder dialogBuilder = new NormalDialog.Builder(getContext(), sendCommentLL);
        dialogBuilder.dialogId = "COMMENT_DIALOG";
        dialogBuilder.setAnimation(DialogAnimation.DEFAULT);
        dialogBuilder.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // Outside touches cannot close it, so it closes only through dismissIV or a successful
        // send.
        dialogBuilder.cancelOnTouchOutside = false;
        dialogBuilder.build().show();
        // The 100 ms delay gives the dialog time to show before the keyboard is requested for
        // commentET.
        postDelayed(() -> SystemUtils.showKeyboard(commentET), 100L);
    }

    @OnClick(ids = {R.id.dismissIV, R.id.sendCommentTV}) private void postComment(View v) {
        if (v.getId() == R.id.dismissIV) {
            DialogManager.dismiss("COMMENT_DIALOG");
        } else if (v.getId() == R.id.sendCommentTV) {
            // Only empty input is rejected here; length is shown by updateLimitNum but not
            // checked.
            if (ViewUtils.isEmpty(commentET)) {
                ViewUtils.showToast("评论内容不能为空", UiConfig.ToastConfig.gravity);
            } else {
                NetworkHelper.execute(getContext(), new PostCommentTask(viewModel, ViewUtils.getText(commentET)), new SilentLoader() {
                    @Override public void onSuccess(Object obj) {
                        reloadComments();
                        ViewUtils.showToast("评论成功, 正在审核", UiConfig.ToastConfig.gravity);
                        // Text is cleared only on success; on failure the text and the open dialog
                        // stay, so the user can retry.
                        commentET.getText().clear();
                        DialogManager.dismiss("COMMENT_DIALOG");
                    }

                    @Override public void onFail(Object error) {
                        ViewUtils.showToast(error, UiConfig.ToastConfig.gravity);
                    }
                });
            }
        }
    }

    private void onCommentItemClick(ViewGroup parent, View view, int position, Object item) {
        // The item is cast before the login check, so a non-CommentItem fails even for guests.
        Comment comment = ((CommentItem) item).data;
        if (!TomMovieConfig.gotoLoginIfNeed()) {
            return;
        }

        // Setting replyTo makes the next PostCommentTask a reply to this comment; commentTipTV
        // resets it to null.
        viewModel.replyTo = comment;
        dialogTitleTV.setText("回复 " + comment.uname + " 的评论");
        NormalDialog.Builder dialogBuilder = new NormalDialog.Builder(getContext(), sendCommentLL);
        dialogBuilder.dialogId = "COMMENT_DIALOG";
        dialogBuilder.setAnimation(DialogAnimation.DEFAULT);
        dialogBuilder.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        dialogBuilder.cancelOnTouchOutside = false;
        dialogBuilder.build().show();
        postDelayed(() -> SystemUtils.showKeyboard(commentET), 100L);
    }

    public void reloadComments() {
        // Relies on LoadCommentsTask updating viewModel.commentItems; this callback refreshes only
        // the count label and notifies the adapter.
        NetworkHelper.execute(getContext(), new LoadCommentsTask(viewModel), new SilentLoader() {
            @Override public void onSuccess(Object obj) {
                commentNumTV.setText(viewModel.commentItems.size() + "条");
                commentAdapter.notifyDataSetChanged();
            }
        });
    }

    private void onLikeItemClick(ListViewLayout lv, View view, int position, Object item, long id) {
        // The current player is released before another detail screen is launched.
        videoVV.release();
        // position indexes recommendations directly, which matches because the list shows either
        // its first three items or all of it.
        MovieDetailActivity.launch(viewModel.recommendations.get(position).movie.id);
    }

    public final void refreshDownloadButton() {
        // The button is hidden when the movie has no valid download link.
        downloadIV.setVisibility(viewModel.details.movieDetail.get(ZERO).downpathVideoLink.valide?VISIBLE:GONE);

        DownloadMovie downloadMovie = new DownloadMovie(viewModel.details);
        boolean isDownloadedOrDownloading = DownloadManager.getDefaultInstance().isDownloading(downloadMovie) || DownloadManager.getDefaultInstance().isDownloaded(downloadMovie);
        // One selected icon covers both an in-progress and a finished download.
        downloadIV.setImageResource(isDownloadedOrDownloading?R.drawable.download_select:R.drawable.download_normal);
    }

    public final void refreshCollectButton() {
        // Any nonzero myfavorite counts as collected.
        collectIV.setImageResource(viewModel.details.movieDetail.get(ZERO).myfavorite!=ZERO?R.drawable.like_select:R.drawable.like_normal);
    }

    public final void refreshZanCaiState() {
        MovieStatusRepository.MovieStatus status = MovieStatusRepository.getInstance().getMovieStatusByMovieId(viewModel.details.movieDetail.get(ZERO).id);
        // Like and dislike icons are set independently from the stored status, so both reflect the
        // repository as it is.
        zanIV.setImageResource(status.isZan()?R.drawable.praise_press: R.drawable.praise_unpress);
        // The same percentage drives both the bar and the label; e.g. 80 gives progress 80 and
        // "80%觉得很赞".
        zanProgressBar.setProgress(viewModel.getPraisePercent());
        zanTV.setText(viewModel.getPraisePercent() + "%觉得很赞");
        caiIV.setImageResource(status.isCai()?R.drawable.unpraise_press:R.drawable.unpraise_unpress);
    }


    /**
     * Adds a progress callback and a one-time threshold task on top of the standard controller.
     */
    public static class ProgressVideoController extends StandardVideoController {
        public OnProgressListener progressListener;
        public Runnable unlockCheckTask;
        /**
         * Never reset in this class, so unlockCheckTask fires at most once per controller
         * instance.
         */
        public boolean progressReported;

        public ProgressVideoController(Context context) {
            super(context);
        }

        public void setOnProgressListener(OnProgressListener l) {
            progressListener = l;
        }

        @Override public void setProgress(int duration, int position) {
            if (progressListener != null) {
                progressListener.onProgressRefresh(duration, position);
            }

            // Integer seconds: a position of 299999 ms gives 299 and does not fire; 300000 ms
            // gives 300 and fires.
            if (unlockCheckTask != null && !progressReported && (position / 1000 >= 300)) {
                progressReported = true;
                unlockCheckTask.run();
            }
        }

        /**
         * 进度回调
         */
        public interface OnProgressListener {
            void onProgressRefresh(int duration, int position);
        }
    }

    public static class CollectChangedEvent { }

    /** The comment box's length, handed on by DetailTextWatcher. */
    public static void updateInputLength(MovieDetailView view, int count) {
        view.updateLimitNum(count);
    }

    /** The start button's click, handed on by FaxianClickListener. */
    public static void onPlayClick(MovieDetailView view, View v) {
        view.onStartPlayClick(v);
    }

    /** The unlock dialog of unlockCheckTask, shown by UnlockLoaderView when the purchase is refused. */
    public static void showUnlockDialog(MovieDetailView view) {
        NormalDialog.Builder dialogBuilder = new NormalDialog.Builder(view.getContext(), ViewUtils.createView(view.getContext(), new ChargeModel()));
        dialogBuilder.dialogId = "UNLOCK_DIALOG";
        dialogBuilder.setAnimation(DialogAnimation.DEFAULT);
        dialogBuilder.gravity = Gravity.CENTER;
        dialogBuilder.build().show();
        // Pauses playback so the video does not keep running behind the charge dialog.
        view.videoVV.pause();
    }
}
