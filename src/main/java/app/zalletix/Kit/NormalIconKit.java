/*
 * Debug-panel entry that restores the default app icon through ChangeAppLogoCenter and then ends
 * the app's own process; category, name and icon describe how the entry is listed.
 */
package app.zalletix.Kit;

import android.content.Context;

import app.zalletix.R;
import app.zalletix.center.ChangeAppLogoCenter;

import com.didichuxing.doraemonkit.kit.IKit;

public class NormalIconKit implements IKit {

    @Override
    public int getCategory() {
        return 1;
    }

    @Override
    public int getName() {
        return R.string.default_icon;
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_launcher;
    }

    @Override
    public void onClick(Context context) {
        // The icon is restored first, then the process is killed, so nothing after this click
        // keeps running in the current process.
        ChangeAppLogoCenter.getInstance().defaultApp(context);
        //杀死应用进程
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    @Override
    public void onAppInit(Context context) {

    }


}
