/*
 * Stand-in for SmartRefreshLayout 1.1.x's RefreshLayout: what listeners and headers/footers call on the layout
 * that reports to them (implemented by the stand-in SmartRefreshLayout).
 */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshLayout {
    RefreshState getState();

    /** 结束刷新，头部收起 */
    void finishRefresh();

    /** 结束加载，底部收起 */
    void finishLoadMore();

    /** delayed 毫秒后结束加载 */
    void finishLoadMore(int delayed);

    /** 结束加载并标记没有更多数据 */
    void finishLoadMoreWithNoMoreData();

    void setNoMoreData(boolean noMoreData);
}
