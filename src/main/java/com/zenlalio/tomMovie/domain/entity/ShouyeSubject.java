/*
 * Plain data for one home-page subject and its movie list.
 */
package com.zenlalio.tomMovie.domain.entity;

import java.util.List;

public class ShouyeSubject {
    public int id;                      // 专题ID
    public String title;                // 专题标题
    public List<MoviesBean> movies;     // 影片列表

    /**
     * No field of this class uses it; ShouyePreLoadData uses it for the subject ads in the normal
     * categories response.
     */
    public static class AdInfoBean {
        public String title;            // 广告标题
        public String ad_content_url;   // 广告跳转链接
        public String ad_url;           // 广告图
    }

    public static class MoviesBean {
        public int id;
        public String title;
        public String titlepic;
    }
}
