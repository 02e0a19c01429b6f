/*
 * Follows a cold start. The launcher intent must resolve to the guide screen, and its three-page
 * banner is paged through while the enter button stays hidden until the last page. Tapping the
 * button must start the main screen and finish the guide. The started intent is then built into a
 * main screen that must show the server's newest movie.
 */
package com.zenlalio.tomMovie.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.stx.xhb.androidx.XBanner;
import com.zenlalio.tomMovie.AppTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start: the launcher's welcome pages, their button, and the main screen with the home tab's data.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.startServer();
    }

    @Test
    public void theWelcomePagesLeadToTheMainScreenShowingTheServersHomeData() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Resolving through the package manager checks the manifest's launcher entry, not just
        // that the class exists.
        String first = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0).activityInfo.name;
        assertEquals(GuideActivity.class.getName(), first);

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, launcher).setup().get();
        XBanner banner = GuideActivity.getBanner(guide);
        Button enter = GuideActivity.getButton(guide);
        assertEquals(3, banner.data.size());
        assertEquals(View.GONE, enter.getVisibility());
        // Each setCurrentItem moves one page on from the current one, so two moves reach the third
        // and last page, where the button must appear.
        banner.pager.setCurrentItem(banner.pager.getCurrentItem() + 1);
        assertEquals(View.GONE, enter.getVisibility());
        banner.pager.setCurrentItem(banner.pager.getCurrentItem() + 1);
        assertEquals(View.VISIBLE, enter.getVisibility());

        enter.performClick();
        // Idling the main looper runs anything the click queued before the started intent and the
        // finishing flag are read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(guide.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Screens.waitShows(main, "冠军之路");
    }
}
