/*
 * Holds the user's play and download statistics as one cached object stored under its class.
 */
package com.zenlalio.tomMovie.domain.entity;

import java.io.Serializable;

import app.cache.Utils;

/**
 * 用户数据统计
 */
public class UserCount implements Serializable {
    private static final long serialVersionUID = -5659734743789023601L;
    public String totalPlayCount;
    public String totalDownloadCount;
    public int playCount;
    public int downloadCount;

    /**
     * When nothing is cached, a new empty count is stored first, and the value that
     * Utils.cacheObject returns is handed back.
     */
    public static UserCount getCurrentUserCount() {
        return Utils.hasCached(UserCount.class) ? Utils.getCached(UserCount.class) : Utils.cacheObject(new UserCount());
    }

    /**
     * Removes only the UserCount entry; User.clearUserCache clears the user record separately.
     */
    public static void clearUserCache() {
        Utils.removeCached(UserCount.class);
    }

    public static void updateCurrentUserCount(UserCount userCount) {
        Utils.cacheObject(userCount);
    }
}
