// Stand-in for Umeng share 7.x's com.umeng.socialize.PlatformConfig: the keys of the share platforms.
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {

    private static final Map<String, String> CONFIGS = new HashMap<>();

    public static void setWeixin(String appId, String appSecret) {
        CONFIGS.put("weixin.appId", appId);
        CONFIGS.put("weixin.appSecret", appSecret);
    }

    /** 微信分享文件用的 FileProvider authority */
    public static void setWXFileProvider(String authority) {
        CONFIGS.put("weixin.fileProvider", authority);
    }
}
