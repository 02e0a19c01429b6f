/*
 * Opens the main screen on tab 2 and waits until the VIP list holds seven movies. It then checks
 * the first two titles in order, and checks that tapping the second cell starts
 * MovieDetailActivity with movie id 24.
 */
package com.zenlalio.tomMovie.ui.activity;

import static com.zenlalio.tomMovie.ui.activity.Screens.cell;
import static com.zenlalio.tomMovie.ui.activity.Screens.click;
import static com.zenlalio.tomMovie.ui.activity.Screens.started;
import static com.zenlalio.tomMovie.ui.activity.Screens.texts;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlalio.tomMovie.AppTestSupport;
import com.zenlalio.tomMovie.iylghr.t1681036669509.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import recycler.FooterAdapter;

/**
 * The VIP tab: the server's VIP movies, newest first, each opening its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class VipTabTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.startServer();
    }

    @Test
    public void theVipTabListsOnlyTheVipMoviesAndOneOpensItsDetail() {
        MainActivity main = Screens.mainOnTab(2, R.id.vipRecyclerView);
        RecyclerView movies = main.findViewById(R.id.vipRecyclerView);
        // The wait reads the adapter's data count rather than the child views, so it does not
        // depend on how many cells have been laid out.
        AppTestSupport.waitFor(() -> ((FooterAdapter<?>) movies.getAdapter()).getDataCount() == 7);
        assertEquals(Arrays.asList("少年与海", "第七个嫌疑人"), texts(movies, R.id.movieNameTV).subList(0, 2));

        // Cell 1 is the second title listed above, and the stub server gives that movie id 24.
        click(cell(movies, 1));
        Intent sent = started();
        assertEquals(MovieDetailActivity.class.getName(), sent.getComponent().getClassName());
        assertEquals(24, sent.getExtras().getInt("movieId"));
    }
}
