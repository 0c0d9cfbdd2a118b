/*
 * Builds a dialog that uses BaseDialogStyle unless another theme is given, and configures its
 * content, window size, dimming, gravity, offset and enter animation through setters that each
 * return the same instance. Each window-level setter reads getWindow() when it is called and does
 * nothing if that is null.
 */
package app.draleria.bussinessutils.base;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import app.draleria.bussinessutils.R;

/**
 * 弹框基类: 无标题、透明背景的 Dialog，设置方法都返回自身，可以链式调用，
 * 例如 contentView(view).canceledOnTouchOutside(true).dimAmount(0.6f)。
 */
public class BaseDialog extends Dialog {

    /**
     * 弹框进场动画
     */
    public enum AnimInType {
        CENTER, BOTTOM, RIGHT
    }

    public BaseDialog(Context context) {
        this(context, R.style.BaseDialogStyle);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public BaseDialog contentView(int layoutResID) {
        setContentView(layoutResID);
        return this;
    }

    public BaseDialog contentView(View view) {
        setContentView(view);
        return this;
    }

    public BaseDialog contentView(View view, ViewGroup.LayoutParams params) {
        setContentView(view, params);
        return this;
    }

    /**
     * 只取宽高，作为窗口的宽高，例如 MATCH_PARENT x WRAP_CONTENT 为满宽弹框
     */
    public BaseDialog layoutParams(ViewGroup.LayoutParams params) {
        Window window = getWindow();
        // A null params leaves the window size as it is.
        if (window != null && params != null) {
            window.setLayout(params.width, params.height);
        }
        return this;
    }

    public BaseDialog canceledOnTouchOutside(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * 背景变暗程度，0 不变暗，1 全黑
     */
    public BaseDialog dimAmount(float dimAmount) {
        Window window = getWindow();
        if (window != null) {
            // The dim amount only shows while FLAG_DIM_BEHIND is set, so the flag is added on
            // every call before the amount is set.
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(dimAmount);
        }
        return this;
    }

    public BaseDialog gravity(int gravity) {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(gravity);
        }
        return this;
    }

    /**
     * 相对 gravity 的偏移，单位 px
     */
    public BaseDialog offset(int x, int y) {
        Window window = getWindow();
        if (window != null) {
            // The fields are changed on the object from getAttributes and then pushed back with
            // setAttributes; without that call an already shown window would not move.
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.x = x;
            attributes.y = y;
            window.setAttributes(attributes);
        }
        return this;
    }

    /**
     * 只设置窗口动画，位置由 gravity 决定
     */
    public BaseDialog animType(AnimInType type) {
        Window window = getWindow();
        // A null type keeps whatever window animation the theme already set.
        if (window == null || type == null) {
            return this;
        }
        switch (type) {
            case BOTTOM:
                window.setWindowAnimations(R.style.BaseDialogAnimBottom);
                break;
            case RIGHT:
                window.setWindowAnimations(R.style.BaseDialogAnimRight);
                break;
            // CENTER, and any value without its own case, use the center animation.
            case CENTER:
            default:
                window.setWindowAnimations(R.style.BaseDialogAnimCenter);
                break;
        }
        return this;
    }
}
