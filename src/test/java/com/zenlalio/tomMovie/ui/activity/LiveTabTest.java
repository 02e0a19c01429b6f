/*
 * Runs the live tab against the stub server's six seeded rooms. Every test reaches the list
 * through liveTab(), which waits for six data rows. Each test picks a room with tapRoom() by a
 * predicate on the Live item, so the random ad slot never decides which cell is clicked. logOut()
 * runs after each test so one test's member does not carry into the next.
 */
package com.zenlalio.tomMovie.ui.activity;

import static com.zenlalio.tomMovie.ui.activity.Screens.cell;
import static com.zenlalio.tomMovie.ui.activity.Screens.click;
import static com.zenlalio.tomMovie.ui.activity.Screens.started;
import static com.zenlalio.tomMovie.ui.activity.Screens.waitShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlalio.tomMovie.AppTestSupport;
import com.zenlalio.tomMovie.domain.entity.Live;
import com.zenlalio.tomMovie.infrastructure.utils.TomMovieConfig;
import com.zenlalio.tomMovie.iylghr.t1681036669509.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Predicate;

import cellitem.LiveAdvertisementBean;
import cellitem.LiveBean;
import recycler.FooterAdapter;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * The live tab (直播, after VIP): the server's rooms with a live ad in their grid, a room opening and playing, the VIP
 * and login gates of a tap, a closed room's dialog, and the scan icon. One of the six seeded rooms gives its place to
 * the ad at random; each kind of room is seeded twice, so one of each always shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveTabTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.startServer();
    }

    @After
    public void logOut() throws Exception {
        TomMovieConfig.logout();
    }

    private static MainActivity liveTab() {
        MainActivity main = Screens.mainOnTab(3, R.id.liveRV);
        AppTestSupport.waitFor(() -> rows(main).getDataCount() == 6);
        return main;
    }

    private static FooterAdapter<?> rows(MainActivity main) {
        return (FooterAdapter<?>) ((RecyclerView) main.findViewById(R.id.liveRV)).getAdapter();
    }

    /** Taps the first room the test accepts and returns it. */
    private static Live tapRoom(MainActivity main, Predicate<Live> which) {
        // Data index i is used as the cell position, so adapter data and on-screen cells must line
        // up one to one from the top.
        for (int i = 0; i < rows(main).getDataCount(); i++) {
            Object row = rows(main).data.get(i);
            // Ad rows fail the instanceof check, so the predicate only ever sees rooms.
            if (row instanceof LiveBean && which.test(((LiveBean) row).item)) {
                click(cell(main.findViewById(R.id.liveRV), i));
                return ((LiveBean) row).item;
            }
        }
        throw new AssertionError("no such room in the list");
    }

    @Test
    public void theLiveTabListsTheRoomsWithAnAdAndATappedRoomShowsAndPlays() throws Exception {
        // Every media source reports a 600000 ms (ten minute) duration and no preparation delay,
        // so the room's video can play under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        Screens.logIn();
        MainActivity main = liveTab();
        assertEquals(1, rows(main).data.stream().filter(row -> row instanceof LiveAdvertisementBean).count());
        waitShows(main, "直播间福利", "关注主播领好礼");

        // Only non-VIP rooms with id 1 or 2 pass; this room must open and play, unlike the rooms
        // used in the dialog test.
        Live live = tapRoom(main, room -> room.is_vip == 0 && room.id <= 2);
        Intent sent = started();
        assertEquals(live.id, sent.getExtras().getInt("roomId"));
        RoomActivity room = waitShows(Screens.open(sent), live.title, "ID：" + live.id);
        assertTrue(((VideoView) room.findViewById(R.id.videoVV)).isPlaying());
    }

    @Test
    public void aGuestsTapAsksForALoginAndANonVipMembersTapOnAVipRoomIsRefused() throws Exception {
        MainActivity main = liveTab();
        tapRoom(main, room -> true);
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());

        Screens.logIn();
        // the login reloads the list
        AppTestSupport.settle();
        AppTestSupport.waitFor(() -> rows(main).getDataCount() == 6);
        // Clearing toasts means the latest one can only come from the VIP room tap.
        ShadowToast.reset();
        tapRoom(main, Live::isShowIcon);
        assertEquals("您还不是vip用户", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void eachButtonOfAClosedRoomsDialogLeavesTheRoom() throws Exception {
        Screens.logIn();
        MainActivity main = liveTab();
        // The closed-room path runs once per dialog button, so each button is checked on a fresh
        // room screen.
        for (int button : new int[]{R.id.seeMoreTV, R.id.leaveTV}) {
            // The dialog shown before the tap is kept so the wait only ends on this round's new
            // dialog.
            Dialog before = ShadowDialog.getLatestDialog();
            // Rooms 4 and 6 are the closed rooms; either may have given its place to the ad.
            tapRoom(main, room -> room.id == 4 || room.id == 6);
            RoomActivity room = Screens.open(started());
            AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != before);
            click(ShadowDialog.getLatestDialog().findViewById(button));
            assertTrue(room.isFinishing());
        }
    }

    @Test
    public void aCodeScannedFromTheLiveTabOpensItsLink() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Screens.logIn();
        MainActivity main = liveTab();
        // The scan icon is looked up in fragment 3's view because R.id.scanIV also exists on the
        // home tab.
        View liveScan = main.tabHelper.fragments.get(3).getView().findViewById(R.id.scanIV);
        click(liveScan);
        Intent scan = started();

        Bundle read = new Bundle();
        read.putInt("result_type", 1);
        read.putString("result_string", "https://site.example/live");
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtras(read));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://site.example/live", started().getDataString());
    }
}
