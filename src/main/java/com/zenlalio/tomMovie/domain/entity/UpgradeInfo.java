package com.zenlalio.tomMovie.domain.entity;

import java.io.Serializable;

import app.cache.Utils;

/**
 * The latest version the server offers, cached so the upgrade dialog can read it later.
 */
public class UpgradeInfo implements Serializable {
    private static final long serialVersionUID = 7650383066153203638L;
    public int version_code;            // 最新版本号
    public String description;          // 更新说明
    public String download_page;        // 官网下载页
    public String download_url;         // 安装包地址

    /**
     * Returns the cached instance, or an empty one when none is stored.
     */
    public static UpgradeInfo getInstance() {
        return Utils.hasCached(UpgradeInfo.class) ? Utils.getCached(UpgradeInfo.class) : new UpgradeInfo();
    }

    public void updateToCache() {
        Utils.cacheObject(this);
    }
}
