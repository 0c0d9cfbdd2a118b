/*
 * Measures the current keyboard height for a view as the display height minus the bottom of the
 * window's visible frame. It also saves and restores a height in its own preferences entry,
 * returning 220 dp when nothing has been saved. Measurement and storage are independent, so
 * callers decide when a measured value is worth saving. The metrics and rect are static buffers
 * that every call refills, so their contents hold only until the next call.
 */
package cn.lorrolor.chatoperator.util;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.lorrolor.nttools.XNUIUtils;

import java.util.Objects;

public class IpUtil {

    private static final DisplayMetrics DISPLAY_METRICS = new DisplayMetrics();
    /** 可显示高度坐标 */
    private static final Rect VISIABLE_RECT = new Rect();
    private static final String SP_NAME = "InputMethodHeight";
    private static final String SP_KEY = "InputMethodHeight";

    /**
     * 保存输入法高度
     *
     * @param context 上下文
     * @param height  高度
     */
    public static void saveInputMethodHeight(Context context, int height) {
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
                .edit()
                .putInt(SP_KEY, height)
                .apply();
    }

    /**
     * 恢复输入法高度
     * @param context 上下文
     * @return 输入法高度
     */
    public static int restoreInputMethodHeight(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
                .getInt(SP_KEY, XNUIUtils.dp2px(context, 220));
    }

    /**
     * 判断当前是否显示输入法
     *
     * @param view 视图
     * @return true = 显示
     */
    public static boolean isInputMeghodShowing(View view) {
        // Any positive difference counts as shown; no ratio threshold is applied.
        return getInputMethodHeight(view) > 0;
    }

    /**
     * 计算当前输入法高度
     *
     * @param view 视图
     * @return 输入法高度
     */
    public static int getInputMethodHeight(View view) {
        if (view == null) {
            // A null view reports zero height, which also makes isInputMeghodShowing return false.
            return 0;
        }
        // A 2000 px display with the frame bottom at 1200 gives 800 px.
        return getScreenHeight(view.getContext().getApplicationContext()) - getWindowBottomHeight(view);
    }

    /**
     * 获取屏幕高度
     *
     * @param context 上下文
     * @return 屏幕高度
     */
    private static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Objects.requireNonNull(wm);
        wm.getDefaultDisplay().getMetrics(DISPLAY_METRICS);
        return DISPLAY_METRICS.heightPixels;
    }

    /**
     * 获取窗口可见区域的底部坐标
     *
     * @param view 视图
     * @return 可见区域底部坐标
     */
    private static int getWindowBottomHeight(View view) {
        view.getWindowVisibleDisplayFrame(VISIABLE_RECT);
        return VISIABLE_RECT.bottom;
    }

}
