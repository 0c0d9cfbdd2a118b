/*
 * Installs itself as the process-wide default uncaught-exception handler in its constructor and
 * keeps whichever handler was there before. On a crash it logs, then asks the subclass for a page
 * to open. With no page it hands the crash to the previous handler; otherwise it starts that page
 * in a fresh task and lets the subclass close the rest.
 */
package app.draleria.bussinessutils.utils;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * 全局异常捕获：创建即设为默认的未捕获异常处理器。
 * 发生崩溃时重新打开 getReLoginActivityClass 给出的页面，再由 clearActivies 关闭其余页面（并结束进程）；
 * 给出的页面为 null 时交回原来的处理器。
 */
public abstract class UnCaughtExHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "UnCaughtExHandler";

    private final Context mContext;
    private final Thread.UncaughtExceptionHandler mDefaultHandler;

    public UnCaughtExHandler(Context context) {
        this.mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // The previous handler must be read before this one is installed, otherwise
        // mDefaultHandler would point back at this object.
        this.mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        Log.e(TAG, "uncaught exception in " + thread.getName(), e);
        Class<?> reLoginClass = getReLoginActivityClass(e);
        if (reLoginClass == null) {
            if (mDefaultHandler != null) {
                mDefaultHandler.uncaughtException(thread, e);
            }
            return;
        }
        Intent intent = new Intent(mContext, reLoginClass);
        // NEW_TASK is needed because mContext is normally the application context, not an
        // activity; CLEAR_TASK empties that task first.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mContext.startActivity(intent);
        clearActivies();
    }

    /**
     * 崩溃后要重新打开的页面
     */
    public abstract Class<?> getReLoginActivityClass(Throwable e);

    /**
     * 关闭所有页面
     */
    protected abstract void clearActivies();
}
