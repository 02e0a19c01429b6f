package com.zenlalio.tomMovie.domain.entity;

import java.io.Serializable;

import app.cache.Utils;

/**
 * The credentials of the last login, kept to pre-fill the login forms.
 */
public class Login implements Serializable {
    private static final long serialVersionUID = -7239679657165502524L;
    public String phone;                // 手机号
    public String userName;             // 用户名
    public String password;             // 密码

    /**
     * Null when nothing has been stored.
     */
    public static Login getCurrentLogin() {
        return Utils.hasCached(Login.class) ? Utils.getCached(Login.class) : null;
    }

    public static void updateCurrentLogin(Login login) {
        Utils.cacheObject(login);
    }

    public static void clearLoginCache() {
        Utils.removeCached(Login.class);
    }
}
