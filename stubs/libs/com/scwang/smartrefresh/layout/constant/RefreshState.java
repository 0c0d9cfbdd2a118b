/*
 * Stand-in for SmartRefreshLayout 1.1.x's RefreshState: the states the stand-in SmartRefreshLayout passes through
 * (pulling, released, working, finishing) for the header and for the footer.
 */
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    RefreshFinish,
    PullUpToLoad,
    ReleaseToLoad,
    Loading,
    LoadFinish;

    /** 头部一侧的状态 */
    public boolean isHeader() {
        return this == PullDownToRefresh || this == ReleaseToRefresh || this == Refreshing || this == RefreshFinish;
    }

    /** 底部一侧的状态 */
    public boolean isFooter() {
        return this == PullUpToLoad || this == ReleaseToLoad || this == Loading || this == LoadFinish;
    }
}
