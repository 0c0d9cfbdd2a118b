// Stand-in for Umeng push 6.x's com.umeng.message.UmengNotificationClickHandler: what a tap on a push
// notification does, chosen by the message's after_open (open the app, a URL, an activity, or custom).
package com.umeng.message;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.umeng.message.entity.UMessage;

import java.util.Map;

public class UmengNotificationClickHandler {

    private static final String TAG = "UmengNotificationClick";

    /** 通知被点击 */
    public void handleMessage(Context context, UMessage msg) {
        UTrack.getInstance(context).trackMsgClick(msg);
        if (UMessage.NOTIFICATION_GO_URL.equals(msg.after_open)) {
            openUrl(context, msg);
        } else if (UMessage.NOTIFICATION_GO_ACTIVITY.equals(msg.after_open)) {
            openActivity(context, msg);
        } else if (UMessage.NOTIFICATION_GO_CUSTOM.equals(msg.after_open)) {
            dealWithCustomAction(context, msg);
        } else {
            launchApp(context, msg);
        }
    }

    public void launchApp(Context context, UMessage msg) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            Log.w(TAG, "no launch intent for " + context.getPackageName());
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        putExtras(intent, msg);
        context.startActivity(intent);
    }

    public void openUrl(Context context, UMessage msg) {
        if (TextUtils.isEmpty(msg.url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(msg.url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void openActivity(Context context, UMessage msg) {
        if (TextUtils.isEmpty(msg.activity)) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(context, msg.activity);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        putExtras(intent, msg);
        context.startActivity(intent);
    }

    /** 自定义行为, 默认不处理 */
    public void dealWithCustomAction(Context context, UMessage msg) {
    }

    private static void putExtras(Intent intent, UMessage msg) {
        for (Map.Entry<String, String> e : msg.extra.entrySet()) {
            intent.putExtra(e.getKey(), e.getValue());
        }
    }
}
