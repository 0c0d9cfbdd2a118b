/*
 * Stand-in for SmartRefreshLayout 1.1.x's RefreshFooter: a load-more footer that may show "no more data".
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
    /** 返回 true 表示底部自己显示了“没有更多数据” */
    boolean setNoMoreData(boolean noMoreData);
}
