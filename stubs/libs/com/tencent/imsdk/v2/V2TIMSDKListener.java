// Stand-in for the IM SDK's com.tencent.imsdk.v2.V2TIMSDKListener: connection callbacks of initSDK.
package com.tencent.imsdk.v2;

public abstract class V2TIMSDKListener {

    /** 连接服务器失败 */
    public void onConnectFailed(int code, String error) {
    }

    /** 连接服务器成功 */
    public void onConnectSuccess() {
    }
}
