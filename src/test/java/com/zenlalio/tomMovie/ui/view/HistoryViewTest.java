/*
 * Checks a guest's history, which is kept on the device. After MovieDetailViewTest opens movie
 * 13's detail, HistoryActivity must list the movie, and tapping its row must start a screen with
 * movie id 13. Picking all and deleting must then empty both the list and PlayHistoryRepository.
 */
package com.zenlalio.tomMovie.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.zenlalio.tomMovie.AppTestSupport;
import com.zenlalio.tomMovie.domain.repository.PlayHistoryRepository;
import com.zenlalio.tomMovie.iylghr.t1681036669509.R;
import com.zenlalio.tomMovie.ui.activity.HistoryActivity;
import com.zenlalio.tomMovie.ui.activity.Screens;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * A guest's history, kept on the device: what the detail screen played is listed, opens its detail and is deleted.
 * (A member's history on the server: FaxianViewTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryViewTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.startServer();
    }

    @Before
    public void aGuest() throws Exception {
        MovieDetailViewTest.asAGuestWithTenMinuteVideos();
    }

    @Test
    public void aWatchedMovieIsListedOpensItsDetailAndIsDeleted() {
        MovieDetailViewTest.open(13);
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        AppTestSupport.waitFor(() -> history.findViewById(R.id.historyLV) != null);
        ListView list = history.findViewById(R.id.historyLV);
        // populateItems lays out the rows so their title views can be searched.
        shadowOf(list).populateItems();
        // The row is found by title because the history may hold other movies; if no row had that
        // title, getChildAt would return null and the loop would throw.
        int row = 0;
        while (!((TextView) list.getChildAt(row).findViewById(R.id.movieNameTV)).getText().toString().equals("恋恋时光")) {
            row++;
        }
        shadowOf(list).performItemClick(row);
        assertEquals(13, shadowOf(history).getNextStartedActivity().getIntExtra("movieId", 0));

        // The edit button, pick all and delete, clicked in this order, remove every row.
        Screens.click(history, R.id.right2TV);
        Screens.click(history, R.id.pickAllTV);
        Screens.click(history, R.id.deleteTV);
        AppTestSupport.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, list.getAdapter().getCount());
        assertTrue(PlayHistoryRepository.getInstance().getPlayHistoryList().isEmpty());
    }
}
