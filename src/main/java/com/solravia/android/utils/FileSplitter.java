package com.solravia.android.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Cuts a file into numbered slices of at most sliceBytes in a directory and hands each slice, in
 * order, to the callback, so a large file can be uploaded piece by piece.
 */
public final class FileSplitter {
    public interface SliceCallback {
        void onSlice(File slice, int totalSlices, int sliceIndex) throws Exception;
    }

    /**
     * Slices left from an earlier split are removed first unless keepOldSlices; with
     * deleteAfterUse each slice is deleted once the callback has had it.
     */
    public static List<File> split(File source, File destDir, boolean keepOldSlices, boolean deleteAfterUse,
                                   int sliceBytes, SliceCallback callback) throws Exception {
        destDir.mkdirs();
        File[] old = destDir.listFiles();
        if (!keepOldSlices && old != null) {
            for (File file : old) {
                file.delete();
            }
        }
        int totalSlices = (int) Math.max(1, (source.length() + sliceBytes - 1) / sliceBytes);
        List<File> slices = new ArrayList<>();
        byte[] buffer = new byte[sliceBytes];
        try (InputStream in = new FileInputStream(source)) {
            for (int index = 0; index < totalSlices; index++) {
                File slice = new File(destDir, source.getName() + "." + index);
                int length = 0;
                for (int count; length < sliceBytes && (count = in.read(buffer, length, sliceBytes - length)) != -1; ) {
                    length += count;
                }
                try (OutputStream out = new FileOutputStream(slice)) {
                    out.write(buffer, 0, length);
                }
                slices.add(slice);
                callback.onSlice(slice, totalSlices, index);
                if (deleteAfterUse) {
                    slice.delete();
                }
            }
        }
        return slices;
    }
}
