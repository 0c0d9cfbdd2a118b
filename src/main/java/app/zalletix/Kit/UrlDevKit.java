/*
 * Debug-panel entry that points the app at the test server. On click it compares the test URL
 * string resource with Constants.URL. If they differ, it sets the shared URL and debug flag,
 * rebuilds both ServerApi instances held by NetFactory, and sends the user to LoginActivity.
 */
package app.zalletix.Kit;

import android.content.Context;
import android.content.Intent;

import app.zalletix.R;
import app.zalletix.center.ToastCenter;
import app.zalletix.common.Constants;
import app.zalletix.remote.NetFactory;
import app.zalletix.remote.ServerApi;
import app.zalletix.zpage.login.LoginActivity;

import com.didichuxing.doraemonkit.kit.IKit;

public class UrlDevKit implements IKit {

    @Override
    public int getCategory() {
        return 1;
    }

    @Override
    public int getName() {
        return R.string.change_url_test;
    }

    @Override
    public int getIcon() {
        return R.drawable.nav_new;
    }

    @Override
    public void onClick(Context context) {
        String URL_TEST = context.getResources().getString(R.string.SERVEL_URL_Test);
        // Clicking while already on the test URL only shows a toast: nothing else changes and no
        // screen opens.
        if (URL_TEST.equals(Constants.URL)) {
            ToastCenter.init().showCenter("当前在测试线，无需切换");
            return;
        }
        Constants.URL = URL_TEST;
        Constants.isDebug = true;
        // Both API objects are recreated after Constants.URL and isDebug have been set, so the new
        // instances are built while the test values are in place.
        NetFactory.SERVICE_API = new NetFactory.ServiceRetrofit().getINSTANCE().create(ServerApi.class);
        NetFactory.SERVICE_API_2 = new NetFactory.ServiceRetrofit().getINSTANCE2().create(ServerApi.class);
        ToastCenter.init().showCenter("测试线切换成功，需要重新登陆保证正确性");
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK lets startActivity work from a non-Activity context. CLEAR_TOP removes
        // activities above an existing LoginActivity in its task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onAppInit(Context context) {

    }
}
