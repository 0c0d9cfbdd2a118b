/*
 * Converts dp values to pixels using the screen density.
 */
package app.zalletix.zpage.live.widget;

import android.content.Context;

/**
 * dp 与 px 换算
 */
public class DisplayUtil {

    private DisplayUtil() {
    }

    /**
     * dp 转 px，四舍五入
     */
    public static int dip2px(Context context, float dipValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // Example: 10dp at density 2.75 is 27.5; adding 0.5 and truncating gives 28.
        return (int) (dipValue * density + 0.5f);
    }
}
