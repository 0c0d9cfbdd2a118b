/*
 * Shows toasts through a lazily created singleton bound to the Application from CommonUtils, so
 * CommonUtils.init must have run before the first init call, or the constructor throws. Each show
 * method builds a fresh Toast and stores it in the toast field.
 */
package app.draleria.bussinessutils.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 弹出toast工具
 */
public class ToastUtils {

    private Context context;
    private Toast toast;

    private static volatile ToastUtils instance ;

    public ToastUtils(){
        this.context = CommonUtils.getAppContext();
    }

    public static ToastUtils init(){
        if (instance == null){
            synchronized (ToastUtils.class){
                if (instance == null){
                    instance = new ToastUtils();
                }
            }
        }
        return instance;
    }

    public void show(String content, final int gravity, int duration){
        toast = Toast.makeText(context,content,duration);
        // Both offsets are zero, so the toast sits exactly at the given gravity position.
        toast.setGravity(gravity,0,0);
        toast.show();
    }

    public void show(String content){
        // Behaves the same as showCenter: centered and short.
        show(content, Gravity.CENTER,Toast.LENGTH_SHORT);
    }

    public void showCenter(String content){
        show(content,Gravity.CENTER,Toast.LENGTH_SHORT);
    }

    public void defaultShortShow(String content){
        toast = Toast.makeText(context,content,Toast.LENGTH_SHORT);
        toast.show();
    }

    public void defaultLongShow(String content){
        toast = Toast.makeText(context,content,Toast.LENGTH_LONG);
        toast.show();
    }
}
