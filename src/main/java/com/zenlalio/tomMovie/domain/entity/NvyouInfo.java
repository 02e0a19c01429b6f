package com.zenlalio.tomMovie.domain.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * One actress and a page of her movies.
 */
public class NvyouInfo {
    public List<ActressInfoBean> actressInfo = new ArrayList<>();
    public MoviesBean movies = new MoviesBean();

    public static class ActressInfoBean {
        public String icon_url;         // 头像
        public String title;            // 名字
        public int total_movie;         // 影片数量
        public String height;           // 身高
        public String measurements;     // 三围
        public int cup;                 // 罩杯，1-11 为 A-K
        public String description;      // 简介

        /**
         * "A" to "K" for cup 1 to 11, the scale of the actress filter; "" for anything else.
         */
        public String getCupString() {
            return cup >= 1 && cup <= 11 ? String.valueOf((char) ('A' + cup - 1)) : "";
        }
    }

    public static class MoviesBean {
        public List<CurrentMoviesBean> currentMovies = new ArrayList<>();

        public static class CurrentMoviesBean {
            public int id;              // 影片ID
            public String title;        // 影片标题
            public String titlepic;     // 影片封面
            public int onclick;         // 播放次数
        }
    }
}
