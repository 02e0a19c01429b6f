/*
 * Runs the real HTTP calls against a stub server started once for the class, whose address reaches
 * the app through the base-URL system property. Before each test the caches are built again, and
 * the same rebuild inside a test mimics a process restart, so the tests can check that the session
 * and the device id are persisted. Failures are read through failureOf, which turns the exception
 * thrown by a call into its message.
 */
package com.zenlalio.tomMovie.infrastructure.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.zenlalio.tomMovie.domain.entity.Faxian;
import com.zenlalio.tomMovie.domain.entity.TypeCategoryTitle;
import com.zenlalio.tomMovie.domain.entity.User;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import app.cache.CacheConfig;
import server.StubServer;

/**
 * The HTTP layer and the session against the in-process stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class TomHttpUtilsTest {
    private static final String PHONE = "13800138000";
    private static final String PASSWORD = "123456";
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty(TomMovieConfig.BASE_URL_PROPERTY, "http://127.0.0.1:" + server.port());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Clearing the property keeps later classes from reading the address of this stopped
        // server.
        System.clearProperty(TomMovieConfig.BASE_URL_PROPERTY);
    }

    @Before
    public void initCache() {
        restartCache();
    }

    /** As a new process does: the caches are built again over the same directory. */
    private static void restartCache() {
        CacheConfig.initialized = false;
        CacheConfig.initDefaultCache(RuntimeEnvironment.getApplication());
    }

    /**
     * Returns the message of the Exception the call throws; a call that returns normally fails the
     * test in fail(), so the null return is never reached. An AssertionError raised inside the
     * call is an Error, not an Exception, so it passes through uncaught.
     */
    private static String failureOf(Callable call) {
        try {
            call.run();
        } catch (Exception e) {
            return e.getMessage();
        }
        fail("no exception");
        return null;
    }

    /**
     * A void method that may throw any Exception, so lambdas and value-returning method references
     * such as TomHttpUtils::getMemberInfo both fit it, with their results discarded.
     */
    private interface Callable {
        void run() throws Exception;
    }

    @Test
    public void loginStartsASessionThatLaterRequestsCarry() throws Exception {
        User.updateCurrentUser(TomHttpUtils.login(PHONE, PASSWORD));
        // The token is kept so the checks below can show that updateUser refreshed the member
        // without replacing the session.
        String token = User.getCurrentUser().accessToken;

        // getMemberInfo needs the member's token, so this succeeds only if the session travels.
        TomMovieConfig.updateUser();

        assertTrue(User.isLogin());
        assertEquals(PHONE, User.getCurrentUser().phone);
        assertEquals(token, User.getCurrentUser().accessToken);
        assertNotNull(User.getCurrentUser().address);
    }

    @Test
    public void failuresReachTheCallerAsReadableMessages() throws Exception {
        assertEquals("密码错误", failureOf(() -> TomHttpUtils.login(PHONE, "wrong")));
        // The failed login never reached updateCurrentUser, so there is no session for the next
        // call to use.
        assertFalse(User.isLogin());
        assertEquals("请先登录", failureOf(TomHttpUtils::getMemberInfo));

        // Points the app at a port where no stub was started, so the call fails at the connection;
        // the finally restores the stub's address even if the assertion fails, which the rest of
        // the class needs.
        System.setProperty(TomMovieConfig.BASE_URL_PROPERTY, "http://127.0.0.1:1");
        try {
            assertEquals("网络连接失败", failureOf(TomHttpUtils::getHelpQuerytion));
        } finally {
            System.setProperty(TomMovieConfig.BASE_URL_PROPERTY, "http://127.0.0.1:" + server.port());
        }
    }

    @Test
    public void listsMapIntoEntitiesWithTheTypesCallersCastTo() throws Exception {
        List<TypeCategoryTitle> categories = TomHttpUtils.getAllCategoriyIdAndTitle();
        // Without this check the loop below would pass on an empty list.
        assertFalse(categories.isEmpty());
        for (TypeCategoryTitle category : categories) {
            // The loaders cast the Object-typed id with (Integer).
            assertTrue(category.id instanceof Integer);
            assertNotNull(category.title);
        }

        Faxian page = TomHttpUtils.faxian(1);
        // get(0) throws on an empty page, which also fails the test.
        Faxian.CurrentMoviesBean movie = page.currentMovies.get(0);
        assertTrue(movie.id > 0);
        assertTrue(movie.onlinepathVideoLink.valide);
        assertTrue(movie.onlinepathVideoLink.url.startsWith("http"));
        assertNotNull(page.ads.get(0).ad_url);
    }

    @Test
    public void cachedUserAndDeviceSurviveANewCacheInstance() throws Exception {
        User.updateCurrentUser(TomHttpUtils.login(PHONE, PASSWORD));
        String token = User.getCurrentUser().accessToken;
        String device = TomCache.getInstance().imei();

        // The session and the device id were written before the rebuild; reading the same values
        // afterwards shows they come from the stored cache, not from memory.
        restartCache();

        assertTrue(User.isLogin());
        assertEquals(token, User.getCurrentUser().accessToken);
        assertNotNull(User.getCurrentUser().address);
        assertEquals(device, TomCache.getInstance().imei());
    }

    @Test
    public void logoutClearsTheSession() throws Exception {
        User.updateCurrentUser(TomHttpUtils.login(PHONE, PASSWORD));

        // As LogoutTask does it: the server first, then the local session.
        TomHttpUtils.logout();
        TomMovieConfig.logout();

        assertFalse(User.isLogin());
        // Checking again after a rebuild shows the logout reached the stored session, not only the
        // in-memory one.
        restartCache();
        assertFalse(User.isLogin());
        assertEquals("请先登录", failureOf(TomHttpUtils::getMemberInfo));
    }

    @Test
    public void uploadVideoSendsSlicesAsFilesThenFinishes() throws Exception {
        User.updateCurrentUser(TomHttpUtils.login(PHONE, PASSWORD));
        Context context = RuntimeEnvironment.getApplication();
        // The two slice files hold three and two bytes and are named by their index, in the app's
        // cache directory.
        File slice0 = new File(context.getCacheDir(), "0");
        File slice1 = new File(context.getCacheDir(), "1");
        Files.write(slice0.toPath(), new byte[]{1, 2, 3});
        Files.write(slice1.toPath(), new byte[]{4, 5});

        TomHttpUtils.uploadVideo("我的投稿", slice0, 0, 2, 0, "标签", "10", "10");
        TomHttpUtils.uploadVideo("我的投稿", slice1, 1, 2, 0, "标签", "10", "10");

        // The closing call passes no file and 1 as the fifth argument, and only its returned
        // message is checked.
        assertEquals("视频投稿成功", TomHttpUtils.uploadVideo("我的投稿", null, 0, 2, 1, "标签", "10", "10"));
    }
}
