// Stand-in for Umeng push 6.x's vendor channel vivo (org.android.agoo.vivo.VivoRegister): the vendor channel
// registers only on that maker's phones and needs the maker's push service, which is not here.
package org.android.agoo.vivo;

import android.content.Context;
import android.os.Build;
import android.util.Log;

public class VivoRegister {

    public static void register(Context context) {
        if (!"vivo".equalsIgnoreCase(Build.MANUFACTURER)) {
            Log.i("VivoRegister", "not a vivo device (" + Build.MANUFACTURER + "), vendor channel skipped");
            return;
        }
        Log.w("VivoRegister", "vivo push service not available, vendor channel not registered");
    }
}
