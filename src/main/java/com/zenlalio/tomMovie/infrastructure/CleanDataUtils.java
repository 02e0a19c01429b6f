/*
 * Measures and empties the internal and external cache directories. Sizes are summed recursively
 * and formatted with DownloadManager.formatSize. Deleting removes the contents but leaves both
 * directories in place.
 */
package com.zenlalio.tomMovie.infrastructure;

import android.content.Context;

import com.solravia.android.download_manager.DownloadManager;

import java.io.File;

/**
 * Size and clearing of the app's cache directories. The object cache (session, history) lives in
 * the files dir and is not touched.
 */
public class CleanDataUtils {

    public static String getTotalCacheSize(Context context) throws Exception {
        return DownloadManager.formatSize(sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir()));
    }

    public static void clearAllCache(Context context) throws Exception {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        // For a plain file the size is its length. For a directory, listFiles is non-null, so the
        // length is replaced by the sum of its children.
        long size = file.length();
        File[] children = file.listFiles();
        if (children != null) {
            size = 0;
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Each child directory is emptied first, because a directory can only be deleted
                // once it is empty.
                deleteContents(child);
                child.delete();
            }
        }
    }
}
