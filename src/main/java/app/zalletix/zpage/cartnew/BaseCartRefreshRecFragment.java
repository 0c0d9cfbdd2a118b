/*
 * Abstract base for paged pull-to-refresh lists. getData re-enables refresh and load-more, shows a
 * network placeholder when offline, sets pageIndex (reset to 1 on refresh, or incremented), then
 * calls the subclass's onDataPrepare. The subclass must later call executeOnLoadDataSuccess, or
 * executeOnLoadFinish on its own, to close the animations, clear isGettingData and update the
 * empty view and end footer. Load more requests another page only when the last page held exactly
 * pageSize items. isGettingData, pageIndex, isDrawDown and currentList carry state from one of
 * these calls to the next.
 */
package app.zalletix.zpage.cartnew;

import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.common.base.BaseFragment;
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

public abstract class BaseCartRefreshRecFragment extends BaseFragment
        implements OnRefreshListener, OnLoadMoreListener {

    public SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private View customEmptyView;

    /**
     * A page counts as full only at exactly this size; a shorter page ends paging, as seen in
     * onLoadMore and viewHandler.
     */
    protected int pageSize = 30;
    protected int pageIndex = 1;


    /**
     * Set before onDataPrepare and cleared by executeOnLoadDataSuccess or executeOnLoadFinish; a
     * load more that ends in executeOnLoadFinish alone steps pageIndex back. If a subclass never
     * finishes, load more stays blocked.
     */
    private boolean isGettingData = false;//是否正在请求数据,防止重复提交请求

    protected CartForYouAdapter adapter;
    /**
     * The page passed to the last executeOnLoadDataSuccess; it stays null until then. Its size is
     * compared with pageSize.
     */
    protected List<?> currentList;

    /**
     * While this is null, the end footer stays hidden even after paging stops.
     */
    private String endStr = null;

    private PlaceholderView placeholderView;

    /**
     * True for a refresh. executeOnLoadFinish uses it so that only a failed load-more steps
     * pageIndex back.
     */
    protected boolean isDrawDown;
    @Override
    public void initView() {
        super.initView();
        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        customEmptyView = view.findViewById(R.id.customEmptyView);
        placeholderView=view.findViewById(R.id.placeholderView);

        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        // initFooter needs smartRefreshLayout already found, because it adds the footer view to
        // it.
        initFooter();
        initListener();
    }

    private void initListener() {
        if (placeholderView != null) {
            placeholderView.setOnNetWorkClickListener(new PlaceholderView.OnNetWorkClickListener() {
                @Override
                public void netWorkClick(View view) {
                    setOnNetWorkClick();
                }
            });
            placeholderView.setOnRetryClickListener(new PlaceholderView.OnRetryClickListener() {
                @Override
                public void retryClick(View view) {
                    setOnRetryClick();
                }
            });
        }
    }

    /**
     * 无网路点击事件
     */
    protected abstract void setOnNetWorkClick() ;

    /**
     * 重试点击事件
     */
    protected abstract void setOnRetryClick() ;

    @Override
    public void initData() {
        super.initData();
        getData(true);
    }

    /**
     * Stamped for each request; executeOnLoadDataSuccess logs the time elapsed since then.
     */
    private long startTime;

    protected final void getData(boolean isDrawDown) {
        this.isDrawDown = isDrawDown;
        startTime = new Date().getTime();
        // Turns load-more back on, since viewHandler turns it off after a short page.
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);

        if(placeholderView!=null&&smartRefreshLayout!=null) {
            smartRefreshLayout.setVisibility(View.VISIBLE);
            placeholderView.setVisibility(View.GONE);
        }

        // When offline, it closes the animations and shows the network view. It returns before
        // isGettingData or pageIndex change, so an offline pull-up does not skip a page. Without a
        // placeholderView, the request goes ahead anyway.
        if (!NetworkUtils.isConnected() && placeholderView != null) {
            refreshComplete();
            stopLoading();
            smartRefreshLayout.setVisibility(View.GONE);
            placeholderView.setVisibility(View.VISIBLE);
            placeholderView.showNetworkView(getContext());
            return;
        }

        if (isDrawDown) {
            startLoading();
        }
        // Set before onDataPrepare, so a pull-up made while this request runs is refused in
        // onLoadMore.
        isGettingData = true;
        // Example: a load-more from page 3 asks for page 4. If only executeOnLoadFinish follows,
        // pageIndex goes back to 3.
        if (isDrawDown) {
            pageIndex = 1;
        } else {
            ++pageIndex;
        }
        onDataPrepare(isDrawDown);
    }

    protected abstract void onDataPrepare(boolean isDrawDown);

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getData(true);
        onRefresh();
    }

    /**
     * 重写父类方法
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // With pageSize 30, a last page of 30 items requests the next page. A last page of 12
        // requests nothing, and by then viewHandler has already turned load-more off.
        if (!isGettingData) {//没有开始获取数据，避免多次操作请求数据
            if (currentList.size() == pageSize) {
                getData(false);
            }
        } else {
            refreshLayout.finishLoadMore(300);//结束加载
        }
    }

    /**
     * Stores the adapter that executeOnLoadDataSuccess clears and fills.
     */
    public void initAdapter(CartForYouAdapter adapter, int listType) {
        this.adapter = adapter;
    }

    /**
     * Closes both the refresh and load-more animations, whichever one is running.
     */
    private void refreshComplete() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
    }

    private void startLoading() {

    }

    private void stopLoading() {

    }

    /**
     * When freshAdapter is true, existing items are cleared first. A null or empty list adds
     * nothing but still runs executeOnLoadFinish. isGettingData is cleared before that call, so a
     * successful page is not stepped back.
     */
    protected void executeOnLoadDataSuccess(List<CategoryCommoditiesResult.ListBean> list, int totalPage, boolean freshAdapter) {
        Log.d(TAG, "getData used time:" + (new Date().getTime() - startTime) + "ms");
        currentList = list;
        isGettingData = false;
        if (freshAdapter && adapter != null) {//如果刷新数据则清除之前的数据项
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            Log.d(TAG, "clear adapter and index is " + 1);
        }
        Log.d(TAG, "adapter is not null:" + (adapter != null)
                + " -- has data:" + (list != null && list.size() > 0));
        if (adapter != null && list != null && list.size() > 0) {
            adapter.addData(list);
        }

        executeOnLoadFinish();
    }

    /**
     * When called alone after a failed load-more, isGettingData is still true and isDrawDown is
     * false, so pageIndex drops back by one and the next pull-up retries that page.
     */
    protected void executeOnLoadFinish() {
        if (smartRefreshLayout != null) refreshComplete();
        if (isGettingData && !isDrawDown) {
            --pageIndex;
        }
        isGettingData = false;
        viewHandler();
    }

    /**
     * The empty view depends on the adapter's total item count. The footer depends only on the
     * size of the last page: a null or short page turns load-more off and shows endStr, if it was
     * set.
     */
    private void viewHandler() {
        if (customEmptyView != null) {
            if (adapter != null && adapter.getItemCount() > 0) {//有数据
                customEmptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            } else {//无数据
                customEmptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }

        if (currentList != null && currentList.size() == pageSize) {//TODO 理论上不等于pageSize的时候,就已经没有数据了
            if (footerLl != null)
                footerLl.setVisibility(View.GONE);
        } else {
            smartRefreshLayout.setEnableLoadMore(false);
            if (footerLl != null && endStr != null) {
                footerLl.setVisibility(View.VISIBLE);
                nodata_tv.setText(endStr);
            }
        }
    }

    public void setFooterTxt(String txt) {
        endStr = txt;
    }

    private TextView nodata_tv;
    private LinearLayout footerLl;

    /**
     * Finds fl_inner in the inflated footer layout and adds it straight to smartRefreshLayout. It
     * stays hidden until viewHandler finds paging has ended.
     */
    private void initFooter() {
        footerLl = LayoutInflater.from(getContext()).inflate(R.layout.footer_adapterview_none_data, null)
                .findViewById(R.id.fl_inner);

        nodata_tv=footerLl.findViewById(R.id.none_data_tv);
        footerLl.getChildAt(0).setBackgroundColor(Color.parseColor("#f8f8f8"));

        footerLl.setVisibility(View.GONE);
        smartRefreshLayout.addView(footerLl);
    }
}
