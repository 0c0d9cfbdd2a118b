/*
 * Wraps the Lorrolor customer-service SDK behind one shared instance. It logs users in either from
 * a login result or from a bare id and nickname, logs out, and opens a chat screen with the given
 * parameters. Login outcomes only reach the log; no method reports success or failure back to its
 * caller.
 */
package app.zalletix.xiaonengchat;

import android.content.Context;
import android.util.Log;

import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.LoginWxResult;

import cn.lorrolor.api.Lorrolor;
import cn.lorrolor.manager.bean.ChatParamsBody;
import cn.lorrolor.manager.inf.outer.LorrolorCoreCallback;

/**
 * 小能客服工具类
 */
public class CustomerServiceChatUtils {
    private String TAG = getClass().getSimpleName();
    public static CustomerServiceChatUtils chatUtils;

    /**
     * Creates the instance on the first call that finds the field null and stores it; later calls
     * return the stored one.
     */
    public static CustomerServiceChatUtils getInstance() {
        if (chatUtils == null) {
            synchronized (CustomerServiceChatUtils.class) {
                return chatUtils = new CustomerServiceChatUtils();
            }
        }
        return chatUtils;
    }


    /**
     * 小能客服——用户登录
     */
    public void utLogin(LoginResult result) {
        // The SDK user id is the customer id turned into a string, with the nickname from the same
        // customer info; result and its customer info must be non-null.
        Lorrolor.getInstance().login(String.valueOf(result.getCustomerInfo().getCustomerId()), result.getCustomerInfo().getNickName(), new LorrolorCoreCallback() {
            @Override
            public void successed() {
                Log.d(TAG, "小能客服登录成功");
            }

            @Override
            public void failed(int i) {
                Log.d(TAG, "小能客服登录失败");
            }
        });

    }

    /**
     * 小能客服——用户登录
     */
    public void utWxLogin(LoginWxResult result) {
        // Same login as utLogin, but the id and nickname come straight from LoginWxResult's own
        // fields.
        Lorrolor.getInstance().login(String.valueOf(result.getCustomerId()), result.getNickName(), new LorrolorCoreCallback() {
            @Override
            public void successed() {
                Log.d(TAG, "小能客服登录成功");
            }

            @Override
            public void failed(int i) {
                Log.d(TAG, "小能客服登录失败");
            }
        });
    }

    /**
     * 退出
     */
    public void utLogOut() {
        Lorrolor.getInstance().logout();
    }

    /**
     * 客服消息跳转予以传值
     */
    public void startChat(Context context, ChatParamsBody chatParam) {
        Lorrolor.getInstance().startChat(context, chatParam);
    }


    /**
     * 判断是否登录小能用户，未登录则登录
     */
    public void hasLoginUt(int customerId, String nickName) {
        // Logs in only when Lorrolor reports no session for this id and nickname. The LoginWxResult
        // is built just to reuse utWxLogin.
        if (!Lorrolor.getInstance().hasLogin(String.valueOf(customerId), nickName)) {
            LoginWxResult wxResult = new LoginWxResult();
            wxResult.setCustomerId(customerId);
            wxResult.setNickName(nickName);
            utWxLogin(wxResult);
        }
    }


}
