/*
 * Renders the status header of a pick-up order's details screen and runs its payment countdown.
 * Either setData overload binds an order in the same order of steps. First, a switch on order
 * status picks between the red header (status text plus a left icon) and the progress row. Then a
 * switch on the first split's outbound status sets the progress step icons, and otherType 1
 * relabels two steps. Status 1 starts a countdown from the time field that setPayTime stores, and
 * the timer reports its end through OnTimeOverListener. The bound order is kept in orderDetails so
 * the after-sale text's click handler can route to the matching page.
 */
package app.zalletix.view.controls;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.TimeCenter;
import app.zalletix.entity.resulte.DepositInfoBean;
import app.zalletix.entity.resulte.OrderDetailsBeanRequest;
import app.zalletix.entity.resulte.OrderDetailsDepositBean;
import app.zalletix.zpage.integral.IntegralRefundActivity;
import app.zalletix.zpage.me.activity.RefundDetailsActivity;
import app.zalletix.zpage.me.activity.ReturnedGoodsDetailsExpressActivity;
import app.zalletix.zpage.me.activity.ReturnedGoodsDetailsStoreActivity;
import app.zalletix.zpage.me.activity.ServiceCenterActivity;
import app.draleria.bussinessutils.utils.BaseParser;
import app.draleria.bussinessutils.utils.CountDownTimer;
import app.draleria.bussinessutils.utils.DateUtils;
import app.draleria.bussinessutils.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

/**
 * Only one countdown runs at a time: every path that starts a new one, rebinds an order or
 * detaches the view cancels the old timer first.
 */
public class OrderDetailsTopPickSelfLayout extends RelativeLayout {
    private LinearLayout layout_progress;
    private LinearLayout layout_red;
    private TextView tv_orderstatus;
    private TextView tv_beihuo;
    private TextView tv_ziqu;
    private TextView tv_pay_time;
    private TextView tv_receive;
    private TextView tv_sale;
    private FrameLayout fl_head;
    private TextView tv_deposit_pay_time;
    /**
     * The running countdown, or null before the first start; setCountDownTime clears it to null
     * before building the next one.
     */
    private ProCountTimeDown countTimeDown;
    /**
     * Receives the countdown's end; it may stay null, in which case onFinished does nothing.
     */
    private OnTimeOverListener mlistener;
    /**
     * Countdown input reused when a status-1 order is bound; it stays "0" until setPayTime stores
     * a value, so setData only counts from a real value if setPayTime ran earlier.
     */
    private String time = "0";
    /**
     * Used to start the after-sale activities from the click handler.
     */
    private Context mContext;
    /**
     * Last order bound by either setData overload; the click handler reads it, so tv_sale must not
     * be tapped before a bind.
     */
    private OrderDetailsBeanRequest orderDetails;

    /**
     * All three constructors store the context and call initView, so the child fields are set
     * however the view is created.
     */
    public OrderDetailsTopPickSelfLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView(context);
    }

    public OrderDetailsTopPickSelfLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView(context);
    }

    public OrderDetailsTopPickSelfLayout(Context context) {
        super(context);
        this.mContext = context;
        initView(context);
    }

    /**
     * Inflates the layout with this view as the parent, so the children attach directly to this
     * RelativeLayout, then caches each child in a field for the setData methods.
     */
    private void initView(Context context) {
        View v = LayoutInflater.from(context).inflate(R.layout.layout_order_details_status_zt, this);
        layout_red = v.findViewById(R.id.layout_red);

        layout_progress = v.findViewById(R.id.layout_progress);
        tv_orderstatus = v.findViewById(R.id.tv_orderstatus);
        tv_beihuo = v.findViewById(R.id.tv_beihuo);
        tv_ziqu = v.findViewById(R.id.tv_ziqu);
        tv_pay_time = v.findViewById(R.id.tv_pay_time);
        tv_deposit_pay_time = v.findViewById(R.id.tv_deposit_pay_time);
        tv_receive = v.findViewById(R.id.tv_receive);
        tv_sale = v.findViewById(R.id.tv_isSale);
        fl_head = v.findViewById(R.id.fl_head);

        // Tapping the after-sale text does nothing unless the order's haveOrderBack is "1". A
        // record with backType 1 on an orderType 7 order opens IntegralRefundActivity; every other
        // record goes through an Intent whose target depends on item count, back type and delivery
        // type.
        tv_sale.setOnClickListener(v1 -> {
            //售后订单状态
            if (!StringUtils.isEquals("1", orderDetails.getHaveOrderBack()))
                return;
            //退款退货存在
            if (orderDetails.getOrderBackVo().getBackType() == 1 && orderDetails.getOrderType() == 7) {
                // IntegralRefundActivity.start receives the store id and back record id directly,
                // so the Intent below is not built for this case.
                IntegralRefundActivity.start(mContext, orderDetails.getStore().getStoreId(), orderDetails.getOrderBackVo().getOrderBackId());
            } else {
                // Each branch below sets a target class on this Intent before startActivity runs.
                Intent intent = new Intent();
                //订单售后单一品
                if (orderDetails.getOrderBackVo().getTotalNum() == 1) {
                    // The detail pages receive the store id and back record id as extras named
                    // storeId and orderBackId.
                    intent.putExtra("storeId", orderDetails.getStore().getStoreId());
                    intent.putExtra("orderBackId", orderDetails.getOrderBackVo().getOrderBackId());
                    // A single-item record opens its detail page. A refund (any backType but 0)
                    // goes to the refund page, a return (0) to a returned-goods page chosen by
                    // delivery type.
                    if (orderDetails.getOrderBackVo().getBackType() != 0) {
                        intent.setClass(mContext, RefundDetailsActivity.class);
                    } else {
                        // A return picks its page by delivery type: 1 opens the express page, any
                        // other value the in-store page.
                        if (Integer.valueOf(orderDetails.getDeliveryType()) == 1) {
                            intent.setClass(mContext, ReturnedGoodsDetailsExpressActivity.class);
                        } else {
                            intent.setClass(mContext, ReturnedGoodsDetailsStoreActivity.class);
                        }
                    }
                } else {
                    // When the record covers more than one item, the service center opens instead
                    // and gets the order number rather than the record ids.
                    intent.setClass(mContext, ServiceCenterActivity.class);
                    intent.putExtra("orderNo", orderDetails.getOrderNo());
                }
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Binds a regular order. Status values with no case only hide tv_pay_time, so the other views
     * keep what the previous bind left on them.
     */
    public void setData(OrderDetailsBeanRequest detailsBean) {
        orderDetails = detailsBean;
        // A previous bind's timer is stopped so it no longer writes to tv_pay_time or fires
        // onTimeOver for the new order.
        if (countTimeDown != null) countTimeDown.cancel();
        // The countdown text is hidden by default; only the status 1 case shows it again.
        tv_pay_time.setVisibility(View.GONE);
        int status = detailsBean.getOrderStatus();
        switch (status) {
            case 1:
                fl_head.setVisibility(VISIBLE);
                layout_red.setVisibility(VISIBLE);
                layout_progress.setVisibility(GONE);
                tv_orderstatus.setText("等待支付");
                tv_pay_time.setVisibility(View.VISIBLE);
                // Counts down from the stored time field, that is the last value given to
                // setPayTime, or "0" if none was.
                setCountDownTime(time);
                // setCompoundDrawables draws with the drawable's own bounds, so setBounds to its
                // minimum size is needed or the icon would have no size; the same pair comes
                // before every icon in this class.
                Drawable drawable = getResources().getDrawable(R.drawable.icon_wait_indent);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_orderstatus.setCompoundDrawables(drawable, null, null, null);
                break;
            // Status 3 shows the progress row and hides the header. The only exception is
            // orderType 8 with isGroupFinish 0, which shows the header with the missing member
            // count; a need count of 2 gives "待分享(还差 2 人)".
            case 3:
                fl_head.setVisibility(View.GONE);
                layout_red.setVisibility(GONE);
                layout_progress.setVisibility(View.VISIBLE);
                if (detailsBean.getOrderType() == 8) {
                    if (detailsBean.isGroupFinish() == 0) {
                        fl_head.setVisibility(VISIBLE);
                        layout_red.setVisibility(VISIBLE);
                        layout_progress.setVisibility(GONE);
                        tv_orderstatus.setText("待分享(还差 " + detailsBean.getGroupInfo().getNeedPeopleNum() + " 人)");
                        Drawable drawable1 = getResources().getDrawable(R.drawable.icon_cancel_indent);
                        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                        tv_orderstatus.setCompoundDrawables(drawable1, null, null, null);
                    }
                }
                break;
            case 2:
                fl_head.setVisibility(VISIBLE);
                layout_red.setVisibility(VISIBLE);
                layout_progress.setVisibility(GONE);
                tv_orderstatus.setText("订单已取消");
                Drawable drawable1 = getResources().getDrawable(R.drawable.icon_cancel_indent);
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                tv_orderstatus.setCompoundDrawables(drawable1, null, null, null);
                break;
            // Statuses 5 and 6 share one display. For orderType 8, isGroupFinish 1 and 2 pick the
            // success or refund text, and any other value leaves the text as it was. The
            // after-sale text shows only when a back record with a non-null id exists.
            case 5:
            case 6:
                fl_head.setVisibility(VISIBLE);
                layout_red.setVisibility(VISIBLE);
                layout_progress.setVisibility(GONE);
                if (detailsBean.getOrderType() == 8) {
                    if (detailsBean.isGroupFinish() == 1) {
                        tv_orderstatus.setText("拼团成功(已完成)");
                    } else if (detailsBean.isGroupFinish() == 2) {
                        tv_orderstatus.setText("拼团失败(退款成功)");
                    }
                } else {
                    tv_orderstatus.setText("已完成");
                }
                if (detailsBean.getOrderBackVo() == null || detailsBean.getOrderBackVo().getOrderBackId() == null) {
                    tv_sale.setVisibility(GONE);
                } else {
                    tv_sale.setVisibility(View.VISIBLE);
                }
                Drawable drawable2 = getResources().getDrawable(R.drawable.icon_finish_indent);
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                tv_orderstatus.setCompoundDrawables(drawable2, null, null, null);
                break;
            // Status 13 always shows the after-sale text, unlike 5 and 6, which check for a back
            // record first.
            case 13:
                fl_head.setVisibility(VISIBLE);
                layout_red.setVisibility(VISIBLE);
                layout_progress.setVisibility(GONE);
                if (detailsBean.getOrderType() == 8) {
                    if (detailsBean.isGroupFinish() == 1) {
                        tv_orderstatus.setText("拼团成功(售后中)");
                    } else if (detailsBean.isGroupFinish() == 2) {
                        tv_orderstatus.setText("拼团失败(退款中)");
                    }
                } else {
                    tv_orderstatus.setText("订单售后中");
                }
                Drawable drawable3 = getResources().getDrawable(R.drawable.icon_wait_sale);
                drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());
                tv_orderstatus.setCompoundDrawables(drawable3, null, null, null);
                tv_sale.setVisibility(View.VISIBLE);
                break;
        }
        // Only the first split is read, so getOrderSplits must hold at least one entry or get(0)
        // throws. Outbound 3 and 6 set the pickup step icon, 5 sets both the pickup and receive
        // icons, and other values leave the icons unchanged.
        int orderSplitStatus = detailsBean.getOrderSplits().get(0).getOutboundStatus();
        switch (orderSplitStatus) {
            case 3:
                // With otherType 1 the pickup step takes a different icon from the default fetch
                // icon; cases 5 and 6 make the same choice.
                Drawable drawable = getResources().getDrawable(detailsBean.getOtherType() == 1 ? R.drawable.yiye_unuse_red : R.drawable.icon_fetch_indent);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_ziqu.setCompoundDrawables(null, drawable, null, null);
                break;
            case 5:
                Drawable drawable2 = getResources().getDrawable(detailsBean.getOtherType() == 1 ? R.drawable.yiye_unuse_red : R.drawable.icon_fetch_indent);
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                tv_ziqu.setCompoundDrawables(null, drawable2, null, null);
                Drawable drawable3 = getResources().getDrawable(R.drawable.icon_receive_indent);
                drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());
                tv_receive.setCompoundDrawables(null, drawable3, null, null);
                break;

            case 6:
                Drawable drawable4 = getResources().getDrawable(detailsBean.getOtherType() == 1 ? R.drawable.yiye_unuse_red : R.drawable.icon_fetch_indent);
                drawable4.setBounds(0, 0, drawable4.getMinimumWidth(), drawable4.getMinimumHeight());
                tv_ziqu.setCompoundDrawables(null, drawable4, null, null);
                break;
        }

        // Runs after the split switch, so for otherType 1 it relabels the stock-up step, with its
        // own icon, and the pickup step whatever the outbound status; the pickup icon was already
        // chosen above.
        if (detailsBean.getOtherType() == 1) {
            Drawable drawable4 = getResources().getDrawable(R.drawable.yiye_unconfirm);
            drawable4.setBounds(0, 0, drawable4.getMinimumWidth(), drawable4.getMinimumHeight());
            tv_beihuo.setCompoundDrawables(null, drawable4, null, null);
            tv_beihuo.setText("确认中");
            tv_ziqu.setText("待使用");
        }
    }

    /**
     * Binds a deposit order. It returns with nothing changed, and any running timer still going,
     * when the bean, its order details or its deposit info is null. Otherwise it follows the
     * regular flow, adds the deposit note line, and handles status 14 for the final payment
     * window.
     */
    public void setData(OrderDetailsDepositBean detailsDepositBean) {
        DepositInfoBean orderDepositInfo = detailsDepositBean == null ? null : detailsDepositBean.getDepositInfoBean();
        if (detailsDepositBean == null || detailsDepositBean.getDetailsBean() == null || orderDepositInfo == null)
            return;
        // orderDetails is replaced only after the null checks pass, so an early return keeps the
        // click handler on the previous order.
        orderDetails = detailsDepositBean.getDetailsBean();
        if (countTimeDown != null) countTimeDown.cancel();
        // The deposit note line is hidden first; only the status 2 and 14 cases show it again.
        tv_deposit_pay_time.setVisibility(GONE);
        tv_pay_time.setVisibility(View.GONE);
        int status = orderDetails.getOrderStatus();
        switch (status) {
            case 1:
                fl_head.setVisibility(VISIBLE);
                layout_red.setVisibility(VISIBLE);
                layout_progress.setVisibility(GONE);
                tv_orderstatus.setText("等待支付定金");
                tv_pay_time.setVisibility(View.VISIBLE);
                setCountDownTime(time);
                Drawable drawable = getResources().getDrawable(R.drawable.icon_wait_indent);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_orderstatus.setCompoundDrawables(drawable, null, null, null);
                break;

            case 2:
                fl_head.setVisibility(VISIBLE);
                layout_red.setVisibility(VISIBLE);
                layout_progress.setVisibility(GONE);
                tv_orderstatus.setText("订单已取消");

                tv_deposit_pay_time.setVisibility(VISIBLE);
                // The note names the deposit by default and the final payment once the deposit is
                // paid; with isDepositPay true it reads "预售商品，未按时支付尾款，订单已取消。".
                String cancelDepoType = "定金";
                if (orderDepositInfo.isDepositPay()) {
                    cancelDepoType = "尾款";
                }
                tv_deposit_pay_time.setText("预售商品，未按时支付" + cancelDepoType + "，订单已取消。");
                Drawable drawable1 = getResources().getDrawable(R.drawable.icon_cancel_indent);
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                tv_orderstatus.setCompoundDrawables(drawable1, null, null, null);

                break;
            case 3:
                fl_head.setVisibility(View.GONE);
                layout_red.setVisibility(GONE);
                layout_progress.setVisibility(View.VISIBLE);
                if (orderDetails.getOrderType() == 8) {
                    if (orderDetails.isGroupFinish() == 0) {
                        fl_head.setVisibility(VISIBLE);
                        layout_red.setVisibility(VISIBLE);
                        layout_progress.setVisibility(GONE);
                        tv_orderstatus.setText("待分享(还差 " + orderDetails.getGroupInfo().getNeedPeopleNum() + " 人)");
                        Drawable drawable4 = getResources().getDrawable(R.drawable.icon_cancel_indent);
                        drawable4.setBounds(0, 0, drawable4.getMinimumWidth(), drawable4.getMinimumHeight());
                        tv_orderstatus.setCompoundDrawables(drawable4, null, null, null);
                    }
                }
                break;
            case 13:
                fl_head.setVisibility(VISIBLE);
                layout_red.setVisibility(VISIBLE);
                layout_progress.setVisibility(GONE);
                if (orderDetails.getOrderType() == 8) {
                    if (orderDetails.isGroupFinish() == 1) {
                        tv_orderstatus.setText("拼团成功(售后中)");
                    } else if (orderDetails.isGroupFinish() == 2) {
                        tv_orderstatus.setText("拼团失败(退款中)");
                    }
                } else {
                    tv_orderstatus.setText("订单售后中");
                }
                Drawable drawable3 = getResources().getDrawable(R.drawable.icon_wait_sale);
                drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());
                tv_orderstatus.setCompoundDrawables(drawable3, null, null, null);
                tv_sale.setVisibility(View.VISIBLE);
                break;

            // Status 14 shows the final payment window in the deposit note line and uses
            // tv_pay_time as a fixed label; no countdown starts here, since the timer was
            // cancelled above.
            case 14:
                fl_head.setVisibility(VISIBLE);
                layout_red.setVisibility(VISIBLE);

                // DateUtils.isDateOneBigger compares the current time from TimeCenter, formatted
                // by DateUtils.formatLong2String, with finalPayStartTime; true selects the
                // awaiting-final-payment text, false the waiting-for-start text.
                boolean isTimeOut = DateUtils.isDateOneBigger(DateUtils.formatLong2String(TimeCenter.getRealCurrentTime()), orderDepositInfo.getFinalPayStartTime());
                Drawable waitFinalPayIDrawable = getResources().getDrawable(R.drawable.icon_wait_indent);
                waitFinalPayIDrawable.setBounds(0, 0, waitFinalPayIDrawable.getMinimumWidth(), waitFinalPayIDrawable.getMinimumHeight());
                tv_orderstatus.setCompoundDrawables(waitFinalPayIDrawable, null, null, null);
                if (isTimeOut) {
                    tv_orderstatus.setText("等待支付尾款");
                } else {
                    tv_orderstatus.setText("等待尾款支付开始");
                }
                tv_deposit_pay_time.setVisibility(VISIBLE);
                // Shown as the start and end times joined by "~".
                tv_deposit_pay_time.setText(orderDepositInfo.getFinalPayStartTime() + "~" + orderDepositInfo.getFinalPayEndTime());
                tv_pay_time.setVisibility(VISIBLE);
                tv_pay_time.setText("尾款支付时间:");
                break;


            case 5:
            case 6:
                fl_head.setVisibility(VISIBLE);
                layout_red.setVisibility(VISIBLE);
                layout_progress.setVisibility(GONE);
                if (orderDetails.getOrderType() == 8) {
                    if (orderDetails.isGroupFinish() == 1) {
                        tv_orderstatus.setText("拼团成功(已完成)");
                    } else if (orderDetails.isGroupFinish() == 2) {
                        tv_orderstatus.setText("拼团失败(退款成功)");
                    }
                } else {
                    tv_orderstatus.setText("已完成");
                }
                if (orderDetails.getOrderBackVo() == null || orderDetails.getOrderBackVo().getOrderBackId() == null) {
                    tv_sale.setVisibility(GONE);
                } else {
                    tv_sale.setVisibility(View.VISIBLE);
                }
                Drawable drawable2 = getResources().getDrawable(R.drawable.icon_finish_indent);
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                tv_orderstatus.setCompoundDrawables(drawable2, null, null, null);
                break;

        }

        // Same step icon logic as the regular overload, with the same need for at least one split.
        int orderSplitStatus = orderDetails.getOrderSplits().get(0).getOutboundStatus();
        switch (orderSplitStatus) {
            case 3:
                Drawable drawable = getResources().getDrawable(orderDetails.getOtherType() == 1 ? R.drawable.yiye_unuse_red : R.drawable.icon_fetch_indent);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_ziqu.setCompoundDrawables(null, drawable, null, null);
                break;
            case 5:
                Drawable drawable2 = getResources().getDrawable(orderDetails.getOtherType() == 1 ? R.drawable.yiye_unuse_red : R.drawable.icon_fetch_indent);
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                tv_ziqu.setCompoundDrawables(null, drawable2, null, null);
                Drawable drawable3 = getResources().getDrawable(R.drawable.icon_receive_indent);
                drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());
                tv_receive.setCompoundDrawables(null, drawable3, null, null);
                break;

            case 6:
                Drawable drawable4 = getResources().getDrawable(orderDetails.getOtherType() == 1 ? R.drawable.yiye_unuse_red : R.drawable.icon_fetch_indent);
                drawable4.setBounds(0, 0, drawable4.getMinimumWidth(), drawable4.getMinimumHeight());
                tv_ziqu.setCompoundDrawables(null, drawable4, null, null);
                break;
        }

        // Same otherType 1 relabel as the regular overload, applied last so its labels win over
        // the split switch.
        if (orderDetails.getOtherType() == 1) {
            Drawable drawable4 = getResources().getDrawable(R.drawable.yiye_unconfirm);
            drawable4.setBounds(0, 0, drawable4.getMinimumWidth(), drawable4.getMinimumHeight());
            tv_beihuo.setCompoundDrawables(null, drawable4, null, null);
            tv_beihuo.setText("确认中");
            tv_ziqu.setText("待使用");
        }
    }

    /**
     * Stores the time for later status-1 binds, shows the countdown text and restarts the
     * countdown at once, whatever status is bound.
     */
    public void setPayTime(String time) {
        this.time = time;
        tv_pay_time.setVisibility(VISIBLE);
        setCountDownTime(time);
    }

    /**
     * Replaces any running timer with a new one built from time: the string is parsed with
     * BaseParser.parseLong and passed as the timer's millisInFuture. Each tick writes minutes and
     * seconds into tv_pay_time, and the end notifies mlistener.
     */
    public void setCountDownTime(final String time) {
        ProCountTimeDown countTimeDown = this.countTimeDown;
        if (countTimeDown != null) {
            countTimeDown.cancel();
            this.countTimeDown = null;
        }
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
            sdf.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
            long f = BaseParser.parseLong(0l, time) ;
            this.countTimeDown = new ProCountTimeDown(f);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The listener is attached before start, so the first tick already updates the text.
        this.countTimeDown.setOnCountDownTimeListener(new CountDownTimer.OnCountDownTimeListener() {
            @Override
            public void onGetTime(String h, String m, String s) {
                // Only minutes and seconds appear; the hours value h is not part of the text.
                tv_pay_time.setText("请在" + m + "分" + s + "秒内完成支付，超时订单自动取消");
            }

            @Override
            public void onGetDayTime(String d, String h, String m, String s) {

            }

            @Override
            public void onFinished() {
                // The end of the countdown only notifies the listener; the view itself changes
                // nothing.
                if (mlistener != null)
                    mlistener.onTimeOver();
            }
        });
        this.countTimeDown.start();
    }

    /**
     * Stops the timer when the view leaves the window, so it does not keep updating a detached
     * view or report a time-out after removal.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (countTimeDown != null) countTimeDown.cancel();
    }

    /**
     * Replaces the previous listener; passing null stops time-out reports.
     */
    public void setOnTimeOverListener(OnTimeOverListener listener) {
        this.mlistener = listener;
    }

    /**
     * Non-static inner class, so each timer holds a reference to this layout; it passes the
     * duration straight to CountDownTimer.
     */
    class ProCountTimeDown extends CountDownTimer {
        public ProCountTimeDown(long millisInFuture) {
            super(millisInFuture);
        }
    }

    /**
     * Called from the countdown's onFinished when the payment time runs out.
     */
    public interface OnTimeOverListener {
        void onTimeOver();
    }
}
