/*
 * Shows a paged list of stores for one coupon. start passes the coupon id in the Intent. initView
 * sets up the refresh layout and list, reads that id (falling back to -1), and triggers a refresh.
 * A refresh resets to page 1, and dealData fetches pageSize rows. On success the adapter's rows
 * are replaced for page 1 or appended for later pages, and the store count is shown. Load-more
 * asks for the next page only when the last response was a full page, so pageIndex, list and the
 * layout's state are shared between the listeners and the response callback.
 */
package app.zalletix.zpage.me.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.observable.DialogObserver;
import app.zalletix.entity.resulte.RangeBean;
import app.zalletix.remote.NetFactory;
import app.zalletix.zpage.decoration.DecorationAnimHeader;
import app.zalletix.zpage.decoration.DecorationFooter;
import app.zalletix.zpage.me.adapter.RangeStoreAdapter;

import butterknife.BindView;

import com.luck.picture.lib.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class RangeStoreActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshLoadMoreListener {
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    @BindView(app.zalletix.R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(app.eldatix.hongtong.R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    private RangeStoreAdapter rangeStoreAdapter;
    /**
     * Sent as the first argument of every page request, and -1 when the Intent lacks the extra.
     */
    private int couponId;
    /**
     * Page numbers start at 1. onRefresh resets this to 1, and onLoadMore advances it before
     * requesting.
     */
    private int pageIndex = 1;

    /**
     * Holds the rows of the last response only, not all pages. onLoadMore uses its size to judge
     * whether more pages exist, and it is null before the first response.
     */
    private List<RangeBean.ListBean> list;


    /**
     * Rows per request; a shorter page is taken as the last one.
     */
    private int pageSize = 10;

    public static void start(Context context, int couponId) {
        Intent intent = new Intent(context, RangeStoreActivity.class);
        // This key must match the one read in initView.
        intent.putExtra("couponId", couponId);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, app.zalletix.R.layout.activity_range, app.zalletix.R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("查看适用门店");
        smartRefresh.setOnRefreshLoadMoreListener(this);
        smartRefresh.setRefreshHeader(new DecorationAnimHeader(this));
        smartRefresh.setRefreshFooter(new DecorationFooter(this));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(rangeStoreAdapter = new RangeStoreAdapter());

        // This must be read before autoRefresh, since the refresh that autoRefresh starts requests
        // with couponId.
        if (getIntent() != null) {
            couponId = getIntent().getIntExtra("couponId", -1);
        }

        // Starts the refresh, which calls onRefresh and so loads page 1.
        smartRefresh.autoRefresh();
    }


    private void dealData() {
        NetFactory.SERVICE_API.getRangeStoreList(couponId, pageIndex, pageSize)
                .subscribe(new DialogObserver<RangeBean>(this) {
                    @Override
                    public void onSuccess(RangeBean response) {
                        // Ends the refresh spinner first; finishReFresh has no effect when the
                        // request came from load-more.
                        finishReFresh();
                        list = response.getList();

                        // With a null list the adapter keeps its rows and the paging state is left
                        // as it was.
                        if (list != null) {
                            // Example: with pageSize 10, a page of 7 rows marks paging as
                            // finished, while a page of 10 leaves load-more enabled.
                            if (list.size() < pageSize) {
                                if (smartRefresh != null) {
                                    smartRefresh.finishLoadMoreWithNoMoreData();
                                }
                            } else {
                                finishLoadMore(0);
                            }

                            if (rangeStoreAdapter != null) {
                                // Page 1 replaces the rows, so a pull-to-refresh drops earlier
                                // pages; higher pages append.
                                if (pageIndex > 1) {
                                    rangeStoreAdapter.addList(list);
                                } else {
                                    rangeStoreAdapter.setList(list);
                                }
                            }
                        }

                        // The count is of all stores listed so far, and shows only while rows do.
                        tvTotal.setVisibility(rangeStoreAdapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);

                        tvTotal.setText("共" + rangeStoreAdapter.getItemCount() + "个门店可用");


                    }
                });

    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Example: after a full page of 10, pageIndex goes from 1 to 2 and page 2 is fetched.
        // After a page of 7, or before any response, the increment is undone and the spinner
        // closes after 200 ms.
        pageIndex++;
        if (list != null && pageSize <= list.size()) {
            dealData();
        } else {
            pageIndex--;
            finishLoadMore(200);
        }
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Going back to page 1 makes the next success call setList rather than addList.
        pageIndex = 1;
        dealData();
    }

    /**
     * delay is in milliseconds; 0 or less finishes at once. Acts only while the layout is in
     * the Loading state.
     */
    private void finishLoadMore(int delay) {
        if (smartRefresh != null && smartRefresh.getState() == RefreshState.Loading) {
            if (delay > 0) {
                smartRefresh.finishLoadMore(delay);
            } else {
                smartRefresh.finishLoadMore();
            }
        }
    }

    /**
     * This only ends a refresh that is running, so calling it after a load-more response changes
     * nothing.
     */
    private void finishReFresh() {
        if (smartRefresh != null && smartRefresh.getState() == RefreshState.Refreshing) {
            smartRefresh.finishRefresh();
        }
    }
}
