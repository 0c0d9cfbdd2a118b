/*
 * Keeps the Application object in a lazily created process-wide singleton so other utilities can
 * reach an app context without passing one around; init must run first, and only then does
 * getAppContext return that Application.
 */
package app.draleria.bussinessutils.utils;

import android.app.Application;

import java.util.Objects;

/**
 * 通用工具类
 */
public class CommonUtils {

    private final Application application;

    private static volatile CommonUtils commonUtils;

    /**
     * 初始化application的context对象
     */
    private CommonUtils(Application application){
        this.application = application;
    }

    /**
     * 在自定义的application中加入初始化代码，确保在使用Common Util工具之前进行了初始化
     * @param application 用户自定义application类
     */
    public static void init(Application application){
        if (commonUtils == null){
            synchronized (CommonUtils.class){
                // The second null check inside the lock stops two racing callers from both
                // constructing an instance; a later init call with another Application is ignored.
                if(commonUtils == null){
                    commonUtils = new CommonUtils(application);
                }
            }
        }
    }

    /**
     * 获取application 的 Context实例
     * @return Application Context
     */
    public static Application getAppContext(){
        Objects.requireNonNull(commonUtils,"To initialize first");
        return commonUtils.application;
    }

}
