package com.zenlalio.tomMovie.domain.entity;

import java.io.Serializable;

import org.joda.time.MonthDay;

import app.cache.Utils;

/**
 * The last sign-in date, persisted through Utils so it survives restarts.
 */
public class SignStatus implements Serializable {
    private static final long serialVersionUID = -222811441197844738L;
    private MonthDay signTime; // 记录签到日期

    /**
     * Returns the cached instance; when none is stored, a new one is cached and that result is
     * used.
     */
    public static SignStatus getInstance() {
        return (SignStatus) (Utils.hasCached(SignStatus.class) ? Utils.getCached(SignStatus.class) : Utils.cacheObject(new SignStatus()));
    }

    private SignStatus() { }

    /**
     * MonthDay compares month and day only, so a sign-in on the same date last year also blocks
     * today. A null signTime always allows signing.
     */
    public boolean canSign() {
        return !MonthDay.now().equals(signTime);
    }

    /**
     * Caches this instance so canSign() sees the new date after a restart.
     */
    public void recordSignTime() {
        signTime = new MonthDay(System.currentTimeMillis());
        Utils.cacheObject(this);
    }
}
