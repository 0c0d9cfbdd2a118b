/*
 * Pull-to-refresh and load-more paging for an activity whose list is built by a subclass. getData
 * checks the network, moves indexPage and calls the subclass's onDataPrepare. The subclass reports
 * a page back through executeOnLoadDataSuccess, which appends it to the CartForYouAdapter, ends
 * the refresh animations and clears the busy flag. onLoadMore asks for another page only when the
 * previous page was full.
 */
package app.zalletix.common.base;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.view.customeview.PlaceholderView;
import app.zalletix.zpage.cartnew.adapter.CartForYouAdapter;
import app.eldatix.hongtong.R;
import app.draleria.bussinessutils.utils.NetworkUtils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Date;
import java.util.List;

/**
 * 带"为你推荐"分页列表的 Activity。列表由子类用 vlayout 组装，这里只管分页：
 * 子类在 onDataPrepare 里请求 indexPage 页，结果交给 executeOnLoadDataSuccess 追加到推荐适配器。
 * 布局里要有 smartRefreshLayout 和 recyclerView，placeholderView 可选。
 */
public abstract class BaseRefreshRecActvity2 extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    public SmartRefreshLayout smartRefreshLayout;

    protected RecyclerView recyclerView;

    /**
     * 最近一页的数据
     */
    protected List<?> currentList;

    protected CartForYouAdapter adapter;

    /**
     * 标记是否为下拉刷新
     */
    protected boolean isDrawDown;

    /**
     * 列表的分页大小,默认为 30 条
     */
    protected int pageSize = 30;

    /**
     * 页码
     */
    protected int indexPage = 1;

    private PlaceholderView placeholderView;

    /**
     * 标记是否在获取数据中
     */
    private boolean isGettingData = false;

    /**
     * Time at which getData started; it is used only for the elapsed-time log line.
     */
    private long startTime;

    @Override
    public void initView() {
        super.initView();
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        placeholderView = findViewById(R.id.placeholderView);

        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        if (placeholderView != null) {
            placeholderView.setOnNetWorkClickListener(new PlaceholderView.OnNetWorkClickListener() {
                @Override
                public void netWorkClick(View v) {
                    setOnNetWorkClick();
                }
            });
            placeholderView.setOnRetryClickListener(new PlaceholderView.OnRetryClickListener() {
                @Override
                public void retryClick(View v) {
                    setOnRetryClick();
                }
            });
        }
    }

    /**
     * 获取数据
     *
     * @param isDrawDown 是否为下拉刷新
     */
    protected final void getData(boolean isDrawDown) {
        // isDrawDown is recorded even when the request is then skipped for lack of network.
        this.isDrawDown = isDrawDown;
        startTime = new Date().getTime();
        if (placeholderView != null) {
            smartRefreshLayout.setVisibility(View.VISIBLE);
            placeholderView.setVisibility(View.GONE);
        }
        //如果当前网络不可用
        if (!NetworkUtils.isConnected()) {
            // When offline, the animations stop and the placeholder shows a network view.
            // indexPage and isGettingData stay untouched, so a retry asks for the same page.
            refreshComplete();
            if (placeholderView != null) {
                smartRefreshLayout.setVisibility(View.GONE);
                placeholderView.setVisibility(View.VISIBLE);
                placeholderView.showNetworkView(this);
            }
            return;
        }
        // Set before onDataPrepare, so a load-more gesture made during the request is turned away.
        isGettingData = true;
        if (isDrawDown) {
            // 下拉刷新恢复页码
            indexPage = 1;
        } else {
            // 加载更多页码加一
            indexPage++;
        }
        // indexPage already holds the page to request: 1 on refresh, or the previous page plus one
        // on load more.
        onDataPrepare(isDrawDown);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getData(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // A request is already running, so the load-more animation ends after 300 ms and no new
        // request starts.
        if (isGettingData) {
            refreshLayout.finishLoadMore(300);
            return;
        }
        // 只有上一页是满页才可能还有下一页
        if (currentList != null && currentList.size() == pageSize) {
            // Example with pageSize 30: a last page of 30 items requests page indexPage+1, while a
            // last page of 12 just ends the animation.
            getData(false);
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * 设置分页的推荐适配器（由子类自己加到 DelegateAdapter 里）
     */
    public void initAdapter(CartForYouAdapter adapter, int listType) {
        this.adapter = adapter;
    }

    /**
     * Ends whichever of the refresh and load-more animations is running.
     */
    private void refreshComplete() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
    }

    /**
     * 抽象方法，交给子类去获取数据
     */
    protected abstract void onDataPrepare(boolean isDrawDown);

    /**
     * 数据加载成功的回调
     *
     * @param list         当前页数据
     * @param total        未使用
     * @param freshAdapter 为 true 时先清除原来的数据
     */
    protected void executeOnLoadDataSuccess(List<CategoryCommoditiesResult.ListBean> list, int total, boolean freshAdapter) {
        Log.d(TAG, "getData used time:" + (new Date().getTime() - startTime) + "ms");
        // currentList keeps only this page, which onLoadMore uses to decide whether more pages
        // exist.
        currentList = list;
        // When freshAdapter is true, the list is emptied before appending, as needed when page 1
        // is reloaded.
        if (freshAdapter && adapter != null) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
        if (adapter != null && list != null && list.size() > 0) {
            adapter.addData(list);
        }
        refreshComplete();
        isGettingData = false;
        // 不满一页说明没有更多了
        if (list == null || list.size() != pageSize) {
            // Nothing in this class turns load more back on, so after a short page it stays off.
            smartRefreshLayout.setEnableLoadMore(false);
        }
    }

    protected abstract void setOnNetWorkClick();

    protected abstract void setOnRetryClick();
}
