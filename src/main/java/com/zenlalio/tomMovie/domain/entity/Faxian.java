package com.zenlalio.tomMovie.domain.entity;

import java.util.List;

/**
 * A page of the discovery feed: short videos and the ads shown between them.
 */
public class Faxian {
    public List<CurrentMoviesBean> currentMovies;   // 影片列表
    public List<AdInfoBean> ads;                    // 广告

    public static class CurrentMoviesBean {
        public int id;                          // 影片ID
        public String title;                    // 影片标题
        public String titlepic;                 // 影片封面
        public int onclick;                     // 播放次数
        public int myfavorite;                  // 1已收藏
        public String onlinepath;               // 在线播放地址
        public String downpath;                 // 下载地址
        public VideoLink onlinepathVideoLink;
        public VideoLink downpathVideoLink;
    }

    public static class AdInfoBean {
        public String ad_url;                   // 广告图
        public String ad_content_url;           // 广告跳转链接
    }
}
