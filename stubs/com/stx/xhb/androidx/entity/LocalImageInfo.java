package com.stx.xhb.androidx.entity;

/** Stand-in (XBanner): a banner page showing a drawable of the app. */
public class LocalImageInfo extends SimpleBannerInfo {
    public final int bannerRes;

    public LocalImageInfo(int bannerRes) {
        this.bannerRes = bannerRes;
    }

    @Override public Integer getXBannerUrl() {
        return bannerRes;
    }
}
