/*
 * A tag record that pairs a server ID with its display title.
 */
package com.zenlalio.tomMovie.domain.entity;

public class Tag {
    public int id;                      // 标签ID
    public String title;                // 标签
}
