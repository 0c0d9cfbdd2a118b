/*
 * Estimates the soft keyboard's height and whether it is open by comparing the display height with
 * the bottom of the window's visible frame. getInputHeight looks first in a static field, then in
 * shared preferences, and measures only when both hold no positive value, falling back to a 400 dp
 * default. A measured height is stored only when it is positive, so a value is only kept if it was
 * measured while the keyboard was up.
 */
package cn.lorrolor.chatoperator.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.lorrolor.nttools.XNUIUtils;

import java.util.Objects;

class InputHeightUtil {

    private static int sInputHeight;
    private static final String SP_NAME = "Input";
    private static final String SP_KEY = "InputHeight";

    // ================================ 判断弹出/隐藏输入法的显示状态 ======================================

    /**
     * 判断输入法当前是弹出状态/隐藏状态
     * @return true = 弹出; false = 隐藏
     */
    public static boolean isSoftInputOnShow(Activity activity){
        // The keyboard counts as shown when the visible frame ends above 80% of the display
        // height; on a 2000 px screen a bottom of 1200 is below 1600, so this returns true.
        return activity != null
                && (calcShrankBottomHeight(activity) < (calcScreenHeight(activity) * 0.8f));
    }

    // ============================ 获取输入法弹出状态下的输入框高度（这个高度是包括输入法布局本身的高度） ==============================

    /**
     * 获取输入法弹出状态下的输入框高度
     *
     * 注意：这个高度是包括输入法布局本身的高度
     * @return 输入法的高度
     */
    public static int getInputHeight(Activity activity) {

        // 内存缓存处理
        if (sInputHeight <= 0) {

            // With a null activity nothing is looked up, the cached value stays non-positive and
            // the default below is returned.
            if (activity != null) {
                // SP数据缓存处理
                sInputHeight = getInputHeightFromSP(activity.getApplicationContext());
                if (sInputHeight <= 0) {
                    sInputHeight = calcInputHeight(activity);
                    if (sInputHeight > 0){
                        setInputHeightToSP(activity.getApplicationContext(), sInputHeight);
                    }
                }
            }

            // Clamps a negative measurement to zero so that the fallback default applies.
            sInputHeight = Math.max(sInputHeight, 0);
        }

        // 这个 只是一个备用 默认值
        int headerHeight = (activity != null ? XNUIUtils.dip2px(activity.getApplicationContext(), 400) : 820);

        // 内存数据 > SP缓存 > 备用默认值
        return sInputHeight != 0 ? sInputHeight : headerHeight;
    }

    // =============================== 私有方法实现逻辑 ===============================

    private static int getInputHeightFromSP(Context app) {
        return app.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getInt(SP_KEY, 0);
    }

    private static void setInputHeightToSP(Context app, int height) {
        app.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putInt(SP_KEY, height).apply();
    }

    /**
     * 计算输入法的高度(含布局)=屏幕高度-输入法离屏幕下方的距离
     * @return 输入法的高度
     */
    private static int calcInputHeight(Activity activity) {
        // On a 2000 px display with the frame bottom at 1200 this gives 800; with the keyboard
        // hidden it is about 0.
        return calcScreenHeight(activity) - calcShrankBottomHeight(activity);
    }

    /**
     * 获取屏幕的显示高度
     * @param activity activity
     * @return 屏幕高度
     */
    private static int calcScreenHeight(Activity activity) {
        WindowManager wm = (WindowManager) activity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metric = new DisplayMetrics();
        // Throws NullPointerException if the window service is unavailable.
        Objects.requireNonNull(wm);
        wm.getDefaultDisplay().getMetrics(metric);
        return metric.heightPixels;
    }

    /**
     * 计算输入法离屏幕下方的距离
     * @return 离屏幕下方距离
     */
    private static int calcShrankBottomHeight(Activity activity) {
        Rect rect = new Rect();
        // The visible frame shrinks from below when the keyboard covers the window, so its bottom
        // marks the keyboard's top edge.
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return rect.bottom;
    }

}
