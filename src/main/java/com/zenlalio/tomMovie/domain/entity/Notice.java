/*
 * Plain holder of a notice's title, content and update time.
 */
package com.zenlalio.tomMovie.domain.entity;

public class Notice {
    public String title;                // 公告标题
    public String content;              // 公告内容
    public String updated_at;           // 更新时间
}
