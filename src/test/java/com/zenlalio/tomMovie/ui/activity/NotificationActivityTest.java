/*
 * Opens the notice list and the message screen from the Mine tab and waits for the server's rows
 * to show; the notice screen's second tab switches to messages.
 */
package com.zenlalio.tomMovie.ui.activity;

import com.google.android.material.tabs.TabLayout;
import com.zenlalio.tomMovie.AppTestSupport;
import com.zenlalio.tomMovie.iylghr.t1681036669509.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 通知 (notices and messages) and 站内信, opened from the Mine tab.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.startServer();
    }

    @Test
    public void theNoticesAndTheMessagesListTheServersRows() {
        // Index 5 is the Mine tab, which is ready once its wallet entry shows; clicking
        // goMessageLL opens the notice screen.
        NotificationActivity notification = Screens.start(Screens.mainOnTab(5, R.id.goWalletLL), R.id.goMessageLL);
        Screens.waitShows(notification, "系统维护公告", "本周六凌晨2点至4点进行系统维护。", "片库更新");

        ((TabLayout) notification.findViewById(R.id.tabTL)).getTabAt(1).select();
        Screens.waitShows(notification, "欢迎加入", "感谢您使用本应用，祝您观影愉快。", "签到有礼");
    }

    @Test
    public void theMessageScreenListsTheServersMessages() {
        MessageActivity messages = Screens.start(Screens.mainOnTab(5, R.id.goWalletLL), R.id.messageIV);
        Screens.waitShows(messages, "站内信", "欢迎加入", "2023-06-01 09:00:00", "签到有礼");
    }
}
