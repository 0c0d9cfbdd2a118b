/*
 * Shared order-detail screen. It reads the order number from the intent, loads the details through
 * a presenter, and fills status, store, address, order info, item list and the bottom action
 * buttons; subclasses supply and refresh the header inside flHeader. Button taps go to presenters
 * for cancel, receipt confirmation, delete and the refundable-items query. Cancel and receipt
 * successes reload the details, and a delete success closes the screen. orderDetails holds the
 * last loaded order, and the cancel, pay and after-sale actions do nothing while it is null.
 */
package app.zalletix.zpage.order.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.DepositInfoBean;
import app.zalletix.entity.resulte.OrderCancleBeanRequest;
import app.zalletix.entity.resulte.OrderDetailsBeanRequest;
import app.zalletix.entity.resulte.OrderRefundableBeanRequest;
import app.zalletix.entity.resulte.SelfPickBackTimeVo;
import app.zalletix.entity.resulte.ThirdDeliveryInfoBean;
import app.zalletix.entity.resulte.WriteStoreVo;
import app.zalletix.presenter.confirmorder.ConfirmSuccessBean;
import app.zalletix.presenter.order.OrderDetailContact;
import app.zalletix.presenter.order.OrderDetailsPresenter;
import app.zalletix.presenter.order.OrderReceiptGoodsPresenter;
import app.zalletix.presenter.order.OrderReceiptGoodsView;
import app.zalletix.presenter.order.OrderRefundablePresenter;
import app.zalletix.presenter.order.OrderRefundableView;
import app.zalletix.presenter.order.contact.OrderCancelContact;
import app.zalletix.presenter.order.presenter.OrderCancelOrderPresenter;
import app.zalletix.zpage.me.activity.ApplyAfterSaleActivity;
import app.zalletix.zpage.order.adapter.OrderDetailsAdapter;
import app.zalletix.zpage.order.adapter.OrderRefundableAdapter;
import app.zalletix.zpage.order.widget.CancelOrderDialog;
import app.zalletix.zpage.order.widget.DeleteSureDialog;
import app.zalletix.zpage.pay.PayActivity;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单详情的公共部分：按 extra "orderNo" 拉详情，显示状态、门店、商品、订单信息，
 * 底部按状态给出取消、支付、确认收货、删除。三种配送方式的详情页只在顶部 header 上不同。
 */
public abstract class OrderDetailsBaseActivity extends BaseActivity implements OrderDetailContact.View,
        OrderCancelContact.View, OrderReceiptGoodsView, OrderRefundableView {
    /**
     * Read from the intent in initView and sent with every presenter request.
     */
    protected String orderNo;
    /**
     * Null until the first successful load, then replaced on each reload.
     */
    protected OrderDetailsBeanRequest orderDetails;
    protected OrderDetailsPresenter detailsPresenter;
    private OrderCancelOrderPresenter cancelPresenter;
    private OrderReceiptGoodsPresenter receiptPresenter;
    private OrderRefundablePresenter refundablePresenter;
    private OrderDetailsAdapter itemAdapter;
    protected FrameLayout flHeader;
    /**
     * Stored before the base layout call, so it is already set if initView runs from inside that
     * call.
     */
    private Bundle savedState;
    private TextView tvStatus, tvStoreName, tvAddress, tvOrderNo, tvCreateTime, tvPayType, tvAmount;
    private TextView tvCancel, tvPay, tvReceipt, tvDelete, tvAfterSale;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedState = savedInstanceState;
        onCreate(savedInstanceState, R.layout.activity_order_details, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        setTitleContent("订单详情");
        // All four presenters below are registered as lifecycle observers of this activity.
        orderNo = getIntent().getStringExtra("orderNo");
        detailsPresenter = new OrderDetailsPresenter(this);
        cancelPresenter = new OrderCancelOrderPresenter(this);
        receiptPresenter = new OrderReceiptGoodsPresenter(this);
        getLifecycle().addObserver(detailsPresenter);
        getLifecycle().addObserver(cancelPresenter);
        getLifecycle().addObserver(receiptPresenter);
        refundablePresenter = new OrderRefundablePresenter(this, this);
        getLifecycle().addObserver(refundablePresenter);

        flHeader = findViewById(R.id.fl_order_header);
        tvStatus = findViewById(R.id.tv_order_details_status);
        tvStoreName = findViewById(R.id.tv_order_details_store);
        tvAddress = findViewById(R.id.tv_order_details_address);
        tvOrderNo = findViewById(R.id.tv_order_details_no);
        tvCreateTime = findViewById(R.id.tv_order_details_time);
        tvPayType = findViewById(R.id.tv_order_details_pay_type);
        tvAmount = findViewById(R.id.tv_order_details_amount);
        tvCancel = findViewById(R.id.tv_order_details_cancel);
        tvPay = findViewById(R.id.tv_order_details_pay);
        tvReceipt = findViewById(R.id.tv_order_details_receipt);
        tvDelete = findViewById(R.id.tv_order_details_delete);
        tvAfterSale = findViewById(R.id.tv_order_details_after_sale);

        RecyclerView rvItems = findViewById(R.id.rv_order_details_items);
        rvItems.setLayoutManager(new LinearLayoutManager(this));
        rvItems.setNestedScrollingEnabled(false);
        itemAdapter = new OrderDetailsAdapter(new ArrayList<>());
        rvItems.setAdapter(itemAdapter);

        tvCancel.setOnClickListener(v -> showCancelDialog());
        tvPay.setOnClickListener(v -> startPay());
        // Receipt confirmation goes straight to the presenter, with no confirm dialog.
        tvReceipt.setOnClickListener(v -> receiptPresenter.requestGoods(orderNo, this));
        tvAfterSale.setOnClickListener(v -> {
            // Ignored until the details have loaded. Other statuses first ask the server which
            // items can still be returned, and the flow continues in orderRefundableSuccess.
            if (orderDetails == null) return;
            if (orderDetails.getOrderStatus() == 3) {
                // 未发货：整单仅退款
                startApplyAfterSale(orderDetails.getOrderAmount(), null);
            } else {
                refundablePresenter.getOrderRefundable(orderNo);
            }
        });
        tvDelete.setOnClickListener(v -> {
            DeleteSureDialog dialog = DeleteSureDialog.newInstance(this, "确定删除该订单吗？");
            // Deletion is requested only after the confirm tap in the dialog.
            dialog.setonDeleteClickListener(() -> detailsPresenter.deleteOrder(orderNo, this));
            dialog.show();
        });
        // Called last, so subclasses can rely on every shared view and presenter already being
        // set.
        initHeader(savedState);
    }

    @Override
    public void initData() {
        super.initData();
        // loadDetails is the one fetch path, reused after cancel and receipt succeed.
        loadDetails();
    }

    protected void loadDetails() {
        detailsPresenter.getOrderDetails(orderNo, this);
    }

    /**
     * 子类在 flHeader 里放自己的 header
     */
    protected abstract void initHeader(Bundle savedInstanceState);

    /**
     * 子类按配送方式刷新 header
     */
    protected abstract void bindHeader(OrderDetailsBeanRequest bean);

    @Override
    public void onOrderDetailsSuccess(OrderDetailsBeanRequest bean) {
        // A null result keeps the screen and orderDetails as they were.
        if (bean == null) {
            return;
        }
        orderDetails = bean;
        tvStatus.setText(statusText(bean.getOrderStatus()));
        tvStoreName.setText(bean.getStore() == null ? "暂无门店信息" : bean.getStore().getName());
        OrderDetailsBeanRequest.AddressBean address = bean.getAddress();
        // The address block shows only when the address text is non-empty: name and phone, then
        // the address on a second line.
        if (address != null && !StringUtils.isEmpty(address.getAddress())) {
            tvAddress.setVisibility(View.VISIBLE);
            tvAddress.setText(address.getName() + " " + address.getPhone() + "\n" + address.getAddress());
        } else {
            tvAddress.setVisibility(View.GONE);
        }
        tvOrderNo.setText("订单编号：" + bean.getOrderNo());
        tvCreateTime.setText("下单时间：" + bean.getCreateTime());
        // Joins payment type names with "、": payments named A and B show "A、B". With no payments
        // it shows 未支付.
        StringBuilder payTypes = new StringBuilder();
        if (!ListUtils.isEmpty(bean.getOrderPayInfos())) {
            for (OrderDetailsBeanRequest.OrderPayInfosBean payInfo : bean.getOrderPayInfos()) {
                if (payTypes.length() > 0) payTypes.append("、");
                payTypes.append(payInfo.getPayTypeName());
            }
        }
        tvPayType.setText("支付方式：" + (payTypes.length() == 0 ? "未支付" : payTypes));
        // A null amount shows ¥0.00; any other amount string is shown as given.
        tvAmount.setText("¥" + (bean.getOrderAmount() == null ? "0.00" : bean.getOrderAmount()));

        itemAdapter.setOrderType(bean.getOrderType());
        // The order type is set before the data so rows are bound with it, and dealData reshapes
        // the raw items before display.
        itemAdapter.setNewData(itemAdapter.dealData(bean.getOrderItems()));

        // Statuses with no case below, such as 4 or 7, hide every action button.
        int status = bean.getOrderStatus();
        // 1 待付款：取消、支付；3 待发货：取消；5 已发货：确认收货；2 已取消、6 已完成：删除
        tvPay.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
        tvCancel.setVisibility(status == 1 || status == 3 ? View.VISIBLE : View.GONE);
        tvReceipt.setVisibility(status == 5 ? View.VISIBLE : View.GONE);
        tvDelete.setVisibility(status == 2 || status == 6 ? View.VISIBLE : View.GONE);
        // 3 待发货：申请退款；5 已发货、6 已完成：选商品申请售后
        tvAfterSale.setVisibility(status == 3 || status == 5 || status == 6 ? View.VISIBLE : View.GONE);
        tvAfterSale.setText(status == 3 ? "申请退款" : "申请售后");
        // Runs last, after orderDetails and the shared views are updated.
        bindHeader(bean);
    }

    /**
     * Maps a status code to its label. Unknown codes give an empty string, which leaves the status
     * line blank.
     */
    static String statusText(int status) {
        switch (status) {
            case 1:
                return "待付款";
            case 2:
                return "已取消";
            case 3:
                return "待发货";
            case 4:
                return "等待退款审核";
            case 5:
                return "已发货";
            case 6:
                return "已完成";
            case 7:
                return "退货待审核";
            case 8:
                return "退货中";
            case 9:
                return "退款中";
            case 13:
                return "售后中";
            case 14:
                return "待支付尾款";
            case 99:
                return "已退款";
            default:
                return "";
        }
    }

    private void showCancelDialog() {
        if (orderDetails == null) {
            return;
        }
        // The dialog gets the items, the store id (or null when the order has no store) and the
        // boost flag. The cancel request is sent only on confirm, and its success reloads the
        // details.
        CancelOrderDialog dialog = new CancelOrderDialog();
        dialog.bindItemData(orderDetails.getOrderItems(), orderDetails.getStore() == null ? null : orderDetails.getStore().getStoreId(), isBoostOrder());
        dialog.setOnSureClickListener(isAdd -> cancelPresenter.cancerOrder(orderNo, this));
        dialog.show(getSupportFragmentManager().beginTransaction(), "cancelOrder");
    }

    /**
     * 订单里是否有按助力价买的商品：商品的活动类型为 12（助力活动，见 Constants.promotionTypeSpareArray）
     */
    private boolean isBoostOrder() {
        if (ListUtils.isEmpty(orderDetails.getOrderItems())) {
            return false;
        }
        // Returns on the first promotion of type 12 found. Items without promotion info are
        // skipped.
        for (app.zalletix.entity.resulte.OrderItem item : orderDetails.getOrderItems()) {
            if (item.getPromotionInfos() == null) {
                continue;
            }
            for (app.zalletix.entity.resulte.Item.PromotionInfo info : item.getPromotionInfos()) {
                if (info.getPromotionType() == 12) {
                    return true;
                }
            }
        }
        return false;
    }

    private void startPay() {
        if (orderDetails == null) {
            return;
        }
        ConfirmSuccessBean bean = new ConfirmSuccessBean();
        bean.setAmount(orderDetails.getOrderAmount());
        bean.setOrderNo(orderDetails.getOrderNo());
        // deliveryType arrives as text. Empty becomes 0, and any other value is parsed as an
        // integer.
        bean.setDeliveryType(StringUtils.isEmpty(orderDetails.getDeliveryType()) ? 0 : Integer.parseInt(orderDetails.getDeliveryType()));
        bean.setOrderType(orderDetails.getOrderType());
        List<app.zalletix.entity.resulte.OrderItem> items = orderDetails.getOrderItems();
        if (!ListUtils.isEmpty(items)) {
            // Only the first item's picture is passed along.
            bean.setPicUrl(items.get(0).getPicUrl());
        }
        Intent intent = new Intent(this, PayActivity.class);
        intent.putExtra("successBean", bean);
        startActivity(intent);
    }

    /**
     * 可售后的商品：底部弹框勾选商品和数量，下一步进申请售后
     */
    @Override
    public void orderRefundableSuccess(OrderRefundableBeanRequest data) {
        // Null data or an empty list shows a toast and opens nothing.
        if (data == null || ListUtils.isEmpty(data.getList())) {
            showToast("暂无可申请售后的商品");
            return;
        }
        List<OrderRefundableBeanRequest.RefundOrderItem> items = data.getList();
        // A new dialog, adapter and counts map are built each time this callback runs, so earlier
        // selections do not carry over.
        Dialog dialog = new Dialog(this, R.style.dialog_bottom);
        View view = View.inflate(this, R.layout.dialog_order_refundable, null);
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RecyclerView recyclerView = view.findViewById(R.id.rv_order_refundable);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        OrderRefundableAdapter adapter = new OrderRefundableAdapter(R.layout.item_order_refundable, items);
        // counts starts with each item's full refundable count, keyed by order detail id. On every
        // selection change the adapter's count map is merged over it, so untouched items keep
        // their defaults.
        Map<String, Integer> counts = new HashMap<>();
        for (OrderRefundableBeanRequest.RefundOrderItem item : items) {
            counts.put(item.getOrderDetailId(), item.getRefundableCount());
        }
        adapter.setOnSelectOrderListener((selectMap, countMap, number) -> counts.putAll(countMap));
        recyclerView.setAdapter(adapter);
        view.findViewById(R.id.tv_order_refundable_next).setOnClickListener(v -> {
            ArrayList<OrderRefundableBeanRequest.RefundOrderItem> selected = new ArrayList<>();
            BigDecimal amount = BigDecimal.ZERO;
            for (OrderRefundableBeanRequest.RefundOrderItem item : items) {
                Integer count = counts.get(item.getOrderDetailId());
                // An item is taken only if it is ticked in the adapter and its count is above
                // zero.
                if (item.isSelect() && count != null && count > 0) {
                    item.setCount(count);
                    OrderRefundableBeanRequest.RefundOrderItem gift = item.getRefundableGift();
                    if (gift != null) {
                        // A gift's count is looked up under its gift id in the same map, and set
                        // to 0 when there is no entry.
                        Integer giftCount = counts.get(gift.getOrderGiftId());
                        gift.setCount(giftCount == null ? 0 : giftCount);
                    }
                    selected.add(item);
                    if (!StringUtils.isEmpty(item.getVipPrice())) {
                        // Items without a vip price add nothing. Two selected lines at 12.50 × 2
                        // and 3.00 × 1 give 28.00.
                        amount = amount.add(new BigDecimal(item.getVipPrice()).multiply(new BigDecimal(count)));
                    }
                }
            }
            if (selected.isEmpty()) {
                showToast("请选择售后商品");
                return;
            }
            dialog.dismiss();
            // Rounded half up to two decimals and written without an exponent, so 28 becomes
            // "28.00".
            startApplyAfterSale(amount.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString(), selected);
        });
        dialog.show();
    }

    private void startApplyAfterSale(String amount, ArrayList<OrderRefundableBeanRequest.RefundOrderItem> backCommodities) {
        Intent intent = new Intent(this, ApplyAfterSaleActivity.class);
        intent.putExtra(ApplyAfterSaleActivity.ORDERNO, orderNo);
        // Forwards the couponId extra this screen was opened with, which may be null.
        intent.putExtra(ApplyAfterSaleActivity.COUPONID, getIntent().getStringExtra("couponId"));
        intent.putExtra(ApplyAfterSaleActivity.AFTER_SALES_AMOUNT, amount);
        // The whole-order refund passes no item list, so this extra is left out.
        if (backCommodities != null) {
            intent.putParcelableArrayListExtra(ApplyAfterSaleActivity.BACKCOMMODITIES, backCommodities);
        }
        startActivity(intent);
    }

    @Override
    public void cancelOrderSuccess(OrderCancleBeanRequest bean) {
        showToast("订单已取消");
        // Reloading refreshes the status text and the buttons for the new state.
        loadDetails();
    }

    @Override
    public void receiptGoodsSuccess(String result) {
        showToast("已确认收货");
        loadDetails();
    }

    @Override
    public void onDeleteOrderSuccess() {
        showToast("删除成功");
        finish();
    }

    /**
     * These view callbacks have empty bodies here, and subclasses can override them.
     */
    @Override
    public void onWriteListSuccess(List<WriteStoreVo.ListBean> bean) {
    }

    @Override
    public void onThirdPhoneSuccess(String res) {
    }

    @Override
    public void onPickBackTimeSuccess(SelfPickBackTimeVo res) {
    }

    @Override
    public void onThirdDeliveryInfoSuccess(ThirdDeliveryInfoBean res) {
    }

    @Override
    public void onDepositInfoBeanSuccess(DepositInfoBean res) {
    }
}
