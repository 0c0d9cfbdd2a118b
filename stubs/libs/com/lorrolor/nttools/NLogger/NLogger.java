// Stand-in for the customer-service chat SDK's log tool com.lorrolor.nttools.NLogger.NLogger: tagged
// logging to logcat, on only while the SDK's debug mode is on (Lorrolor.enableDebug).
package com.lorrolor.nttools.NLogger;

import android.util.Log;

public final class NLogger {

    private static volatile boolean enabled;

    private NLogger() {
    }

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    /** 指定 tag 的日志输出 */
    public static Printer t(String tag) {
        return new Printer(tag);
    }

    public static final class Printer {

        private final String tag;

        private Printer(String tag) {
            this.tag = tag;
        }

        public void d(String message, Object... args) {
            if (enabled) {
                Log.d(tag, format(message, args));
            }
        }

        public void i(String message, Object... args) {
            if (enabled) {
                Log.i(tag, format(message, args));
            }
        }

        public void e(String message, Object... args) {
            if (enabled) {
                Log.e(tag, format(message, args));
            }
        }

        private static String format(String message, Object... args) {
            return args == null || args.length == 0 ? String.valueOf(message) : String.format(message, args);
        }
    }
}
