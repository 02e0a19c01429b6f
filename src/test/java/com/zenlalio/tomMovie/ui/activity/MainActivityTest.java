/*
 * Builds the main screen against the local test server and checks its start-up behaviour. The
 * server's latest version decides whether the upgrade dialog appears, and that dialog's buttons
 * must open download links on the same server. Each of the six tabs must show one fragment and
 * hide the rest. A fake package installed beside the app must lead to an uninstall offer. A back
 * press must exit only when it comes within two seconds of the previous one. The cached upgrade
 * result is removed before every test, so each build performs its own check.
 */
package com.zenlalio.tomMovie.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import com.solravia.android.system.SystemUtils;
import com.zenlalio.tomMovie.AppTestSupport;
import com.zenlalio.tomMovie.domain.entity.UpgradeInfo;
import com.zenlalio.tomMovie.iylghr.t1681036669509.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.cache.Utils;
import app.ui.page.FaxianFragment;
import app.ui.page.LiveFragment;
import app.ui.page.MineFragment;
import app.ui.page.PindaoFragment;
import app.ui.page.ShouyeFragment;
import app.ui.page.VipFragment;

/**
 * The main screen: its upgrade check against the server's latest version, its six tabs, its offer to uninstall
 * an old build, and its double back press to leave.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.startServer();
    }

    @Before
    public void forgetTheLastCheck() {
        Utils.removeCached(UpgradeInfo.class);
    }

    @Test
    public void aNewerVersionOnTheServerShowsTheUpgradeDialogWhoseButtonsOpenTheDownload() {
        // The two tests treat version 2 as newer than the installed build and version 1 as the
        // same.
        AppTestSupport.server.setLatestVersion(2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The check finishes off the main thread, so the dialog shows some time after setup;
        // waitFor polls until it does.
        AppTestSupport.waitFor(() -> MainActivity.getUpgradeDialogFL(main).isShown());
        assertEquals("修复已知问题，提升播放体验。", MainActivity.getUpgradeDescribeTV(main).getText().toString());

        // Both download targets are served by the local server, so the expected links carry its
        // port.
        String server = "http://127.0.0.1:" + AppTestSupport.server.port();
        MainActivity.getUpgradeDialogFL(main).findViewById(R.id.upgradeConfirmTV).performClick();
        // Each getNextStartedActivity call consumes one intent, so the confirm click's intent has
        // to be read before the second button is clicked.
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(server + "/media/tommovie.apk", download.getDataString());
        MainActivity.getUpgradeDialogFL(main).findViewById(R.id.goOfficalWebTV).performClick();
        assertEquals(server + "/page/download", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void theSameVersionOnTheServerShowsNoUpgradeDialog() throws InterruptedException {
        AppTestSupport.server.setLatestVersion(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.waitFor(() -> Utils.hasCached(UpgradeInfo.class));
        // A missing dialog can't be waited for. Once the result is cached, the sleep and the
        // looper idle give any posted dialog time to run before the check.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(MainActivity.getUpgradeDialogFL(main).isShown());
    }

    @Test
    public void eachOfTheSixTabsShowsItsOwnPageAndHidesTheOthers() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] tabs = {R.id.shouyeLL, R.id.pindaoLL, R.id.vipLL, R.id.liveFL, R.id.faxianLL, R.id.mineLL};
        Class<?>[] pages = {ShouyeFragment.class, PindaoFragment.class, VipFragment.class, LiveFragment.class, FaxianFragment.class, MineFragment.class};
        // The loop walks from the last tab (i = 5) down to the first, so every click switches away
        // from the previously shown tab.
        for (int i = tabs.length - 1; i >= 0; i--) {
            ((View) main.findViewById(tabs[i]).getParent()).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            for (int j = 0; j < pages.length; j++) {
                // After tab i is clicked, only fragment i is visible. For example, at i = 4
                // fragments 0 to 3 and 5 are hidden.
                assertEquals(i != j, main.tabHelper.fragments.get(j).isHidden());
                // The fragment list keeps the same order as the tab ids.
                assertEquals(pages[j], main.tabHelper.fragments.get(j).getClass());
            }
        }
    }

    @Test
    public void anOldBuildInstalledBesideTheAppIsOfferedForUninstall() {
        PackageInfo old = new PackageInfo();
        old.packageName = "com.zenlalio.tomMovie.old";
        old.applicationInfo = new ApplicationInfo();
        old.applicationInfo.packageName = old.packageName;
        // The package is registered with Robolectric's package manager before the screen is built,
        // so the screen's check can find it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(old);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现旧安装包，是否删除？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs what the positive button posted, which includes the uninstall request.
        shadowOf(Looper.getMainLooper()).idle();
        Intent uninstall = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:com.zenlalio.tomMovie.old", uninstall.getDataString());
    }

    @Test
    public void aSecondBackPressWithinTwoSecondsLeavesTheAppAndALaterOneOnlyWarnsAgain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Zero makes the first press older than any two-second window, so it only warns.
        SystemUtils.lastBackPressTime = 0;
        main.onBackPressed();
        assertEquals("再按一次退出" + SystemUtils.getAppName(), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // Moving the recorded press back 2001 ms puts it just outside the window. The next press
        // therefore warns again, and the immediate press after it falls inside the window and
        // finishes the screen.
        SystemUtils.lastBackPressTime -= 2001;
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
