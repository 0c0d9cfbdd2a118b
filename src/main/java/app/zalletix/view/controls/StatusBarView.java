/*
 * Spacer whose height always equals StatusBarUtil's status bar height, whatever the layout or
 * padding asks, while the width follows the parent's spec as for a plain View.
 */
package app.zalletix.view.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 占位状态栏高度的 View，放在沉浸式页面顶部，让内容不被状态栏挡住。
 */
public class StatusBarView extends View {

    public StatusBarView(Context context) {
        super(context);
    }

    public StatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatusBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                StatusBarUtil.getStatusBarHeight(getContext()));
    }
}
