/*
 * Holds a verification code with its phone and salt as one object in the app cache, stored under
 * this class.
 */
package com.zenlalio.tomMovie.domain.entity;

import java.io.Serializable;

import app.cache.Utils;

public class Verifycode implements Serializable {
    private static final long serialVersionUID = -7152363067281424628L;
    public String verifyCode;           // 验证码
    public String phone;                // 手机号码
    public String salt;                 // 盐

    public static void cacheVerifycode(Verifycode verifycode) {
        Utils.cacheObject(verifycode);
    }

    /**
     * Reads the cache directly, without the hasCached check that UserCount.getCurrentUserCount
     * makes first.
     */
    public static Verifycode getVerifycode() {
        return Utils.getCached(Verifycode.class);
    }

    public static void clearVerifycodeCache() {
        Utils.removeCached(Verifycode.class);
    }
}
