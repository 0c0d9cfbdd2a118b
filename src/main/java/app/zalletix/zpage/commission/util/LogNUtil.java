/*
 * Writes error-level log lines under one fixed tag, and only when the build is a debug build.
 */
package app.zalletix.zpage.commission.util;

import android.util.Log;

import app.zalletix.BuildConfig;

/**
 * 调试日志，只在 debug 包输出
 */
public class LogNUtil {

    private static final String TAG = "LogNUtil";

    private LogNUtil() {
    }

    public static void error(String msg) {
        if (BuildConfig.DEBUG) {
            Log.e(TAG, String.valueOf(msg));
        }
    }
}
