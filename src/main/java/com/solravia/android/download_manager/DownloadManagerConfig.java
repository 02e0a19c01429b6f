package com.solravia.android.download_manager;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Set up once from the Application; DownloadManager refuses to work before init has run.
 */
public final class DownloadManagerConfig {
    public static boolean configured;
    public static Context context;

    public static void init(Context context) {
        DownloadManagerConfig.context = context.getApplicationContext();
        configured = true;
    }

    /** A missing key stands for the default manager. */
    public static String resolveKey(String key) {
        return key == null || key.length() == 0 ? DEFAULT_KEY : key;
    }

    /** The key of the default manager. */
    public static final String DEFAULT_KEY = "ULFY_DEFAULT_DOWNLOAD_MANAGER_ID";

    /**
     * How many downloads of one manager may run at once; a limit of zero or less means no limit.
     */
    public static final class DownloadLimitConfig {
        public static final Map<String, DownloadLimitConfig> instances = new HashMap<>();
        public final String key;
        public int limitCount = 1;

        public DownloadLimitConfig(String key) {
            this.key = key;
        }

        public static DownloadLimitConfig getInstance() {
            return getInstance(DEFAULT_KEY);
        }

        public static synchronized DownloadLimitConfig getInstance(String key) {
            DownloadLimitConfig config = instances.get(resolveKey(key));
            if (config == null) {
                config = new DownloadLimitConfig(resolveKey(key));
                instances.put(config.key, config);
            }
            return config;
        }

        public int getLimitCount() {
            return limitCount;
        }

        public void updateLimitCount(int limitCount) {
            this.limitCount = limitCount;
        }

        public boolean canStartDownloadTask() {
            if (limitCount <= 0) {
                return true;
            }
            int running = 0;
            for (DownloadTaskWrapper task : DownloadingTaskRepository.getInstance(key).getAllTask()) {
                if (task.isStart()) {
                    running++;
                }
            }
            return running < limitCount;
        }
    }
}
