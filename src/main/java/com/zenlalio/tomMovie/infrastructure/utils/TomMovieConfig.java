package com.zenlalio.tomMovie.infrastructure.utils;

import android.text.TextUtils;

import com.solravia.android.data_pre_loader.DataPreLoader;
import com.solravia.android.system.ActivityLauncher;
import com.solravia.android.system.SystemUtils;
import com.zenlalio.tomMovie.domain.entity.Guest;
import com.zenlalio.tomMovie.domain.entity.User;
import com.zenlalio.tomMovie.domain.entity.UserCount;
import com.zenlalio.tomMovie.ui.activity.HotSubjectActivity2;
import com.zenlalio.tomMovie.ui.activity.LoginActivity;
import com.zenlalio.tomMovie.ui.activity.MovieDetailActivity;

/**
 * App-wide settings and session helpers.
 */
public class TomMovieConfig {
    /**
     * The system property that holds the server address; tests and the start command set it.
     */
    public static final String BASE_URL_PROPERTY = "tommovie.baseUrl";
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080";

    /** Values for the type argument of clickAdvertisement. */
    public static final int AD_TYPE_URL = 1;        // 打开网页
    public static final int AD_TYPE_MOVIE = 2;      // 影片详情
    public static final int AD_TYPE_SUBJECT = 3;    // 专栏详情

    public static String getBaseUrl() {
        return System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
    }

    /**
     * True when a member is logged in; otherwise opens the login screen and returns false.
     */
    public static boolean gotoLoginIfNeed() {
        if (User.isLogin()) {
            return true;
        }
        ActivityLauncher.start(LoginActivity.class);
        return false;
    }

    /**
     * Opens an ad's target: a movie or a special column by id, otherwise the url in the browser.
     */
    public static void clickAdvertisement(int type, int id, String url) {
        if (type == AD_TYPE_MOVIE) {
            MovieDetailActivity.launch(id);
        } else if (type == AD_TYPE_SUBJECT) {
            ActivityLauncher.start(HotSubjectActivity2.class, "categoryId", id);
        } else if (!TextUtils.isEmpty(url)) {
            SystemUtils.openUrl(url);
        }
    }

    /**
     * Reloads the logged-in member's profile into the session; a guest has nothing to reload.
     */
    public static void updateUser() throws Exception {
        if (!User.isLogin()) {
            return;
        }
        User user = User.getCurrentUser();
        user.update(TomHttpUtils.getMemberInfo());
        User.updateCurrentUser(user);
    }

    /**
     * Ends the local session; the guest becomes the device's, as the server reports it. The started pre-loads end
     * first, so that none of them writes the member back.
     */
    public static void logout() throws Exception {
        DataPreLoader.discardStarted();
        User.clearUserCache();
        UserCount.clearUserCache();
        sessionChanged();
    }

    /**
     * After a login, a logout or a VIP change: no pre-load started before it is handed over, and the guest (plays,
     * VIP) is reloaded from the server for the session as it is now, after the guest a dropped pre-load wrote.
     */
    public static void sessionChanged() throws Exception {
        DataPreLoader.discardStarted();
        Guest.updateCurrentGuest(TomHttpUtils.getMemberPopularizeLevel());
    }
}
