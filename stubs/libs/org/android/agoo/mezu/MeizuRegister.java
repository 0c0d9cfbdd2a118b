// Stand-in for Umeng push 6.x's vendor channel Meizu (org.android.agoo.mezu.MeizuRegister): the vendor channel
// registers only on that maker's phones and needs the maker's push service, which is not here.
package org.android.agoo.mezu;

import android.content.Context;
import android.os.Build;
import android.util.Log;

public class MeizuRegister {

    public static void register(Context context, String appId, String appKey) {
        if (!"meizu".equalsIgnoreCase(Build.MANUFACTURER)) {
            Log.i("MeizuRegister", "not a Meizu device (" + Build.MANUFACTURER + "), vendor channel skipped");
            return;
        }
        Log.w("MeizuRegister", "Meizu push service not available, vendor channel not registered");
    }
}
