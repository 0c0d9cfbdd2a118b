/*
 * Drives a paged, pull-to-refresh RecyclerView list in a fragment whose first fetch waits until
 * its view exists and it is visible. initView binds the refresh layout, list, empty view and
 * placeholder, and adds a hidden end-of-list footer. Refresh and load-more gestures both pass
 * through getData, which checks the network, sets pageIndex and asks the subclass for data through
 * onDataPrepare. The subclass reports back through executeOnLoadDataSuccess or
 * executeOnLoadFinish, which end the animations, clear isGettingData and choose between the list
 * and the empty view. A page shorter than pageSize is treated as the last page and turns load-more
 * off until the next getData.
 */
package app.zalletix.common.base;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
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

public abstract class BaseLazyRefreshRecFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    /**
     * 列表的分页大小,默认为 30 条
     */
    protected int pageSize = 30;
    /**
     * 当前的页码
     */
    protected int pageIndex = 1;

    /**
     * 标记是否在获取数据中
     */
    private boolean isGettingData = false;

    /**
     * 标记是否为下拉刷新
     */
    protected boolean isDrawDown;

    /**
     * 标记数据源
     */
    protected List<?> currentList;

    /**
     * Optional; when the layout has none, viewHandler skips the empty-state switching.
     */
    private View customEmptyView;
    /**
     * Optional; without it, offline and error states show nothing beyond stopping the animations.
     */
    private PlaceholderView placeholderView;

    /**
     * Footer text; the end-of-list footer is shown only once this has been set through
     * setFooterTxt.
     */
    private String endStr = null;

    public SmartRefreshLayout smartRefreshLayout;

    protected RecyclerView recyclerView;
    private LinearLayout footerLl;
    private TextView nodata_tv;
    protected BaseMultiItemQuickAdapter adapter;
    /**
     * Set in onViewCreated here, not in onActivityCreated as in BaseLazyFragment.
     */
    private boolean isPrepared;
    protected boolean isVisible;
    private boolean isFirst = true;
    /**
     * Time when getData started, used only for the elapsed-time log line.
     */
    private long startTime;


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // lazyLoad is not called here, so the first fetch waits for a later visible hint or for
        // onResume.
        isPrepared = true;

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            lazyLoad();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    protected abstract void onInvisible();

    @Override
    public void onResume() {
        super.onResume();
        // Re-sends the visible hint so a fragment that became visible before its view existed
        // still loads once.
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }

    protected void lazyLoad() {
        // Lets the lazy path run only once; later fetches come from gestures or from a subclass
        // calling getData.
        if (!isPrepared || !isVisible || !isFirst) {
            return;
        }
        //填充各控件的数据
        lazyInitData();
        isFirst = false;
    }

    /**
     * smartRefreshLayout is used without a null check, so the inflated view must contain it; the
     * footer and placeholder listeners are attached only after the lookups.
     */
    public void initView() {
        super.initView();
        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        customEmptyView = view.findViewById(R.id.customEmptyView);
        placeholderView =  view.findViewById(R.id.placeholderView);

        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        initFooter();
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

    protected abstract void setOnRetryClick();

    protected abstract void setOnNetWorkClick();

    /**
     * The first fetch is treated as a pull-down, so it starts at page 1.
     */
    public void lazyInitData() {
        getData(true);
    }

    /**
     * 获取数据
     *
     * @param isDrawDown 是否为下拉刷新
     */
    protected final void getData(boolean isDrawDown) {
        // Stored so that subclasses can read the mode while their onDataPrepare request is
        // running.
        this.isDrawDown = isDrawDown;
        startTime = new Date().getTime();
        // Load-more is re-enabled on each fetch because viewHandler turns it off after a short
        // page.
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        if (placeholderView != null && smartRefreshLayout != null) {
            smartRefreshLayout.setVisibility(View.VISIBLE);
            placeholderView.setVisibility(View.GONE);
        }

        //如果当前网络不可用
        if (!NetworkUtils.isConnected()) {
            refreshComplete();
            stopLoading();
            if (placeholderView != null) {
                smartRefreshLayout.setVisibility(View.GONE);
                placeholderView.setVisibility(View.VISIBLE);
                placeholderView.showNetworkView(getContext());
            }
            return;
        }
        // 设置开始加载标记
        if (isDrawDown) {
            startLoading();
        }
        // Blocks onLoadMore until executeOnLoadFinish clears it; if onDataPrepare never reports
        // back, load-more gestures stay ignored.
        isGettingData = true;
        // Example: a refresh sets 1, two load-mores make it 2 and then 3, and the next refresh
        // goes back to 1.
        if (isDrawDown) {
            // 下拉刷新恢复页码
            pageIndex = 1;
        } else {
            // 如果不是下拉刷新就把页码加一
            pageIndex++;
        }
        // The subclass must finish by calling executeOnLoadDataSuccess or executeOnLoadFinish to
        // reset the flags and the view state.
        onDataPrepare(isDrawDown);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getData(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Ignores the gesture while a fetch is already running.
        if (isGettingData) {
            return;
        }
        // Only a full last page suggests there is more: with pageSize 30, a page of 30 loads the
        // next one and a page of 12 requests nothing.
        if (currentList.size() == pageSize) {
            getData(false);
        }
    }


    /**
     * Must be called after initView, because it uses recyclerView directly.
     */
    public void initAdapter(BaseMultiItemQuickAdapter adapter, int orientation) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(orientation);
        recyclerView.setLayoutManager(linearLayoutManager);
        this.adapter = adapter;
        recyclerView.setAdapter(this.adapter);
    }


    /**
     * Does nothing; refresh gestures arrive through onRefresh(RefreshLayout).
     */
    @Override
    public void onRefresh() {

    }


    private void refreshComplete() {
        if (smartRefreshLayout != null) {
            // Both animations are finished because either kind of fetch may be running.
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
    }


    // 开始加载数据的显示
    private void startLoading() {
    }

    // 加载数据结束后的处理
    private void stopLoading() {
    }

    /**
     * 抽象方法，交给子类去获取数据
     */
    protected abstract void onDataPrepare(boolean isDrawDown);

    /**
     * 数据加载成功的回调
     *
     * @param currentList 当前数据
     * @param index       未使用
     * @param isDrawDown  是否为下拉刷新，true 时清除原来的数据
     */
    protected void executeOnLoadDataSuccess(List<?> currentList, int index, boolean isDrawDown) {
        // Logs the milliseconds elapsed since getData.
        Log.d(TAG, "getData used time:" + (new Date().getTime() - startTime) + "ms");
        this.currentList = currentList;
        // 如果是下拉刷新，清除原来的数据
        if (isDrawDown  && adapter != null) {
            // Notifying right after the clear makes the old rows disappear even if the new page
            // adds nothing.
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            Log.d(TAG, "clear adapter and index is 1");
        }
        Log.d(TAG, "adapter is not null:" + (adapter != null) + " -- has data:" + (currentList != null && currentList.size() > 0));
        // A null or empty page adds nothing, so a refresh that returns nothing leaves the list
        // empty.
        if (adapter != null && currentList != null && currentList.size() > 0) {
            adapter.addData(currentList);
        }

        this.executeOnLoadFinish();
    }

    /**
     * 加载数据结束后的处理
     */
    protected void executeOnLoadFinish() {
        if (smartRefreshLayout != null) {
            refreshComplete();
        }
        isGettingData = false;
        // Runs after the flags are reset, so it sees the adapter's final item count.
        viewHandler();
    }

    private void viewHandler() {
        // The list and the empty view swap visibility depending on whether the adapter holds any
        // rows.
        if (customEmptyView != null) {
            if (adapter != null && adapter.getItemCount() > 0) {
                customEmptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                customEmptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }
        // Example: with pageSize 30, a page of 30 keeps load-more on and hides the footer, while a
        // page of 17, or a null page, turns load-more off and shows endStr if it is set.
        if (currentList != null && currentList.size() == pageSize) {
            if (footerLl != null) {
                footerLl.setVisibility(View.GONE);
            }
        } else {
            smartRefreshLayout.setEnableLoadMore(false);
            if (footerLl != null && endStr != null) {
                footerLl.setVisibility(View.VISIBLE);
                nodata_tv.setText(endStr);
            }
        }
    }

    public void setFooterTxt(String endStr) {
        this.endStr = endStr;
    }



    private void initFooter() {
        // Inflated without a parent; only the fl_inner container is kept and added into the
        // refresh layout.
        footerLl = LayoutInflater.from(getContext()).inflate(R.layout.footer_adapterview_none_data, null).findViewById(R.id.fl_inner);
        nodata_tv = footerLl.findViewById(R.id.none_data_tv);
        footerLl.getChildAt(0).setBackgroundColor(Color.parseColor("#f8f8f8"));
        footerLl.setVisibility(View.GONE);
        smartRefreshLayout.addView(footerLl);
    }

    protected void setErrorView() {
        // Needs an attached activity for the placeholder; it hides the whole refresh layout in
        // favour of the error view.
        if (placeholderView != null && getActivity() != null) {
            smartRefreshLayout.setVisibility(View.GONE);
            placeholderView.setVisibility(View.VISIBLE);
            placeholderView.showErrorView(getActivity());
        }
    }
}
