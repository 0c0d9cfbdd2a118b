/*
 * Returns the "upload" directory under the external cache, or under the internal cache when
 * external storage is unavailable, creating it on first use.
 */
package app.zalletix.common.utils;

import android.content.Context;

import app.draleria.bussinessutils.utils.CommonUtils;

import java.io.File;

/**
 * 应用文件目录
 */
public class FileUtil {

    private FileUtil() {
    }

    /**
     * 下载/上传用的缓存目录（外部缓存目录下的 upload，没有外部存储时用内部缓存），不存在时创建
     */
    public static File getAppUploadCacheDir() {
        Context context = CommonUtils.getAppContext();
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        File dir = new File(base, "upload");
        if (!dir.exists()) {
            // The result of mkdirs is not checked, so the returned directory may not exist if
            // creation failed.
            dir.mkdirs();
        }
        return dir;
    }
}
