package com.stx.xhb.androidx.entity;

/** Stand-in (XBanner): one banner page's data; the url is what its image is loaded from. */
public interface BaseBannerInfo {
    Object getXBannerUrl();

    String getXBannerTitle();
}
