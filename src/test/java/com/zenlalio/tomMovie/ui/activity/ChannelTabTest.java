/*
 * Checks the channel tab of the main screen, and the screens its rows open, against the stub
 * server's fixed data. Lookups go through the tab's view pager because the home tab reuses some
 * ids. Lists are compared through waitForTexts, which waits for the app to go quiet and for the
 * adapter to hold the expected number of rows; opened screens are checked through the intent
 * extras their rows sent and the text they then show.
 */
package com.zenlalio.tomMovie.ui.activity;

import static com.zenlalio.tomMovie.ui.activity.Screens.cell;
import static com.zenlalio.tomMovie.ui.activity.Screens.click;
import static com.zenlalio.tomMovie.ui.activity.Screens.start;
import static com.zenlalio.tomMovie.ui.activity.Screens.started;
import static com.zenlalio.tomMovie.ui.activity.Screens.texts;
import static com.zenlalio.tomMovie.ui.activity.Screens.waitShows;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlalio.tomMovie.AppTestSupport;
import com.zenlalio.tomMovie.iylghr.t1681036669509.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import recycler.FooterAdapter;

/**
 * The channel tab with the stub server's columns, actresses and tags, and the screens its clicks open.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelTabTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.startServer();
    }

    private static MainActivity channels() {
        return Screens.mainOnTab(1, R.id.subjectRLV);
    }

    /** The channel tab's own views (the home tab shares some ids). */
    private static View tab(MainActivity main) {
        return main.findViewById(R.id.containerVP);
    }

    private static RecyclerView list(View root, int id) {
        return root.findViewById(id);
    }

    /** Waits until the app settles, then until the list holds the expected rows; those on screen show the first of them in order. */
    private static void waitForTexts(RecyclerView list, int id, List<String> expected) {
        // Settling first lets responses still in flight from an earlier click land before the list
        // is read.
        AppTestSupport.settle();
        try {
            // Only the rows on screen can be read, so they must be a prefix of the expected list:
            // with four names expected and three on screen, those three must equal the first
            // three, and the data count covers the rest.
            AppTestSupport.waitFor(() -> ((FooterAdapter<?>) list.getAdapter()).getDataCount() == expected.size()
                    && !texts(list, id).isEmpty() && texts(list, id).equals(expected.subList(0, texts(list, id).size())));
        } catch (AssertionError timedOut) {
            // On timeout this comparison reports the expected and the shown rows instead of a bare
            // timeout message.
            assertEquals(expected, texts(list, id));
        }
    }

    @Test
    public void theChannelTabShowsTheServersColumnsHotColumnsAndActresses() {
        MainActivity main = channels();
        assertEquals("周末必看", texts(list(tab(main), R.id.subjectRLV), R.id.titleTV).get(0));
        assertEquals(Arrays.asList("合家欢", "编辑推荐", "新片速递", "口碑佳作"), texts(list(tab(main), R.id.hotRecyclerView), R.id.titleTV));
        assertEquals("许婧", texts(list(tab(main), R.id.nvyouRecyclerView), R.id.nameTV).get(0));
    }

    @Test
    public void theTagFilterShowsTheMoviesOfThePickedTagInThePickedOrder() {
        MainActivity main = channels();
        ViewGroup titles = main.findViewById(R.id.magicMI);
        // The tag filter page is reached by clicking its title in the page indicator.
        click(Screens.find(titles, "标签筛选"));
        RecyclerView results = list(tab(main), R.id.labelSearchResultRV);
        // the first tag, newest first
        waitForTexts(results, R.id.movieNameTV, Arrays.asList("第七个嫌疑人", "机械黎明", "恋恋时光", "城市猎手"));

        // The fourth tag, index 3, replaces the results with its five movies.
        click(cell(list(tab(main), R.id.topLabelRecyclerView), 3));
        waitForTexts(results, R.id.movieNameTV, Arrays.asList("糊涂侦探", "开心大酒店", "囧事连连", "爆笑旅途", "欢乐一家亲"));

        // The first order option keeps the same five movies and changes only their order.
        click(cell(list(tab(main), R.id.conditionRLV), 0));
        waitForTexts(results, R.id.movieNameTV, Arrays.asList("糊涂侦探", "囧事连连", "欢乐一家亲", "开心大酒店", "爆笑旅途"));
    }

    @Test
    public void aHotColumnOpensThatColumnsMovies() {
        MainActivity main = channels();
        click(cell(list(tab(main), R.id.hotRecyclerView), 0));
        Intent sent = started();
        // The first hot column sends category 5, and the opened screen must show that column's
        // title.
        assertEquals(5, sent.getExtras().getInt("categoryId"));
        waitShows(start(sent), "合家欢");
    }

    @Test
    public void hotColumnsMoreListsEveryColumnAndOneOpensIt() {
        MainActivity main = channels();
        click(main.findViewById(R.id.hotSubjectMoreTV));
        HotSubjectActivity all = waitShows(start(started()), "深夜影院");
        // The grid of all columns sits inside the first cell of the outer list.
        RecyclerView grid = list(cell(list(all.getWindow().getDecorView(), R.id.moreRecyclerView), 0), R.id.cellRecyclerView);
        assertEquals(Arrays.asList("周末必看", "口碑佳作", "新片速递", "深夜影院", "合家欢", "编辑推荐"), texts(grid, R.id.titleTV));

        click(cell(grid, 1));
        Intent sent = started();
        // The second cell sends category 2, and the opened screen must show that column's
        // description.
        assertEquals(2, sent.getExtras().getInt("categoryId"));
        waitShows(start(sent), "观众评分最高的影片。");
    }

    @Test
    public void anActressOpensHerPageWithHerMoviesMostPlayedOrNewestFirst() {
        MainActivity main = channels();
        click(cell(list(tab(main), R.id.nvyouRecyclerView), 0));
        Intent sent = started();
        // The first actress sends id 5.
        assertEquals(5, sent.getExtras().getInt("actressId"));

        NvyouInfoActivity page = waitShows(start(sent), "许婧");
        RecyclerView movies = list(page.getWindow().getDecorView(), R.id.nvyouMovieRLV);
        waitForTexts(movies, R.id.movieTitleTV, Arrays.asList("归途", "时间裂缝", "钢铁防线", "密室谜案", "春日来信"));
        // lastRB switches the same five movies to the other order.
        click(page.findViewById(R.id.lastRB));
        waitForTexts(movies, R.id.movieTitleTV, Arrays.asList("归途", "密室谜案", "时间裂缝", "春日来信", "钢铁防线"));
    }

    @Test
    public void actressesMoreListsThemByPopularityAndACupNarrowsTheList() {
        MainActivity main = channels();
        click(main.findViewById(R.id.nvyouMoreTV));
        NvyouMoreActivity more = waitShows(start(started()), "苏念");
        RecyclerView actresses = list(more.getWindow().getDecorView(), R.id.nvyouRecyclerView);
        waitForTexts(actresses, R.id.nameTV, Arrays.asList("许婧", "苏念", "周可欣", "林小雨", "陈晓月", "唐雪"));

        // The cup choices are a row inside cell 0; its fourth child narrows the list to two names.
        click(((ViewGroup) cell(actresses, 0).findViewById(R.id.allLVL)).getChildAt(3));
        waitForTexts(actresses, R.id.nameTV, Arrays.asList("陈晓月", "唐雪"));
        click(cell(actresses, 2));
        // Cell index 2 of the narrowed list opens actress 6.
        assertEquals(6, started().getExtras().getInt("actressId"));
    }
}
