/*
 * Wraps the Umeng PushAgent for one Context. The constructor fetches the agent. initPush starts
 * it, enables push and, for a non-empty alias, binds that alias on a worker thread. register sets
 * foreground display, requests a device token and installs the message and click handlers. The
 * PushEventListener must be set through setPushEventListener before register, because register
 * passes its current value into a new UMessageHandler. The enable and disable callbacks do nothing
 * on either outcome.
 */
package app.draleria.umengcenter.push;

import android.content.Context;
import android.util.Log;

import app.draleria.bussinessutils.utils.StringUtils;

import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.api.UPushSettingCallback;

public class PushCenter {

    private Context mContext;

    private PushAgent pushAgent;

    private PushEventListener pushEventListener;

    public UPushSettingCallback mEnableCallback = new UPushSettingCallback() {
        @Override
        public void onSuccess() {

        }

        @Override
        public void onFailure(String s1, String s2) {
        }
    };

    public UPushSettingCallback disableCallback = new UPushSettingCallback() {
        @Override
        public void onSuccess() {

        }

        @Override
        public void onFailure(String s1, String s2) {
        }
    };


    public PushCenter(Context context) {
        mContext = context;
        pushAgent = PushAgent.getInstance(mContext);
    }

    public void initPush(final String alias, String aliasType) {
        pushAgent.onAppStart();
        pushAgent.enable(mEnableCallback);
        //向服务器注册别名
        if (!StringUtils.isEmpty(alias)) {
            addUmengAlias(alias, aliasType);
        }
    }


    /****
     * 注册别名
     * @param alias 别名
     * @param aliasType 别名类型
     */
    private void addUmengAlias(final String alias, final String aliasType) {
        // addAlias runs on a new thread so the caller is not blocked; any exception is logged and
        // swallowed, and only a successful result writes a log line.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    pushAgent.addAlias(alias, aliasType, new UTrack.ICallBack() {
                        @Override
                        public void onMessage(boolean isSuccess, String s) {
                            if (isSuccess) {
                                Log.e("友盟推送", " 注册别名成功! alias was set successfully.");
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("友盟", "注册别名异常", e);
                }
            }
        }).start();

    }


    public void register(final boolean showNotificationOnForeground, UmengNotificationClickHandler notificationClick, String tag) {
        // The agent is re-fetched if the field is null, and the same guard repeats in the setters
        // below so each can be called on its own.
        if (pushAgent == null) {
            pushAgent = PushAgent.getInstance(mContext);
        }
        pushAgent.setNotificationOnForeground(showNotificationOnForeground);
        // The SDK is told to look up its resources under this fixed package name.
        pushAgent.setResourcePackageName("app.zalletix");
        // Both the token and the failure reason are only logged; neither result is passed on to
        // callers.
        pushAgent.register(new UPushRegisterCallback() {
            @Override
            public void onFailure(String s, String s1) {
                Log.e("PushCenter", "======友盟deviceToken---Fail====>" + s);
            }

            @Override
            public void onSuccess(String s) {
                Log.e("PushCenter", "======友盟deviceToken====>" + s);
            }
        });
        // The listener captured here is whatever setPushEventListener stored before this call; a
        // later setPushEventListener does not reach this handler.
        setMessageHandler(new UMessageHandler(mContext, pushEventListener));
        setNotificationClickHandler(notificationClick);
    }



    public void setPushEventListener(PushEventListener pushEventListener) {
        this.pushEventListener = pushEventListener;
    }


    public void disablePush() {
        if (pushAgent == null) {
            pushAgent = PushAgent.getInstance(mContext);
        }
        // disableCallback ignores both outcomes, so the caller gets no signal whether disabling
        // worked.
        pushAgent.disable(disableCallback);
    }

    public void setMessageHandler(UmengMessageHandler pushHandler) {
        if (pushAgent == null) {
            pushAgent = PushAgent.getInstance(mContext);
        }
        pushAgent.setMessageHandler(pushHandler);
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler clickHandler) {
        if (pushAgent == null) {
            pushAgent = PushAgent.getInstance(mContext);
        }
        pushAgent.setNotificationClickHandler(clickHandler);
    }


}
