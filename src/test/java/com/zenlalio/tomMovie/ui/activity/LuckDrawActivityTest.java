/*
 * Checks the lucky draw screen against the local test server, first with no cached user and then
 * after a real login call. The guest case must hand off to the login screen without building the
 * web view. The member case must load a URL built from the same user fields the screen reads. The
 * cached user is cleared before the guest build and after each test, so no member carries over
 * into other tests.
 */
package com.zenlalio.tomMovie.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zenlalio.tomMovie.AppTestSupport;
import com.zenlalio.tomMovie.domain.entity.User;
import com.zenlalio.tomMovie.infrastructure.utils.TomCache;
import com.zenlalio.tomMovie.infrastructure.utils.TomHttpUtils;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The lucky draw page opens only for a logged-in member, with the member's token in its address.
 */
@RunWith(RobolectricTestRunner.class)
public class LuckDrawActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.startServer();
    }

    @Test
    public void aGuestIsSentToLoginAndAMemberGetsTheDrawPageWithTheirToken() throws Exception {
        // With no cached user, the screen takes the guest branch.
        User.clearUserCache();
        LuckDrawActivity guest = Robolectric.buildActivity(LuckDrawActivity.class).setup().get();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // A null web view shows that the guest path returns before the page is set up.
        assertNull(guest.webView);

        User.updateCurrentUser(TomHttpUtils.login("13800138000", "123456"));
        LuckDrawActivity member = Robolectric.buildActivity(LuckDrawActivity.class).setup().get();
        User user = User.getCurrentUser();
        // The expected URL is rebuilt from the live user and device id rather than fixed values,
        // with all whitespace stripped from the token, so it follows whatever the server's login
        // returned.
        assertEquals("https://site.example/member/h5/Luck_draw.html?accessToken=" + user.accessToken.replaceAll("\\s*", "")
                        + "&reward_money=" + user.reward_money + "&device=" + TomCache.getInstance().imei(),
                shadowOf(member.webView.getUrlLoader()).getLastLoadedUrl());
    }

    @After
    public void logOut() {
        User.clearUserCache();
    }
}
