/*
 * Singleton relay that keeps one UnifyPay result listener and one activity-result callback. It
 * forwards payment results and activity results to whichever was registered last. Each forward
 * does nothing while nothing is registered.
 */
package app.zalletix.proxy;

import android.content.Intent;

import app.zalletix.listener.OnActivityCallBack;

import com.chinaums.pppay.unify.UnifyPayListener;

public class PayHelper {
    private static volatile PayHelper instance;

    public static PayHelper getInstance() {
        if (instance == null) {
            synchronized (PayHelper.class) {
                if (instance == null) {
                    instance = new PayHelper();
                }
            }
        }
        return instance;
    }

    //银联支付监听类
    private UnifyPayListener unifyPayListener;
    //activity回调
    private OnActivityCallBack onActivityCallBack;

    /**
     * 银联支付回调注册
     *
     * @param unifyPayListener
     */
    public void registIPayUnifyPayListener(UnifyPayListener unifyPayListener) {
        // Replaces any earlier listener; passing null stops result forwarding.
        this.unifyPayListener = unifyPayListener;
    }

    public void onIPayUnifyPayCallBack(String code, String msg) {
        if (unifyPayListener != null) {
            unifyPayListener.onResult(code, msg);
        }
    }

    /**
     * Only one callback is kept, so a second registration replaces the first.
     */
    public void registActivityCallBack(OnActivityCallBack callBack) {
        this.onActivityCallBack = callBack;
    }

    /**
     * Arguments pass through unchanged to the registered callback.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (onActivityCallBack != null) {
            onActivityCallBack.onActivityResult(requestCode, resultCode, data);
        }
    }
}
