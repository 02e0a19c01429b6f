/*
 * Tests the Discover tab's cells for a guest on Wi-Fi, with the guest set up by
 * MovieDetailViewTest. discover() opens the main screen, taps tab 4 and waits for cells, and
 * firstCell() takes the top one. The tests cover playing, refusing play when no plays are left, a
 * guest's like sent to login and a member's favourite toggled, a paid download refused with the
 * unlock dialog, and five simulated minutes of play recording a watch that HistoryActivity then
 * lists and deletes.
 */
package com.zenlalio.tomMovie.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.solravia.android.dialog.DialogManager;
import com.zenlalio.tomMovie.AppTestSupport;
import com.zenlalio.tomMovie.domain.entity.Guest;
import com.zenlalio.tomMovie.infrastructure.utils.TomHttpUtils;
import com.zenlalio.tomMovie.iylghr.t1681036669509.R;
import com.zenlalio.tomMovie.ui.activity.HistoryActivity;
import com.zenlalio.tomMovie.ui.activity.LoginActivity;
import com.zenlalio.tomMovie.ui.activity.MainActivity;
import com.zenlalio.tomMovie.ui.activity.Screens;
import com.zenlalio.tomMovie.ui.cell.FaxianCell;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * The Discover tab against the stub server: its video list, a cell's play, like and download, and five minutes of
 * play counting a watch into the member's history.
 */
@RunWith(RobolectricTestRunner.class)
public class FaxianViewTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.startServer();
    }

    /** A cell plays only on Wi-Fi (Robolectric's device is on mobile data). */
    @Before
    public void aGuestOnWifi() throws Exception {
        MovieDetailViewTest.asAGuestWithTenMinuteVideos();
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // The arguments are the detailed state, the Wi-Fi type, subtype 0, availability and the
        // connection state, which together give a connected Wi-Fi network.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The main screen with its Discover tab tapped, once the tab shows its first cells. */
    static RecyclerView discover() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tabTL)).getTabAt(4).view.performClick();
        // The list view appears only after the tab is shown and gets children only once data
        // arrives, so both conditions are polled.
        AppTestSupport.waitFor(() -> main.findViewById(R.id.faxianRecyclerView) != null
                && ((RecyclerView) main.findViewById(R.id.faxianRecyclerView)).getChildCount() > 0);
        return main.findViewById(R.id.faxianRecyclerView);
    }

    /**
     * Casts the top laid-out child; callers need the list to hold at least one child, which
     * discover() waits for.
     */
    static FaxianCell firstCell(RecyclerView list) {
        return (FaxianCell) list.getChildAt(0);
    }

    @Test
    public void theTabShowsTheServersNewestVideosAndACellPlaysOne() {
        FaxianCell cell = firstCell(discover());
        // The top cell is expected to be the stub server's video 30, with its play count in the
        // label.
        assertEquals(30, cell.movieItem.currentMovie.id);
        assertEquals("2670次播放", ((TextView) cell.findViewById(R.id.playTimeTV)).getText().toString());

        cell.prepareView.findViewById(R.id.start_play).performClick();
        // Two simulated seconds on the main looper give the player time to start.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(((VideoView) cell.findViewById(R.id.videoVV)).isPlaying());
    }

    @Test
    public void noPlaysLeftKeepsACellStopped() {
        FaxianCell cell = firstCell(discover());
        Guest guest = Guest.getCurrentGuest();
        // Saving the guest with zero plays left makes the play press hit the limit toast instead
        // of starting the video.
        guest.memberInfo.available_play_count = 0;
        Guest.updateCurrentGuest(guest);
        cell.prepareView.findViewById(R.id.start_play).performClick();
        assertEquals("播放次数已用完", ShadowToast.getTextOfLatestToast());
        assertTrue(!((VideoView) cell.findViewById(R.id.videoVV)).isPlaying());
    }

    @Test
    public void likeSendsAGuestToLoginAndTogglesAMembersFavourite() throws Exception {
        RecyclerView list = discover();
        FaxianCell cell = firstCell(list);
        cell.findViewById(R.id.likeIV).performClick();
        // A guest's like starts LoginActivity and leaves the favourite unchanged.
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // After login the same cell is tapped again; the wait polls the movie's myfavorite flag,
        // and then the server's favourites must start with movie 30.
        MovieDetailViewTest.logIn();
        cell.findViewById(R.id.likeIV).performClick();
        AppTestSupport.waitFor(() -> cell.movieItem.currentMovie.myfavorite == 1);
        assertEquals(30, TomHttpUtils.getMyFavorite().get(0).id);
    }

    @Test
    public void aDownloadThatMustBeBoughtIsRefusedAndTheUnlockDialogShows() throws Exception {
        MovieDetailViewTest.logIn();
        // With the storage permission granted, the press is expected to end in the coin refusal
        // toast and the unlock dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FaxianCell cell = firstCell(discover());
        cell.findViewById(R.id.downloadIV).performClick();
        AppTestSupport.waitFor(() -> DialogManager.find("UNLOCK_DIALOG") != null);
        assertEquals("金币不足", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fiveMinutesOfPlayCountAWatchThatTheMembersHistoryListsAndDeletes() throws Exception {
        MovieDetailViewTest.logIn();
        FaxianCell cell = firstCell(discover());
        int plays = Guest.getCurrentGuest().getAvailableWatchCount();
        cell.prepareView.findViewById(R.id.start_play).performClick();
        // 301 simulated seconds pass the five-minute mark by one second, so one watch is recorded
        // and one available watch is used.
        ShadowLooper.idleMainLooper(301, TimeUnit.SECONDS);
        // The server's history is polled until it holds exactly the one watched video.
        AppTestSupport.waitFor(() -> MovieDetailViewTest.server(TomHttpUtils::getMyHistory).size() == 1);
        assertEquals(plays - 1, Guest.getCurrentGuest().getAvailableWatchCount());

        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        AppTestSupport.waitFor(() -> history.findViewById(R.id.historyLV) != null
                && ((ListView) history.findViewById(R.id.historyLV)).getAdapter().getCount() == 1);
        // The toolbar button is pressed before rows can be picked, and populateItems lays out the
        // rows so the first row's pick box can be clicked.
        Screens.click(history, R.id.right2TV);
        ListView list = history.findViewById(R.id.historyLV);
        shadowOf(list).populateItems();
        list.getChildAt(0).findViewById(R.id.pickIV).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("取消", ((TextView) history.findViewById(R.id.pickAllTV)).getText().toString());
        Screens.click(history, R.id.deleteTV);
        // Deletion goes through the server, so the toast is polled; after it, both the list
        // adapter and the server's history must be empty.
        AppTestSupport.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, list.getAdapter().getCount());
        assertTrue(TomHttpUtils.getMyHistory().isEmpty());
    }
}
