/*
 * Plain holder of a search-result movie: its id, title, cover and play count.
 */
package com.zenlalio.tomMovie.domain.entity;

public class MovieSearch {
    public int id;                      // 影片ID
    public String title;                // 影片标题
    public String titlepic;             // 影片封面
    public int onclick;                 // 播放次数
}
