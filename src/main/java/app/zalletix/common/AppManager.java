/*
 * Keeps a list of live activities in creation order, with the last one on top, and finds or
 * finishes them by exact class. All reads and writes lock on the list itself. Finishing first
 * copies the targets out, then calls finish() after the lock is released.
 */
package app.zalletix.common;

import android.app.Activity;
import android.content.Context;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面栈管理：BaseActivity 在创建时入栈、销毁时出栈，这里按栈顺序读取和关闭
 */
public class AppManager {

    /**
     * Static, so getActivity can read it without the instance; index 0 is the oldest page.
     */
    private static final List<Activity> activityStack = new ArrayList<>();

    private static volatile AppManager instance;

    private AppManager() {
    }

    public static AppManager getAppManager() {
        if (instance == null) {
            synchronized (AppManager.class) {
                if (instance == null) {
                    instance = new AppManager();
                }
            }
        }
        return instance;
    }

    /**
     * 页面入栈
     */
    public void addActivity(Activity activity) {
        synchronized (activityStack) {
            // Removing first means a repeated add moves the activity to the top instead of listing
            // it twice.
            activityStack.remove(activity);
            activityStack.add(activity);
        }
    }

    /**
     * 页面出栈
     */
    public void removeActivity(Activity activity) {
        synchronized (activityStack) {
            activityStack.remove(activity);
        }
    }

    /**
     * 当前（栈顶）页面，没有时为 null
     */
    public Activity currentActivity() {
        synchronized (activityStack) {
            return activityStack.isEmpty() ? null : activityStack.get(activityStack.size() - 1);
        }
    }

    /**
     * 当前页面的上一个页面，没有时为 null
     */
    public Activity previousActivity() {
        synchronized (activityStack) {
            return activityStack.size() < 2 ? null : activityStack.get(activityStack.size() - 2);
        }
    }

    /**
     * 栈里第一个该类的页面，没有时为 null
     */
    public static Activity getActivity(Class<?> cls) {
        synchronized (activityStack) {
            for (Activity activity : activityStack) {
                // Exact class match only: a subclass of cls is not found.
                if (activity.getClass().equals(cls)) {
                    return activity;
                }
            }
        }
        return null;
    }

    /**
     * 关闭栈里所有该类的页面
     */
    public void finishActivity(Class<?> cls) {
        List<Activity> targets = new ArrayList<>();
        synchronized (activityStack) {
            for (Activity activity : activityStack) {
                if (activity.getClass().equals(cls)) {
                    targets.add(activity);
                }
            }
            // Removed here, so the removeActivity that runs when these activities are destroyed
            // finds nothing left to remove.
            activityStack.removeAll(targets);
        }
        for (Activity activity : targets) {
            activity.finish();
        }
    }

    /**
     * 关闭所有页面
     */
    public void finishAllActivity() {
        List<Activity> targets;
        synchronized (activityStack) {
            targets = new ArrayList<>(activityStack);
            activityStack.clear();
        }
        for (Activity activity : targets) {
            activity.finish();
        }
    }

    /**
     * 退出应用：关闭所有页面并结束进程
     */
    public void AppExit(Context context) {
        finishAllActivity();
        // Kills the process right after requesting the finishes, so the activities' destroy
        // callbacks may not run.
        Process.killProcess(Process.myPid());
    }
}
