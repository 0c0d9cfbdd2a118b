/*
 * Handles incoming Umeng messages. A custom message is logged, and its click is reported to UTrack
 * on the main thread. For a notification message, the listener is told about the message before a
 * notification is built. Messages with builder_id 1 get a custom RemoteViews layout with title,
 * text and icons; any other builder_id falls back to the SDK's default notification.
 */
package app.draleria.umengcenter.push;

import android.app.Notification;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import app.draleria.umengcenter.R;

import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

public class UMessageHandler extends UmengMessageHandler {

    private Context context;

    private PushEventListener listener;

    public UMessageHandler(Context context, PushEventListener listener) {
        this.context = context;
        this.listener = listener;
    }


    @Override
    public void dealWithCustomMessage(Context context, final UMessage msg) {
        if (msg != null) {
            Log.e("友盟", "UMessageHandler-dealWithCustomMessage-" + msg.toString());
        }
        // A new Handler on the context's main looper posts the tracking, so it runs on the main
        // thread whatever thread the SDK calls from.
        new Handler(context.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // 在主线程上报自定义消息的点击统计
                UTrack.getInstance(context.getApplicationContext())
                        .trackMsgClick(msg);
            }
        });

    }

    /**
     * 自定义通知样式的回调方法
     */
    @Override
    public Notification getNotification(Context context, UMessage msg) {
        if (msg != null) {
            Log.e("友盟", "UMessageHandler-getNotification-" + msg.toString());
        }

        // The listener is called for every message that reaches here, before the builder_id
        // branch, so it fires for both the custom and the default layout.
        if (listener != null) {
            listener.pushEvent(msg);
        }

        switch (msg.builder_id) {
            case 1:
                // The builder and the icon lookups use the stored context, while the RemoteViews
                // package comes from the context passed to this callback.
                NotificationCompat.Builder builder = new NotificationCompat.Builder(this.context, "miscellaneous");
                //采用自定义通知样式
                RemoteViews myNotificationView = new RemoteViews(context.getPackageName(), R.layout.upush_notification);
                //自定义通知布局上面的各个控件
                myNotificationView.setTextViewText(R.id.notification_title, msg.title);
                myNotificationView.setTextViewText(R.id.notification_text, msg.text);
                // The same small-icon id fills both image views and the status-bar icon.
                myNotificationView.setImageViewResource(R.id.notification_large_icon1, getSmallIconId(this.context, msg));
                myNotificationView.setImageViewResource(R.id.upush_notification2, getSmallIconId(this.context, msg));
                builder.setContent(myNotificationView);
                builder.setSmallIcon(getSmallIconId(this.context, msg))
                        .setLargeIcon(getLargeIcon(this.context, msg))
                        .setTicker(msg.ticker)
                        .setAutoCancel(true);
                return builder.build();


        }

        //如果有其他消息使用的是预设样式或者默认样式
        return super.getNotification(this.context, msg);
    }
}
