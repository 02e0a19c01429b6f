/*
 * Holds one download's progress and state. start spawns a thread that runs download, which opens
 * the URL, appends from currentOffset when resuming, and advances currentOffset and stateUpdated
 * as bytes arrive. The progress fields are volatile so other threads can read them; download sets
 * stateUpdated and stateUpdatePublished clears it. On success the task is added to the downloaded
 * repository. After success or an IOException, the manager is asked to start its waiting tasks.
 */
package com.solravia.android.download_manager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;

import app.log.ErrorLogger;

/**
 * One download: fetches the task's URL over HTTP into the app's files on its own thread, resuming
 * from the bytes already on disk. When done it moves to the downloaded repository and lets the
 * manager start the tasks waiting for a free slot.
 */
public class DownloadTaskWrapper<T extends DownloadTaskInfo> implements Serializable {
    private static final long serialVersionUID = 1L;
    public final String key;
    public final T taskInfo;
    public volatile long currentOffset;
    public volatile long totalLength;
    public volatile boolean complete;
    /**
     * Transient, so after a task is read back from the cache these all start false, and a task
     * that was running then counts as waiting.
     */
    public transient volatile boolean running, failed, destroyed, stateUpdated;

    public DownloadTaskWrapper(String key, T taskInfo) {
        this.key = key;
        this.taskInfo = taskInfo;
    }

    public synchronized void start() {
        // Synchronized, so two callers cannot both pass this check and start two threads for one
        // task.
        if (running || complete) {
            return;
        }
        running = true;
        failed = false;
        stateUpdated = true;
        new Thread(this::download, "download-" + taskInfo.getUniquelyIdentifies()).start();
    }

    public void download() {
        try {
            File file = getTargetFile();
            file.getParentFile().mkdirs();
            // Resuming needs the file length to equal the saved offset. With offset 5000 and a
            // 3000-byte file the offset goes to 0, and the file is later rewritten from its start.
            if (file.length() != currentOffset) {
                currentOffset = 0;
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(taskInfo.getDownloadUrl()).openConnection();
            if (currentOffset > 0) {
                connection.setRequestProperty("Range", "bytes=" + currentOffset + "-");
            }
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                throw new IOException("HTTP " + code + " " + taskInfo.getDownloadUrl());
            }
            // A 200 means the server sent the whole file despite the Range header, so writing
            // restarts at zero and the file is overwritten.
            if (code == HttpURLConnection.HTTP_OK) {
                currentOffset = 0;
            }
            if (connection.getContentLengthLong() > 0) {
                // Resuming at 5000 with a 3000-byte partial body gives a total of 8000; an unknown
                // length leaves totalLength as it was.
                totalLength = currentOffset + connection.getContentLengthLong();
            }
            // Appends only when resuming; at offset 0 the stream truncates the file.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file, currentOffset > 0)) {
                byte[] buffer = new byte[8192];
                int count;
                // destroyed is checked before each read, so destroy stops the loop within one
                // buffer.
                while (!destroyed && (count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                    currentOffset += count;
                    stateUpdated = true;
                }
            }
            // A destroyed task deletes its partial file and returns without completing; the
            // finally block still runs, but waiting tasks are not started.
            if (destroyed) {
                file.delete();
                return;
            }
            // The final size is what was actually written, replacing the estimate taken from the
            // header.
            totalLength = currentOffset;
            complete = true;
            DownloadedTaskRepository.getInstance(key).addTask(this);
        } catch (IOException e) {
            failed = true;
            ErrorLogger.log("下载失败", e);
        } finally {
            running = false;
            stateUpdated = true;
        }
        // Frees this slot for a waiting task, whether the download succeeded or failed with an
        // IOException.
        DownloadManager.getInstance(key).startWaitingTasks();
    }

    public void destroy() {
        destroyed = true;
        // Deletes the file at once; a running thread deletes it again when it sees the flag.
        getTargetFile().delete();
    }

    public boolean isStart() {
        return running;
    }

    public boolean isWaiting() {
        // A failed task is not waiting until start clears failed.
        return !running && !complete && !failed;
    }

    public boolean isComplete() {
        return complete;
    }

    public boolean isStateUpdated() {
        return stateUpdated;
    }

    public void stateUpdatePublished() {
        stateUpdated = false;
    }

    public File getTargetFile() {
        String url = taskInfo.getDownloadUrl();
        // The name is the unique id plus the extension of the URL's last segment: id abc and a URL
        // ending in movie.mp4 give download/abc.mp4. Without a dot in the segment there is no
        // suffix.
        String name = url.substring(url.lastIndexOf('/') + 1);
        String suffix = name.contains(".") ? name.substring(name.lastIndexOf('.')) : "";
        return new File(new File(DownloadManagerConfig.context.getFilesDir(), "download"), taskInfo.getUniquelyIdentifies() + suffix);
    }

    public T getDownloadTaskInfo() {
        return taskInfo;
    }

    public long getCurrentOffset() {
        return currentOffset;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public int getProgress() {
        // Percent with long arithmetic: 2500 of 10000 gives 25; it stays 0 while the total is
        // unknown.
        return totalLength > 0 ? (int) (currentOffset * 100 / totalLength) : 0;
    }

    public String getStatusString() {
        return complete ? "已完成" : running ? "下载中" : failed ? "下载失败" : "等待中";
    }
}
