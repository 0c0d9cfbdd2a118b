/*
 * Shows the header for a store pickup order: pickup progress, a pickup-code button, a navigation
 * button and a notice of the time by which the order must be collected. initHeader inflates the
 * views and wires the click handlers. bindHeader then sets what is visible from the order status
 * and starts the requests. Results come back through onPickBackTimeSuccess and
 * onDepositInfoBeanSuccess. When the top countdown runs out, loadDetails is called to fetch the
 * details again.
 */
package app.zalletix.zpage.order.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.observable.SuccessObserver;
import app.zalletix.common.utils.DialogUtils;
import app.zalletix.entity.resulte.DepositInfoBean;
import app.zalletix.entity.resulte.OrderDetailsBeanRequest;
import app.zalletix.entity.resulte.OrderDetailsDepositBean;
import app.zalletix.entity.resulte.SelfPickBackTimeVo;
import app.zalletix.remote.NetFactory;
import app.zalletix.view.controls.OrderDetailsTopPickSelfLayout;
import app.zalletix.view.customeview.dialog.PickGoodsCodeDialog;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.StringUtils;

/**
 * 门店自提订单详情：顶部是自提进度，可查看提货码、导航到门店；待付款时按剩余支付时间倒计时，到点重新拉详情。
 */
public class OrderDetailsReachActivity extends OrderDetailsBaseActivity {
    private OrderDetailsTopPickSelfLayout topLayout;
    private View tvPickCode;
    private View tvNavi;
    private TextView tvBackTime;

    @Override
    protected void initHeader(Bundle savedInstanceState) {
        View header = LayoutInflater.from(this).inflate(R.layout.header_order_details_reach, flHeader, true);
        topLayout = header.findViewById(R.id.order_details_top_pick_self);
        tvPickCode = header.findViewById(R.id.tv_order_details_pick_code);
        tvNavi = header.findViewById(R.id.tv_order_details_navi);
        tvBackTime = header.findViewById(R.id.tv_order_details_back_time);
        topLayout.setOnTimeOverListener(this::loadDetails);
        tvPickCode.setOnClickListener(v -> {
            // Clicks that arrive before orderDetails is set do nothing.
            if (orderDetails == null) return;
            PickGoodsCodeDialog dialog = DialogUtils.getInstance().getPickGoodsCodeDialog(this, orderDetails.getOrderNo(), true);
            // When otherType is 1, the dialog is switched to its setDiffWriteOrder mode before it
            // is shown.
            if (orderDetails.getOtherType() == 1) {//一页一码
                dialog.setDiffWriteOrder();
            }
            dialog.show();
        });
        tvNavi.setOnClickListener(v -> {
            // Without a store there is nothing to navigate to. bindHeader also hides this button
            // in that case.
            if (orderDetails == null || orderDetails.getStore() == null) return;
            DialogUtils.getInstance().getNaviDialog(orderDetails.getStore().getLatitude(), orderDetails.getStore().getLongitude())
                    .show(getSupportFragmentManager(), null);
        });
    }

    @Override
    protected void bindHeader(OrderDetailsBeanRequest bean) {
        int status = bean.getOrderStatus();
        // 待付款的倒计时用剩余支付时间：拿到后才画顶部（没有时间时倒计时立刻结束，到点又重新拉详情）
        if (status == 1) {
            // bindTop is called only from onSuccess, so for an unpaid order the top is drawn only
            // after the pay-time request succeeds.
            NetFactory.SERVICE_API.getPayTime(bean.getOrderNo()).subscribe(new SuccessObserver<String>() {
                @Override
                public void onSuccess(String time) {
                    topLayout.setPayTime(time);
                    bindTop(bean);
                }
            });
        } else {
            bindTop(bean);
        }
        // 待提货（3、5）才有提货码，并提示逾期不提的回收时间
        tvPickCode.setVisibility(status == 3 || status == 5 ? View.VISIBLE : View.GONE);
        // The collection-time notice is hidden on every bind and shown again only when
        // onPickBackTimeSuccess gets a non-empty time.
        tvBackTime.setVisibility(View.GONE);
        if (status == 3 || status == 5) {
            detailsPresenter.getSelfPickBackTime(bean.getOrderNo());
        }
        tvNavi.setVisibility(bean.getStore() == null ? View.GONE : View.VISIBLE);
    }

    /**
     * 顶部状态：预售订单（10）要带上定金信息
     */
    private void bindTop(OrderDetailsBeanRequest bean) {
        // For order type 10, the top is drawn later in onDepositInfoBeanSuccess. Other types draw
        // it now, but only if the order has at least one split.
        if (bean.getOrderType() == 10) {
            detailsPresenter.getDepositInfo(bean.getOrderNo(), this);
        } else if (!ListUtils.isEmpty(bean.getOrderSplits())) {
            topLayout.setData(bean);
        }
    }

    @Override
    public void onPickBackTimeSuccess(SelfPickBackTimeVo res) {
        if (res != null && !StringUtils.isEmpty(res.getBackTime())) {
            tvBackTime.setText("请在 " + res.getBackTime() + " 前到店提货，逾期未提的订单将被取消");
            tvBackTime.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDepositInfoBeanSuccess(DepositInfoBean res) {
        // This builds the deposit view from the stored orderDetails, not the bean that bindTop was
        // given, and it still needs at least one split.
        if (orderDetails != null && !ListUtils.isEmpty(orderDetails.getOrderSplits())) {
            topLayout.setData(new OrderDetailsDepositBean(orderDetails, res));
        }
    }
}
