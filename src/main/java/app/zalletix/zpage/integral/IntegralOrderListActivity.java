/*
 * Lists points-exchange orders page by page in a pull-to-refresh list, and tapping one opens its
 * order detail. Every request goes through load, which records the requested page before calling
 * the presenter. forRecordData uses that page to decide whether to replace the rows on page 1 or
 * append them, and whether more pages remain.
 */
package app.zalletix.zpage.integral;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.OrderBeanRequest;
import app.zalletix.zpage.integral.contact.ForRecordContact;
import app.zalletix.zpage.integral.presenter.ForRecordPresenter;

/**
 * 积分兑换记录：分页列出兑换订单，点开看订单详情
 */
public class IntegralOrderListActivity extends BaseActivity implements ForRecordContact.View {

    /**
     * Rows requested per page.
     */
    private static final int PAGE_SIZE = 10;

    private SmartRefreshLayout smartRefresh;
    private ForRecordPresenter presenter;
    /**
     * One-based page of the request last sent.
     */
    private int pageIndex = 1;

    private final BaseQuickAdapter<OrderBeanRequest.ListBean, BaseViewHolder> adapter =
            new BaseQuickAdapter<OrderBeanRequest.ListBean, BaseViewHolder>(R.layout.item_integral_order) {
                @Override
                protected void convert(BaseViewHolder helper, OrderBeanRequest.ListBean item) {
                    helper.setText(R.id.tv_integral_order_time, item.getCreateTime());
                    // Shows the first commodity's name, or the order number when the order has no
                    // commodities.
                    String name = item.getCommodityInfos() != null && !item.getCommodityInfos().isEmpty()
                            ? item.getCommodityInfos().get(0).getName() : item.getOrderNo();
                    helper.setText(R.id.tv_integral_order_name, name);
                    helper.setText(R.id.tv_integral_order_amount, item.getOrderAmount());
                }
            };

    public static void start(Context context) {
        context.startActivity(new Intent(context, IntegralOrderListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_smart_refresh_recyclerview, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        setTitleContent("兑换记录");
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((quickAdapter, view, position) ->
                VipOrderDetailActivity.start(this, adapter.getData().get(position).getOrderNo()));
        smartRefresh = findViewById(R.id.smartRefresh);
        // Pull to refresh starts over at page 1, and load more asks for the page after the current
        // one.
        smartRefresh.setOnRefreshListener(refreshLayout -> load(1));
        smartRefresh.setOnLoadMoreListener(refreshLayout -> load(pageIndex + 1));
    }

    @Override
    public void initData() {
        super.initData();
        presenter = new ForRecordPresenter(this);
        getLifecycle().addObserver(presenter);
        load(1);
    }

    private void load(int page) {
        // Set before the call so the response is matched to this page.
        pageIndex = page;
        presenter.getForRecord(pageIndex, PAGE_SIZE);
    }

    @Override
    public void forRecordData(OrderBeanRequest entity) {
        // Both indicators are finished first so they stop even when the response is empty.
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
        if (entity == null || entity.getList() == null) {
            return;
        }
        if (pageIndex == 1) {
            adapter.setNewData(entity.getList());
        } else {
            adapter.addData(entity.getList());
        }
        // Example: with 3 pages, load more stays on after pages 1 and 2 and turns off once page 3
        // arrives.
        smartRefresh.setEnableLoadMore(pageIndex < entity.getPages());
    }
}
