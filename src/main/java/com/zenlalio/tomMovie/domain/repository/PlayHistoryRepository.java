/*
 * Keeps the list of played movies, newest first, and stores it as one serializable object in
 * CacheConfig.diskCache. getInstance loads the stored repository or puts a new empty one. Each add
 * or delete writes the whole repository back through updateToCache. Entries can be built from two
 * source types, and the movie id keeps an entry from being added twice.
 */
package com.zenlalio.tomMovie.domain.repository;

import com.google.common.base.Splitter;
import com.zenlalio.tomMovie.domain.entity.Faxian;
import com.zenlalio.tomMovie.domain.entity.MovieDetails;
import com.zenlalio.tomMovie.domain.entity.PlayHistory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.cache.CacheConfig;

public class PlayHistoryRepository implements Serializable {

    private static final long serialVersionUID = -4697152335943724901L;

    private List<PlayHistory> playHistoryList;

    private PlayHistoryRepository() {
        this.playHistoryList = new ArrayList<>();
    }

    public static PlayHistoryRepository getInstance() {
        // checkInitialized runs before every diskCache access in this class.
        CacheConfig.checkInitialized();
        Serializable serializable;
        if (CacheConfig.diskCache.contains(PlayHistoryRepository.class)) {
            CacheConfig.checkInitialized();
            serializable = CacheConfig.diskCache.get(PlayHistoryRepository.class);
        } else {
            CacheConfig.checkInitialized();
            // The value returned by put is used as the instance.
            serializable = CacheConfig.diskCache.put(new PlayHistoryRepository());
        }
        return (PlayHistoryRepository) serializable;
    }

    /**
     * Linear scan of the list for a matching id, O(n) per call.
     */
    private boolean haveStored(int id) {
        for (int i = 0; i < this.playHistoryList.size(); i = i + 1) {
            if (this.playHistoryList.get(i).id == id) {
                return true;
            }
        }
        return false;
    }

    private void updateToCache() {
        CacheConfig.checkInitialized();
        CacheConfig.diskCache.put(this);
    }

    public void addPlayHistory(MovieDetails.MovieDetail movieDetail) {
        if (!haveStored(movieDetail.id)) {
            PlayHistory playHistory = new PlayHistory();
            playHistory.id = movieDetail.id;
            playHistory.title = movieDetail.title;
            playHistory.titlepic = movieDetail.titlepic;
            playHistory.playtime = movieDetail.playtime;
            playHistory.online_path = movieDetail.onlinepath;
            // Inserting at index 0 keeps the newest entry first. A movie that is already stored
            // keeps its old position and is not moved to the front.
            this.playHistoryList.add(0, playHistory);
            updateToCache();
        }
    }

    /**
     * The id argument is a comma-separated list with empty pieces skipped; for example "3,,7"
     * yields "3" and "7". Each piece removes only the first entry with that id. A non-numeric
     * piece makes Integer.valueOf throw, so the cache is not written for removals made before it.
     * After a full pass, the cache is written even if nothing matched.
     */
    public void deleteHistory(String id) {
        Splitter splitter = Splitter.on(',').omitEmptyStrings();
        Objects.requireNonNull(id);
        Iterator<String> iterator = splitter.split(id).iterator();
        while (iterator.hasNext()) {
            String idStr = iterator.next();
            for (int i = 0; i < this.playHistoryList.size(); i = i + 1) {
                if (this.playHistoryList.get(i).id == Integer.valueOf(idStr)) {
                    this.playHistoryList.remove(i);
                    break;
                }
            }
        }
        updateToCache();
    }

    public List<PlayHistory> getPlayHistoryList() {
        // This is the live list. Changes made through it alter the repository but reach the disk
        // cache only on the next add or delete.
        return this.playHistoryList;
    }

    public void addPlayHistory(Faxian.CurrentMoviesBean currentMoviesBean) {
        if (!haveStored(currentMoviesBean.id)) {
            PlayHistory playHistory = new PlayHistory();
            playHistory.id = currentMoviesBean.id;
            playHistory.title = currentMoviesBean.title;
            playHistory.titlepic = currentMoviesBean.titlepic;
            // The click count is stored as the playtime text; for example, 120 becomes "120".
            playHistory.playtime = String.valueOf(currentMoviesBean.onclick);
            playHistory.online_path = currentMoviesBean.onlinepath;
            this.playHistoryList.add(0, playHistory);
            updateToCache();
        }
    }
}
