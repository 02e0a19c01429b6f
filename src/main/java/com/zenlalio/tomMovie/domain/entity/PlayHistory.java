package com.zenlalio.tomMovie.domain.entity;

import java.io.Serializable;

/**
 * A watched movie; Serializable because guests keep their history in PlayHistoryRepository.
 */
public class PlayHistory implements Serializable {
    private static final long serialVersionUID = 3103443091601815508L;
    public int id;                      // 影片ID
    public String title;                // 影片标题
    public String titlepic;             // 影片封面
    public String playtime;             // 播放时长
    public String online_path;          // 在线播放地址
}
