/*
 * Short-lived activity that takes WeChat result intents, passes them to the API's handleIntent,
 * which calls back onReq or onResp, and then finishes. Auth results are forwarded to the login
 * page as an intent; other responses go to WXProxy.
 */
package app.eldatix.hongtong.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.zalletix.sdk.WXProxy;
import app.zalletix.zpage.login.LoginActivity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信回调：授权登录的结果交给登录页（它的 onNewIntent 再交给自己的 onResp），分享等其他结果交给 WXProxy，然后关闭
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXProxy.getInstance().getApi().handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // onResp copies getIntent(), so the new intent must be set before handleIntent runs.
        setIntent(intent);
        WXProxy.getInstance().getApi().handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            // The copy keeps the extras that came back from WeChat while redirecting the intent to
            // LoginActivity.
            Intent intent = new Intent(getIntent()).setClass(this, LoginActivity.class);
            // CLEAR_TOP with SINGLE_TOP reuses a login page already on the stack instead of
            // creating another.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        } else {
            WXProxy.getInstance().onWxResponse(resp);
        }
    }
}
