/*
 * Holds the signed-in customer for the whole process, for BPSDK event tracking. The customer
 * arrives as a bean or as a JSON string parsed with Gson; either way it is stored and its customer
 * id is signed in to BPSDK. stringMap and objMap then build parameter maps that include the stored
 * user id when a customer is known.
 */
package app.zalletix.common;

import android.text.TextUtils;

import app.zalletix.entity.resulte.LoginResult;
import app.draleria.bussinessutils.utils.MapFactory;

import com.belrotia.point.BPSDK;
import com.google.gson.Gson;

import java.util.Map;

public class BuriedCommon {

    /**
     * volatile makes the double-checked locking in getDefault hand other threads a fully
     * constructed instance.
     */
    private volatile static BuriedCommon instance;
    private Gson gson = new Gson();
    private LoginResult.CustomerInfoBean customerInfoBean;

    public static BuriedCommon getDefault() {
        if (instance == null) {
            synchronized (BuriedCommon.class) {
                if (instance == null)
                    instance = new BuriedCommon();
            }
        }
        return instance;
    }

    public void notifyUser(LoginResult.CustomerInfoBean customerInfoBean) {
        this.customerInfoBean = customerInfoBean;
        identifyUser(customerInfoBean);
    }

    /**
     * A null or empty string is ignored and the previous customer is kept. A non-empty string
     * replaces the customer with the parsed bean; Gson returns null for a JSON null literal, and
     * identifyUser then does nothing.
     */
    public void notifyUser(String userDate) {
        if (gson != null && !TextUtils.isEmpty(userDate)) {
            customerInfoBean = gson.fromJson(userDate, LoginResult.CustomerInfoBean.class);
            identifyUser(customerInfoBean);
        }
    }

    public void identifyUser(LoginResult.CustomerInfoBean customerInfoBean) {
        if (customerInfoBean != null) {
            // Appending "" turns the customer id into the string that signIn takes.
            BPSDK.getInstance().signIn(App.getContext(), customerInfoBean.getCustomerId() + "");
        }
    }


    public LoginResult.CustomerInfoBean getUserInfo() {
        return customerInfoBean;
    }

    //String 字符串类型
    public Map<String, String> stringMap() {
        // The common parameter uses getUserId, not the customer id used for sign-in. With no
        // customer, the map is returned just as MapFactory created it.
        Map<String, String> map = MapFactory.ofStringMap();
        if (customerInfoBean != null) {
            //添加公共参数
            map.put("userId", String.valueOf(customerInfoBean.getUserId()));
        }

        return map;
    }

    //Object 类型
    public Map<String, Object> objMap() {
        // Same as stringMap, but userId keeps its original type instead of being converted to
        // text.
        Map<String, Object> map = MapFactory.ofObjectMap();
        if (customerInfoBean != null) {
            //添加公共参数
            map.put("userId", customerInfoBean.getUserId());
        }
        return map;
    }
}
