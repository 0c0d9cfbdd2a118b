// Stand-in for Umeng push 6.x's vendor channel Xiaomi (org.android.agoo.xiaomi.MiPushRegistar): the vendor channel
// registers only on that maker's phones and needs the maker's push service, which is not here.
package org.android.agoo.xiaomi;

import android.content.Context;
import android.os.Build;
import android.util.Log;

public class MiPushRegistar {

    public static void register(Context context, String appId, String appKey) {
        if (!"xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            Log.i("MiPushRegistar", "not a Xiaomi device (" + Build.MANUFACTURER + "), vendor channel skipped");
            return;
        }
        Log.w("MiPushRegistar", "Xiaomi push service not available, vendor channel not registered");
    }
}
