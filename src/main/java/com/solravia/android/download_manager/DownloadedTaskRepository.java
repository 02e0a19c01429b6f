/*
 * Per-key repository of finished downloads, taken from memory or the cache, or made new, through
 * TaskRepository.load. deleteInvalidRecord sweeps every loaded repository and reports whether any
 * record was dropped.
 */
package com.solravia.android.download_manager;

import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;

/** Finished tasks; one whose file has gone from disk is dropped on the next tick. */
public class DownloadedTaskRepository extends TaskRepository {
    private static final long serialVersionUID = 1L;
    public static final Map<String, DownloadedTaskRepository> instances = new ConcurrentHashMap<>();

    public DownloadedTaskRepository(String key) {
        super(key);
    }

    public static DownloadedTaskRepository getInstance(String key) {
        // A new empty repository is built on every call, but it is kept only when neither the map
        // nor the cache holds one.
        return load(instances, key, DownloadedTaskRepository.class, new DownloadedTaskRepository(key));
    }

    public static boolean deleteInvalidRecord() {
        boolean deleted = false;
        for (DownloadedTaskRepository repository : instances.values()) {
            deleted |= repository.removeInvalidTasks();
        }
        return deleted;
    }

    @Override
    public boolean isValid(DownloadTaskWrapper task) {
        // A record stays valid only while its downloaded file exists.
        return task.getTargetFile().exists();
    }
}
