/*
 * Drives MovieDetailActivity under Robolectric against the server that AppTestSupport starts once
 * for the class. It checks the screen's views, toasts, dialogs and started intents against what
 * TomHttpUtils then reads back from that server. Every test starts as a guest, and a test that
 * needs a member calls logIn first, which stores the login result as the current user.
 * Asynchronous results are polled with AppTestSupport.waitFor, and server reads inside those
 * conditions go through server(). Playback time moves only when the main looper is idled for a
 * given time.
 */
package com.zenlalio.tomMovie.ui.view;

import static com.zenlalio.tomMovie.ui.activity.Screens.click;
import static com.zenlalio.tomMovie.ui.activity.Screens.text;
import static com.zenlalio.tomMovie.ui.activity.Screens.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solravia.android.data_pre_loader.DataPreLoader;
import com.solravia.android.dialog.DialogManager;
import com.solravia.android.download_manager.DownloadManager;
import com.zenlalio.tomMovie.AppTestSupport;
import com.zenlalio.tomMovie.domain.entity.DownloadMovie;
import com.zenlalio.tomMovie.domain.entity.Guest;
import com.zenlalio.tomMovie.domain.entity.PlayHistory;
import com.zenlalio.tomMovie.domain.entity.User;
import com.zenlalio.tomMovie.domain.pre_load.MinePreLoadData;
import com.zenlalio.tomMovie.infrastructure.utils.TomHttpUtils;
import com.zenlalio.tomMovie.iylghr.t1681036669509.R;
import com.zenlalio.tomMovie.ui.activity.DownloadCacheActivity;
import com.zenlalio.tomMovie.ui.activity.ExchangeOrder1Activity;
import com.zenlalio.tomMovie.ui.activity.HistoryActivity;
import com.zenlalio.tomMovie.ui.activity.LoginActivity;
import com.zenlalio.tomMovie.ui.activity.MovieDetailActivity;
import com.zenlalio.tomMovie.ui.activity.MyFavorActivity;
import com.zenlalio.tomMovie.ui.activity.Screens;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * The movie detail screen against the stub server: the movie and its comments, commenting and replying, collect,
 * zan, download, and the playback gates (play count, trial preview, 300 s unlock dialog).
 */
@RunWith(RobolectricTestRunner.class)
public class MovieDetailViewTest {
    /**
     * Runs once before any test, so every test in the class talks to the same server and sees
     * whatever earlier tests stored on it.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.startServer();
    }

    @Before
    public void aGuestWithTheDevicesPlayCount() throws Exception {
        // Runs before each test, so a member logged in by the previous test never carries over.
        asAGuestWithTenMinuteVideos();
    }

    /**
     * The object cache outlives a test, so the start's pre-load may run as the last test's member: it is waited
     * for, the member logged out and the guest's play count loaded. Robolectric's media player gets ten-minute
     * videos.
     */
    static void asAGuestWithTenMinuteVideos() throws Exception {
        try {
            // Any exception from waiting on the earlier pre-load is swallowed, because the load
            // below runs it again after the user cache is cleared.
            DataPreLoader.get(MinePreLoadData.class);
        } catch (Exception startedAsTheLastTestsMember) {
            // loaded again below
        }
        // Cleared before loading, so the reload runs as a guest and not as the last test's member.
        User.clearUserCache();
        DataPreLoader.load(MinePreLoadData.class);
        // MediaInfo takes the duration in ms (600000, so 600 s) and a preparation delay of 0, so
        // playback can start without waiting. The 600 s length outlasts the 301 s of play in the
        // unlock-dialog test.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
    }

    static MovieDetailActivity open(Intent intent) {
        // setup takes the activity through create, start and resume; the title view is then polled
        // for, so callers can read the detail views at once.
        MovieDetailActivity activity = Robolectric.buildActivity(MovieDetailActivity.class, intent).setup().get();
        AppTestSupport.waitFor(() -> activity.findViewById(R.id.titleTV) != null);
        return activity;
    }

    static MovieDetailActivity open(int movieId) {
        // The same intent the recommendation row starts in the first test: the movie id travels as
        // the int extra movieId.
        return open(new Intent(RuntimeEnvironment.getApplication(), MovieDetailActivity.class).putExtra("movieId", movieId));
    }

    static void logIn() throws Exception {
        // Logs in on the test thread with the fixed test account; the next test's @Before clears
        // it again.
        User.updateCurrentUser(TomHttpUtils.login("13800138000", "123456"));
    }

    static TextView commentDialog(int id) {
        // The dialog is looked up by its tag; find gives null once the dialog has closed, as the
        // tests assert, so this throws NullPointerException if called then.
        return DialogManager.find("COMMENT_DIALOG").findViewById(id);
    }

    static void playFor(int seconds) {
        // Advances the main looper's clock by the given time, running every callback due within
        // it, so playback and its time checks behave as if that many seconds had passed.
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    /** A server read inside a waitFor condition. */
    static <T> T server(java.util.concurrent.Callable<T> call) {
        try {
            // Checked exceptions become AssertionError, so the call fits a waitFor lambda and a
            // failed request fails the test.
            return call.call();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aRecommendedMovieOpensItsDetailWithTheServersMovieAndComments() {
        MovieDetailActivity first = open(5);
        ((ViewGroup) first.findViewById(R.id.likeLVL)).getChildAt(1).performClick();
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(MovieDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("movieId", 0));

        MovieDetailActivity detail = open(next);
        assertEquals("风暴追击", text(detail, R.id.titleTV));
        assertEquals("2条", text(detail, R.id.commentNumTV));
        assertEquals("76%觉得很赞", text(detail, R.id.zanTV));
        RecyclerView comments = detail.findViewById(R.id.commentRLV);
        assertEquals("配乐不错。", ((TextView) comments.getChildAt(0).findViewById(R.id.contentTV)).getText().toString());
        assertEquals("夜猫子：同感，结尾也很燃。", ((TextView) comments.getChildAt(1).findViewById(R.id.replyTV)).getText().toString());
        // No play tap is made: a guest with plays left gets playback on opening.
        assertTrue(((VideoView) detail.findViewById(R.id.videoVV)).isPlaying());
    }

    @Test
    public void aCommentIsPostedAndAReplyGoesUnderItsCommentButAnEmptyOneIsRefused() throws Exception {
        logIn();
        MovieDetailActivity detail = open(3);
        click(detail, R.id.commentTipTV);
        assertEquals("发评论", commentDialog(R.id.dialogTitleTV).getText().toString());
        // Sending with an empty box only toasts a refusal; the dialog stays open, since the next
        // steps keep using it.
        commentDialog(R.id.sendCommentTV).performClick();
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());

        commentDialog(R.id.commentET).setText("特效很棒");
        // The counter shows typed length against the 50-character limit: four characters give
        // 4/50.
        assertEquals("4/50", commentDialog(R.id.limitNumTV).getText().toString());
        commentDialog(R.id.sendCommentTV).performClick();
        waitToast("评论成功, 正在审核");
        // The comment count changes only after the post's response, so it is polled.
        AppTestSupport.waitFor(() -> text(detail, R.id.commentNumTV).equals("1条"));
        assertEquals("特效很棒", TomHttpUtils.getComment(3).get(0).discussContent);
        // A successful send closes the dialog.
        assertNull(DialogManager.find("COMMENT_DIALOG"));

        // Reset so the second waitToast can only match the reply's toast, not the identical text
        // left by the first post.
        ShadowToast.reset();
        RecyclerView comments = detail.findViewById(R.id.commentRLV);
        comments.getChildAt(0).performClick();
        // Runs pending main-thread work, so the reply dialog exists before commentDialog looks it
        // up.
        ShadowLooper.idleMainLooper();
        assertTrue(commentDialog(R.id.dialogTitleTV).getText().toString().startsWith("回复 "));
        commentDialog(R.id.commentET).setText("谢谢");
        commentDialog(R.id.sendCommentTV).performClick();
        waitToast("评论成功, 正在审核");
        // The reply is stored as a review under the first comment and not as a new comment, so the
        // poll watches that comment's reviews list.
        AppTestSupport.waitFor(() -> server(() -> TomHttpUtils.getComment(3)).get(0).reviews.size() == 1);
        assertEquals("谢谢", TomHttpUtils.getComment(3).get(0).reviews.get(0).content);
    }

    @Test
    public void aGuestsCollectZanCommentAndDownloadTapsGoToLogin() {
        MovieDetailActivity detail = open(6);
        for (int id : new int[]{R.id.collectIV, R.id.zanIV, R.id.commentTipTV, R.id.downloadIV}) {
            click(detail, id);
            // getNextStartedActivity removes the intent it returns, so each of the four taps must
            // start its own login screen.
            assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        }
        // The comment tap sends a guest to login without opening the comment dialog.
        assertNull(DialogManager.find("COMMENT_DIALOG"));
    }

    @Test
    public void collectingTogglesTheFavouriteThatMyFavorListsAndOpens() throws Exception {
        logIn();
        MovieDetailActivity detail = open(11);
        click(detail, R.id.collectIV);
        // The collect request completes asynchronously, so the server's favourites are polled
        // until they hold exactly this movie.
        AppTestSupport.waitFor(() -> server(TomHttpUtils::getMyFavorite).size() == 1);

        MyFavorActivity favor = Robolectric.buildActivity(MyFavorActivity.class).setup().get();
        // MyFavorActivity fills its list asynchronously, so both the list view and its single row
        // are awaited.
        AppTestSupport.waitFor(() -> favor.findViewById(R.id.myFavorLV) != null
                && ((android.widget.ListView) favor.findViewById(R.id.myFavorLV)).getAdapter().getCount() == 1);
        android.widget.ListView list = favor.findViewById(R.id.myFavorLV);
        shadowOf(list).performItemClick(0);
        Intent next = shadowOf(favor).getNextStartedActivity();
        assertEquals(11, next.getIntExtra("movieId", 0));

        // A second tap on the still-open detail screen removes the favourite again, leaving the
        // server's list empty.
        click(detail, R.id.collectIV);
        AppTestSupport.waitFor(() -> server(TomHttpUtils::getMyFavorite).isEmpty());
    }

    @Test
    public void aZanCountsOnceAndThenNeitherZanNorCaiIsTaken() throws Exception {
        logIn();
        MovieDetailActivity detail = open(15);
        assertEquals("100%觉得很赞", text(detail, R.id.zanTV));
        click(detail, R.id.caiIV);
        // One cai moves the shown share from 100% to 95%; polled because it follows the server's
        // response.
        AppTestSupport.waitFor(() -> text(detail, R.id.zanTV).equals("95%觉得很赞"));
        ShadowToast.reset();
        click(detail, R.id.zanIV);
        // Once the user has voted down, a zan tap only toasts the refusal.
        assertEquals("您已点踩", ShadowToast.getTextOfLatestToast());
        // cha is the server's down-vote count; 1 shows that the cai was counted once and the later
        // zan tap changed nothing there.
        assertEquals(1, TomHttpUtils.getMovieDetails(15, null).movieDetail.get(0).cha);
    }

    @Test
    public void aDownloadThatMustBeBoughtIsRefusedWithTheServersMessage() throws Exception {
        logIn();
        // The storage permission is granted up front, as in the free-download test, so the refusal
        // checked here comes from the server's coin message.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MovieDetailActivity detail = open(7);
        click(detail, R.id.downloadIV);
        waitToast("金币不足");
        // The DownloadMovie is built from the server's detail of the same movie; no download task
        // for it was started.
        assertFalse(DownloadManager.getDefaultInstance().isDownloading(new DownloadMovie(TomHttpUtils.getMovieDetails(7, null))));
    }

    @Test
    public void aFreeMovieDownloadsIntoTheOfflineCacheWhichSavesItToMoviesAndDeletesIt() throws Exception {
        logIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MovieDetailActivity detail = open(21);
        click(detail, R.id.downloadIV);
        waitToast("开始下载");
        DownloadMovie movie = new DownloadMovie(TomHttpUtils.getMovieDetails(21, null));
        // The download finishes in the background, so the manager is polled until it reports the
        // movie downloaded.
        AppTestSupport.waitFor(() -> DownloadManager.getDefaultInstance().isDownloaded(movie));

        DownloadCacheActivity cache = Robolectric.buildActivity(DownloadCacheActivity.class).setup().get();
        // Waits for the row to show the finished status, since the task can still sit in the
        // downloading list for up to a second.
        AppTestSupport.waitFor(() -> cache.findViewById(R.id.cacheRV) != null && rows(cache.findViewById(R.id.cacheRV)).contains("迷雾小镇 已完成;"));

        RecyclerView list = cache.findViewById(R.id.cacheRV);
        // Downloading rows come first, so the finished movie's row index is looked up by its text
        // instead of being assumed.
        int row = java.util.Arrays.asList(rows(list).split(";")).indexOf("迷雾小镇 已完成");
        list.getChildAt(row).findViewById(R.id.saveToMoviesIV).performClick();
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "迷雾小镇.mp4");
        waitToast("已保存到" + saved.getAbsolutePath());
        // The copy in the public Movies directory is named after the movie with .mp4, and its
        // length must equal the cached file's, so the whole file was copied.
        assertEquals(DownloadManager.getDefaultInstance().getDownloadedFile(movie).length(), saved.length());

        click(cache, R.id.right2TV);
        click(cache, R.id.pickAllTV);
        // These three taps, in this order, select every cached row and delete it; afterwards the
        // row is gone and the manager no longer reports the movie downloaded.
        click(cache, R.id.deleteTV);
        AppTestSupport.waitFor(() -> !rows(list).contains("迷雾小镇"));
        assertFalse(DownloadManager.getDefaultInstance().isDownloaded(movie));
    }

    /**
     * The offline cache's rows as "name status;" (downloading ones first; the finished task leaves the downloading
     * list within a second).
     */
    static String rows(RecyclerView list) {
        StringBuilder rows = new StringBuilder();
        // Only children currently attached to the RecyclerView are read, so rows scrolled out of
        // view are not included.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.append(((TextView) list.getChildAt(i).findViewById(R.id.nameTV)).getText()).append(' ')
                    .append(((TextView) list.getChildAt(i).findViewById(R.id.statusTV)).getText()).append(';');
        }
        return rows.toString();
    }

    @Test
    public void eachPlayUsesOneOfThePlaysAndAMembersPlaysFillTheirHistoryOnTheServer() throws Exception {
        Screens.logIn();
        // Read after logging in, so plays is the member's count, and opening two movies must use
        // exactly two plays.
        int plays = Guest.getCurrentGuest().getAvailableWatchCount();
        open(1);
        open(2);
        // the play count and the history are two requests: wait for both
        AppTestSupport.waitFor(() -> server(TomHttpUtils::getMemberPopularizeLevel).memberInfo.available_play_count == plays - 2
                && server(TomHttpUtils::getMyHistory).get(0).id == 2);
        // The local guest copy must follow the server's count after both plays.
        assertEquals(plays - 2, Guest.getCurrentGuest().getAvailableWatchCount());

        List<PlayHistory> watched = TomHttpUtils.getMyHistory();
        // The history lists the latest play first: movie 2, then movie 1.
        assertEquals(Arrays.asList(2, 1), Arrays.asList(watched.get(0).id, watched.get(1).id));
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        AppTestSupport.waitFor(() -> history.findViewById(R.id.historyLV) != null
                && ((ListView) history.findViewById(R.id.historyLV)).getAdapter().getCount() == watched.size());
    }

    @Test
    public void noPlaysLeftKeepsTheVideoStopped() {
        Guest guest = Guest.getCurrentGuest();
        guest.memberInfo.available_play_count = 0;
        // The edited guest is stored back before opening, so the detail screen sees 0 plays left.
        Guest.updateCurrentGuest(guest);
        MovieDetailActivity detail = open(1);
        // The refusal comes on opening, with no playback time idled.
        assertEquals("播放次数已用完", ShadowToast.getTextOfLatestToast());
        assertFalse(((VideoView) detail.findViewById(R.id.videoVV)).isPlaying());
    }

    @Test
    public void aGuestIsStoppedAfterTheFifteenSecondPreviewAndSentToLogin() {
        MovieDetailActivity detail = open(2);
        VideoView video = detail.findViewById(R.id.videoVV);
        // 14 s stays inside the guest's 15 s preview; 3 s more reaches 17 s, past it, which stops
        // playback.
        playFor(14);
        assertTrue(video.isPlaying());
        playFor(3);
        assertFalse(video.isPlaying());
        assertEquals("请先登录后观看", ShadowToast.getTextOfLatestToast());
        // Besides the toast, the guest is sent to the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aMemberWithoutCoinsIsRefusedAfterTheThirtySecondVipPreviewAndGetsTheUnlockDialog() throws Exception {
        logIn();
        MovieDetailActivity detail = open(4);
        VideoView video = detail.findViewById(R.id.videoVV);
        // 29 s is still inside the 30 s preview; at 32 s the purchase attempt fails for lack of
        // coins.
        playFor(29);
        assertTrue(video.isPlaying());
        playFor(3);
        waitToast("金币不足");
        assertNotNull(DialogManager.find("UNLOCK_DIALOG"));
        assertFalse(video.isPlaying());
        // is_unlock stays 0 on the server for this user, so no purchase was recorded.
        assertEquals(0, TomHttpUtils.getMovieDetails(4, User.getCurrentUser().userid).movieDetail.get(0).is_unlock);
    }

    @Test
    public void aMemberWithCoinsBuysTheMovieAtTheEndOfThePreviewAndWatchesOn() throws Exception {
        logIn();
        // Gives the test account 10 coins on the server, so the purchase at the end of the preview
        // can be paid.
        AppTestSupport.server.grantCoins("13800138000", 10);
        MovieDetailActivity detail = open(9);
        playFor(17);
        // By 17 s of play the preview has ended and the purchase has gone through; the server's
        // unlock flag is polled because the request completes asynchronously.
        AppTestSupport.waitFor(() -> server(() -> TomHttpUtils.getMovieDetails(9, User.getCurrentUser().userid)).movieDetail.get(0).is_unlock == 1);
        // Ten more seconds past the purchase: the video keeps playing and no unlock dialog
        // appears.
        playFor(10);
        assertTrue(((VideoView) detail.findViewById(R.id.videoVV)).isPlaying());
        assertNull(DialogManager.find("UNLOCK_DIALOG"));
    }

    @Test
    public void fiveMinutesIntoAFreeMovieTheUnlockDialogPausesItAndItsRechargeOpensTheCoinRecharge() throws Exception {
        logIn();
        MovieDetailActivity detail = open(26);
        // 301 s is one second past the 300 s point where the unlock dialog pauses a free movie;
        // the 600 s duration from the @Before keeps the video from ending first.
        playFor(301);
        assertFalse(((VideoView) detail.findViewById(R.id.videoVV)).isPlaying());
        android.app.Dialog dialog = DialogManager.find("UNLOCK_DIALOG");
        dialog.findViewById(R.id.rechargeTV).performClick();
        // The dialog's recharge button starts ExchangeOrder1Activity from the detail screen.
        assertEquals(ExchangeOrder1Activity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }
}
