package com.zenlalio.tomMovie.domain.entity;

import java.util.List;

/**
 * A movie's detail page: the movie (first entry of movieDetail), its ads and recommendations.
 */
public class MovieDetails {
    public List<MovieDetail> movieDetail;           // 影片详情
    public List<AdInfoBean> adInfo;                 // 广告
    public List<MovieWithTags> recommendMovies;     // 推荐影片

    public static class MovieDetail {
        public int id;                          // 影片ID
        public String title;                    // 影片标题
        public String titlepic;                 // 影片封面
        public String description;              // 影片简介
        public long created_time;               // 上传时间（秒）
        public int onclick;                     // 播放次数
        public int myfavorite;                  // 1已收藏
        public int zan;                         // 点赞数
        public int cha;                         // 点踩数
        public String playtime;                 // 播放时长
        public String onlinepath;               // 在线播放地址
        public String downpath;                 // 下载地址
        public VideoLink onlinepathVideoLink;
        public VideoLink downpathVideoLink;
        public int is_vip;                      // 1是VIP影片
        public int is_unlock;                   // 1已解锁

        public boolean isVip() {
            return is_vip == 1;
        }

        public boolean isUnlocked() {
            return is_unlock == 1;
        }

        public void unlock() {
            is_unlock = 1;
        }
    }

    public static class AdInfoBean {
        public String ad_url;                   // 广告图
        public String ad_content_url;           // 广告跳转链接
    }
}
