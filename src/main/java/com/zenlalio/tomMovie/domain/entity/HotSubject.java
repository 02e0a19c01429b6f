/*
 * Plain holder of a column's id, title and icon.
 */
package com.zenlalio.tomMovie.domain.entity;

public class HotSubject {
    public int id;                      // 专栏ID
    public String title;                // 专栏标题
    public String icon_url;             // 专栏图标
}
