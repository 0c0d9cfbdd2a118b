// Stand-in for DoraemonKit's com.didichuxing.doraemonkit.config.CrashCaptureConfig: the "capture
// crashes" switch, kept in the kit's preferences.
package com.didichuxing.doraemonkit.config;

import android.content.Context;

public class CrashCaptureConfig {

    private static final String PREFS = "doraemonkit_config";
    private static final String KEY = "crash_capture_open";

    public static void setCrashCaptureOpen(Context context, boolean open) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY, open).apply();
    }
}
