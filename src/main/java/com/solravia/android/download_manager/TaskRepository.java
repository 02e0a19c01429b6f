/*
 * Base for per-key task lists that persist themselves: each change to the list writes the whole
 * repository object into a cache store named after its key. Subclasses keep one instance per key
 * in their own maps and get it through load, which prefers the map, then the cache, then an empty
 * repository. The list methods are synchronized on the repository, and removeInvalidTasks prunes
 * by the subclass's isValid.
 */
package com.solravia.android.download_manager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.cache.CacheConfig;
import app.cache.CacheStore;

/**
 * The tasks of one manager key, kept in a cache store of that key so they outlive the process.
 */
public abstract class TaskRepository implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * One store per key, created lazily and shared by every repository type with that key.
     */
    public static final Map<String, CacheStore> stores = new HashMap<>();
    public final String key;
    public final List<DownloadTaskWrapper> tasks = new ArrayList<>();

    public TaskRepository(String key) {
        this.key = key;
    }

    public static synchronized CacheStore store(String key) {
        CacheStore store = stores.get(key);
        if (store == null) {
            store = CacheConfig.createCache(DownloadManagerConfig.context, "download_manager_" + key);
            stores.put(key, store);
        }
        return store;
    }

    public static <R extends TaskRepository> R load(Map<String, R> instances, String key, Class<R> type, R empty) {
        // Locks the subclass's map, so two threads cannot each read the cache and install
        // different instances for one key.
        synchronized (instances) {
            R repository = instances.get(key);
            if (repository == null) {
                repository = store(key).get(type);
                instances.put(key, repository == null ? empty : repository);
            }
            return instances.get(key);
        }
    }

    public synchronized List<DownloadTaskWrapper> getAllTask() {
        // Returns a copy, so callers can iterate while other threads add or remove tasks.
        return new ArrayList<>(tasks);
    }

    public synchronized DownloadTaskWrapper findTaskById(String id) {
        for (DownloadTaskWrapper task : tasks) {
            if (task.getDownloadTaskInfo().getUniquelyIdentifies().equals(id)) {
                return task;
            }
        }
        return null;
    }

    public synchronized int getTaskCount() {
        return tasks.size();
    }

    public synchronized void addTask(DownloadTaskWrapper task) {
        tasks.add(task);
        updateToCache();
    }

    public synchronized void removeTaskByTaskListThenUpdateToCache(List<DownloadTaskWrapper> taskList) {
        // DownloadTaskWrapper does not override equals, so only these very objects are removed.
        tasks.removeAll(taskList);
        updateToCache();
    }

    /** Drops the records that no longer stand for a task of this repository. */
    public synchronized boolean removeInvalidTasks() {
        List<DownloadTaskWrapper> invalid = new ArrayList<>();
        for (DownloadTaskWrapper task : tasks) {
            if (!isValid(task)) {
                invalid.add(task);
            }
        }
        // When nothing is invalid, it returns false without writing to the cache.
        if (invalid.isEmpty()) {
            return false;
        }
        removeTaskByTaskListThenUpdateToCache(invalid);
        return true;
    }

    public abstract boolean isValid(DownloadTaskWrapper task);

    public synchronized void updateToCache() {
        // Writes the whole object with its tasks, so every task's info must be Serializable;
        // transient task state is not kept.
        store(key).put(this);
    }
}
