// Stand-in for Umeng share 7.x's com.umeng.socialize.UMShareAPI: isInstall asks the package manager
// whether the platform's app is installed (under Robolectric: only if a test installs that package).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    // UMConfigure.init (common SDK 9.3 and later) takes a share SDK of its line by this declared
    // field and otherwise toasts that the share SDK is too old; it reads only that the field exists.
    private static final boolean isZyb = true;

    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return isAppInstalled(activity, platform);
    }

    static boolean isAppInstalled(Context context, SHARE_MEDIA platform) {
        try {
            context.getPackageManager().getPackageInfo(platform.getAppPackage(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
