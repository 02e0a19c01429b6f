/*
 * Plain holder of a live-page ad: its image, title, description and target address.
 */
package com.zenlalio.tomMovie.domain.entity;

public class LiveAdvertisement {
    public String cover;                // 广告图
    public String title;                // 广告标题
    public String remark;               // 广告描述
    public String url;                  // 跳转地址
}
