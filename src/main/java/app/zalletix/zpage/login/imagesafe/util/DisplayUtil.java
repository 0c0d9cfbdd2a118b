/*
 * Converts between dp and pixel units using the display density, adding 0.5 before truncating so
 * positive results round to the nearest pixel.
 */
package app.zalletix.zpage.login.imagesafe.util;

import android.content.Context;

public class DisplayUtil {
    public static int dip2px(Context context, float dipValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // Example: 10dp at density 2.75 gives 27.5 + 0.5 = 28.0, which truncates to 28px.
        return (int) (dipValue * density + 0.5);
    }

    public static int px2dip(Context context, Float pxValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / density + 0.5);
    }
}
