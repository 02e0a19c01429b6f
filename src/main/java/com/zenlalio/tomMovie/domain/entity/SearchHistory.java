/*
 * Keeps up to ten recent search terms, newest first, in one object that is stored in the app cache
 * and read back by class on each add.
 */
package com.zenlalio.tomMovie.domain.entity;

import util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.cache.Utils;

public class SearchHistory implements Serializable {
    private static final long serialVersionUID = 8961895108018722641L;
    public List<String> searchHistory = new ArrayList<>();

    public static boolean addSearchHistory(String text) {
        SearchHistory searchHistory;
        // When nothing is cached, a fresh empty list is used, and it is cached only if the text
        // gets added.
        if (Utils.hasCached(SearchHistory.class)) {
            searchHistory = Utils.getCached(SearchHistory.class);
        } else {
            searchHistory = new SearchHistory();
        }
        // Empty text, a duplicate, or a list that already holds 10 entries returns false and
        // writes nothing; with ["a","b"] stored, adding "c" stores ["c","a","b"].
        if (!StringUtils.isEmpty(text) && searchHistory.searchHistory.size() < 10 && !searchHistory.searchHistory.contains(text)) {
            searchHistory.searchHistory.add(0, text);
            Utils.cacheObject(searchHistory);
            return true;
        }
        return false;
    }
}
