/*
 * Sizes and empties the internal and external cache directories by walking them recursively.
 * folderSize adds up file lengths, and deleteContents removes entries deepest first. The byte
 * total is turned into a short string by formatSize, which divides by 1024 per step and rounds
 * through round.
 */
package com.lorrinor.eduol.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clean-up of the app's cache folders (internal and external cache dir).
 */
public class CacheDataManager {

    /**
     * The total size of both cache dirs, formatted like "0K", "12.5KB" or "3.21MB".
     */
    public static String getTotalCacheSize(Context context) {
        long size = folderSize(context.getCacheDir());
        // getExternalCacheDir can return null when shared storage is unavailable. folderSize then
        // counts it as 0.
        size += folderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles gives null for a directory it cannot read, so that directory adds nothing.
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    /**
     * Only the contents are removed; the two cache directories themselves are kept. A file that
     * cannot be deleted stays without any report.
     */
    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    // A child directory is emptied before its own delete, because File.delete
                    // fails on a directory that still has entries.
                    deleteContents(child);
                }
                child.delete();
            }
        }
    }

    /**
     * For example, 1,536 bytes gives 1.5 KB, shown as "1.50KB". Anything under 1,024 bytes gives
     * "0K".
     */
    private static String formatSize(long bytes) {
        double kb = bytes / 1024.0;
        if (kb < 1) {
            return "0K";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            return round(kb) + "KB";
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return round(mb) + "MB";
        }
        return round(gb) + "GB";
    }

    private static String round(double value) {
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
