// Stand-in for Umeng push 6.x's com.umeng.message.api.UPushRegisterCallback: result of PushAgent.register.
package com.umeng.message.api;

public interface UPushRegisterCallback {

    /** @param deviceToken 推送通道分配的设备 token */
    void onSuccess(String deviceToken);

    void onFailure(String errCode, String errDesc);
}
