/*
 * Drives the settings screen under Robolectric against the stub server, which AppTestSupport
 * starts once for the class. Each test begins logged out with no screen open. It then opens the
 * screen either through the Mine tab or directly, and checks one behaviour: the version label and
 * cache clearing, the agreement text shown by AgreementActivity, the redirect of a guest to login,
 * or the reload of the current user when the screen pauses.
 */
package com.zenlalio.tomMovie.ui.activity;

import static com.zenlalio.tomMovie.ui.activity.Screens.click;
import static com.zenlalio.tomMovie.ui.activity.Screens.next;
import static com.zenlalio.tomMovie.ui.activity.Screens.open;
import static com.zenlalio.tomMovie.ui.activity.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zenlalio.tomMovie.AppTestSupport;
import com.zenlalio.tomMovie.domain.entity.User;
import com.zenlalio.tomMovie.infrastructure.utils.TomHttpUtils;
import com.zenlalio.tomMovie.iylghr.t1681036669509.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/**
 * The settings opened from the Mine tab: version, cache size and clearing, the user agreement, the
 * login gate of the account row, and the member reloaded when the screen is left.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.startServer();
    }

    @Before
    public void loggedOutWithNoScreenOpen() throws Exception {
        Screens.loggedOutWithNoScreenOpen();
    }

    @Test
    public void theSettingsFromTheMineTabShowTheVersionAndClearTheCache() throws Exception {
        // A 3 KB file in the app's cache directory makes the size label non-zero before clearing,
        // so the later 0.0B reading and the missing file show that clearing removed it.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cached.bin");
        Files.write(cached.toPath(), new byte[3 * 1024]);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((View) main.findViewById(R.id.mineLL).getParent()).performClick();
        // The settings icon may not exist right after the tab click, so it is polled for before
        // being clicked.
        AppTestSupport.waitFor(() -> main.findViewById(R.id.settingIV) != null);
        click(main, R.id.settingIV);
        SettingActivity setting = open(next(main, SettingActivity.class));

        assertEquals("当前版本V1.0", text(setting, R.id.versionTV));
        // Only the unit is checked, because the exact size also depends on anything else that may
        // sit in the cache directory besides the 3 KB file.
        assertTrue(text(setting, R.id.cacheSizeTV).endsWith("KB"));
        click(setting, R.id.cleanLL);
        assertEquals("清理缓存成功", ShadowToast.getTextOfLatestToast());
        assertFalse(cached.exists());
        assertEquals("0.0B", text(setting, R.id.cacheSizeTV));
    }

    @Test
    public void theUserAgreementShowsTheServersText() {
        SettingActivity setting = open(SettingActivity.class);
        click(setting, R.id.userAgreementLL);
        AgreementActivity agreement = open(next(setting, AgreementActivity.class));
        assertTrue(text(agreement, R.id.contentTV).startsWith("用户协议\n1. 请遵守法律法规"));
    }

    @Test
    public void aGuestIsSentToLoginInsteadOfTheAccountScreen() {
        SettingActivity setting = open(SettingActivity.class);
        click(setting, R.id.accountManageLL);
        // The test has no assertion of its own: it relies on next for the check that the click
        // started LoginActivity.
        next(setting, LoginActivity.class);
    }

    @Test
    public void leavingTheSettingsReloadsTheMemberFromTheServer() throws Exception {
        // A real login against the stub server stores a user whose name comes from the server, and
        // the last step expects that name back.
        User.updateCurrentUser(TomHttpUtils.login("13800138000", "123456"));
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        AppTestSupport.waitFor(() -> controller.get().findViewById(R.id.versionTV) != null);
        User user = User.getCurrentUser();
        // Overwriting the stored name with a marker means only a fresh fetch from the server can
        // restore the server's name.
        user.uname = "stale";
        User.updateCurrentUser(user);
        // Pausing the screen stands for leaving it, and the wait polls until the current user's
        // name matches the server's again.
        controller.pause();
        AppTestSupport.waitFor(() -> "演示用户".equals(User.getCurrentUser().uname));
    }
}
