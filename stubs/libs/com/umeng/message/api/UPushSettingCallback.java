// Stand-in for Umeng push 6.x's com.umeng.message.api.UPushSettingCallback: result of PushAgent.enable/disable.
package com.umeng.message.api;

public interface UPushSettingCallback {

    void onSuccess();

    void onFailure(String errCode, String errDesc);
}
