// Stand-in for the customer-service chat SDK's com.lorrolor.nttools.XNUIUtils: dp to px conversion.
package com.lorrolor.nttools;

import android.content.Context;

public class XNUIUtils {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }
}
