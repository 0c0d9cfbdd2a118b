// Stand-in for the customer-service chat SDK's cn.lorrolor.utils.base.GlobalUtilFactory: the site id,
// the client type and the one GlobalUtil.
package cn.lorrolor.utils.base;

import android.content.Context;

public class GlobalUtilFactory {

    /** 企业 (站点) id, initSDK 时设置 */
    public static String siteId = "";
    /** 客户端类型: 1 访客端 */
    public static int clientType = 1;

    private static GlobalUtil globalUtil;

    public static synchronized GlobalUtil getGlobalUtil() {
        if (globalUtil == null) {
            globalUtil = new GlobalUtil();
        }
        return globalUtil;
    }

    /** initSDK 调用 */
    public static void init(Context context, String site) {
        siteId = site;
        getGlobalUtil().init(context);
    }
}
