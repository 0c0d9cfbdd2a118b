/*
 * Stand-in for SmartRefreshLayout 1.1.x's RefreshKernel: what a header/footer gets in onInitialized to reach the
 * layout that hosts it.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
    RefreshLayout getRefreshLayout();
}
