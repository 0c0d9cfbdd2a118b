/*
 * Converts dp values to pixels with the display density of the context's resources.
 */
package app.draleria.bussinessutils.utils;

import android.content.Context;

/**
 * 尺寸转换
 */
public class DimensUtil {

    private DimensUtil() {
    }

    public static int dpToPixels(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds; 10 dp at density 2.75 gives 27.5 + 0.5 and so 28.
        return (int) (dp * density + 0.5f);
    }
}
