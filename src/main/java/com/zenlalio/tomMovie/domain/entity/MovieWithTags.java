package com.zenlalio.tomMovie.domain.entity;

/**
 * A movie card with its tags as a comma-separated list.
 */
public class MovieWithTags {
    public int id;                      // 影片ID
    public String title;                // 影片标题
    public String titlepic;             // 影片封面
    public int onclick;                 // 播放次数
    public String tags;                 // 标签，逗号分隔
}
