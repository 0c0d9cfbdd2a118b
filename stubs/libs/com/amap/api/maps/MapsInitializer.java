// Stand-in for AMap 3D map SDK's com.amap.api.maps.MapsInitializer: only its privacy-compliance
// calls (the privacy text was shown / agreed to), which the map SDK requires before any use.
package com.amap.api.maps;

import android.content.Context;

public class MapsInitializer {

    private static boolean privacyContains;
    private static boolean privacyShown;
    private static boolean privacyAgreed;

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyContains = isContains;
        privacyShown = isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }
}
