/*
 * Stand-in for PictureSelector 2.x's PictureFileUtils: the picker's cache folder (where picked content is copied)
 * and its clean-up.
 */
package com.luck.picture.lib.tools;

import android.content.Context;

import java.io.File;

public class PictureFileUtils {

    public static File getCacheDir(Context context) {
        return new File(context.getCacheDir(), "picture_selector");
    }

    /** 删除缓存目录里的文件 */
    public static void deleteCacheDirFile(Context context) {
        File[] files = getCacheDir(context).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    file.delete();
                }
            }
        }
    }
}
