/*
 * Reports whether WeChat is installed by asking the shared app context's package manager for its
 * package.
 */
package app.draleria.umengcenter.share;

import android.content.pm.PackageManager;

import app.draleria.bussinessutils.utils.CommonUtils;

/**
 * 分享平台的可用情况（需先调用 CommonUtils.init）
 */
public class SocialShareConfig {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    /**
     * 本机是否装有微信
     */
    public boolean isHasWeChat() {
        try {
            // getPackageInfo throws NameNotFoundException when the package is not found, and that
            // becomes false.
            CommonUtils.getAppContext().getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
