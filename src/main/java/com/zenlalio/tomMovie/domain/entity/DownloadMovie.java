/*
 * Adapts a movie from either the discovery feed or a detail page into a DownloadTaskInfo. The
 * download manager gets the movie id as the task key and the download link's url.
 */
package com.zenlalio.tomMovie.domain.entity;

import com.solravia.android.download_manager.DownloadTaskInfo;

/**
 * The record of a movie handed to the download manager; the movie id identifies the task.
 */
public class DownloadMovie implements DownloadTaskInfo {
    private static final long serialVersionUID = 6342868720186309361L;
    public int id;                      // 影片ID
    public String title;                // 影片标题
    public String image;                // 影片封面
    public String url;                  // 下载地址

    public DownloadMovie(Faxian.CurrentMoviesBean movie) {
        this.id = movie.id;
        this.title = movie.title;
        this.image = movie.titlepic;
        this.url = movie.downpathVideoLink.url;
    }

    public DownloadMovie(MovieDetails details) {
        // Reads the first entry of movieDetail, so that list must not be empty.
        MovieDetails.MovieDetail movie = details.movieDetail.get(0);
        this.id = movie.id;
        this.title = movie.title;
        this.image = movie.titlepic;
        this.url = movie.downpathVideoLink.url;
    }

    @Override
    public String getUniquelyIdentifies() {
        return String.valueOf(id);
    }

    @Override
    public String getDownloadUrl() {
        return url;
    }
}
