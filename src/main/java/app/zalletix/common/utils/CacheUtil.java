/*
 * Measures and empties the app's internal and external cache directories. getTotalCacheSize sums
 * both trees recursively with getFolderSize and formats the byte total through getFormatSize.
 * clearAllCache deletes everything inside both trees but leaves the two top directories in place.
 */
package app.zalletix.common.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * 应用缓存（内部缓存和外部缓存目录）的大小和清理
 */
public class CacheUtil {

    private CacheUtil() {
    }

    /**
     * 缓存总大小，例如 "0K"、"12.50K"、"3.20M"（调用处再接单位 B）
     */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        // getExternalCacheDir can return null when external storage is unavailable, and
        // getFolderSize counts null as 0.
        size += getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    /**
     * 清除全部缓存
     */
    public static void clearAllCache(Context context) {
        deleteDirContent(context.getCacheDir());
        deleteDirContent(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteDirContent(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // A directory's children are removed first because File.delete fails on a non-empty
            // directory. The delete result is ignored, so files that cannot be deleted stay
            // without notice.
            if (child.isDirectory()) {
                deleteDirContent(child);
            }
            child.delete();
        }
    }

    private static String getFormatSize(long size) {
        // Example: 1,572,864 bytes is 1536 KB, which is 1.5 MB, returned as "1.50M". Anything
        // under 1024 bytes reads "0K".
        double kb = size / 1024d;
        if (kb < 1) {
            return "0K";
        }
        double mb = kb / 1024d;
        if (mb < 1) {
            return scale(kb) + "K";
        }
        double gb = mb / 1024d;
        if (gb < 1) {
            return scale(mb) + "M";
        }
        return scale(gb) + "G";
    }

    private static String scale(double value) {
        // setScale rounds half-up to two places, and toPlainString avoids exponent notation, so
        // 12.5 prints as "12.50".
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
