/*
 * Stand-in for SmartRefreshLayout 1.1.x's common header/footer contract: the callbacks the stand-in
 * SmartRefreshLayout makes while the header or footer is pulled, released, working and finished.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public interface RefreshInternal {
    /** 显示在刷新布局中的视图 */
    View getView();

    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(int... colors);

    /** 测量出高度后调用一次（高度变化时再调用） */
    void onInitialized(RefreshKernel kernel, int height, int maxDragHeight);

    /** 拖动或动画中：percent = offset / height */
    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    /** 松手后开始刷新/加载 */
    void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight);

    /** 展开到刷新/加载位置后 */
    void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight);

    /** 刷新/加载结束，返回收起前的停留毫秒数 */
    int onFinish(RefreshLayout refreshLayout, boolean success);

    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);

    boolean isSupportHorizontalDrag();

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
