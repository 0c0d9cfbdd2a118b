/*
 * Serves as a SmartRefreshLayout header showing one line of grey text. The layout drives it:
 * onStateChanged sets the pulling, release and refreshing text, and onFinish sets the result text
 * and returns how long it stays visible. The remaining callbacks are empty, so drag distance and
 * colours have no visible effect.
 */
package app.zalletix.view.customeview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * 下拉刷新头: 一行文字随状态变化(下拉刷新 / 释放立即刷新 / 正在刷新... / 刷新完成)。
 */
public class MRefreshHeader extends LinearLayout implements RefreshHeader {

    /**
     * The only child; every state change rewrites its text instead of swapping views.
     */
    private final TextView tvState;

    public MRefreshHeader(Context context) {
        this(context, null);
    }

    public MRefreshHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        setPadding(0, padding, 0, padding);
        tvState = new TextView(context);
        tvState.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tvState.setTextColor(0xFF999999);
        // Initial text, matching the None and PullDownToRefresh states.
        tvState.setText("下拉刷新");
        addView(tvState, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header move down together with the content as it is pulled.
        return SpinnerStyle.Translate;
    }

    /**
     * Theme colours passed by the refresh layout are ignored; the text keeps its fixed grey.
     */
    @Override
    public void setPrimaryColors(int... colors) {
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        // The failure case shows 刷新失败, which onStateChanged never sets.
        tvState.setText(success ? "刷新完成" : "刷新失败");
        // 留 500ms 显示结果再收起
        return 500;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // Horizontal drag callbacks are switched off, matching the empty onHorizontalDrag.
        return false;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case None:
            case PullDownToRefresh:
                tvState.setText("下拉刷新");
                break;
            case ReleaseToRefresh:
                tvState.setText("释放立即刷新");
                break;
            case Refreshing:
                tvState.setText("正在刷新...");
                break;
            // Other states leave the text unchanged, so the result text from onFinish stays during
            // the 500ms delay.
            default:
                break;
        }
    }
}
