// Stand-in for the customer-service chat SDK's entry point cn.lorrolor.api.Lorrolor. init and the
// visitor's login/logout are local and succeed; opening a chat needs the site's chat server, which
// is not reachable here, so startChat remembers the template, tells the user and returns an error.
package cn.lorrolor.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import cn.lorrolor.manager.SDKCoreManager;
import cn.lorrolor.manager.bean.ChatParamsBody;
import cn.lorrolor.manager.inf.outer.LorrolorCoreCallback;
import cn.lorrolor.utils.base.GlobalUtilFactory;

import com.lorrolor.nttools.NLogger.NLogger;

public class Lorrolor {

    private static final int OK = 0;
    /** SDK 未初始化 */
    private static final int ERR_NOT_INIT = 201;
    /** 参数错误 */
    private static final int ERR_PARAMS = 202;
    /** 连不上客服服务器 */
    private static final int ERR_NO_SERVER = 203;

    private static final Lorrolor INSTANCE = new Lorrolor();

    private Lorrolor() {
    }

    public static Lorrolor getInstance() {
        return INSTANCE;
    }

    public void enableDebug(boolean debug) {
        NLogger.setEnabled(debug);
    }

    /** @param siteId 企业 id */
    public int initSDK(Context context, String siteId) {
        if (context == null || TextUtils.isEmpty(siteId)) {
            return ERR_PARAMS;
        }
        GlobalUtilFactory.init(context, siteId);
        SDKCoreManager.getInstance().init(context);
        NLogger.t("Lorrolor").i("initSDK siteId=%s", siteId);
        return OK;
    }

    public int login(String userId, String userName, LorrolorCoreCallback callback) {
        int code = !SDKCoreManager.getInstance().isInitialized() ? ERR_NOT_INIT
                : TextUtils.isEmpty(userId) ? ERR_PARAMS : OK;
        if (code == OK) {
            SDKCoreManager.getInstance().setUser(userId, userName);
        }
        if (callback != null) {
            if (code == OK) {
                callback.successed();
            } else {
                callback.failed(code);
            }
        }
        return code;
    }

    public int logout() {
        SDKCoreManager.getInstance().setUser(null, null);
        return OK;
    }

    public boolean hasLogin(String userId, String userName) {
        SDKCoreManager core = SDKCoreManager.getInstance();
        return userId != null && userId.equals(core.getUserId()) && TextUtils.equals(userName, core.getUserName());
    }

    public int startChat(final Context context, ChatParamsBody params) {
        if (!SDKCoreManager.getInstance().isInitialized()) {
            return ERR_NOT_INIT;
        }
        if (context == null || params == null || TextUtils.isEmpty(params.templateId)) {
            return ERR_PARAMS;
        }
        GlobalUtilFactory.getGlobalUtil().templateId = params.templateId;
        NLogger.t("Lorrolor").e("startChat templateId=%s erpparam=%s: chat server not reachable",
                params.templateId, params.erpparam);
        new Handler(Looper.getMainLooper()).post(
                () -> Toast.makeText(context, "客服连接失败，请稍后再试", Toast.LENGTH_SHORT).show());
        return ERR_NO_SERVER;
    }
}
