package com.solravia.android.download_manager;

import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;

/** Tasks not yet finished: waiting, running or failed. A finished task leaves on the next tick. */
public class DownloadingTaskRepository extends TaskRepository {
    private static final long serialVersionUID = 1L;
    public static final Map<String, DownloadingTaskRepository> instances = new ConcurrentHashMap<>();

    public DownloadingTaskRepository(String key) {
        super(key);
    }

    public static DownloadingTaskRepository getInstance(String key) {
        return load(instances, key, DownloadingTaskRepository.class, new DownloadingTaskRepository(key));
    }

    public static boolean deleteInvalidRecord() {
        boolean deleted = false;
        for (DownloadingTaskRepository repository : instances.values()) {
            deleted |= repository.removeInvalidTasks();
        }
        return deleted;
    }

    @Override
    public boolean isValid(DownloadTaskWrapper task) {
        return !task.isComplete();
    }

    /** The task of this info, made and stored (waiting) the first time it is asked for. */
    public synchronized DownloadTaskWrapper getDownloadTaskByTaskInfo(DownloadTaskInfo taskInfo) {
        DownloadTaskWrapper task = findTaskById(taskInfo.getUniquelyIdentifies());
        if (task == null) {
            task = new DownloadTaskWrapper<>(key, taskInfo);
            addTask(task);
        }
        return task;
    }
}
