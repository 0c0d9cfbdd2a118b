/*
 * Shows the user's group-buy orders in a refreshable list filtered by one of four status tabs, and
 * lets the user delete an order. A tab click sets tabPosition, recolours the tabs and reloads. The
 * overridden onDataPrepare hook sends tabPosition, together with the inherited indexPage and
 * pageSize, to GroupNPresenter. Results come back through onOrderDataPrePare and go to
 * executeOnLoadDataSuccess. Deletes go through the presenter, and on success the row is removed
 * locally instead of refetching the list.
 */
package app.zalletix.zpage.order.group.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.base.BaseRefreshRecActvity;
import app.zalletix.entity.resulte.OrderBeanRequest;
import app.zalletix.view.customeview.FightTogetherBottomView;
import app.zalletix.zpage.order.group.adapter.GroupOrderAdapter;
import app.zalletix.zpage.order.group.net.GroupContact;
import app.zalletix.zpage.order.group.net.GroupNPresenter;

/**
 * 我的拼团：按状态分 4 个标签的拼团订单，可删除订单；底部为拼团导航
 */
public class GroupOrderListActivity extends BaseRefreshRecActvity implements GroupContact.View {

    /**
     * Tab labels in index order; the index is also the status value sent with every order request,
     * so 0 asks for all orders.
     */
    private static final String[] TAB_TITLES = {"全部", "待付款", "待成团", "待收货"};

    private GroupNPresenter presenter;
    private GroupOrderAdapter orderAdapter;
    private TextView[] tabs;
    /**
     * Selected tab index, 0 to 3, passed as the first argument of requestOrderData.
     */
    private int tabPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_group_order_list, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        setTitleContent("我的拼团");
        // These views must stay in the same order as TAB_TITLES, because the loop below pairs them
        // by index.
        tabs = new TextView[]{findViewById(R.id.tv_group_tab_0), findViewById(R.id.tv_group_tab_1),
                findViewById(R.id.tv_group_tab_2), findViewById(R.id.tv_group_tab_3)};
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i].setText(TAB_TITLES[i]);
            tabs[i].setOnClickListener(v -> selectTab(index));
        }
        // Colours the default tab before any click, since selectTab only recolours when the tab
        // changes.
        showTab();
        presenter = new GroupNPresenter(this, this);
        getLifecycle().addObserver(presenter);
        orderAdapter = new GroupOrderAdapter(null);
        // The list position travels with the delete request so deleteOrderSuccess can drop that
        // row without a reload.
        orderAdapter.setOnDeleteClickListener((order, position) -> presenter.deleteOrder(order.getOrderId(), position, this));
        initAdapter(orderAdapter, RecyclerView.VERTICAL);
        FightTogetherBottomView bottomView = findViewById(R.id.fight_together_bottom);
        bottomView.defaultSelect(1);
    }

    private void selectTab(int index) {
        // Tapping the tab that is already active does nothing, so it never starts a duplicate
        // reload.
        if (index == tabPosition) return;
        tabPosition = index;
        showTab();
        // Reloads for the new status; the retry and no-network buttons use the same getData(true)
        // call.
        getData(true);
    }

    private void showTab() {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(Color.parseColor(i == tabPosition ? "#f23d3d" : "#333333"));
        }
    }

    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        // The isDrawDown parameter is unused here; onOrderDataPrePare reads the inherited
        // isDrawDown field instead.
        presenter.requestOrderData(tabPosition, indexPage, pageSize);
    }

    @Override
    public void onOrderDataPrePare(OrderBeanRequest orderResult) {
        // A null result becomes a null list with total 0 instead of throwing.
        executeOnLoadDataSuccess(orderResult == null ? null : orderResult.getList(),
                orderResult == null ? 0 : orderResult.getTotal(), isDrawDown);
    }

    @Override
    public void deleteOrderSuccess(int position) {
        // Out-of-range positions are ignored, so a stale position removes nothing.
        if (position >= 0 && position < orderAdapter.getData().size()) {
            orderAdapter.getData().remove(position);
            // Full refresh rather than a single-item notice, so every remaining row is rebound
            // with its new position.
            orderAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(String message) {
        // The message is dropped; only executeOnLoadFinish runs.
        executeOnLoadFinish();
    }

    @Override
    protected void setOnNetWorkClick() {
        getData(true);
    }

    @Override
    protected void setOnRetryClick() {
        getData(true);
    }
}
