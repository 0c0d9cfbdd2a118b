/*
 * Binds a paged order list in which each row is either an order card or a block of frequently
 * bought products, chosen by the item's type. Incoming pages pass through dealData, which flattens
 * each order's gifts into its commodity list before the base adapter stores them. convert then
 * fills an order card with either order-status labels and action buttons or invoice controls,
 * depending on the mode set through setType and setInvoiceType. Each card hosts a nested adapter
 * for its products, and taps open detail, multi-package or invoice screens. Receipt and delete
 * taps go to the listener given through setListener.
 */
package app.zalletix.zpage.order.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.center.TimeCenter;
import app.zalletix.center.UIHelper;
import app.zalletix.common.SpManager;
import app.zalletix.common.observable.SuccessObserver;
import app.zalletix.common.utils.DisplayUtils;
import app.zalletix.entity.BaseResultEntity;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.CommodityInfo;
import app.zalletix.entity.resulte.OrderBeanRequest;
import app.zalletix.remote.NetFactory;
import app.zalletix.view.controls.OrderActionView;
import app.zalletix.zpage.confirmorder.adapter.ConfirmShopAdapter;
import app.zalletix.zpage.decoration.help.TimerHelper;
import app.zalletix.zpage.invoice.BuildInvoiceActivity;
import app.zalletix.zpage.invoice.InvoiceDetailActivity;
import app.zalletix.zpage.order.activity.MultiPackageActivity;
import app.zalletix.zpage.order.activity.OrderDetailsExpressActivity;
import app.zalletix.zpage.order.activity.OrderDetailsReachActivity;
import app.zalletix.zpage.order.activity.OrderDetailsStoreDeliveryActivity;
import app.zalletix.zpage.order.widget.OftenBuyLayout;
import app.draleria.bussinessutils.utils.DateUtils;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.MapFactory;
import app.draleria.bussinessutils.utils.StringUtils;
import app.draleria.bussinessutils.utils.ToastUtils;

import com.belrotia.point.BPSDK;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * Multi-type adapter: item type 0 inflates the order card layout and type 1 the frequently-bought
 * layout. Holders are recycled, so convert first puts many views back to a default state and only
 * then lets the status branches change them.
 */
public class OrderListAdapter extends BaseMultiItemQuickAdapter<OrderBeanRequest.ListBean, BaseViewHolder> {
    /**
     * Receives receipt-confirm and delete taps from order cards; it is set through setListener.
     */
    private OnReceiptGoodsClickListener listener;
    /**
     * Read once when the adapter is built, so a later change to the stored setting only affects
     * adapters created afterwards. When true, pickup orders can show the overdue pickup notice.
     */
    private boolean isOpenReach = SpManager.getInstance().getIsSelfPickOrderCancelDays();
    /**
     * Handed to the order action view together with each order's data.
     */
    private Activity mActivity;
    /**
     * Selects the card mode. 1 shows order status and actions, 2 shows invoice controls, and the
     * default -1 skips both branches.
     */
    private int type = -1;

    /**
     * 是否开发票
     */
    private int invoiceType = -1;
    /**
     * Tracking parameters shared by every row's invoice button. They are created on the first
     * click and reused, and each click overwrites the order id.
     */
    HashMap<String, Object> map;

    /**
     * Products for the frequently-bought row. The field stays null until setOftenBuyData is
     * called.
     */
    private List<CategoryCommoditiesResult.ListBean> mOftenBuyList;

    /**
     * The data goes through setNewData so that dealData runs on the first page as well as on later
     * pages.
     */
    public OrderListAdapter(List<OrderBeanRequest.ListBean> data, Activity mActivity) {
        super(data);
        addItemType(0, R.layout.item_orderlist);
        addItemType(1, R.layout.item_oftenbuy);
        setNewData(data);
        this.mActivity = mActivity;
    }

    /**
     * Calls notifyDataSetChanged so that any type 1 row already on screen rebinds with the new
     * products.
     */
    public void setOftenBuyData(List<CategoryCommoditiesResult.ListBean> mOftenBuyList) {
        this.mOftenBuyList = mOftenBuyList;
        notifyDataSetChanged();
    }


    @Override
    public void setNewData(List<OrderBeanRequest.ListBean> newData) {
        // Flattens gifts before the base adapter stores the page.
        super.setNewData(dealData(newData));
    }

    @Override
    public void addData(Collection<? extends OrderBeanRequest.ListBean> newData) {
        // Applies the same flattening to appended pages, so loaded-more orders also list their
        // gifts as separate product rows.
        super.addData(dealData(newData));
    }

    /**
     * Rebuilds each order's commodity list in place so that every gift follows its parent item and
     * is flagged as a gift. For example, items A (gifts G1, G2) and B become A, G1, G2, B. An
     * order with no items gets a new empty list, and a null input is returned as null. The
     * collection that came in is the one returned, cast to a list.
     */
    private List<OrderBeanRequest.ListBean> dealData(Collection<? extends OrderBeanRequest.ListBean> newData) {
        if (newData != null) {
            for (OrderBeanRequest.ListBean orderBean : newData) {
                List<OrderBeanRequest.CommodityInfo> commodityInfoList = new ArrayList<>();
                List<OrderBeanRequest.CommodityInfo> commodityInfos = orderBean.getCommodityInfos();
                if (!ListUtils.isEmpty(commodityInfos)) {
                    for (OrderBeanRequest.CommodityInfo commodityInfo : commodityInfos) {
                        commodityInfoList.add(commodityInfo);
                        if (!ListUtils.isEmpty(commodityInfo.getGifts())) {
                            for (OrderBeanRequest.CommodityInfo giftInfo : commodityInfo.getGifts()) {
                                // This flag lets convert leave gifts out of the list it hands to
                                // the action bar.
                                giftInfo.setGift(true);
                                commodityInfoList.add(giftInfo);
                            }
                        }
                    }
                }
                orderBean.setCommodityInfos(commodityInfoList);
            }
        }
        return (List<OrderBeanRequest.ListBean>) newData;
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderBeanRequest.ListBean item) {
        // Type 0 is an order card; any other type binds the frequently-bought block.
        if (item.getType() == 0) {
            TextView tv_type = holder.getView(R.id.tv_type);
            TextView tvDiscount = holder.getView(R.id.tv_discount);
            TextView tvOrderStatus = holder.getView(R.id.tv_order_status);
            OrderActionView orderActionView = holder.getView(R.id.order_action_view);

            ConstraintLayout constraintInvoice = holder.getView(R.id.constraintInvoice);
            TextView tvInvoice = holder.getView(R.id.tvInvoice);

            TextView tv_order_action_confirm = holder.getView(R.id.tv_order_action_confirm);
            TextView tv_realPay = holder.getView(R.id.tv_realPay);
            TextView tv_realPayName = holder.getView(R.id.tv_realPayName);
            TextView tv_multiPackage = holder.getView(R.id.tv_multipackage);
            TextView tv_notice = holder.getView(R.id.tv_notice);
            RelativeLayout rlNormal = holder.getView(R.id.rl_normal);
            LinearLayout llDeposit = holder.getView(R.id.ll_deposit);
            TextView tvCreateOrderTime = holder.getView(R.id.tv_create_order_time);
            TextView tvDepositPayName = holder.getView(R.id.tv_depositPayName);
            TextView tvDepositPay = holder.getView(R.id.tv_depositPay);
            LinearLayout llFinalPay = holder.getView(R.id.ll_finalPay);
            TextView tvFinalPayName = holder.getView(R.id.tv_finalPayName);
            TextView tvFinalPay = holder.getView(R.id.tv_finalPay);

            View viewLineBottom = holder.getView(R.id.view_line_bottom);
            // A recycled row may have hidden the bottom line or shown pickup views. They are reset
            // here and shown again only by the pickup helpers below.
            viewLineBottom.setVisibility(View.VISIBLE);
            RelativeLayout rlDeliveryPickUpSelf = holder.getView(R.id.rl_delivery_pick_up_self);
            TextView tvPickUpTime = holder.getView(R.id.tv_pick_up_time);
            TextView tvPickUpMultiPackage = holder.getView(R.id.tv_pick_up_multi_package);
            rlDeliveryPickUpSelf.setVisibility(View.GONE);
            tvPickUpTime.setVisibility(View.GONE);
            tvPickUpMultiPackage.setVisibility(View.GONE);

            if (item != null) {
                int delivery = item.getDeliveryType();
                // Case 14 widens this label to 80dp, so every bind first restores wrap-content.
                ViewGroup.LayoutParams layoutParams = tv_type.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                tv_type.setLayoutParams(layoutParams);
                // Shows the coupon discount as a negative currency amount, or a "no coupon used"
                // text when the order has no coupon.
                if (item.getUsedCoupon() != null) {
                    tvDiscount.setText("-" + mContext.getString(R.string.RMB) + item.getUsedCoupon().getDiscountMoney());
                } else {
                    tvDiscount.setText("未使用优惠券");
                }
                //拆包部分
                if (delivery == 3 && item.getOrderStatus() == 3 && item.isMultiPackage()) {
                    tv_multiPackage.setVisibility(View.VISIBLE);
                    if (item.getUnfinishedPackageNum() == 0) {
                        tv_multiPackage.setText("该订单已拆成多个包裹备货,还有包裹待提货");
                    } else
                        tv_multiPackage.setText("该订单已拆成多个包裹备货，" + item.getUnfinishedPackageNum() + "个包裹待提货");
                } else {
                    tv_multiPackage.setVisibility(View.GONE);
                }
                // The click handler is set even while the banner is hidden; a gone view receives
                // no taps.
                tv_multiPackage.setOnClickListener(v -> showMultiPackagePage(item));

                // Any exception in this check hides the notice instead of breaking the bind. One
                // example is a null or empty pickup list when get(0) runs.
                try {
                    //自提订单：当前时间晚于预约提货截止时间，且订单待提货、出库状态为6时显示提示
                    if (delivery == 3 && isOpenReach) {
                        // The current time is formatted to the same string form before it is
                        // compared with the end time of the first pickup slot.
                        if (DateUtils.isDateOneBigger(DateUtils.formatLong2String(TimeCenter.getRealCurrentTime()), item.getSelfPickUpInfo().get(0).getBespokeTimeTo())) {

                            if (item.getOrderStatus() == 3 && item.getOutboundStatus() == 6) {
                                tv_notice.setVisibility(View.VISIBLE);
                            } else {
                                tv_notice.setVisibility(View.GONE);
                            }
                        } else {
                            tv_notice.setVisibility(View.GONE);
                        }
                    } else {
                        tv_notice.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    tv_notice.setVisibility(View.GONE);
                }

                // Hidden by default; each status case below turns it back on where the order has
                // actions.
                orderActionView.setVisibility(View.GONE);
                List<OrderBeanRequest.CommodityInfo> orderCommodities = item.getCommodityInfos();
                // 只把非赠品的商品交给操作栏
                List<CommodityInfo> list = new ArrayList<>();
                // Each non-gift line is copied field by field into a CommodityInfo. The list given
                // to the action view therefore holds only purchased items, and every gift flag in
                // it is false.
                for (int i = 0; i < orderCommodities.size(); i++) {
                    if (!orderCommodities.get(i).isGift()) {
                        CommodityInfo commodity = new CommodityInfo();
                        commodity.setCommodityId(orderCommodities.get(i).getCommodityId());
                        commodity.setCommodityNo(orderCommodities.get(i).getCommodityNo());
                        commodity.setCount(orderCommodities.get(i).getCount());
                        commodity.setFinalPrice(orderCommodities.get(i).getFinalPrice());
                        commodity.setGift(orderCommodities.get(i).isGift());
                        commodity.setName(orderCommodities.get(i).getName());
                        commodity.setOrderFee(orderCommodities.get(i).getOrderFee());
                        commodity.setWeight(orderCommodities.get(i).getWeight());
                        commodity.setPicUrl(orderCommodities.get(i).getPicUrl());
                        commodity.setPrice(orderCommodities.get(i).getPrice());
                        commodity.setPicUrl(orderCommodities.get(i).getPicUrl());

                        commodity.setScore(orderCommodities.get(i).getScore());
                        commodity.setAnonymity(orderCommodities.get(i).getAnonymity());
                        commodity.setContent(orderCommodities.get(i).getContent());
                        list.add(commodity);
                    }
                }
                // Bound before the status switch; case 6 binds it again after switching to the
                // finished layout.
                orderActionView.setData(item, list, mActivity);
                int orderStatus = item.getOrderStatus();
                //1待付款
                //2已取消
                int orderType = item.getOrderType();
                // Pending and cancelled orders label the amount as payable; all other statuses
                // label it as paid.
                if (orderStatus == 1 || orderStatus == 2) {
                    tv_realPayName.setText("应付:");
                } else {
                    tv_realPayName.setText("实付:");
                }
                //隐藏定金相关模块
                rlNormal.setVisibility(View.VISIBLE);
                llDeposit.setVisibility(View.GONE);
                llFinalPay.setVisibility(View.GONE);
                // Status labels and action buttons are set only in mode 1.
                if (type == 1) {
                    switch (orderStatus) {
                        case 1://待付款
                            orderActionView.setVisibility(View.VISIBLE);
                            if (orderType == 10) {//预售类型，设置为一种样式，展示定金尾款
                                rlNormal.setVisibility(View.GONE);
                                llFinalPay.setVisibility(View.GONE);
                                llDeposit.setVisibility(View.VISIBLE);
                                tvDepositPayName.setText("应付定金:");
                                tvDepositPayName.setTextColor(mContext.getResources().getColor(R.color.tv_color_black));
                                tvDepositPay.setTextColor(mContext.getResources().getColor(R.color.tv_color_black));
                                tvDepositPay.setText("¥" + item.getDepositMoney());
                                tvCreateOrderTime.setText(item.getCreateTime());
                                tvOrderStatus.setText("定金待支付");
                                // The action view receives the deposit figures and is switched to
                                // its pay mode with 0 here. The final-payment case passes 1
                                // instead.
                                orderActionView.setDepositData(item);
                                orderActionView.setVisiblePayDepositOrFinal(0);
                            } else {
                                orderActionView.setVisibleUnpay();
                                tvOrderStatus.setText("待付款");
                            }
                            break;
                        case 2://已取消
                            tvOrderStatus.setText("已取消");
                            // A cancelled presale order shows both the deposit row and the balance
                            // row, with no action bar. Other cancelled orders show the cancel
                            // actions.
                            if (orderType == 10) {
                                orderActionView.setVisibility(View.GONE);
                                rlNormal.setVisibility(View.GONE);
                                llDeposit.setVisibility(View.VISIBLE);
                                llFinalPay.setVisibility(View.VISIBLE);
                                tvCreateOrderTime.setText(item.getCreateTime());
                                tvDepositPayName.setText("定金待支付:¥");
                                tvFinalPayName.setText("尾款待支付:¥");
                                tvDepositPayName.setTextColor(mContext.getResources().getColor(R.color.tv_color_b2));
                                tvDepositPay.setTextColor(mContext.getResources().getColor(R.color.tv_color_b2));
                                tvDepositPay.setText(item.getDepositMoney());

                                tvFinalPayName.setTextColor(mContext.getResources().getColor(R.color.tv_color_black));
                                tvFinalPay.setText(item.getFinalMoney());

                                tvCreateOrderTime.setText(item.getCreateTime());
                            } else {
                                orderActionView.setVisibility(View.VISIBLE);
                                orderActionView.setVisibleCancel();
                            }
                            break;
                        case 3://待发货
                            orderActionView.setVisibility(View.VISIBLE);
                            orderActionView.setVisibleUnDeliver();

                            // Orders of other type 1 show the pickup package and pickup time rows
                            // in status 3, whatever their delivery type.
                            if (item.getOtherType() == 1) {
                                showPickUpMultiPackageIfNeed(rlDeliveryPickUpSelf, tvPickUpMultiPackage, item);
                                showPickUpTimeIfNeeded(rlDeliveryPickUpSelf, tvPickUpTime, item, viewLineBottom);
                            }


                            // For pickup orders the outbound status picks the label. Status 1
                            // reads awaiting stock-up. Status 6 reads awaiting verification for
                            // other type 1, and awaiting pickup otherwise. These two cases add the
                            // pickup rows. Non-pickup orders read awaiting shipment.
                            if (item.getDeliveryType() == 3) {
                                if (item.getOutboundStatus() == 1) {
                                    tvOrderStatus.setText("待备货");
                                    showPickUpMultiPackageIfNeed(rlDeliveryPickUpSelf, tvPickUpMultiPackage, item);
                                    showPickUpTimeIfNeeded(rlDeliveryPickUpSelf, tvPickUpTime, item, viewLineBottom);
                                } else if (item.getOutboundStatus() == 6) {
                                    if (item.getOtherType() == 1) {
                                        tvOrderStatus.setText("待核销");
                                    } else {
                                        tvOrderStatus.setText("待自提");
                                        showPickUpMultiPackageIfNeed(rlDeliveryPickUpSelf, tvPickUpMultiPackage, item);
                                        showPickUpTimeIfNeeded(rlDeliveryPickUpSelf, tvPickUpTime, item, viewLineBottom);
                                    }

                                }
                            } else
                                tvOrderStatus.setText("待发货");
                            break;
                        case 4://等待退款审核
                            tvOrderStatus.setText("等待退款审核");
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
                        case 5://已发货
                            orderActionView.setVisibility(View.VISIBLE);
                            orderActionView.setVisibleDeliver();
                            // Shipped pickup orders keep a pickup-style label. Other deliveries
                            // show whether a third party has accepted the delivery.
                            if (item.getDeliveryType() == 3) {
                                tvOrderStatus.setText(item.getOtherType() == 1 ? "待核销" : "待自提");
                            } else {
                                tvOrderStatus.setText("已发货");
                                tvOrderStatus.setText(item.isThirdDelivery() ? "三方配送已接单" : "已发货");
                            }
                            break;
                        case 6: // 已完成
                            orderActionView.setVisibility(View.VISIBLE);
                            orderActionView.setVisibleFinish();
                            orderActionView.setData(item, list, mActivity);
                            tvOrderStatus.setText("已完成");
                            break;
                        case 13://售后中
                            tvOrderStatus.setText("售后中");
                            break;
                        case 14://待支付尾款
                            rlNormal.setVisibility(View.GONE);
                            orderActionView.setVisibility(View.VISIBLE);
                            llDeposit.setVisibility(View.VISIBLE);
                            llFinalPay.setVisibility(View.VISIBLE);
                            tvCreateOrderTime.setText(item.getCreateTime());
                            tvDepositPayName.setText("定金已支付:¥");
                            tvFinalPayName.setText("尾款待支付:¥");

                            tvDepositPayName.setTextColor(mContext.getResources().getColor(R.color.tv_color_b2));
                            tvDepositPay.setTextColor(mContext.getResources().getColor(R.color.tv_color_b2));

                            tvDepositPay.setText(item.getDepositMoney());

                            tvFinalPayName.setTextColor(mContext.getResources().getColor(R.color.tv_color_black));
                            tvFinalPay.setText(item.getFinalMoney());
                            tvCreateOrderTime.setText(item.getCreateTime());

                            //是否在支付开始时间
                            boolean finalPayBeginT = DateUtils.isDateOneBigger(DateUtils.formatLong2String(TimeCenter.getRealCurrentTime()), item.getFinalPayStartTime());
                            // The label column is widened to 80dp for this case only; the
                            // wrap-content reset at the top of the bind undoes it for other rows.
                            layoutParams.width = DisplayUtils.dp2px(80);
                            tv_type.setLayoutParams(layoutParams);
                            // Three windows follow. Before the start time, the label shows when
                            // payment opens and the button is disabled. Between start and end, the
                            // pay button is live in mode 1 and the label shows the closing time.
                            // After the end, the generic label shows and the button is disabled.
                            if (finalPayBeginT) {
                                // 是否在支付截止时间
                                boolean finalPayEndT = DateUtils.isDateOneBigger(DateUtils.formatLong2String(TimeCenter.getRealCurrentTime()), item.getFinalPayEndTime());
                                if (!finalPayEndT) {
                                    orderActionView.setVisiblePayDepositOrFinal(1);
                                    orderActionView.setDepositData(item);
                                    tvOrderStatus.setText(DateUtils.getDepositTime(item.getFinalPayEndTime()) + "结束支付尾款");
                                } else {
                                    tvOrderStatus.setText("待支付尾款");
                                    orderActionView.setVisibleNoEnabled();
                                }
                            } else {
                                tvOrderStatus.setText(DateUtils.getDepositTime(item.getFinalPayStartTime()) + "开始支付尾款");
                                orderActionView.setVisibleNoEnabled();
                            }

                            break;
                        case 99://退款成功
                            tvOrderStatus.setText("已退款");
                            break;
                    }
                } else if (type == 2) {
                    int state = item.getInvoiceStatus();

                    // In invoice mode the action bar is hidden and the invoice button row takes
                    // its place.
                    constraintInvoice.setVisibility(View.VISIBLE);
                    orderActionView.setVisibility(View.GONE);
                    // Mode 0 hides the status label and makes the button an apply button. Mode 1
                    // shows the invoice state with a details or reapply button.
                    if (invoiceType == 0) {
                        tvOrderStatus.setVisibility(View.GONE);
                        tvInvoice.setBackgroundResource(R.drawable.bg_rd_f2_f2_22p);
                        tvInvoice.setTextColor(tvInvoice.getContext().getResources().getColor(R.color.tv_color_222));
                        tvInvoice.setText("申请开票");
                    } else if (invoiceType == 1) {
                        tvOrderStatus.setVisibility(View.VISIBLE);
                        //1、2开票中，3开票成功，4开票失败
                        if (state == 1 || state == 2) {
                            tvOrderStatus.setText("开票中");
                            tvInvoice.setBackgroundResource(R.drawable.bg_rd_f2_ff_22p_new);
                            tvInvoice.setTextColor(tvInvoice.getContext().getResources().getColor(R.color.color_orange));
                            tvInvoice.setText("开票详情");
                        } else if (state == 3) {
                            tvOrderStatus.setText("开票成功");
                            tvInvoice.setBackgroundResource(R.drawable.bg_rd_f2_ff_22p_new);
                            tvInvoice.setTextColor(tvInvoice.getContext().getResources().getColor(R.color.color_orange));
                            tvInvoice.setText("开票详情");
                        } else if (state == 4) {
                            // A failed invoice reuses the grey apply style and offers to apply
                            // again.
                            tvOrderStatus.setText("开票失败");
                            tvInvoice.setBackgroundResource(R.drawable.bg_rd_f2_f2_22p);
                            tvInvoice.setTextColor(tvInvoice.getContext().getResources().getColor(R.color.tv_color_222));
                            tvInvoice.setText("重新开票");
                        }
                    }

                    // The handler reads invoiceType when tapped, not when bound. Changing the mode
                    // without rebinding therefore changes what a tap does, while state stays the
                    // value captured at bind.
                    tvInvoice.setOnClickListener(v -> {
                        if (null == map) {
                            map = MapFactory.ofObjectMap();
                        }
                        map.put("订单ID", item.getOrderNo());
                        if (invoiceType == 0) {
                            // In mode 0 the server is asked first. Code "0" opens the invoice form
                            // and logs the apply event. Any other code shows the server message,
                            // and a null result does nothing.
                            NetFactory.SERVICE_API_2.checkForInvoice(item.getOrderNo())
                                    .subscribe(new SuccessObserver<BaseResultEntity<Boolean>>() {
                                        @Override
                                        public void onSuccess(BaseResultEntity<Boolean> baseEntity) {
                                            if (baseEntity != null) {
                                                if ("0".equals(baseEntity.getCode())) {
                                                    BuildInvoiceActivity.start(tvInvoice.getContext(), item.getOrderNo());
                                                    BPSDK.getInstance().track(tvInvoice.getContext(), "invioce_center_apply", map);
                                                } else {
                                                    ToastUtils.init().show(baseEntity.getMsg());
                                                }
                                            }
                                        }
                                    });
                        } else if (invoiceType == 1) {
                            // State 4 reopens the invoice form; every other state opens the
                            // invoice details with the order number.
                            if (state == 4) {
                                BuildInvoiceActivity.start(tvInvoice.getContext(), item.getOrderNo());
                                BPSDK.getInstance().track(tvInvoice.getContext(), "invioce_record_reapply_click", map);
                            } else {
                                InvoiceDetailActivity.start(tvInvoice.getContext(), item.getOrderNo(), true);
                                BPSDK.getInstance().track(tvInvoice.getContext(), "invioce_record_detail_click", map);
                            }
                        }
                    });
                }
                TextView tvType = holder.getView(R.id.tv_type_child);
                TextView tvCreateTime = holder.getView(R.id.tv_create_time);
                // The amount and creation time are set in every mode, after the mode branches.
                tv_realPay.setText("¥" + item.getOrderAmount());
                tvCreateTime.setText(item.getCreateTime());
                // An empty store name leaves the label's text unchanged.
                if (!StringUtils.isEmpty(item.getStore().getName())) {
                    tv_type.setText(item.getStore().getName());
                }
                // A non-empty order type name takes the badge over from the delivery type.
                // Otherwise delivery 1, 2 and 3 give the express, in-store delivery and pickup
                // badges, and any other type clears the badge.
                if (!StringUtils.isEmpty(item.getOrderTypeName())) {
                    tvType.setText(item.getOrderTypeName());
                    tvType.setTextColor(Color.parseColor("#a842ec"));
                    tvType.setBackgroundResource(R.drawable.bg_ordertype);
                } else {
                    switch (delivery) {
                        case 1://快递物流
                            tvType.setText("快递");
                            tvType.setTextColor(Color.parseColor("#067aff"));
                            tvType.setBackgroundResource(R.drawable.bg_ordertype_3);
                            break;
                        case 3://门店自提
                            tvType.setText("自提");
                            tvType.setTextColor(Color.parseColor("#f23d3d"));
                            tvType.setBackgroundResource(R.drawable.bg_ordertype_2);
                            break;
                        case 2://店内配送
                            tvType.setText("配送");
                            tvType.setTextColor(Color.parseColor("#009f00"));
                            tvType.setBackgroundResource(R.drawable.bg_ordertype_1);
                            break;
                        default:
                            tvType.setText("");
                            tvType.setBackgroundResource(0);
                            break;
                    }
                }

                // The reset branch matters because the action view is reused across rows with
                // different other types.
                if (item.getOtherType() == 1) {
                    orderActionView.setYiye();
                } else {
                    orderActionView.resetDefault();
                }

                // Re-created on each bind. It reports the holder's position at tap time together
                // with the order.
                orderActionView.setOnDeleteClickListener(new OrderActionView.OnDeleteClickListener() {
                    @Override
                    public void onDeleteClick(OrderBeanRequest.ListBean orderBean) {
                        if (listener != null) {
                            listener.onDeleteClick(orderBean, holder.getPosition());
                        }
                    }
                });

                List<OrderBeanRequest.CommodityInfo> skuInfos = item.getCommodityInfos();
                RecyclerView recyclerView = holder.getView(R.id.recycler);
                FrameLayout sumTotal = holder.getView(R.id.sumTotal);
                TextView allNum = holder.getView(R.id.allTotal);
                // Sums counts across all lines, including the gifts that dealData merged in. Lines
                // with counts 2 and 3 give "共5件".
                int counts = 0;
                for (OrderBeanRequest.CommodityInfo skuInfo : skuInfos) {
                    counts += skuInfo.getCount();
                }
                allNum.setText("共" + counts + "件");

                // 设置itemType 用于多样式布局
                if (skuInfos.size() == 1) {
                    skuInfos.get(0).setItemType(ConfirmShopAdapter.NUMBER_ONE);
                }
                if (skuInfos.size() > 1) {
                    for (int i = 0; i < skuInfos.size(); i++) {
                        skuInfos.get(i).setItemType(ConfirmShopAdapter.NUMBER_ONE_PIC);
                    }
                }
                sumTotal.setVisibility(skuInfos.size() > 1 ? View.VISIBLE : View.GONE);
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                layoutManager.setOrientation(skuInfos.size() > 1 ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                // A new nested adapter is built on each bind and given the order's commodity list,
                // carrying the item types set above.
                OrderListItemAdapter adapter = new OrderListItemAdapter(null, item.getSpecDesc());
                recyclerView.setAdapter(adapter);
                recyclerView.setHasFixedSize(true);
                adapter.setNewData(skuInfos);
                // Tapping a product opens the detail screen that matches the delivery type; an
                // unlisted delivery type does nothing. The coupon id is passed only when it is
                // non-empty.
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                        Intent intent = null;
                        switch (item.getDeliveryType()) {
                            case 1:
                                intent = new Intent(mContext, OrderDetailsExpressActivity.class);
                                break;
                            case 2:
                                intent = new Intent(mContext, OrderDetailsStoreDeliveryActivity.class);
                                break;
                            case 3:
                                intent = new Intent(mContext, OrderDetailsReachActivity.class);
                                break;
                        }
                        if (intent != null) {
                            intent.putExtra("orderNo", item.getOrderNo());
                            OrderBeanRequest.ListBean.UsedCoupon coupon = item.getUsedCoupon();
                            if (coupon != null && !StringUtils.isEmpty(coupon.getCouponId())) {
                                intent.putExtra("couponId", coupon.getCouponId());
                            }
                            mContext.startActivity(intent);
                        }
                    }
                });
            }

            // Forwards the bound order to the listener when the confirm button is tapped.
            tv_order_action_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onReceiptClick(item);
                }
            });
        } else {
            TextView tv_oftenbuy = holder.getView(R.id.tv_oftenbuy_all);
            OftenBuyLayout o1 = holder.getView(R.id.layout_oftenbuy1);
            OftenBuyLayout o2 = holder.getView(R.id.layout_oftenbuy2);
            OftenBuyLayout o3 = holder.getView(R.id.layout_oftenbuy3);

            // The three tiles are bound only when at least three products exist.
            if (mOftenBuyList != null && mOftenBuyList.size() >= 3) {
                tv_oftenbuy.setVisibility(View.VISIBLE);
                o1.bindData(mOftenBuyList.get(0));
                o2.bindData(mOftenBuyList.get(1));
                o3.bindData(mOftenBuyList.get(2));
            }
            // This line decides the final visibility of the see-all link. With exactly three
            // products the tiles fill and the link is invisible; four or more show it.
            tv_oftenbuy.setVisibility(mOftenBuyList != null && mOftenBuyList.size() > 3 ? View.VISIBLE : View.INVISIBLE);
            // Logs the see-all event and opens the common products page.
            tv_oftenbuy.setOnClickListener(v -> {
                BPSDK.getInstance().track(mContext, "order_bought_more_click");
                UIHelper.startCommonProduct(mContext);
            });
        }
    }

    /**
     * Shared by the split-package banner and the pickup package row, so both log the same event
     * before opening the package list for this order.
     */
    private void showMultiPackagePage(OrderBeanRequest.ListBean item) {
        BPSDK.getInstance().track(mContext, "order_multi package_click");
        MultiPackageActivity.start(mContext, item.getOrderNo());
    }

    /**
     * Builds the pickup window text from the first pickup entry only; later entries are ignored.
     */
    private void showPickUpTimeIfNeeded(ViewGroup rlDeliveryPickUpSelf, TextView tvPickUpTime, OrderBeanRequest.ListBean item, View viewLineBottom) {
        String timeString = "";

        List<OrderBeanRequest.ListBean.SelfPickUpInfo> selfPickUpInfos = item.getSelfPickUpInfo();
        if (!ListUtils.isEmpty(selfPickUpInfos)) {
            OrderBeanRequest.ListBean.SelfPickUpInfo selfPickUpInfo = selfPickUpInfos.get(0);
            String from = selfPickUpInfo.getBespokeTimeFrom();
            String end = selfPickUpInfo.getBespokeTimeTo();
            // The end value is split on spaces and only the part after the first space is
            // formatted. An end of the form "<date> <time>" therefore contributes just its time.
            String[] etStrArr = end.split(" ");
            from = TimerHelper.getInstance().parseTimeStyle1(from);
            end = TimerHelper.getInstance().parseTimeStyle2(etStrArr[1]);
            timeString = new StringBuffer().append(from).append(" - ").append(end).toString();
        }

        // A non-empty window gets the pickup suffix once, plus a clock icon 10dp square with 5dp
        // padding.
        if (!StringUtils.isEmpty(timeString)) {
            rlDeliveryPickUpSelf.setVisibility(View.VISIBLE);

            if (!timeString.endsWith("提货")) {
                timeString = new StringBuffer().append(timeString).append("提货").toString();
            }
            tvPickUpTime.setText(timeString);

            Drawable drawabletime = mContext.getResources().getDrawable(R.drawable.icon_time_orderlist);
            int size =  mContext.getResources().getDimensionPixelSize(R.dimen.dp_10);
            drawabletime.setBounds(0, 0, size, size);
            tvPickUpTime.setCompoundDrawables(drawabletime, null, null, null);
            tvPickUpTime.setCompoundDrawablePadding( mContext.getResources().getDimensionPixelSize(R.dimen.dp_5));

            tvPickUpTime.setVisibility(View.VISIBLE);
            // The divider is hidden while the pickup row shows. With no entries it stays visible,
            // and the row's visibility is left to other callers.
            viewLineBottom.setVisibility(View.GONE);
        } else {
            viewLineBottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the pickup package row only when the order is split and at least one package is
     * unfinished. Otherwise it changes nothing, and the views stay hidden as convert reset them.
     */
    private void showPickUpMultiPackageIfNeed(ViewGroup rlDeliveryPickUpSelf, TextView tvPickUpMultiPackage, OrderBeanRequest.ListBean item) {
        if (item.isMultiPackage() && item.getUnfinishedPackageNum() > 0) {
            rlDeliveryPickUpSelf.setVisibility(View.VISIBLE);
            tvPickUpMultiPackage.setVisibility(View.VISIBLE);
            tvPickUpMultiPackage.setText(item.getUnfinishedPackageNum() + "个包裹待自提");
            tvPickUpMultiPackage.setOnClickListener(v -> showMultiPackagePage(item));
        }
    }

    /**
     * Takes effect on the next bind; no notify call is made here.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * 0 selects apply mode and 1 selects invoice record mode. Like setType, it does not trigger a
     * redraw.
     */
    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    /**
     * Delete taps are skipped while this is null.
     */
    public void setListener(OnReceiptGoodsClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks from order cards. onReceiptClick gets the order from the confirm button;
     * onDeleteClick also gets the holder's position.
     */
    public interface OnReceiptGoodsClickListener {
        void onReceiptClick(OrderBeanRequest.ListBean order);

        void onDeleteClick(OrderBeanRequest.ListBean order, int position);
    }
}
