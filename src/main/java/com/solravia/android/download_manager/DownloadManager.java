/*
 * Coordinates download tasks held in per-key downloading and downloaded repositories, and reports
 * changes through EventBus. One manager is cached per resolved key, and creating it starts a
 * one-second ticker that publishes that key's task state changes, while a class-wide ticker
 * started on class load prunes invalid records from both repositories. Instance methods resolve
 * the key again on every call and look tasks up by their unique identifier. They start tasks only
 * when the per-key download limit allows, and removal destroys tasks, drops them from both
 * repositories, then starts waiting tasks.
 */
package com.solravia.android.download_manager;

import com.solravia.android.bus.EventBus;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class DownloadManager {
    /**
     * Cache of managers keyed by the resolved key; only getInstance fills it, so each key gets one
     * manager and one state ticker.
     */
    public final static Map<String, DownloadManager> instances = new HashMap<>();

    static {
        // Runs once when the class loads, so invalid records are pruned every second for all keys
        // together rather than per instance.
        Ticker.every(1, TimeUnit.SECONDS, DownloadManager::deleteInvalidRecords);
    }

    public String key;

    public DownloadManager(String key) {
        // The repositories are looked up through resolveKey again on every call. The ticker gets
        // the constructor argument, which getInstance has already resolved.
        this.key = DownloadManagerConfig.resolveKey(key);

        // Each constructed manager adds one more ticker; getInstance's cache keeps this to one per
        // resolved key.
        Ticker.every(1, TimeUnit.SECONDS, time -> publishStateUpdates(key, time));
    }

    // 删除无效记录
    public static void deleteInvalidRecords(Long time) {
        // Both repositories are pruned before the check, so neither cleanup is skipped when the
        // other has already deleted something.
        boolean downloadingRepoDeleted = DownloadingTaskRepository.deleteInvalidRecord();
        boolean downloadedRepoDeleted = DownloadedTaskRepository.deleteInvalidRecord();
        if (downloadingRepoDeleted || downloadedRepoDeleted) {
            // At most one DataChangedEvent per tick, and none when nothing was deleted.
            EventBus.post(new DataChangedEvent());
        }
    }

    // 更新状态
    public static void publishStateUpdates(String key, Long time) {
        boolean stateChanged = false;
        for (DownloadTaskWrapper taskWrapper : DownloadingTaskRepository.getInstance(DownloadManagerConfig.resolveKey(key)).getAllTask()) {
            if (taskWrapper.isStateUpdated()) {
                stateChanged = true;
            }
            // Called on every task, not only the changed ones, after its update flag has been
            // read.
            taskWrapper.stateUpdatePublished();
        }
        if (stateChanged) {
            // At most one StateChangedEvent per tick however many tasks changed; the repository is
            // written to cache only in that case.
            EventBus.post(new StateChangedEvent());
            DownloadingTaskRepository.getInstance(DownloadManagerConfig.resolveKey(key)).updateToCache();
        }
    }

    public static class DataChangedEvent {
    }      // 数据修改事件

    public static class StateChangedEvent {
    }     // 状态修改事件

    /**
     * Picks the largest unit the size strictly exceeds and prints one decimal: 1536 gives "1.5KB",
     * exactly 1024 stays "1024.0B", and 1048575 gives "1024.0KB" because it does not exceed the MB
     * threshold.
     */
    public static String formatSize(long size) {
        if (size > 1024 * 1024 * 1024) {
            return String.format("%.1fGB", 1.0f * size / 1024 / 1024 / 1024);
        } else if (size > 1024 * 1024) {
            return String.format("%.1fMB", 1.0f * size / 1024 / 1024);
        } else if (size > 1024) {
            return String.format("%.1fKB", 1.0f * size / 1024);
        } else {
            return String.format("%.1fB", 1.0f * size);
        }
    }

    public static DownloadManager getDefaultInstance() {
        return getInstance(DownloadManagerConfig.DEFAULT_KEY);
    }

    /**
     * Throws IllegalStateException until DownloadManagerConfig is configured; otherwise returns
     * the cached manager for the resolved key, creating and caching one on first request.
     */
    public static DownloadManager getInstance(String key) {
        if (!DownloadManagerConfig.configured) {
            throw new IllegalStateException("DownloadManager not configured in Application entrace, please add DownloadManagerConfig.init(this); to Application");
        }
        String finalKey = DownloadManagerConfig.resolveKey(key);
        DownloadManager instance = instances.get(finalKey);
        if (instance == null) {
            instance = new DownloadManager(finalKey);
            instances.put(finalKey, instance);
        }
        return instance;
    }

    /**
     * True only when the downloaded repository holds the task under its unique identifier and the
     * task reports itself complete.
     */
    public boolean isDownloaded(DownloadTaskInfo taskInfo) {
        DownloadTaskWrapper task = DownloadedTaskRepository
                .getInstance(DownloadManagerConfig.resolveKey(key))
                .findTaskById(taskInfo.getUniquelyIdentifies());
        return task != null && task.isComplete();
    }

    /**
     * True only when the downloading repository holds the task and it is not yet complete; a
     * completed entry there counts as not downloading.
     */
    public boolean isDownloading(DownloadTaskInfo taskInfo) {
        DownloadTaskWrapper task = DownloadingTaskRepository.getInstance(DownloadManagerConfig.resolveKey(key))
                .findTaskById(taskInfo.getUniquelyIdentifies());
        return task != null && !task.isComplete();
    }

    /**
     * 删除一个或者多个任务
     *
     * @param taskWrapperList 任务包装器列表
     */
    public final synchronized void removeTasks(List<DownloadTaskWrapper> taskWrapperList) {
        // 通知任务删除
        for (DownloadTaskWrapper taskWrapper : taskWrapperList) {
            // Tasks are destroyed before they leave the repositories.
            taskWrapper.destroy();
        }

        // 从仓库中删除任务
        DownloadingTaskRepository.getInstance(DownloadManagerConfig.resolveKey(key)).removeTaskByTaskListThenUpdateToCache(taskWrapperList);
        // The same list goes to both repositories, so callers may mix downloading and downloaded
        // tasks; startWaitingTasks then runs under the same monitor, which is allowed because the
        // lock is reentrant.
        DownloadedTaskRepository.getInstance(DownloadManagerConfig.resolveKey(key)).removeTaskByTaskListThenUpdateToCache(taskWrapperList);

        // 开始任务
        startWaitingTasks();

        // 数据修改事件通知
        DataChangedEvent event = new DataChangedEvent();
        // Posted once for the whole list, after removal and the restart of waiting tasks.
        EventBus.post(event);
    }

    /**
     * 获取一个已下载的文件，如果不存在则返回null
     */
    public final File getDownloadedFile(DownloadTaskInfo taskInfo) {
        DownloadTaskWrapper taskWrapper = DownloadedTaskRepository.getInstance(DownloadManagerConfig.resolveKey(key)).findTaskById(taskInfo.getUniquelyIdentifies());
        // Returns the stored target file of the downloaded entry, or null when no downloaded entry
        // has this identifier; the file's existence is not checked.
        return taskWrapper == null ? null : taskWrapper.getTargetFile();
    }

    /**
     * @return 获取已下载任务数量
     */
    public final int getDownloadedCount() {
        return DownloadedTaskRepository.getInstance(DownloadManagerConfig.resolveKey(key)).getTaskCount();
    }


    /**
     * 开始某个任务
     */
    public final synchronized void startTask(DownloadTaskInfo taskInfo) {
        DownloadTaskWrapper taskWrapper = DownloadingTaskRepository.getInstance(DownloadManagerConfig.resolveKey(key)).getDownloadTaskByTaskInfo(taskInfo);
        // When the limit refuses, this method does nothing; startWaitingTasks is the other place
        // that starts tasks.
        if (DownloadManagerConfig.DownloadLimitConfig.getInstance(DownloadManagerConfig.resolveKey(key)).canStartDownloadTask()) {
            taskWrapper.start();
        }
    }

    /**
     * 获取下载管理列表
     */
    public final List<DownloadTaskWrapper> getDownloadedTasks() {
        return DownloadedTaskRepository.getInstance(DownloadManagerConfig.resolveKey(key)).getAllTask();
    }

    /**
     * 获取下载管理列表
     */
    public final List<DownloadTaskWrapper> getDownloadingTasks() {
        return DownloadingTaskRepository.getInstance(DownloadManagerConfig.resolveKey(key)).getAllTask();
    }

    /**
     * 开始等待的下载任务们
     */
    public final synchronized void startWaitingTasks() {
        // A limit of zero or less starts nothing at all.
        int limitCount = DownloadManagerConfig.DownloadLimitConfig.getInstance(DownloadManagerConfig.resolveKey(key)).getLimitCount();
        if (limitCount > 0) {
            for (DownloadTaskWrapper taskWrapper : DownloadingTaskRepository.getInstance(DownloadManagerConfig.resolveKey(key)).getAllTask()) {
                // The limit check runs before each task, not once before the loop; only tasks that
                // are waiting and not already started are started.
                if (DownloadManagerConfig.DownloadLimitConfig.getInstance(DownloadManagerConfig.resolveKey(key)).canStartDownloadTask() && !taskWrapper.isStart()) {
                    if (taskWrapper.isWaiting()) {
                        taskWrapper.start();
                    }
                }
            }
        }
    }
}
