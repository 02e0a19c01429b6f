package com.zenlalio.tomMovie.domain.entity;

import java.io.Serializable;

import org.joda.time.LocalDate;

import app.cache.Utils;

/**
 * The last sign-in date, persisted through Utils so it survives restarts.
 */
public class SignStatus implements Serializable {
    private static final long serialVersionUID = -222811441197844738L;
    private LocalDate signTime; // 记录签到日期

    /**
     * Returns the cached instance; when none is stored, a new one is cached and that result is
     * used.
     */
    public static SignStatus getInstance() {
        return Utils.hasCached(SignStatus.class) ? Utils.getCached(SignStatus.class) : Utils.cacheObject(new SignStatus());
    }

    private SignStatus() { }

    /**
     * LocalDate compares year, month and day, so only a sign-in today blocks signing. A null
     * signTime always allows signing.
     */
    public boolean canSign() {
        return !LocalDate.now().equals(signTime);
    }

    /**
     * Caches this instance so canSign() sees the new date after a restart.
     */
    public void recordSignTime() {
        signTime = new LocalDate(System.currentTimeMillis());
        Utils.cacheObject(this);
    }
}
