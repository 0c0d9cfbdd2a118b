/*
 * Ends SmartRefreshLayout load-more and refresh animations only when the layout is in the matching
 * Loading or Refreshing state, so calls in any other state, or with a null layout, do nothing.
 */
package app.zalletix.center;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * 刷新作用类
 */

public class RefreshHelper {

    public static void finishLoadMore(SmartRefreshLayout layout){
        if(layout!=null && layout.getState() == RefreshState.Loading){
            layout.finishLoadMore();
        }
    }

    public static void finishLoadMoreWithDelay(SmartRefreshLayout layout,int delay){
        if(layout!=null && layout.getState() == RefreshState.Loading){
            layout.finishLoadMore(delay);
        }
    }

    public static void finishRefresh(SmartRefreshLayout layout){
        if(layout!=null && layout.getState() == RefreshState.Refreshing){
            layout.finishRefresh();
        }
    }

    /**
     * Unlike the other methods, this one marks no more data without checking the state first.
     */
    public static void finishLoadMoreWithNoMore(SmartRefreshLayout layout){
        if(layout!=null){
            layout.finishLoadMoreWithNoMoreData();
        }
    }

    public static void finish(SmartRefreshLayout layout){
        finishLoadMore(layout);
        finishRefresh(layout);
    }
}
