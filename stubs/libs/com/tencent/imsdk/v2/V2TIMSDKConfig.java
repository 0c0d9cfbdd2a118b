// Stand-in for the IM SDK's com.tencent.imsdk.v2.V2TIMSDKConfig: the options initSDK takes.
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {

    private int logLevel;

    /** 设置日志输出级别 */
    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    int getLogLevel() {
        return logLevel;
    }
}
