/*
 * Lists the user's orders under four status tabs, one page at a time, with pull-to-refresh and
 * load-more. Choosing a tab resets paging and requests page 1. The result decides, from the page
 * that was requested, whether to replace or append the list and whether more pages may exist. Once
 * the last page is reached, a "frequently bought" block is fetched and added as one extra row.
 * Deletion, after a confirmation dialog, and receipt confirmation from the order cards are handled
 * here through two presenters.
 */
package app.zalletix.zpage.order.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.center.RefreshHelper;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.OrderBeanRequest;
import app.zalletix.presenter.order.OrderListPresenter;
import app.zalletix.presenter.order.OrderListView;
import app.zalletix.presenter.order.OrderReceiptGoodsPresenter;
import app.zalletix.presenter.order.OrderReceiptGoodsView;
import app.zalletix.zpage.order.adapter.OrderListAdapter;
import app.zalletix.zpage.order.widget.DeleteSureDialog;
import app.draleria.bussinessutils.utils.ListUtils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 我的订单：按状态分页签列出订单，下拉刷新、上拉加载；卡片上的确认收货、删除在这里处理，
 * 最后一页之后接一块"常买"商品。
 */
public class OrderListActivity extends BaseActivity implements OrderListView, OrderReceiptGoodsView,
        OrderListAdapter.OnReceiptGoodsClickListener {
    /**
     * 页签对应请求里的 orderState：全部、待付款、待发货、待收货
     */
    private static final int[] ORDER_STATES = {5, 7, 14, 8};
    /**
     * A page with fewer items than this is taken to be the last page.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * 打开时停在的页签下标（0 全部、1 待付款、2 待发货、3 待收货）
     */
    public static final String EXTRA_TAB = "tab";

    private TextView[] tabs;
    private SmartRefreshLayout smartRefresh;
    private View empty;
    private OrderListAdapter adapter;
    private OrderListPresenter presenter;
    private OrderReceiptGoodsPresenter receiptPresenter;
    /**
     * An index into ORDER_STATES and tabs, so it must stay between 0 and 3.
     */
    private int tabIndex = 0;
    /**
     * The last page that actually loaded. Load-more asks for the page after it.
     */
    private int pageIndex = 1;
    /**
     * The page most recently requested. orderListSuccess reads it to tell a first page from a
     * later one.
     */
    private int loadingPage = 1;

    /**
     * tabIndex is used unchecked as the starting tab, so values outside 0 to 3 go out of bounds
     * when the first page is requested.
     */
    public static void start(Context context, int tabIndex) {
        context.startActivity(new Intent(context, OrderListActivity.class).putExtra(EXTRA_TAB, tabIndex));
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_order_list, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        setTitleContent("我的订单");
        presenter = new OrderListPresenter(this);
        receiptPresenter = new OrderReceiptGoodsPresenter(this);
        getLifecycle().addObserver(presenter);
        getLifecycle().addObserver(receiptPresenter);

        tabs = new TextView[]{findViewById(R.id.tv_order_tab_all), findViewById(R.id.tv_order_tab_unpay),
                findViewById(R.id.tv_order_tab_undeliver), findViewById(R.id.tv_order_tab_deliver)};
        for (int i = 0; i < tabs.length; i++) {
            // This copy of the loop index is what each click lambda captures.
            final int index = i;
            tabs[i].setOnClickListener(v -> selectTab(index));
        }
        findViewById(R.id.iv_order_search).setOnClickListener(v ->
                startActivity(new Intent(this, OrderSearchActivity.class)));
        empty = findViewById(R.id.empty);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OrderListAdapter(new ArrayList<>(), this);
        adapter.setType(1);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);

        smartRefresh = findViewById(R.id.smartRefreshLayout);
        smartRefresh.setOnRefreshListener(refreshLayout -> loadPage(1));
        // Load-more asks for the page after the last one confirmed, not after loadingPage.
        smartRefresh.setOnLoadMoreListener(refreshLayout -> loadPage(pageIndex + 1));
    }

    @Override
    public void initData() {
        super.initData();
        // With no extra, the first tab (all orders) opens.
        selectTab(getIntent().getIntExtra(EXTRA_TAB, 0));
    }

    private void selectTab(int index) {
        tabIndex = index;
        for (int i = 0; i < tabs.length; i++) {
            // The chosen tab is highlighted and the others are reset, on every tab change.
            tabs[i].setTextColor(i == index ? Color.parseColor("#FF5400") : Color.parseColor("#222222"));
        }
        loadPage(1);
    }

    private void loadPage(int page) {
        // Only the latest request is remembered, so if requests overlap, each response is handled
        // as if it were for the page requested last.
        loadingPage = page;
        presenter.getOrderList(ORDER_STATES[tabIndex], page, PAGE_SIZE, this);
    }

    @Override
    public void orderListSuccess(OrderBeanRequest data) {
        List<OrderBeanRequest.ListBean> list = data == null || data.getList() == null ? new ArrayList<>() : data.getList();
        // pageIndex moves forward only on success. For example, with pageIndex 2, load-more asks
        // for page 3. If that fails, pageIndex stays 2 and the next load-more asks for page 3
        // again.
        pageIndex = loadingPage;
        if (pageIndex == 1) {
            RefreshHelper.finishRefresh(smartRefresh);
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
        }
        // With PAGE_SIZE 10, a page of 7 ends paging and fetches the frequently bought list. A
        // full page of 10 keeps load-more open, even if no more orders exist, and then an empty
        // next page ends paging.
        boolean noMore = list.size() < PAGE_SIZE;
        if (noMore) {
            RefreshHelper.finishLoadMoreWithNoMore(smartRefresh);
            // 没有更多订单时在末尾接"常买"
            presenter.getOftenBuy();
        } else {
            RefreshHelper.finishLoadMore(smartRefresh);
        }
        // The empty view depends on all rows in the adapter, not just this page.
        empty.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void deleteOrderSuccess(int position) {
        // Out-of-range positions skip the removal, but the toast and the empty-view update still
        // run.
        if (position >= 0 && position < adapter.getData().size()) {
            adapter.getData().remove(position);
            adapter.notifyDataSetChanged();
        }
        showToast("删除成功");
        empty.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void dealCommonShop(CategoryCommoditiesResult resulte) {
        // Lists with fewer than 3 products are ignored, so no frequently bought row is added.
        if (resulte == null || ListUtils.isEmpty(resulte.getList()) || resulte.getList().size() < 3) {
            return;
        }
        // The product list is handed to the adapter before the duplicate check, so it is replaced
        // even when the row already exists.
        adapter.setOftenBuyData(resulte.getList());
        // 常买块是列表里 type=1 的一行，已有时不再加
        for (OrderBeanRequest.ListBean bean : adapter.getData()) {
            if (bean.getItemType() == 1) {
                return;
            }
        }
        // The row is a placeholder order with type and itemType both 1, added after the last
        // order.
        OrderBeanRequest.ListBean oftenBuy = new OrderBeanRequest.ListBean();
        oftenBuy.setType(1);
        oftenBuy.setItemType(1);
        adapter.addData(Collections.singletonList(oftenBuy));
    }

    @Override
    public void onReceiptClick(OrderBeanRequest.ListBean order) {
        receiptPresenter.requestGoods(order.getOrderNo(), this);
    }

    @Override
    public void onDeleteClick(OrderBeanRequest.ListBean order, int position) {
        DeleteSureDialog dialog = DeleteSureDialog.newInstance(this, "确定删除该订单吗？");
        // Deletion is requested only after the user confirms. The position is the one captured
        // when the card was clicked.
        dialog.setonDeleteClickListener(() -> presenter.deleteOrder(order.getOrderNo(), position, this));
        dialog.show();
    }

    @Override
    public void receiptGoodsSuccess(String result) {
        showToast("已确认收货");
        // The current tab is reloaded from page 1 so that the changed order status shows.
        loadPage(1);
    }

    @Override
    public void showLoadingDialog() {
        showLoading();
    }

    @Override
    public void hintLoadingDialog() {
        hintLoading();
    }

    @Override
    public void onError(String msg) {
        // Errors only stop the refresh and load-more indicators, and msg is not shown.
        RefreshHelper.finish(smartRefresh);
    }
}
