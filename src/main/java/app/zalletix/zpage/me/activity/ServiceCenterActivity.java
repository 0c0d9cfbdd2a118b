/*
 * Lists the user's after-sales orders page by page and routes each one to the matching detail
 * screen. load records the page and asks the presenter for it. orderRefundsListSuccess filters the
 * items by the optional orderNo extra, then replaces or appends adapter data depending on
 * pageIndex. Pull-to-refresh, load-more and a successful cancel all go through load. Tapping an
 * item opens its details, and the item's button either opens return details or offers
 * cancellation.
 */
package app.zalletix.zpage.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.center.RefreshHelper;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.OrderRefundsRequest;
import app.zalletix.presenter.order.OrderRefundsListPresenter;
import app.zalletix.presenter.order.OrderRefundsListView;
import app.zalletix.zpage.me.adapter.ServiceCenterAdapter;
import app.zalletix.zpage.order.widget.DeleteSureDialog;
import app.draleria.bussinessutils.utils.StringUtils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 售后服务：我的售后单列表（带 extra "orderNo" 时只列该订单的），点进售后详情；
 * 等待商家处理的可撤销，等待退回商品的进退货详情去寄回。
 */
public class ServiceCenterActivity extends BaseActivity implements OrderRefundsListView {
    /**
     * 售后类型 backType 的名称
     */
    public static final Map<Integer, String> typeMap = new HashMap<>();

    static {
        typeMap.put(0, "退货退款");
        typeMap.put(1, "仅退款");
        typeMap.put(2, "退差价");
    }

    /**
     * 2 本 App 的售后单
     */
    private static final String SOURCE_TYPE = "2";
    /**
     * Rows requested per page; a response shorter than this also marks the last page.
     */
    private static final int PAGE_SIZE = 10;

    private String orderNo;
    /**
     * Page of the most recent request, set before the request so the response handler knows
     * whether to replace or append.
     */
    private int pageIndex = 1;
    private SmartRefreshLayout smartRefresh;
    private View empty;
    private ServiceCenterAdapter adapter;
    private OrderRefundsListPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_service_center, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        setTitleContent("售后服务");
        orderNo = getIntent().getStringExtra("orderNo");
        presenter = new OrderRefundsListPresenter(this, this);
        getLifecycle().addObserver(presenter);
        empty = findViewById(R.id.empty);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ServiceCenterAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> openDetails(adapter.getData().get(position)));
        adapter.setOnItemChildClickListener((a, view, position) -> {
            OrderRefundsRequest.Refunds item = adapter.getData().get(position);
            // For a return (backType 0) at status 0, the button opens the details so the goods can
            // be sent back; every other item gets the cancel confirmation.
            if (item.getBackType() == 0 && item.getStatus() == 0) {
                // 退回商品
                openDetails(item);
            } else {
                DeleteSureDialog dialog = DeleteSureDialog.newInstance(this, "确定撤销售后申请吗？");
                dialog.setonDeleteClickListener(() -> presenter.cancelRefunds(item.getOrderBackId()));
                dialog.show();
            }
        });
        smartRefresh = findViewById(R.id.smartRefreshLayout);
        smartRefresh.setOnRefreshListener(refreshLayout -> load(1));
        // Load-more requests the page after the last one requested.
        smartRefresh.setOnLoadMoreListener(refreshLayout -> load(pageIndex + 1));
    }

    @Override
    public void initData() {
        super.initData();
        load(1);
    }

    private void load(int page) {
        pageIndex = page;
        presenter.getRefundsList(SOURCE_TYPE, page, PAGE_SIZE);
    }

    /**
     * 仅退款、退差价进退款详情；退货按配送方式进快递寄回或送回门店的详情
     */
    private void openDetails(OrderRefundsRequest.Refunds item) {
        Intent intent = new Intent();
        intent.putExtra("storeId", item.getStoreId());
        intent.putExtra("orderBackId", item.getOrderBackId());
        intent.putExtra("orderNo", item.getOrderNo());
        // Routing example: backType 1 opens RefundDetailsActivity, backType 0 with deliveryType 1
        // opens the courier page, and backType 0 with any other deliveryType opens the store page.
        if (item.getBackType() != 0) {
            intent.setClass(this, RefundDetailsActivity.class);
        } else if (item.getDeliveryType() == 1) {
            intent.setClass(this, ReturnedGoodsDetailsExpressActivity.class);
        } else {
            intent.setClass(this, ReturnedGoodsDetailsStoreActivity.class);
        }
        startActivity(intent);
    }

    @Override
    public void orderRefundsListSuccess(OrderRefundsRequest data) {
        List<OrderRefundsRequest.Refunds> list = new ArrayList<>();
        // size counts the server's items before filtering, so paging stops by the server's page
        // length rather than by matches. For example, 10 items with 2 matching orderNo still
        // allows another page.
        int size = 0;
        if (data != null && data.getList() != null) {
            size = data.getList().size();
            for (OrderRefundsRequest.Refunds refunds : data.getList()) {
                // Without an orderNo every item is kept; otherwise only items with that order
                // number are kept.
                if (StringUtils.isEmpty(orderNo) || orderNo.equals(refunds.getOrderNo())) {
                    list.add(refunds);
                }
            }
        }
        // Page 1 ends the refresh animation and replaces the data, while later pages are appended.
        if (pageIndex == 1) {
            RefreshHelper.finishRefresh(smartRefresh);
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
        }
        if (size < PAGE_SIZE) {
            RefreshHelper.finishLoadMoreWithNoMore(smartRefresh);
        } else {
            RefreshHelper.finishLoadMore(smartRefresh);
        }
        // The empty view is decided from the whole adapter content, not just the page that has
        // just arrived.
        empty.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void cancelRefundsSuccess(String data) {
        showToast("已撤销申请");
        // Restarts from page 1 so every status refreshes and paging starts over.
        load(1);
    }
}
