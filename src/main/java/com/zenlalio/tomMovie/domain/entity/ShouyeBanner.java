/*
 * A home-page banner ad that plugs into the XBanner library by extending SimpleBannerInfo.
 */
package com.zenlalio.tomMovie.domain.entity;

import com.stx.xhb.androidx.entity.SimpleBannerInfo;

public class ShouyeBanner extends SimpleBannerInfo {
    public int id;                      // 广告ID
    public String title;                // 广告标题
    public int type;                    // 广告类型
    public String ad_content_url;       // 跳转网页地址
    public String ad_url;               // 广告图

    @Override
    public Object getXBannerUrl() {
        // The banner image comes from ad_url; ad_content_url is not used here.
        return ad_url;
    }
}
