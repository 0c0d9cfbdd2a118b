// Stand-in for Umeng push 6.x's vendor channel OPPO (org.android.agoo.oppo.OppoRegister): the vendor channel
// registers only on that maker's phones and needs the maker's push service, which is not here.
package org.android.agoo.oppo;

import android.content.Context;
import android.os.Build;
import android.util.Log;

public class OppoRegister {

    public static void register(Context context, String appKey, String appSecret) {
        if (!("oppo".equalsIgnoreCase(Build.MANUFACTURER) || "realme".equalsIgnoreCase(Build.MANUFACTURER) || "oneplus".equalsIgnoreCase(Build.MANUFACTURER))) {
            Log.i("OppoRegister", "not a OPPO device (" + Build.MANUFACTURER + "), vendor channel skipped");
            return;
        }
        Log.w("OppoRegister", "OPPO push service not available, vendor channel not registered");
    }
}
