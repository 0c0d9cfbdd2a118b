// Stand-in for AMap 3D map SDK's com.amap.api.maps.MapsInitializer: only its privacy-compliance
// calls (the privacy text was shown / agreed to), which the map SDK requires before any use. The
// served search library (com.amap.api:search) asks for the same answers before a search is built,
// so they are handed on to it as the app gives them.
package com.amap.api.maps;

import android.content.Context;

import com.amap.api.services.core.ServiceSettings;

public class MapsInitializer {

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        ServiceSettings.updatePrivacyShow(context, isContains, isShow);
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        ServiceSettings.updatePrivacyAgree(context, isAgree);
    }
}
