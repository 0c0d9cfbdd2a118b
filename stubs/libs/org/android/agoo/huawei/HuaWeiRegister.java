// Stand-in for Umeng push 6.x's vendor channel Huawei (org.android.agoo.huawei.HuaWeiRegister): the vendor channel
// registers only on that maker's phones and needs the maker's push service, which is not here.
package org.android.agoo.huawei;

import android.app.Application;
import android.os.Build;
import android.util.Log;

public class HuaWeiRegister {

    public static void register(Application application) {
        if (!("huawei".equalsIgnoreCase(Build.MANUFACTURER) || "honor".equalsIgnoreCase(Build.MANUFACTURER))) {
            Log.i("HuaWeiRegister", "not a Huawei device (" + Build.MANUFACTURER + "), vendor channel skipped");
            return;
        }
        Log.w("HuaWeiRegister", "Huawei push service not available, vendor channel not registered");
    }
}
