/*
 * Runs a paged, pull-to-refresh RecyclerView list inside an activity and loads the first page as
 * soon as initData runs. initView binds the refresh layout, list, empty view and placeholder, and
 * adds a hidden end-of-list footer. Refresh and load-more gestures both pass through getData,
 * which checks the network, sets indexPage and calls the subclass's onDataPrepare. The subclass
 * reports back through executeOnLoadDataSuccess or executeOnLoadFinish, which end the animations,
 * clear isGettingData and choose between the list and the empty view. A page shorter than pageSize
 * counts as the last one and turns load-more off until the next getData.
 */
package app.zalletix.common.base;

import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.zalletix.common.App;
import app.zalletix.view.customeview.PlaceholderView;
import app.eldatix.hongtong.R;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.NetworkUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Date;
import java.util.List;

public abstract class BaseRefreshRecActvity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    public SmartRefreshLayout smartRefreshLayout;

    protected RecyclerView recyclerView;

    protected List<?> currentList;

    private View customEmptyView;

    protected BaseMultiItemQuickAdapter adapter;

    private LinearLayout footerLl;

    private TextView nodata_tv;

    /**
     * The end-of-list footer shows only after this has been set through setFooterTxt.
     */
    private String endStr = null;

    /**
     * 标记是否为下拉刷新
     */
    protected boolean isDrawDown;

    /**
     * 标记是否在获取数据中
     */
    private boolean isGettingData = false;

    /**
     * 列表的分页大小,默认为 30 条
     */
    protected int pageSize = 30;

    /**
     * 页码
     */
    protected int indexPage = 1;

    protected int totalCount;

    /**
     * Optional; without it, offline and error states only stop the animations.
     */
    protected PlaceholderView placeholderView;

    /**
     * 开始运行时间
     */
    private long startTime;

    public void initView() {
        super.initView();
        // smartRefreshLayout is used without a null check, so the layout must contain it before
        // initFooter adds the footer.
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        customEmptyView = findViewById(R.id.customEmptyView);
        placeholderView = findViewById(R.id.placeholderView);

        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        initFooter();
        initListener();
    }

    /**
     * Waits for a layout pass so the list has layout params, then sets the right margin; the cast
     * requires the list to sit directly inside the refresh layout.
     */
    protected void setRecyclerViewRightMargin(final int rightMargin){
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                SmartRefreshLayout.LayoutParams linearParams = (SmartRefreshLayout.LayoutParams)recyclerView.getLayoutParams();
                linearParams.rightMargin = rightMargin;
                recyclerView.setLayoutParams(linearParams);
                // Removing the listener keeps this to one run, since setLayoutParams triggers
                // another layout pass.
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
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

    /**
     * Loads eagerly, unlike the fragment version, and treats the first fetch as a refresh so
     * indexPage starts at 1.
     */
    public void initData() {
        super.initData();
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
        smartRefreshLayout.setEnableRefresh(true);
        // Re-enabled on each fetch because viewHandler turns it off after a short page.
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
                placeholderView.showNetworkView(App.getContext());
            }
            return;
        }
        // 设置开始加载标记
        if (isDrawDown) {
            startLoading();
        }
        isGettingData = true;
        // Example: a refresh sets 1, one load-more makes it 2, and the next refresh goes back to
        // 1.
        if (isDrawDown) {
            // 下拉刷新恢复页码
            indexPage = 1;
        } else {
            // 如果不是下拉刷新就把页码加一
            indexPage++;
        }
        // The subclass must finish with executeOnLoadDataSuccess or executeOnLoadFinish, or
        // isGettingData stays true and load-more gestures are ignored.
        onDataPrepare(isDrawDown);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getData(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (isGettingData) {
            return;
        }
        // Example with pageSize 30: a last page of 30 fetches the next one, and a last page of 8
        // requests nothing.
        if (currentList.size() == pageSize) {
            getData(false);
        }
    }

    public void initAdapter(BaseMultiItemQuickAdapter adapter, int orientation) {
        // When the layout has no list, the adapter is not even stored.
        if(recyclerView!=null){
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(App.getContext());
            linearLayoutManager.setOrientation(orientation);
            recyclerView.setLayoutManager(linearLayoutManager);
            this.adapter = adapter;
            recyclerView.setAdapter(this.adapter);
        }
    }

    public void initGridAdapter(BaseMultiItemQuickAdapter adapter, int spanCount,int orientation) {
        // Lays items out in spanCount staggered lanes along the given orientation.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(spanCount, orientation);
        layoutManager.setOrientation(orientation);
        recyclerView.setLayoutManager(layoutManager);
        this.adapter = adapter;
        // bindToRecyclerView attaches the adapter to the list in place of setAdapter.
        this.adapter.bindToRecyclerView(recyclerView);
    }

    private void refreshComplete() {
        if (smartRefreshLayout != null) {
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
    /** 抽象方法，交给子类去获取数据 */
    protected abstract void onDataPrepare(boolean isDrawDown);

    /**
     * 数据加载成功的回调
     *
     * @param currentList
     *            当前数据
     * @param index
     *            未使用
     * @param isDrawDown
     *      是否为下拉刷新，true 时替换原来的数据，false 时追加数据
     */
    protected void executeOnLoadDataSuccess(List<?> currentList, int index, boolean isDrawDown) {
        Log.d(TAG, "getData used time:" + (new Date().getTime() - startTime) + "ms");
        this.currentList = currentList;
        // A refresh replaces the rows with setNewData even when the page is empty, while load-more
        // appends only non-empty pages.
        if (adapter != null) {
            if (isDrawDown) {
                adapter.setNewData(currentList);
            } else {
                if (!ListUtils.isEmpty(currentList)) {
                    adapter.addData(currentList);
                }
            }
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
        viewHandler();
    }

    /**
     * Here the whole refresh layout is hidden when the list is empty, not just the RecyclerView as
     * in the fragment version.
     */
    private void viewHandler() {
        if (customEmptyView != null) {
            if (adapter != null && adapter.getItemCount() > 0) {
                customEmptyView.setVisibility(View.GONE);
                smartRefreshLayout.setVisibility(View.VISIBLE);
            } else {
                customEmptyView.setVisibility(View.VISIBLE);
                smartRefreshLayout.setVisibility(View.GONE);
            }
        }
        // Example: with pageSize 30, a page of 30 keeps load-more on and hides the footer, while a
        // page of 5 or a null page turns load-more off and shows endStr if it is set.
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

    private void initFooter() {
        // Inflated without a parent; only the fl_inner container is kept and added into the
        // refresh layout.
        footerLl = LayoutInflater.from(this).inflate(R.layout.footer_adapterview_none_data,null).findViewById(R.id.fl_inner);
        nodata_tv = footerLl.findViewById(R.id.none_data_tv);
        footerLl.getChildAt(0).setBackgroundColor(Color.parseColor("#f8f8f8"));
        footerLl.setVisibility(View.GONE);
        smartRefreshLayout.addView(footerLl);
    }

    public void setFooterTxt(String endStr) {
        this.endStr = endStr;
    }

    protected abstract void setOnNetWorkClick();

    protected abstract void setOnRetryClick();

    protected void setErrorView() {
        // Hides the refresh layout and shows the error view; unlike the fragment version, it uses
        // the application context and needs no activity check.
        if (placeholderView != null) {
            smartRefreshLayout.setVisibility(View.GONE);
            placeholderView.setVisibility(View.VISIBLE);
            placeholderView.showErrorView(App.getContext());
        }
    }
}
