package com.zenlalio.tomMovie.domain.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * An actress card with a few of her movies.
 */
public class Nvyou {
    public int id;                      // 女优ID
    public String title;                // 名字
    public String description;          // 简介
    public String icon_url;             // 头像
    public int total_movie;             // 影片数量
    public List<MoviesBean> movies = new ArrayList<>();

    public static class MoviesBean {
        public int id;                  // 影片ID
        public String title;            // 影片标题
        public String titlepic;         // 影片封面
        public String score;            // 评分
    }
}
