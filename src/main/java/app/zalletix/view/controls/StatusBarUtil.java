/*
 * Static helpers that change the status bar through window flags and the decor view's system UI
 * visibility bits. setTranslucent lets content draw under a transparent bar.
 * setTranslucentForImageViewInFragment builds on it and pushes one view down by the height from
 * getStatusBarHeight. setLightMode and setDarkMode flip only the light-status-bar bit and leave
 * the other bits as they are.
 */
package app.zalletix.view.controls;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具: 透明状态栏、状态栏文字深浅色、状态栏高度。
 */
public class StatusBarUtil {

    /**
     * Not meant to be instantiated; all methods are static.
     */
    private StatusBarUtil() {
    }

    /**
     * 状态栏高度(px)，取系统 status_bar_height，没有时按 24dp
     */
    public static int getStatusBarHeight(Context context) {
        // Looks up the platform dimen by name; an id of 0 means it was not found, and the fallback
        // is 24dp rounded, for example 72px at density 3.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return (int) (24 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 全透明状态栏，页面内容从屏幕顶部开始绘制
     */
    public static void setTranslucent(Activity activity) {
        Window window = activity.getWindow();
        // setStatusBarColor takes effect only with the translucent-status flag cleared and the
        // system-bar-backgrounds flag set, so both come before the colour call.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        // The new bits are ORed onto the current ones, so a light status bar set earlier stays;
        // LAYOUT_FULLSCREEN lets the content start at the top of the screen.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 图片延伸到状态栏的页面: 透明状态栏，needOffsetView 不为空时给它加上状态栏高度的上边距
     */
    public static void setTranslucentForImageViewInFragment(Activity activity, View needOffsetView) {
        setTranslucent(activity);
        if (needOffsetView != null) {
            ViewGroup.LayoutParams params = needOffsetView.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).topMargin += getStatusBarHeight(activity);
                needOffsetView.setLayoutParams(params);
            }
        }
    }

    /**
     * 状态栏文字图标为深色(适合浅色背景)，light 为 false 时恢复浅色
     */
    public static void setLightMode(Activity activity, boolean light) {
        View decorView = activity.getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            // Clears only this bit, leaving the layout flags from setTranslucent intact.
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }

    /**
     * 状态栏文字图标为浅色(适合深色背景)，dark 为 false 时改为深色
     */
    public static void setDarkMode(Activity activity, boolean dark) {
        setLightMode(activity, !dark);
    }
}
