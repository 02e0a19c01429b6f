/*
 * Opens the feedback screen under Robolectric against a stub server started once for the class,
 * and checks what each tab shows and how a new feedback entry is validated and stored.
 */
package com.zenlalio.tomMovie.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.android.material.tabs.TabLayout;
import com.zenlalio.tomMovie.AppTestSupport;
import com.zenlalio.tomMovie.iylghr.t1681036669509.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 意见反馈 from the Mine tab: the FAQ, sending feedback and the member's own feedback.
 */
@RunWith(RobolectricTestRunner.class)
public class AdviceActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.startServer();
    }

    /**
     * Starts the screen from the main screen's feedback row and waits until findViewById finds the
     * tab bar before selecting the given tab index.
     */
    private static AdviceActivity advice(MainActivity main, int tab) {
        AdviceActivity advice = Screens.start(main, R.id.goFeedbackLL);
        AppTestSupport.waitFor(() -> advice.findViewById(R.id.tabTL) != null);
        ((TabLayout) advice.findViewById(R.id.tabTL)).getTabAt(tab).select();
        return advice;
    }

    @Test
    public void theFaqListsTheServersQuestionsAndAnswers() {
        AdviceActivity advice = Screens.start(Screens.mainOnTab(5, R.id.goWalletLL), R.id.goFeedbackLL);
        Screens.waitShows(advice, "意见反馈", "Q：如何获得更多观影次数？", "A：邀请好友注册，推广等级提升后每日观影次数增加。", "Q：金币有什么用？");
    }

    @Test
    public void theFloatingFeedbackButtonOfAScreenOpensTheFeedbackTab() {
        KeyExchangeActivity screen = Robolectric.buildActivity(KeyExchangeActivity.class).setup().get();
        AdviceActivity advice = Screens.start(screen, R.id.feedbackTV);
        Screens.waitShows(advice, "账号问题");
        // Opened from another screen's floating button, the feedback screen starts on tab index 1.
        assertEquals(1, ((TabLayout) advice.findViewById(R.id.tabTL)).getSelectedTabPosition());
    }

    @Test
    public void feedbackNeedsATypeAndTenCharactersAndIsThenStoredUnderTheChosenType() {
        Screens.logIn();
        MainActivity main = Screens.mainOnTab(5, R.id.goWalletLL);
        AdviceActivity advice = advice(main, 1);
        Screens.waitShows(advice, "账号问题");
        EditText text = advice.findViewById(R.id.dscET);

        Screens.click(advice, R.id.commitBT);
        Screens.waitToast("请选择遇到的问题");
        Screens.clickRow(advice, "账号问题");
        Screens.click(advice, R.id.commitBT);
        Screens.waitToast("请输入详细描述");
        // Trimmed, this is six characters, and only ten with its four spaces, so the refusal shows
        // the length is counted after trimming.
        text.setText("  登录不上去了  ");
        Screens.click(advice, R.id.commitBT);
        Screens.waitToast("反馈内容大小为10-100字");

        // Fifteen characters, inside the allowed range.
        text.setText("换了手机以后账号一直登录不上去");
        Screens.click(advice, R.id.commitBT);
        Screens.waitToast("提交成功");
        assertTrue(advice.isFinishing());

        // A new screen opened on tab 2 must list the stored entry together with the type chosen
        // for it.
        Screens.waitShows(advice(main, 2), "账号问题", "换了手机以后账号一直登录不上去");
    }
}
