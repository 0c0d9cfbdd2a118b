/*
 * Reads the width and height in pixels from the context's resource display metrics and returns
 * them as a two-element array, with width first.
 */
package app.draleria.bussinessutils.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸
 */
public class ScreenUtils {

    private ScreenUtils() {
    }

    /**
     * @return {宽, 高}，单位 px
     */
    public static int[] getScreen(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }
}
