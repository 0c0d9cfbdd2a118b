// Stand-in for Umeng push 6.x's com.umeng.message.UTrack: message statistics and alias callbacks.
// There is no Umeng server here, so a tracked click is only logged.
package com.umeng.message;

import android.content.Context;
import android.util.Log;

import com.umeng.message.entity.UMessage;

public class UTrack {

    private static final String TAG = "UTrack";

    private static UTrack instance;

    /** 别名等操作的结果回调 */
    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }

    private UTrack() {
    }

    public static synchronized UTrack getInstance(Context context) {
        if (instance == null) {
            instance = new UTrack();
        }
        return instance;
    }

    /** 上报消息点击 */
    public void trackMsgClick(UMessage msg) {
        Log.i(TAG, "msg click: " + (msg == null ? null : msg.msg_id) + " (no statistics server, not sent)");
    }
}
