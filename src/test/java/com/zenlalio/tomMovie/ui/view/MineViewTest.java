/*
 * Tests the Mine tab of the main screen, with each test starting logged out and no screen open.
 * mineTab() opens the main screen, switches to Mine, waits for the login status and then cycles
 * the activity from pause back to resume. mine() reads texts from the Mine fragment's own view.
 * The tests check a member's history, favourite and VIP rows, which entries send a guest to login,
 * and a member's paths to contributing and to a chat group link.
 */
package com.zenlalio.tomMovie.ui.view;

import static com.zenlalio.tomMovie.ui.activity.Screens.click;
import static com.zenlalio.tomMovie.ui.activity.Screens.find;
import static com.zenlalio.tomMovie.ui.activity.Screens.next;
import static com.zenlalio.tomMovie.ui.activity.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlalio.tomMovie.AppTestSupport;
import com.zenlalio.tomMovie.domain.entity.User;
import com.zenlalio.tomMovie.infrastructure.utils.TomHttpUtils;
import com.zenlalio.tomMovie.iylghr.t1681036669509.R;
import com.zenlalio.tomMovie.ui.activity.ChatGroupActivity;
import com.zenlalio.tomMovie.ui.activity.HistoryActivity;
import com.zenlalio.tomMovie.ui.activity.LoginActivity;
import com.zenlalio.tomMovie.ui.activity.MainActivity;
import com.zenlalio.tomMovie.ui.activity.MovieDetailActivity;
import com.zenlalio.tomMovie.ui.activity.Screens;
import com.zenlalio.tomMovie.ui.activity.VipContributeActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The Mine tab: a member's rows of history and favourites with the VIP expiry, the login gate of
 * its entries, and the shortcuts to contributing and the chat groups.
 */
@RunWith(RobolectricTestRunner.class)
public class MineViewTest {
    /**
     * Set by each mineTab() call so the activity's lifecycle can be driven after setup.
     */
    ActivityController<MainActivity> controller;

    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.startServer();
    }

    @Before
    public void loggedOutWithNoScreenOpen() throws Exception {
        Screens.loggedOutWithNoScreenOpen();
    }

    /** The main screen on its Mine tab, shown again once loaded, as after coming back to it. */
    MainActivity mineTab() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ((View) main.findViewById(R.id.mineLL).getParent()).performClick();
        // The login status text is empty until the tab has loaded, so its first text marks the tab
        // as ready.
        AppTestSupport.waitFor(() -> !text(main, R.id.loginStatusTV).isEmpty());
        controller.pause().stop().restart().start().resume();
        return main;
    }

    /** The text of the Mine tab's view with this id (the other tabs use some of the same ids). */
    static String mine(MainActivity main, int id) {
        return ((TextView) main.mineFragment.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void aMembersRowsShowTheirHistoryAndFavouritesWithTheVipExpiry() throws Exception {
        // A real login, one favourite (movie 1), one history entry (movie 2) and 30 VIP days are
        // set on the server before the tab loads, so each row has a count of one and an expiry.
        User.updateCurrentUser(TomHttpUtils.login("13800138000", "123456"));
        TomHttpUtils.collect(1);
        TomHttpUtils.setMovieToMyHistory(2);
        AppTestSupport.server.grantVipDays("13800138000", 30);
        MainActivity main = mineTab();
        // The like count comes from the server, so it is polled, and the history and expiry rows
        // are read once it appears.
        AppTestSupport.waitFor(() -> mine(main, R.id.likeTV).equals("目前已有喜欢1部"));
        assertEquals("目前历史观看过1部", mine(main, R.id.historyTV));
        assertTrue(mine(main, R.id.vipIndateTV).startsWith("会员到期时间："));

        RecyclerView likes = main.mineFragment.getView().findViewById(R.id.likeRV);
        AppTestSupport.waitFor(() -> likes.getChildCount() > 0);
        // The first favourite cell must open the detail of movie 1, the one collected above.
        likes.getChildAt(0).performClick();
        Intent detail = next(main, MovieDetailActivity.class);
        assertEquals(1, detail.getIntExtra("movieId", 0));
    }

    @Test
    public void aGuestIsSentToLoginByTheGatedEntriesButNotByHistory() {
        MainActivity main = mineTab();
        // Wallet and chat group require a member, so a guest's click on each starts LoginActivity,
        // while history opens HistoryActivity directly.
        click(main, R.id.goWalletLL);
        next(main, LoginActivity.class);
        click(main, R.id.goChatGroupLL);
        next(main, LoginActivity.class);
        click(main, R.id.historyLL);
        next(main, HistoryActivity.class);
    }

    @Test
    public void aMemberContributesAndOpensTheServersChatGroupLinks() throws Exception {
        User.updateCurrentUser(TomHttpUtils.login("13800138000", "123456"));
        MainActivity main = mineTab();
        click(main, R.id.goSubmissionLL);
        next(main, VipContributeActivity.class);
        click(main, R.id.goChatGroupLL);
        // The chat screen is built from the intent the click started, so it gets the same extras.
        ChatGroupActivity chat = Robolectric.buildActivity(ChatGroupActivity.class, next(main, ChatGroupActivity.class)).setup().get();
        // The Telegram entry must start an ACTION_VIEW for the group link served by the stub
        // server.
        find(chat.getWindow().getDecorView(), "Telegram").performClick();
        Intent link = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://site.example/group/telegram", link.getDataString());
    }
}
