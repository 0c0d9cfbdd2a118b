/*
 * A lazily created singleton that reads the installed package's versionName from PackageManager.
 */
package app.zalletix.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用版本信息
 */
public class DownloadApkUtils {

    private static volatile DownloadApkUtils instance;

    private DownloadApkUtils() {
    }

    /**
     * The volatile field lets threads skip the lock once the instance is published. Only the first
     * creation is synchronized.
     */
    public static DownloadApkUtils getInstance() {
        if (instance == null) {
            synchronized (DownloadApkUtils.class) {
                if (instance == null) {
                    instance = new DownloadApkUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 当前安装包的版本名，取不到时为空串
     */
    public String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Both a null versionName and a failed lookup give "", so callers can concatenate the
            // result without null checks.
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
