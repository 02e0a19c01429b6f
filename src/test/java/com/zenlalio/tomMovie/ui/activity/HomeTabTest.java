/*
 * Exercises the home tab against the stub server's seeded data and follows each of its entry
 * points into the screen it opens. Most tests read lists with texts() and cell(), click a view,
 * and take the intent with started(). They open the next screen with start() or waitShows() and
 * then check that screen's model or presenter fields directly. The two tests that log in end with
 * a logout in a finally block, so a failed assertion leaves no member logged in.
 */
package com.zenlalio.tomMovie.ui.activity;

import static com.zenlalio.tomMovie.ui.activity.Screens.cell;
import static com.zenlalio.tomMovie.ui.activity.Screens.click;
import static com.zenlalio.tomMovie.ui.activity.Screens.start;
import static com.zenlalio.tomMovie.ui.activity.Screens.started;
import static com.zenlalio.tomMovie.ui.activity.Screens.texts;
import static com.zenlalio.tomMovie.ui.activity.Screens.waitShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.solravia.android.data_pre_loader.DataPreLoader;
import com.stx.xhb.androidx.XBanner;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.zenlalio.tomMovie.AppTestSupport;
import com.zenlalio.tomMovie.domain.entity.Guest;
import com.zenlalio.tomMovie.domain.entity.User;
import com.zenlalio.tomMovie.domain.pre_load.MinePreLoadData;
import com.zenlalio.tomMovie.infrastructure.utils.TomHttpUtils;
import com.zenlalio.tomMovie.infrastructure.utils.TomMovieConfig;
import com.zenlalio.tomMovie.iylghr.t1681036669509.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * The home tab with the stub server's data, and the browsing lists its clicks open.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.startServer();
    }

    /**
     * Every test in this class starts here: the main screen on tab 0, named together with the
     * category grid typeGV.
     */
    private static MainActivity home() {
        return Screens.mainOnTab(0, R.id.typeGV);
    }

    private static RecyclerView list(View root, int id) {
        return root.findViewById(id);
    }

    @Test
    public void theHomeTabShowsTheServersBannersCategoriesMoviesAndSubjects() {
        MainActivity main = home();
        assertEquals(3, ((XBanner) main.findViewById(R.id.mXBanner)).data.size());
        // The order is asserted too, not only the names, so a sorted or shuffled grid fails.
        assertEquals(Arrays.asList("动作", "喜剧", "爱情", "科幻", "悬疑"), texts(list(main.getWindow().getDecorView(), R.id.typeGV), R.id.typeName));
        // newest first by release, hot first by plays
        assertEquals("冠军之路", texts(list(main.getWindow().getDecorView(), R.id.newestRecyclerView), R.id.movieNameTV).get(0));
        assertEquals("归途", texts(list(main.getWindow().getDecorView(), R.id.hotRecyclerView), R.id.movieNameTV).get(0));
        // The subject list is looked up inside smartSRL because R.id.recyclerView also occurs
        // inside each subject cell, as the next lines show.
        View subject = cell(list(main.findViewById(R.id.smartSRL), R.id.recyclerView), 0);
        assertEquals("周末必看", ((TextView) subject.findViewById(R.id.subjectTV)).getText().toString());
        assertTrue(texts(list(subject, R.id.recyclerView), R.id.movieNameTV).contains("风暴追击"));

        // every category carries the ad: a tap on the row opens it once
        click(main.findViewById(R.id.firstADLL));
        assertEquals(Intent.ACTION_VIEW, started().getAction());
        // A null here means the ad tap sent no second intent besides the one checked above.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void changeInTheHotHeaderReplacesTheHotListWithTheServersNewSet() {
        MainActivity main = home();
        View change = main.findViewById(R.id.changeTV);
        // Finding hotTV through changeTV's parent ties the change link to the hot header rather
        // than another section.
        assertEquals("重磅热播", ((TextView) ((View) change.getParent()).findViewById(R.id.hotTV)).getText().toString());
        RecyclerView hot = list(main.getWindow().getDecorView(), R.id.hotRecyclerView);
        // The names before the click are kept so the wait passes on any different list, whichever
        // set the server returns next.
        List<String> before = texts(hot, R.id.movieNameTV);
        click(change);
        AppTestSupport.waitFor(() -> !texts(hot, R.id.movieNameTV).equals(before));
    }

    @Test
    public void aCategoryOpensTheAllMoviesListOfThatCategoryOnly() {
        MainActivity main = home();
        // Cell 0 holds 动作, the first category asserted above, and it must send categoryId 1.
        click(cell(list(main.getWindow().getDecorView(), R.id.typeGV), 0));
        Intent sent = started();
        assertEquals(1, sent.getIntExtra("categoryId", -1));
        assertFalse(sent.getBooleanExtra("isShow", true));

        AllHDMovieActivity all = waitShows(start(sent), "风暴追击");
        assertEquals(View.GONE, all.findViewById(R.id.allLVL).getVisibility());
        // Compared as sets: only membership of the six movies of category 1 is checked, not their
        // order.
        assertEquals(new HashSet<>(Arrays.asList("风暴追击", "城市猎手", "极速救援", "午夜快车", "钢铁防线", "冠军之路")),
                new HashSet<>(texts(list(all.getWindow().getDecorView(), R.id.movieRV), androidx.media.R.id.title)));
    }

    @Test
    public void newestMoreListsEveryMovieNewestFirstPageByPageAndACategoryTabNarrowsIt() {
        MainActivity main = home();
        click(main.findViewById(R.id.newestMoreTV));
        Intent sent = started();
        assertEquals(2, sent.getIntExtra("condition", -1));
        assertTrue(sent.getBooleanExtra("isShow", false));

        AllHDMovieActivity all = waitShows(start(sent), "冠军之路");
        assertEquals("最近更新 \t\t 全部", ((TextView) all.findViewById(R.id.floatTV)).getText().toString());
        RecyclerView movies = list(all.getWindow().getDecorView(), R.id.movieRV);
        assertEquals("冠军之路", texts(movies, androidx.media.R.id.title).get(0));
        // The first load holds 10 movies. After scrolling to the end, 20 means exactly one more
        // page of 10 was added.
        assertEquals(10, all.model.movies.size());
        Screens.scrollToEnd(movies);
        AppTestSupport.waitFor(() -> all.model.movies.size() == 20);

        // The category tabs live in the list's first cell, not the activity layout, so they are
        // found through cell 0.
        ViewGroup tabs = cell(movies, 0).findViewById(R.id.allLVL);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        click(tabs.getChildAt(2));
        AppTestSupport.waitFor(() -> all.model.movies.size() == 6);
        assertEquals("最近更新 \t\t 喜剧", ((TextView) all.findViewById(R.id.floatTV)).getText().toString());
        assertTrue(texts(movies, androidx.media.R.id.title).contains("欢乐一家亲"));
    }

    @Test
    public void hotMoreListsTheHotMoviesAndACategoryTagShowsThatCategory() {
        MainActivity main = home();
        click(main.findViewById(R.id.hotMoreTV));
        HotCategoryActivity hot = waitShows(start(started()), "归途");
        ViewGroup tags = hot.findViewById(R.id.tagLVL);
        assertEquals(6, tags.getChildCount());

        click(tags.getChildAt(2));
        // Both the presenter's six comedy movies and the shown row are required, so a filled model
        // with a list not yet redrawn does not pass.
        AppTestSupport.waitFor(() -> hot.presenter.categoryMovies.size() == 6
                && texts(list(hot.getWindow().getDecorView(), R.id.mListView), R.id.movieNameTV).contains("欢乐一家亲"));
        assertEquals("喜剧", hot.presenter.selectedCategory.name);
        assertEquals(6, hot.presenter.categories.size());
    }

    @Test
    public void aSubjectsMoreOpensItsMoviesAndAMovieOpensItsDetail() {
        MainActivity main = home();
        View subject = cell(list(main.findViewById(R.id.smartSRL), R.id.recyclerView), 0);
        click(subject.findViewById(R.id.moreTV));
        Intent sent = started();
        // getInt returns 0 for a missing key, so 1 also proves the extra was set.
        assertEquals(1, sent.getExtras().getInt("categoryId"));

        HotSubjectActivity2 column = waitShows(start(sent), "适合周末慢慢看的好片。");
        RecyclerView movies = list(column.getWindow().getDecorView(), R.id.hotSubjectRLV);
        assertEquals("周末必看", ((TextView) column.findViewById(R.id.subjectNameTV)).getText().toString());
        assertTrue(texts(movies, R.id.titleTV).contains("风暴追击"));
        // Cell 1 maps to model item 0, so one row sits before the movies; a change in that offset
        // breaks the movieId check.
        click(cell(movies, 1));
        assertEquals(column.model.items.get(0).movie.id, started().getExtras().getInt("movieId"));
    }

    @Test
    public void theHistoryIconAsksAGuestToLogInFirstAndTheFirstVisitToMineThenShowsTheMember() throws Exception {
        // the member's history and VIP on the server, and the Mine tab's pre-load started for a guest, as at the start
        User.updateCurrentUser(TomHttpUtils.login(Screens.PHONE, "123456"));
        TomHttpUtils.setMovieToMyHistory(1);
        TomHttpUtils.setMovieToMyHistory(2);
        AppTestSupport.server.grantVipDays(Screens.PHONE, 30);
        TomMovieConfig.logout();
        DataPreLoader.start(MinePreLoadData.class);
        MainActivity main = home();
        click(main.findViewById(R.id.historyIV));
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());

        Screens.logIn();
        try {
            click(main.findViewById(R.id.historyIV));
            assertEquals(HistoryActivity.class.getName(), started().getComponent().getClassName());
            assertTrue(Guest.getCurrentGuest().isVip());
            ((TabLayout) main.findViewById(R.id.tabTL)).getTabAt(5).select();
            // Both the fragment's view and the history label are waited for, as either can be null
            // right after the tab is selected.
            AppTestSupport.waitFor(() -> main.mineFragment.getView() != null && main.mineFragment.getView().findViewById(R.id.historyTV) != null);
            View mine = main.mineFragment.getView();
            // 2 counts the two movies put into the history before the logout.
            assertEquals("目前历史观看过2部", ((TextView) mine.findViewById(R.id.historyTV)).getText().toString());
            // Only the prefix is checked, since the date after it depends on the day the test
            // runs.
            assertTrue(((TextView) mine.findViewById(R.id.vipIndateTV)).getText().toString().startsWith("会员到期时间："));
        } finally {
            TomMovieConfig.logout();
        }
    }

    @Test
    public void aScannedCodesLinkOpensInTheBrowserAndAnUnreadableOneIsToldSo() throws Exception {
        // With these three permissions granted, the scan tap must start CaptureActivity directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Screens.logIn();
        try {
            MainActivity main = home();
            click(main.findViewById(R.id.scanIV));
            Intent scan = started();
            assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());

            Bundle read = new Bundle();
            // result_type 1 goes with decoded text in result_string, which must open as an
            // ACTION_VIEW link; type 2 must give the failure toast.
            read.putInt("result_type", 1);
            read.putString("result_string", "https://site.example/promo");
            shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtras(read));
            shadowOf(Looper.getMainLooper()).idle();
            Intent browser = started();
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            assertEquals("https://site.example/promo", browser.getDataString());

            click(main.findViewById(R.id.scanIV));
            Bundle unreadable = new Bundle();
            unreadable.putInt("result_type", 2);
            shadowOf(main).receiveResult(started(), Activity.RESULT_OK, new Intent().putExtras(unreadable));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("解析二维码失败", ShadowToast.getTextOfLatestToast());
        } finally {
            TomMovieConfig.logout();
        }
    }
}
