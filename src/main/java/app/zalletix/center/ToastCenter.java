/*
 * Shows toasts through a lazily created singleton that holds the application context from App. The
 * two-argument showCenter sets isPre, which makes the next one-argument showCenter wait 500 ms so
 * its toast follows the earlier one. That call then clears the flag.
 */
package app.zalletix.center;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import app.zalletix.common.App;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 *  本地静态Toast
 */
public class ToastCenter {


    private static volatile ToastCenter instance;
    /**
     * Read once, when the singleton is built.
     */
    private Context context = App.getContext();
    private Toast toast;
    private boolean isPre;


    public static ToastCenter init() {
        if (null == instance) {
            synchronized (ToastCenter.class) {
                if (null == instance) {
                    instance = new ToastCenter();
                }
            }
        }
        return instance;
    }

    public void show(String message, int gravity, int duration) {
        toast = Toast.makeText(context, message, duration);
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }


    public void showCenter(String message) {
        if (isPre) {
            //需要延迟
            Observable.just("").delay(500, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> {
                show(message, Gravity.CENTER, Toast.LENGTH_SHORT);
            }).subscribe();
        } else {
            show(message, Gravity.CENTER, Toast.LENGTH_SHORT);
        }
        // Cleared after every call, delayed or not, so only the one following message is delayed.
        isPre = false;
    }

    // 适合连续而且多条需要显示的信息
    public synchronized void showCenter(String message, boolean isPre) {
        this.isPre = isPre;
        show(message, Gravity.CENTER, Toast.LENGTH_SHORT);
    }

    public void defaultShortShow(String message) {
        toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.show();
    }

    public void defaultLongShow(String message) {
        toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
        toast.show();
    }

}
