/*
 * Shows the header for an express order's details: a delivery tracking timeline, a label for when
 * there is no tracking data, and a link to the package list when the order has several packages.
 * initHeader inflates the header and creates the tracking presenter. It must run before
 * bindHeader, which uses those views and that presenter. bindHeader takes the delivery id from the
 * first order split and asks the presenter for tracking data. The result comes back through
 * requestExpressDetailsSuccess. Loading and error callbacks go to the base activity's loading and
 * toast helpers.
 */
package app.zalletix.zpage.order.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.entity.resulte.ExpressDataBean;
import app.zalletix.entity.resulte.OrderDetailsBeanRequest;
import app.zalletix.presenter.order.OrderExpressPresenter;
import app.zalletix.presenter.order.OrderExpressView;
import app.zalletix.zpage.order.adapter.ExpressFlowAdapter;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.StringUtils;

import java.util.ArrayList;

/**
 * 快递订单详情：顶部是物流轨迹（按拆单的 deliveryId 查），拆成多个包裹时可进包裹列表。
 */
public class OrderDetailsExpressActivity extends OrderDetailsBaseActivity implements OrderExpressView {
    private OrderExpressPresenter expressPresenter;
    private ExpressFlowAdapter flowAdapter;
    private TextView tvExpressEmpty;
    private View tvMultiPackage;

    @Override
    protected void initHeader(Bundle savedInstanceState) {
        // Because attachToRoot is true, the header is added to flHeader directly, and the returned
        // view is then used only to find its children.
        View header = LayoutInflater.from(this).inflate(R.layout.header_order_details_express, flHeader, true);
        tvExpressEmpty = header.findViewById(R.id.tv_express_empty);
        tvMultiPackage = header.findViewById(R.id.tv_order_details_multi_package);
        RecyclerView rvFlow = header.findViewById(R.id.rv_express_flow);
        rvFlow.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is off so the timeline scrolls with the outer page instead of on its
        // own.
        rvFlow.setNestedScrollingEnabled(false);
        flowAdapter = new ExpressFlowAdapter(new ArrayList<>());
        rvFlow.setAdapter(flowAdapter);
        tvMultiPackage.setOnClickListener(v -> MultiPackageActivity.start(this, orderNo));
        expressPresenter = new OrderExpressPresenter(this, this);
        // Registering the presenter as a lifecycle observer ties it to this activity's lifecycle.
        getLifecycle().addObserver(expressPresenter);
    }

    @Override
    protected void bindHeader(OrderDetailsBeanRequest bean) {
        OrderDetailsBeanRequest.OrderPackageBean orderPackage = bean.getOrderPackage();
        // The multi-package entry shows only when there are two or more packages. A null package
        // object, an empty list or a single package hides it.
        tvMultiPackage.setVisibility(orderPackage != null && !ListUtils.isEmpty(orderPackage.getPackageList())
                && orderPackage.getPackageList().size() > 1 ? View.VISIBLE : View.GONE);
        String deliveryId = null;
        // Only the first split's city delivery id is used. With no splits, no delivery info or an
        // empty id, the empty text shows and no request is sent.
        if (!ListUtils.isEmpty(bean.getOrderSplits())) {
            OrderDetailsBeanRequest.OrderSplit.CityDeliveryInfo info = bean.getOrderSplits().get(0).getCityDeliveryInfo();
            if (info != null) {
                deliveryId = info.getDeliveryId();
            }
        }
        if (StringUtils.isEmpty(deliveryId)) {
            tvExpressEmpty.setText("暂无物流信息");
            tvExpressEmpty.setVisibility(View.VISIBLE);
        } else {
            expressPresenter.requestExpressData(deliveryId);
        }
    }

    @Override
    public void requestExpressDetailsSuccess(ExpressDataBean data) {
        // Null data or an empty details list clears the adapter as well as showing the empty text,
        // so entries from an earlier bind do not stay on screen.
        if (data == null || ListUtils.isEmpty(data.getDetails())) {
            tvExpressEmpty.setText("暂无物流信息");
            tvExpressEmpty.setVisibility(View.VISIBLE);
            flowAdapter.setNewData(new ArrayList<>());
        } else {
            tvExpressEmpty.setVisibility(View.GONE);
            flowAdapter.setNewData(data.getDetails());
        }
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
        showToast(msg);
    }
}
