/*
 * Handles clicks on Umeng push notifications: both the default launch action and custom actions go
 * through dealPush. The choice between an immediate jump and a deferred launch depends on whether
 * App reports a current activity. The static App.uMessage field is shared with the app's startup
 * code.
 */
package app.zalletix.sdk.umeng.push;

import android.content.Context;
import android.util.Log;

import app.zalletix.common.App;

import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

/**
 * 友盟推送通知的点击处理：应用在前台直接按推送内容跳转，
 * 否则记下这条推送（App.uMessage）并启动应用，由首页启动后再处理
 */
public class UNotificationClickHandler extends UmengNotificationClickHandler {

    /**
     * Fallback used when the SDK callback passes a null context.
     */
    private final Context context;

    public UNotificationClickHandler(Context context) {
        this.context = context;
    }

    @Override
    public void launchApp(Context context, UMessage msg) {
        dealPush(context, msg);
    }

    @Override
    public void dealWithCustomAction(Context context, UMessage msg) {
        dealPush(context, msg);
    }

    private void dealPush(Context context, UMessage msg) {
        Log.e("友盟", "UNotificationClickHandler-" + msg);
        if (App.getContext() != null && App.getContext().getCurrentActivity() != null) {
            //应用在运行，直接跳转
            App.uMessage = null;
            PushUtils.getPushUtils(context != null ? context : this.context).onMsg(msg, null);
        } else {
            //先启动应用，启动后处理
            App.uMessage = msg;
            // The base launchApp only starts the app; the parked message waits in App.uMessage.
            super.launchApp(context != null ? context : this.context, msg);
        }
    }
}
