/*
 * Plain home-page category entry with an icon URL, an ID and a title.
 */
package com.zenlalio.tomMovie.domain.entity;

public class ShouyeCategories {
    public String icon_url;             // 分类Icon
    public int id;                      // 分类ID
    public String title;                // 分类标题
}
