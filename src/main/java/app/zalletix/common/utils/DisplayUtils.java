/*
 * Converts dp and sp to pixels and reads the screen size. The conversions use the system Resources
 * metrics and so need no Context; the screen size uses the given context's metrics.
 */
package app.zalletix.common.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 尺寸换算和屏幕尺寸
 */
public class DisplayUtils {

    private DisplayUtils() {
    }

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    /**
     * dp 转 px
     */
    public static int dp2px(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel. Example: 14dp at density 2.75
        // is 38.5, plus 0.5 is 39.0, giving 39px.
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int dp2px(int dp) {
        return dp2px((float) dp);
    }

    /**
     * 同 dp2px
     */
    public static int dip2px(float dip) {
        return dp2px(dip);
    }

    /**
     * sp 转 px
     */
    public static int sp2px(float sp) {
        // scaledDensity also reflects the user's font-size setting, so sp results grow with it.
        return (int) (sp * metrics().scaledDensity + 0.5f);
    }

    /**
     * 屏幕宽度（px）
     */
    public static int getScreenW(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 屏幕高度（px）
     */
    public static int getScreenH(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
