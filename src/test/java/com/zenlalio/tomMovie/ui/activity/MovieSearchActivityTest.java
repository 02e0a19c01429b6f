/*
 * Reaches the search screen the way a user does, from the home tab's search bar, and drives it by
 * typing into the box and sending the keyboard's search action. Results are read from the list
 * adapter. The hot words and the history are read from their chip rows. Reopening the screen
 * checks what was kept on the device. History is removed from the cache before each test, so every
 * test starts with none.
 */
package com.zenlalio.tomMovie.ui.activity;

import static com.zenlalio.tomMovie.ui.activity.Screens.click;
import static com.zenlalio.tomMovie.ui.activity.Screens.start;
import static com.zenlalio.tomMovie.ui.activity.Screens.started;
import static com.zenlalio.tomMovie.ui.activity.Screens.waitShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zenlalio.tomMovie.AppTestSupport;
import com.zenlalio.tomMovie.domain.entity.SearchHistory;
import com.zenlalio.tomMovie.iylghr.t1681036669509.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.cache.Utils;

/**
 * Search, opened from the home tab: the server's results for a keyword, its tags as hot words, and the keyword history
 * kept on the device.
 */
@RunWith(RobolectricTestRunner.class)
public class MovieSearchActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.startServer();
    }

    @Before
    public void noHistoryYet() {
        Utils.removeCached(SearchHistory.class);
    }

    private static MovieSearchActivity openSearch() {
        // Tab 0 counts as ready once its type grid is shown.
        MainActivity main = Screens.mainOnTab(0, R.id.typeGV);
        click(main.findViewById(R.id.searchLL));
        // The screen is built from the intent the search bar's click started, and is waited on
        // until its history heading shows.
        MovieSearchActivity screen = waitShows(start(started()), "搜索历史");
        AppTestSupport.waitFor(() -> chips(screen, R.id.hotSearchFL).size() > 0);
        return screen;
    }

    private static void search(MovieSearchActivity screen, String keyword) {
        EditText box = screen.findViewById(R.id.searchET);
        box.setText(keyword);
        // Fires the same path as the keyboard's search key; the idle then runs what that path
        // posted to the main looper.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> results(MovieSearchActivity screen) {
        ListView list = screen.findViewById(R.id.movieLV);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Null adapter items are left out, so the list holds only movie rows.
            if (list.getAdapter().getItem(i) != null) {
                titles.add(((cellitem.MovieSearchItem) list.getAdapter().getItem(i)).movieSearch.title);
            }
        }
        return titles;
    }

    private static List<String> history(MovieSearchActivity screen) {
        // The history chips sit in the hotTagFL row; the hot words sit in hotSearchFL.
        return chips(screen, R.id.hotTagFL);
    }

    /** The words of a chip row (history and hot words share the chip layout). */
    private static List<String> chips(MovieSearchActivity screen, int rowId) {
        ViewGroup chips = screen.findViewById(rowId);
        List<String> keywords = new ArrayList<>();
        for (int i = 0; i < chips.getChildCount(); i++) {
            keywords.add(((TextView) chips.getChildAt(i).findViewById(R.id.hotTagTV)).getText().toString());
        }
        return keywords;
    }

    @Test
    public void aKeywordShowsTheServersMatchesMostPlayedFirstAndIsKeptInTheHistory() {
        MovieSearchActivity screen = openSearch();
        search(screen, "搞笑");
        // Results arrive asynchronously, so the test waits for the count before comparing the
        // server's order.
        AppTestSupport.waitFor(() -> results(screen).size() == 5);
        assertEquals(Arrays.asList("糊涂侦探", "囧事连连", "欢乐一家亲", "开心大酒店", "爆笑旅途"), results(screen));
        assertEquals(Arrays.asList("搞笑"), history(screen));

        ListView list = screen.findViewById(R.id.movieLV);
        list.performItemClick(list.getChildAt(0), 0, 0);
        // The first row's movie is expected to carry id 10 in the started screen's extras.
        assertEquals(10, started().getExtras().getInt("movieId"));

        search(screen, "城市");
        AppTestSupport.waitFor(() -> results(screen).equals(Arrays.asList("城市猎手")));
        // A fresh screen reads the history back from the device, newest first, so 城市 comes before
        // 搞笑.
        assertEquals(Arrays.asList("城市", "搞笑"), history(openSearch()));
    }

    @Test
    public void theHotWordsAreTheServersTagsAndATappedOneSearchesThatTagsMovies() {
        MovieSearchActivity screen = openSearch();
        assertEquals(Arrays.asList("高清", "经典", "热血", "搞笑", "浪漫", "烧脑", "冒险", "家庭", "励志", "奇幻"),
                chips(screen, R.id.hotSearchFL));
        click(((ViewGroup) screen.findViewById(R.id.hotSearchFL)).getChildAt(3));
        EditText box = screen.findViewById(R.id.searchET);
        assertEquals("搞笑", box.getText().toString());
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppTestSupport.waitFor(() -> results(screen).size() == 5);
        assertTrue(results(screen).contains("欢乐一家亲"));
    }

    @Test
    public void aBlankSearchKeepsNoKeywordAndClearingEmptiesTheHistory() {
        MovieSearchActivity screen = openSearch();
        search(screen, "");
        // Lets the blank search finish, so its outcome can't mix with the next search.
        AppTestSupport.settle(); // the blank search ends before the next one starts
        search(screen, "夜");
        AppTestSupport.waitFor(() -> results(screen).size() == 2);
        // Only 夜 is kept; the blank keyword left no entry.
        assertEquals(Arrays.asList("夜"), history(screen));

        click(((ViewGroup) screen.findViewById(R.id.hotTagFL)).getChildAt(0));
        assertEquals("夜", ((EditText) screen.findViewById(R.id.searchET)).getText().toString());

        click(screen.findViewById(R.id.clearLL));
        assertEquals(0, history(screen).size());
        // Reopening shows that clearing also emptied the history stored on the device.
        assertEquals(0, history(openSearch()).size());
    }
}
