package com.zenlalio.tomMovie.ui.activity;

import static org.junit.Assert.assertTrue;

import com.zenlalio.tomMovie.AppTestSupport;
import com.zenlalio.tomMovie.iylghr.t1681036669509.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        assertTrue(shown.indexOf("演示用户") < shown.indexOf("小影迷") && shown.indexOf("小影迷") < shown.indexOf("夜猫子"));
    }
}
