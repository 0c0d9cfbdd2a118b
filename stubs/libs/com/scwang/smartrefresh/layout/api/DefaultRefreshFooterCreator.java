/*
 * Stand-in for SmartRefreshLayout 1.1.x's default footer creator (SmartRefreshLayout.setDefaultRefreshFooterCreator).
 */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshFooterCreator {
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
