/*
 * Plain data for a subject; updated_at is kept as a string and is not parsed.
 */
package com.zenlalio.tomMovie.domain.entity;

public class Subject {
    public String description;
    public String icon_url;
    public int id;
    public String title;
    public String updated_at;
}
