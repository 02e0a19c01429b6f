package com.stx.xhb.androidx.entity;

/** Stand-in (XBanner): banner data without a title. */
public abstract class SimpleBannerInfo implements BaseBannerInfo {
    @Override public String getXBannerTitle() {
        return null;
    }
}
