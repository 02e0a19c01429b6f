/*
 * Plain data for one page of a subject: the paging counters, the movie total, the column info and
 * the movies on the current page.
 */
package com.zenlalio.tomMovie.domain.entity;

import java.util.List;

public class SubjectDetail {
    /**
     * The category ID is a String here, unlike the int IDs in the nested classes.
     */
    public String currentCategoryId;
    public int currentPage;
    public int lastPage;
    public int totalMovies;
    public List<SpecialColumnInfo> specialColumnInfo;
    public List<CurrentMoviesBean> currentMovies;

    public static class SpecialColumnInfo {
        public int id;
        public String cover_picture;
        public String title;
        public String description;
    }

    public static class CurrentMoviesBean {
        public int id;
        public String titlepic;
        public String title;
    }
}
