/*
 * Popup base that inflates a layout in its constructor and shows it full width with the height of
 * its content, dismissed by touches outside. It then calls initView and initListener, which
 * subclasses implement to find views and attach handlers. It can also change the host activity's
 * window alpha to dim the page, and restore it when the popup is dismissed.
 */
package app.draleria.bussinessutils.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 弹窗基类: 构造时加载布局，满宽、高度包裹内容，点外部关闭，
 * 然后依次调用 initView() 和 initListener()，所以子类构造方法里已经可以用查到的控件。
 */
public abstract class BasePopupWindow extends PopupWindow {

    protected Context mContext;
    protected View mContentView;

    /**
     * @param animStyle 弹出动画的 style，0 为不设置
     */
    public BasePopupWindow(Context context, int layoutId, int animStyle) {
        this(context, layoutId, animStyle, true);
    }

    /**
     * @param focusable false 时弹窗不抢焦点，弹出后下面的页面仍可点击
     */
    public BasePopupWindow(Context context, int layoutId, int animStyle, boolean focusable) {
        super(context);
        mContext = context;
        // The layout is inflated with a null root, so layout params on the layout's root element
        // are not applied.
        mContentView = LayoutInflater.from(context).inflate(layoutId, null);
        setContentView(mContentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(focusable);
        setOutsideTouchable(true);
        // The transparent drawable gives the popup a background without drawing anything outside
        // the inflated layout.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (animStyle != 0) {
            setAnimationStyle(animStyle);
        }
        // These run inside the superclass constructor, so any field the subclass sets in its own
        // initializers or constructor body is still unset when they run.
        initView();
        initListener();
    }

    public abstract void initView();

    public abstract void initListener();

    /**
     * 弹出时页面变暗
     */
    public void lightOff(Activity activity) {
        lightOff(activity, 0.5f);
    }

    /**
     * 设置页面透明度，1.0f 为恢复
     */
    public void lightOff(Activity activity, float alpha) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        // This changes the activity's whole window, not the popup, so every call should be paired
        // with lightOff(activity, 1.0f).
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(lp);
    }

    /**
     * 关闭时恢复页面亮度
     */
    public void setOnDismissListener(final Activity activity) {
        // PopupWindow keeps a single dismiss listener, so this replaces any listener set earlier.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                lightOff(activity, 1.0f);
            }
        });
    }
}
