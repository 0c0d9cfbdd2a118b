/*
 * Paging list fragment that loads page 1 as soon as its view is built, then pages on
 * pull-to-refresh and load more. getData re-enables both gestures, checks the network, sets
 * pageIndex and hands off to the subclass's onDataPrepare. Results come back through
 * executeOnLoadDataSuccess, which replaces or appends adapter data. executeOnLoadFinish then ends
 * the animations, clears the busy flag and updates the empty view and the load-more switch.
 * initAdapter must run before results arrive, because without an adapter the adapter updates are
 * skipped.
 */
package app.zalletix.common.base;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.view.customeview.PlaceholderView;
import app.eldatix.hongtong.R;
import app.draleria.bussinessutils.utils.NetworkUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Date;
import java.util.List;

/**
 * 分页列表 Fragment（视图创建后立即加载第一页）。
 * 子类在 onDataPrepare 里请求 pageIndex 页，结果交给 executeOnLoadDataSuccess。
 * 布局里要有 smartRefreshLayout 和 recyclerView，customEmptyView、placeholderView 可选。
 */
public abstract class BaseRefreshRecFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    /**
     * 列表的分页大小,默认为 30 条
     */
    protected int pageSize = 30;
    /**
     * 当前的页码
     */
    protected int pageIndex = 1;

    /**
     * 标记是否为下拉刷新
     */
    protected boolean isDrawDown;

    /**
     * 最近一页的数据
     */
    protected List<?> currentList;

    protected BaseMultiItemQuickAdapter adapter;

    public SmartRefreshLayout smartRefreshLayout;

    protected RecyclerView recyclerView;

    /**
     * 标记是否在获取数据中
     */
    private boolean isGettingData = false;
    private View customEmptyView;
    private PlaceholderView placeholderView;
    private long startTime;

    @Override
    public void initView() {
        super.initView();
        // view is the root set in onCreateView or onViewCreated; customEmptyView and
        // placeholderView are null when the layout lacks them.
        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        customEmptyView = view.findViewById(R.id.customEmptyView);
        placeholderView = view.findViewById(R.id.placeholderView);

        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        initListener();
    }

    private void initListener() {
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

    @Override
    public void initData() {
        super.initData();
        // 第一页按下拉刷新加载
        getData(true);
    }

    /**
     * 获取数据
     *
     * @param isDrawDown 是否为下拉刷新
     */
    protected final void getData(boolean isDrawDown) {
        this.isDrawDown = isDrawDown;
        startTime = new Date().getTime();
        // Both gestures are switched back on at each call, which undoes a disable left by a short
        // page. For example, after page 2 brought 7 of 30 items, a pull-to-refresh restores load
        // more.
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        if (placeholderView != null) {
            smartRefreshLayout.setVisibility(View.VISIBLE);
            placeholderView.setVisibility(View.GONE);
        }

        //如果当前网络不可用
        if (!NetworkUtils.isConnected()) {
            // When offline, the animations end and the placeholder shows the network view, while
            // pageIndex and isGettingData keep their values.
            refreshComplete();
            if (placeholderView != null) {
                smartRefreshLayout.setVisibility(View.GONE);
                placeholderView.setVisibility(View.VISIBLE);
                placeholderView.showNetworkView(getContext());
            }
            return;
        }
        // Set before the request, so onLoadMore ignores gestures until executeOnLoadFinish clears
        // it.
        isGettingData = true;
        if (isDrawDown) {
            // 下拉刷新恢复页码
            pageIndex = 1;
        } else {
            // 加载更多页码加一
            pageIndex++;
        }
        onDataPrepare(isDrawDown);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getData(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // While a request is running, load more returns without ending its animation; that
        // request's executeOnLoadFinish ends it.
        if (isGettingData) {
            return;
        }
        // 只有上一页是满页才可能还有下一页
        if (currentList != null && currentList.size() == pageSize) {
            // Example with pageSize 30: a previous page of 30 requests the next one, while a page
            // of 29 or fewer just ends the animation.
            getData(false);
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * orientation goes straight to LinearLayoutManager.setOrientation, so it must be
     * RecyclerView.HORIZONTAL or VERTICAL; any other value makes it throw.
     */
    public void initAdapter(BaseMultiItemQuickAdapter adapter, int orientation) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(orientation);
        recyclerView.setLayoutManager(linearLayoutManager);
        this.adapter = adapter;
        recyclerView.setAdapter(this.adapter);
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
     * @param currentList 当前页数据
     * @param index       未使用
     * @param isDrawDown  是否为下拉刷新，true 时替换原来的数据
     */
    protected void executeOnLoadDataSuccess(List<?> currentList, int index, boolean isDrawDown) {
        Log.d(TAG, "getData used time:" + (new Date().getTime() - startTime) + "ms");
        // Remembers only this page, which onLoadMore and viewHandler test against pageSize.
        this.currentList = currentList;
        if (adapter != null) {
            if (isDrawDown) {
                adapter.getData().clear();
            }
            if (currentList != null && currentList.size() > 0) {
                adapter.addData(currentList);
            } else if (isDrawDown) {
                adapter.notifyDataSetChanged();
            }
        }
        executeOnLoadFinish();
    }

    /**
     * 加载数据结束后的处理
     */
    protected void executeOnLoadFinish() {
        refreshComplete();
        isGettingData = false;
        viewHandler();
    }

    private void viewHandler() {
        if (customEmptyView != null) {
            // With no adapter or no items, the empty view replaces the list; otherwise the list
            // shows.
            if (adapter != null && adapter.getItemCount() > 0) {
                customEmptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                customEmptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }
        // 不满一页说明没有更多了
        if (currentList == null || currentList.size() != pageSize) {
            // Load more stays off until the next getData call turns it back on.
            smartRefreshLayout.setEnableLoadMore(false);
        }
    }

    protected abstract void setOnRetryClick();

    protected abstract void setOnNetWorkClick();

}
