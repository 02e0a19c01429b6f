/*
 * Keeps a per-movie record of the zan and cai flags and persists it through app.cache.Utils as one
 * serializable object. getInstance returns the cached repository, or caches a new empty one.
 * getMovieStatusByMovieId creates a status on its first lookup. Each zan() or cai() call sets its
 * flag and then re-caches the repository returned by getInstance(), so every change is written
 * back.
 */
package com.zenlalio.tomMovie.domain.repository;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import app.cache.Utils;

public class MovieStatusRepository implements Serializable {

    private static final long serialVersionUID = -7696276690919595645L;

    private Map<Integer, MovieStatus> movieStatusMap = new HashMap<>();

    private MovieStatusRepository() {

    }

    public static MovieStatusRepository getInstance() {
        // When nothing is cached yet, a new repository is stored, and the value returned by
        // cacheObject becomes the instance.
        return Utils.hasCached(MovieStatusRepository.class) ? Utils.getCached(MovieStatusRepository.class)
                : Utils.cacheObject(new MovieStatusRepository());
    }

    private void updateToCache() {
        Utils.cacheObject(this);
    }

    public MovieStatus getMovieStatusByMovieId(int movieId) {
        MovieStatus movieStatus = movieStatusMap.get(movieId);
        if (movieStatus == null) {
            movieStatus = new MovieStatus(movieId);
            movieStatusMap.put(movieId, movieStatus);

            // The new entry is cached right away, so it persists even before either flag is set.
            updateToCache();
        }
        return movieStatus;
    }

    public static class MovieStatus implements Serializable {

        private static final long serialVersionUID = 5148740387259876956L;

        private int movieId;

        private boolean cai;

        private boolean zan;

        public MovieStatus(int movieId) {
            this.movieId = movieId;
        }

        public void cai() {
            this.cai = true;

            getInstance().updateToCache();
        }

        /**
         * Callers can use this to allow a single choice: it becomes false once either zan or cai
         * has been set.
         */
        public boolean canZanOrCai() {
            return !this.zan && !this.cai;
        }

        public boolean isCai() {
            return this.cai;
        }

        public boolean isZan() {
            return this.zan;
        }

        public void zan() {
            this.zan = true;

            getInstance().updateToCache();
        }

        /**
         * The zan message wins when zan is set; otherwise the cai message is returned, even when
         * neither flag is set.
         */
        public String zanCaiErrorString() {
            if (this.zan) {
                return "您已点赞";
            }
            return "您已点踩";
        }
    }

}
