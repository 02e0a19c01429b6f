package com.zenlalio.tomMovie.infrastructure.utils;

import java.io.Serializable;
import java.util.UUID;

import app.cache.Utils;

/**
 * The device id, made once per install and kept in the object cache (the real IMEI is not
 * readable by apps).
 */
public class TomCache implements Serializable {
    private static final long serialVersionUID = -5290703544004070336L;
    private final String imei = UUID.randomUUID().toString().replace("-", "");

    private TomCache() { }

    public static synchronized TomCache getInstance() {
        return Utils.hasCached(TomCache.class) ? Utils.getCached(TomCache.class) : Utils.cacheObject(new TomCache());
    }

    public String imei() {
        return imei;
    }
}
