/*
 * Opens the coin ranking from the Mine tab as the logged-in demo member and checks the server's
 * order. It then binds a standalone row to show that a cell switches between the rank number and
 * the medal according to the item bound to it.
 */
package com.zenlalio.tomMovie.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlalio.tomMovie.AppTestSupport;
import com.zenlalio.tomMovie.domain.entity.Rank;
import com.zenlalio.tomMovie.iylghr.t1681036669509.R;
import com.zenlalio.tomMovie.ui.cell.RankCell;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cellitem.RankItem;
import recycler.FooterAdapter;
import util.ViewUtils;

/**
 * 金币排行, opened from the Mine tab.
 */
@RunWith(RobolectricTestRunner.class)
public class RankActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.startServer();
    }

    @Test
    public void theRankingListsTheMembersByTheirCoins() {
        Screens.logIn();
        RankActivity rank = Screens.start(Screens.mainOnTab(5, R.id.goWalletLL), R.id.goRankingLL);
        Screens.waitShows(rank, "金币排行", "演示用户", "小影迷", "夜猫子");
        String shown = Screens.shownText(rank.getWindow().getDecorView());
        // shownText joins the texts in view-tree order, so increasing indexOf positions mean the
        // rows appear in that order.
        assertTrue(shown.indexOf("演示用户") < shown.indexOf("小影迷") && shown.indexOf("小影迷") < shown.indexOf("夜猫子"));

        // a row that showed a fourth place by its number shows the first place's medal when bound to it
        Rank fourth = new Rank();
        fourth.index = 4;
        // The row is built on its own from an item with index 4, so it starts with the number
        // shown.
        RankCell row = (RankCell) ViewUtils.createView(rank, new RankItem(fourth));
        assertEquals(View.VISIBLE, row.findViewById(R.id.rankTV).getVisibility());
        // The adapter's first data item is the first place of the loaded ranking.
        row.bind(((FooterAdapter<?>) ((RecyclerView) rank.findViewById(R.id.rankRLV)).getAdapter()).data.get(0));
        assertEquals(View.VISIBLE, row.findViewById(R.id.rankIV).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.rankTV).getVisibility());
    }
}
