// Stand-in for Umeng share 7.x's com.umeng.socialize.bean.SHARE_MEDIA: the share platforms the app
// uses, each with the package of the app that has to be installed to share there.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ("com.tencent.mobileqq"),
    QZONE("com.tencent.mobileqq"),
    SINA("com.sina.weibo"),
    WEIXIN("com.tencent.mm"),
    WEIXIN_CIRCLE("com.tencent.mm");

    private final String appPackage;

    SHARE_MEDIA(String appPackage) {
        this.appPackage = appPackage;
    }

    /** 分享到该平台需要安装的应用包名 */
    public String getAppPackage() {
        return appPackage;
    }
}
