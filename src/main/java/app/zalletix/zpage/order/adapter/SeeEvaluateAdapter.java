/*
 * Shows a list of orders. Each row has a status, discount, paid amount, store and type tag, an
 * action bar, and a nested list of the order's items. Every list handed to setNewData or addData
 * first goes through dealData, which rewrites each order's commodity list so each commodity is
 * followed by its gifts, flagged as gifts. convert reads that flattened list, so gifts count as
 * items in the row. The order status sets the status text and which actions the action view
 * offers. The delivery type sets the tag and which detail screen opens when an item is tapped. The
 * confirm button passes the order to the listener set through setListener.
 */
package app.zalletix.zpage.order.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.utils.DialogUtils;
import app.zalletix.entity.resulte.CommodityInfo;
import app.zalletix.entity.resulte.OrderBeanRequest;
import app.zalletix.view.controls.SeetActionView;
import app.zalletix.view.customeview.dialog.HintDialog;
import app.zalletix.zpage.confirmorder.adapter.ConfirmShopAdapter;
import app.zalletix.zpage.order.activity.OrderDetailsExpressActivity;
import app.zalletix.zpage.order.activity.OrderDetailsReachActivity;
import app.zalletix.zpage.order.activity.OrderDetailsStoreDeliveryActivity;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.StringUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SeeEvaluateAdapter extends BaseMultiItemQuickAdapter<OrderBeanRequest.ListBean, BaseViewHolder> {
    private OnReceiptGoodsClickListener listener;
    private SparseArray<ImageView> sparseArray;

    public  interface OnReceiptGoodsClickListener{
         void onReceiptClick(OrderBeanRequest.ListBean orderBean);
    }

    /**
     * Hands the raw list to the base class, then calls setNewData so that the list also passes
     * through dealData before it is shown.
     */
    public SeeEvaluateAdapter(List<OrderBeanRequest.ListBean> data) {
        super(data);
        // Only item type 0 is registered, and it uses the order row layout.
        addItemType(0, R.layout.item_multiple_total_list);
        setNewData(data);
    }

    /**
     * Both entry points run dealData before the base class takes the data. dealData changes the
     * orders in place, so a list that has already been through it must not be passed again. The
     * original commodities keep their gift lists, so a second pass would add every gift a second
     * time.
     */
    @Override
    public void setNewData(List<OrderBeanRequest.ListBean> data) {
        //处理赠品
        super.setNewData(dealData(data));
    }

    @Override
    public void addData(Collection<? extends OrderBeanRequest.ListBean> newData) {
        //处理赠品
        super.addData(dealData(newData));
    }

    /**
     * Example: an order with commodities A (gifts g1, g2) and B (no gifts) ends up with [A, g1,
     * g2, B], with g1 and g2 flagged as gifts. An order whose commodity list is null or empty ends
     * up with a new empty list, which convert relies on when it calls size().
     */
    private List<OrderBeanRequest.ListBean> dealData(Collection<? extends OrderBeanRequest.ListBean> newData){
        if(newData != null){
            for (OrderBeanRequest.ListBean order : newData) {
                List<OrderBeanRequest.CommodityInfo> tempCommodityList = new ArrayList<>();
                List<OrderBeanRequest.CommodityInfo> commodityList = order.getCommodityInfos();
                if(!ListUtils.isEmpty(commodityList)){
                    for(OrderBeanRequest.CommodityInfo commodityInfo : commodityList){
                        tempCommodityList.add(commodityInfo);
                        if(!ListUtils.isEmpty(commodityInfo.getGifts())){
                            for(OrderBeanRequest.CommodityInfo giftCommodity : commodityInfo.getGifts()){
                                giftCommodity.setGift(true);
                                tempCommodityList.add(giftCommodity);
                            }
                        }
                    }
                }
                order.setCommodityInfos(tempCommodityList);
            }
        }
        // Returns the same collection it was given, cast to List. A null argument returns null,
        // and a collection that is not a List throws ClassCastException.
        return (List<OrderBeanRequest.ListBean>) newData;
    }

    public void setListener(OnReceiptGoodsClickListener listener){
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final OrderBeanRequest.ListBean orderBean) {
                TextView tvType = helper.getView(R.id.tv_type);
        TextView tvDiscount = helper.getView(R.id.tv_discount);
        TextView tvOrderStatus = helper.getView(R.id.tv_order_status);
        SeetActionView orderActionView = helper.getView(R.id.order_action_view);
        TextView tvOrderActionConfirm = helper.getView(R.id.tv_order_action_confirm);
        TextView tvRealPay = helper.getView(R.id.tv_realPay);
        TextView tvRealPayName = helper.getView(R.id.tv_realPayName);
        // Row fields are set only when the order is not null. The confirm listener below is
        // attached in either case.
        if (orderBean != null) {
            //配送方式：0未知，1快递配送，2门店配送，3上门自提
            int deliveryType = orderBean.getDeliveryType();
            //初始化优惠
            if(orderBean.getUsedCoupon()!=null){
                // The discount shows a minus sign and the RMB symbol string before the amount. An
                // order without a coupon shows the no-coupon text instead.
                tvDiscount.setText("-"+mContext.getString(R.string.RMB)+orderBean.getUsedCoupon().getDiscountMoney());
            }else{
                tvDiscount.setText("未使用优惠券");
            }
            //初始化按钮
            orderActionView.setVisibility(View.GONE);
            List<OrderBeanRequest.CommodityInfo> list_pro = orderBean.getCommodityInfos();
            // Copies each commodity, gifts included, into the other CommodityInfo type that the
            // action view takes. dealData always leaves a non-null list here.
            final List<CommodityInfo> commodityInfos = new ArrayList<>();
            for (int i = 0; i < list_pro.size(); i++) {
                CommodityInfo commodityInfo = new CommodityInfo();
                commodityInfo.setCommodityId(list_pro.get(i).getCommodityId());
                commodityInfo.setCommodityNo(list_pro.get(i).getCommodityNo());
                commodityInfo.setCount(list_pro.get(i).getCount());
                commodityInfo.setFinalPrice(list_pro.get(i).getFinalPrice());
                commodityInfo.setGift(list_pro.get(i).isGift());
                commodityInfo.setName(list_pro.get(i).getName());
                commodityInfo.setOrderFee(list_pro.get(i).getOrderFee());
                commodityInfo.setWeight(list_pro.get(i).getWeight());
                commodityInfo.setPicUrl(list_pro.get(i).getPicUrl());
                commodityInfo.setPrice(list_pro.get(i).getPrice());
                commodityInfo.setPicUrl(list_pro.get(i).getPicUrl());
                commodityInfo.setScore(list_pro.get(i).getScore());
                commodityInfo.setAnonymity(list_pro.get(i).getAnonymity());
                commodityInfo.setContent(list_pro.get(i).getContent());
                commodityInfos.add(commodityInfo);
            }
            orderActionView.setData(orderBean, commodityInfos);
            //初始化状态
            int orderStatus = orderBean.getOrderStatus();
            // Statuses 1 (awaiting payment) and 2 (cancelled) get the amount-due label. Every
            // other status gets the amount-paid label.
            if (orderStatus == 1 || orderStatus == 2) {
                tvRealPayName.setText("应付:");
            } else {
                tvRealPayName.setText("实付:");
            }
            // Statuses 4, 7, 8, 9, 13 and 99 only set the status text and leave the action view
            // hidden. An unlisted status sets no text, so the status view keeps what it last
            // showed.
            switch (orderStatus) {
                case 1://待付款
                    orderActionView.setVisibility(View.VISIBLE);
                    orderActionView.setVisibleUnpay();
                    tvOrderStatus.setText("待付款");
                    break;
                case 2://已取消
                    orderActionView.setVisibility(View.VISIBLE);
                    orderActionView.setVisibleCancel();
                    tvOrderStatus.setText("已取消");
                    break;
                case 3://待发货
                    orderActionView.setVisibility(View.VISIBLE);
                    orderActionView.setVisibleUnDeliver();
                    tvOrderStatus.setText("待发货");
                    break;
                case 4://等待退款审核
                    tvOrderStatus.setText("等待退款审核");
                    break;
                case 5://已发货
                    orderActionView.setVisibility(View.VISIBLE);
                    orderActionView.setVisibleDeliver();
                    tvOrderStatus.setText("已发货");
                    break;
                case 6://已完成
                    orderActionView.setVisibility(View.VISIBLE);
                    orderActionView.setVisibleFinish();
                    orderActionView.setData(orderBean, commodityInfos);
                    // Order type 8 gets its own completed text. Other order types get the plain
                    // completed text.
                    if (orderBean.getOrderType() == 8) {
                        tvOrderStatus.setText("拼团成功,已完成");
                    } else {
                        tvOrderStatus.setText("已完成");
                    }
                    break;
                case 7://退货待审核
                    tvOrderStatus.setText("退货待审核");
                    break;
                case 8://退货中
                    tvOrderStatus.setText("退货中");
                    break;
                case 9://退款中
                    tvOrderStatus.setText("退款中");
                    break;
                case 13://售后中
                    tvOrderStatus.setText("售后中");
                    break;
                case 99://已退款
                    tvOrderStatus.setText("已退款");
                    break;
            }

            //初始化类型
            TextView tvTypeChild = helper.getView(R.id.tv_type_child);
            TextView tvCreateTime = helper.getView(R.id.tv_create_time);
            // Other type 1 calls setYiye on the action view after the status-specific setup above.
            if (orderBean.getOtherType() == 1) {
                orderActionView.setYiye();
            }
            tvRealPay.setText("￥" + orderBean.getOrderAmount());
            tvCreateTime.setText(orderBean.getCreateTime());
            // getStore() is dereferenced without a check, so every order must carry a store. An
            // empty store name leaves tvType as it was.
            if (!StringUtils.isEmpty(orderBean.getStore().getName())) {
                tvType.setText(orderBean.getStore().getName());
            }
            // A non-empty order type name takes precedence over the delivery-type tag. Delivery
            // type 0, or an unlisted value, clears the tag.
            if (!StringUtils.isEmpty(orderBean.getOrderTypeName())) {
                tvTypeChild.setText(orderBean.getOrderTypeName());
                tvTypeChild.setTextColor(Color.parseColor("#a842ec"));
                tvTypeChild.setBackgroundResource(R.drawable.bg_ordertype);
            }else {
                //配送方式：0未知，1快递配送，2门店配送，3上门自提
                switch (deliveryType){
                    case 0:
                    default:
                        tvTypeChild.setText("");
                        tvTypeChild.setBackgroundResource(0);
                        break;
                    case 1:
                        tvTypeChild.setText("快递订单");
                        tvTypeChild.setTextColor(Color.parseColor("#067aff"));
                        tvTypeChild.setBackgroundResource(R.drawable.bg_ordertype_3);
                        break;
                    case 2:
                        tvTypeChild.setText("配送订单");
                        tvTypeChild.setTextColor(Color.parseColor("#009f00"));
                        tvTypeChild.setBackgroundResource(R.drawable.bg_ordertype_1);
                        break;
                    case 3:
                        tvTypeChild.setText("自提订单");
                        tvTypeChild.setTextColor(Color.parseColor("#f23d3d"));
                        tvTypeChild.setBackgroundResource(R.drawable.bg_ordertype_2);
                        break;
                }
            }
            //填充订单项
            List<OrderBeanRequest.CommodityInfo> commodityInfoList = orderBean.getCommodityInfos();
            RecyclerView recyclerview_order_item = helper.getView(R.id.recycler);
            FrameLayout sumTotal = helper.getView(R.id.sumTotal);
            TextView allTotal = helper.getView(R.id.allTotal);
            if (commodityInfoList.size() == 1) {
                commodityInfoList.get(0).setItemType(ConfirmShopAdapter.NUMBER_ONE);
                allTotal.setText("共1件");
            }
            //多于一项
            if (commodityInfoList.size() > 1) {
                for (int j = 0; j < commodityInfoList.size(); j++) {
                    commodityInfoList.get(j).setItemType(ConfirmShopAdapter.NUMBER_ONE_PIC);
                }
            }

            if (commodityInfoList.size() > 1) {
                sumTotal.setVisibility(View.VISIBLE);
            } else {
                sumTotal.setVisibility(View.GONE);
            }
            //单个纵向，多个横向
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(commodityInfoList.size() <=1 ? LinearLayoutManager
                    .VERTICAL :LinearLayoutManager.HORIZONTAL);
            recyclerview_order_item.setLayoutManager(manager);
            // A new item adapter is created on every bind. It receives the order's specDesc now
            // and the commodity list through setNewData just after.
            OrderListItemAdapter orderListItemAdapter = new OrderListItemAdapter(null, orderBean.getSpecDesc());
            recyclerview_order_item.setAdapter(orderListItemAdapter);
            recyclerview_order_item.setHasFixedSize(true);
            orderListItemAdapter.setNewData(commodityInfoList);
            allTotal.setText("共" + commodityInfoList.size() + "件");
            // Tapping any item opens the detail screen for the order's delivery type: 1 express, 2
            // store delivery, 3 self-pickup. Type 0, or any other value, creates no intent, so the
            // tap does nothing.
            orderListItemAdapter.setOnItemClickListener((adapter, view, position) -> {
                Intent intent = null;
                switch (orderBean.getDeliveryType()){
                    case 1:
                        intent = new Intent(mContext, OrderDetailsExpressActivity.class); //快递
                        break;
                    case 2:
                        intent = new Intent(mContext, OrderDetailsStoreDeliveryActivity.class); //配送
                        break;
                    case 3:
                        intent = new Intent(mContext, OrderDetailsReachActivity.class); //上门自提
                        break;
                }
                if(intent != null) {
                    // The order number is always sent. The coupon id is added only when the order
                    // used a coupon with a non-empty id.
                    intent.putExtra("orderNo", orderBean.getOrderNo());
                    OrderBeanRequest.ListBean.UsedCoupon usedCoupon = orderBean.getUsedCoupon();
                    if (usedCoupon != null && !StringUtils.isEmpty(usedCoupon.getCouponId())) {
                        intent.putExtra("couponId", usedCoupon.getCouponId());
                    }
                    mContext.startActivity(intent);
                }
            });
        }

        // The listener is used without a null check, so setListener must be called before the
        // button can be tapped.
        tvOrderActionConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onReceiptClick(orderBean);
            }
        });
    }


    /**
     * Shows the phone number in a dialog. The left button only dismisses it and the centre action
     * does nothing. The right button dismisses it and opens the dialer with a tel: URI, which
     * fills in the number without placing the call.
     */
    private void showHintDialog(final String phoneNum) {
        final HintDialog hintDialog = DialogUtils.getInstance().getHintDialog(mContext,phoneNum,"","取消","呼叫",null);
        hintDialog.setLeftColor(Color.parseColor("#007aff"));
        hintDialog.setRightColor(Color.parseColor("#007aff"));
        hintDialog.setOnItemClickListener(new HintDialog.OnItemClickListener() {
            @Override
            public void onLeftClickListener() {
                hintDialog.dismiss();
            }

            @Override
            public void onCentreClickListener() {
            }

            @Override
            public void onRightClickListener() {
                hintDialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + phoneNum);
                intent.setData(data);
                mContext.startActivity(intent);
            }
        });
        hintDialog.show();
    }

}
