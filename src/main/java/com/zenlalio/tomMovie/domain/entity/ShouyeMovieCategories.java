/*
 * Plain data for one home-page movie category, with the category's ads and its movies held as
 * nested lists.
 */
package com.zenlalio.tomMovie.domain.entity;

import java.util.List;

public class ShouyeMovieCategories {
    public int id;                      // 分类ID
    public int icon_id;                 // icon id
    public String title;                // 分类标题
    public List<AdInfoBean> ad_info;    // 广告
    public List<MoviesBean> movies;     // 电影列表

    /**
     * This type is separate from ShouyeSubject.AdInfoBean even though the fields match, so the two
     * types cannot be swapped.
     */
    public static class AdInfoBean {
        public String title;            // 广告标题
        public String ad_content_url;   // 广告跳转链接
        public String ad_url;           // 广告图
    }

    /**
     * Holds only what a movie tile shows: the ID, the title and the cover.
     */
    public static class MoviesBean {
        public int id;                  // 影片ID
        public String title;            // 影片标题
        public String titlepic;         // 影片封面
    }
}
