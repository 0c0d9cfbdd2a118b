/*
 * Drives the row of action buttons under one order in a list: a caller passes the order with
 * setData (and, for presale orders, setDepositData), then calls one of the setVisible… methods to
 * pick which buttons show for the order's status. Taps reach onClick, which opens payment, the
 * pick-up code dialog, evaluation screens, the share popup or the more-popup, or asks
 * ComeBatchPresenter to put the order's items back into the cart. The presenter reports back
 * through dealComeBatchResult, which refreshes the cart over RxBus and opens the shop. setData
 * also starts loading the first item's picture into mainPicBmp, which the share popup needs.
 */
package app.zalletix.view.controls;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.PopupWindowCompat;

import app.zalletix.R;
import app.zalletix.center.BmpCenter;
import app.zalletix.center.UIHelper;
import app.zalletix.common.LoginManager;
import app.zalletix.common.SpManager;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.common.utils.DialogUtils;
import app.zalletix.dialog.SharePopDialog;
import app.zalletix.entity.resulte.CommodityInfo;
import app.zalletix.entity.resulte.OrderBeanRequest;
import app.zalletix.entity.resulte.OrderComeBatchResult;
import app.zalletix.presenter.confirmorder.ConfirmSuccessBean;
import app.zalletix.presenter.order.ComeBatchContract;
import app.zalletix.presenter.order.ComeBatchPresenter;
import app.zalletix.view.customeview.dialog.PickGoodsCodeDialog;
import app.zalletix.zpage.me.activity.PublishAssessmentCenterActivity;
import app.zalletix.zpage.me.activity.SeeEvaluationActivity;
import app.zalletix.zpage.order.widget.OrderMorePop;
import app.zalletix.zpage.pay.PayActivity;
import app.zalletix.zpage.shopcart.event.ShoppingCartEvent;
import app.draleria.bussinessutils.rxbus.RxBus;
import app.draleria.bussinessutils.utils.FastClickAvoider;
import app.draleria.bussinessutils.utils.ListUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.belrotia.point.BPSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 订单操作按钮 view
 */
public class OrderActionView extends RelativeLayout implements View.OnClickListener, ComeBatchContract.View {
    /**
     * Kept from the constructor; it launches the pay and evaluation screens and is cast to
     * Activity or BaseActivity for the re-order and pick-up-code paths, so the view must sit in
     * such an activity.
     */
    private Context context;

    @BindView(R.id.tv_more)
    TextView tv_more;//更多
    @BindView(R.id.tv_order_action_pay)
    TextView tv_order_action_pay;//支付
    @BindView(R.id.tv_order_action_examine)
    TextView tv_order_action_examine;//提货码
    @BindView(R.id.tv_share_order)
    TextView tv_share_order;//分享给好友
    @BindView(R.id.tv_order_action_evaluate)
    TextView tv_order_action_evaluate;//评价
    @BindView(R.id.tv_come_again)
    TextView tv_come_again;//再来一单
    @BindView(R.id.tv_come_again2)
    TextView tv_come_again2;//再来一单
    @BindView(R.id.tv_order_action_confirm)
    TextView tv_order_action_affirm;//确认收货
    @BindView(R.id.tv_notEnabled)//未启用订单
            TextView tvNoEnabled;

    /**
     * The order shown by this row; set by setData and read by several setVisible… methods and by
     * the click cases, so setData must run before them.
     */
    private OrderBeanRequest.ListBean orderBean;
    /**
     * Items passed with the order; forwarded to the evaluation form.
     */
    private ArrayList<CommodityInfo> data;
    /**
     * Activity given in setData; only the share path uses it, while the other paths use context.
     */
    private Activity mActivity;
    /**
     * Created on the first re-order tap and reused, so every later re-order of this view reports
     * back to dealComeBatchResult.
     */
    private ComeBatchPresenter mComeBatchPresenter;

    /**
     * Each constructor keeps the context and inflates the same layout, so the view works when
     * built in code or from XML.
     */
    public OrderActionView(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public OrderActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public OrderActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this as root attaches the layout's children to this view and returns this
        // view, so the bind call finds the buttons among its own children.
        View parent = LayoutInflater.from(context).inflate(R.layout.layout_order_action, this);
        ButterKnife.bind(parent, this);
        // The field has no initializer, so this creates the throttle that re-order taps share for
        // the life of the view.
        if (mFastClickAvoider == null) {
            mFastClickAvoider = new FastClickAvoider();
        }
    }

    /**
     * 未支付订单
     * - 去支付
     */
    public void setVisibleUnpay() {
        // Each setVisible… method sets the visibility of all nine buttons, so the last one called
        // decides the row; this one leaves only the pay button, with its label reset from the
        // deposit or balance text that setVisiblePayDepositOrFinal may have set.
        tv_order_action_pay.setVisibility(View.VISIBLE);
        tv_order_action_pay.setText("立即支付");

        tv_order_action_examine.setVisibility(View.GONE);
        tv_order_action_evaluate.setVisibility(View.GONE);
        tv_come_again.setVisibility(View.GONE);
        tv_come_again2.setVisibility(View.GONE);
        tv_share_order.setVisibility(View.GONE);
        tv_order_action_affirm.setVisibility(View.GONE);
        tvNoEnabled.setVisibility(View.GONE);
        tv_more.setVisibility(View.GONE);

    }

    /**
     * 取消订单
     * - 再来一单
     */

    public void setVisibleCancel() {
        tv_order_action_pay.setVisibility(View.GONE);
        tv_order_action_examine.setVisibility(View.GONE);
        tv_order_action_evaluate.setVisibility(View.GONE);
        tv_come_again.setVisibility(View.VISIBLE);
        tv_come_again2.setVisibility(View.GONE);
        tv_share_order.setVisibility(View.GONE);
        tv_order_action_affirm.setVisibility(View.GONE);
        tvNoEnabled.setVisibility(View.GONE);
        tv_more.setVisibility(View.VISIBLE);//已取消订单有“删除订单”

    }

    /**
     * 未发货
     * - 转发给好友
     * - 再来一单
     * <p>
     * 配送方式为3时
     * - 再来一单
     * - 查看提货码
     * <p>
     * 这里不展示确认收货
     */
    public void setVisibleUnDeliver() {
        tv_order_action_pay.setVisibility(View.GONE);
        tv_order_action_examine.setVisibility(View.GONE);
        tv_order_action_evaluate.setVisibility(View.GONE);
        tv_come_again.setVisibility(View.VISIBLE);
        tv_come_again2.setVisibility(View.GONE);
        tv_share_order.setVisibility(View.VISIBLE);
        tv_order_action_affirm.setVisibility(View.GONE);
        // Delivery type 3 swaps the plain re-order button for the grey second one and shows the
        // pick-up code button; this reads orderBean, so setData has to run first.
        if (orderBean.getDeliveryType() == 3) {
            tv_come_again.setVisibility(View.GONE);
            tv_come_again2.setVisibility(View.VISIBLE);
            tv_order_action_examine.setVisibility(View.VISIBLE);
            tv_come_again2.setBackgroundResource(R.drawable.bg_orderlist_btn_grey);
            tv_come_again2.setTextColor(getContext().getResources().getColor(R.color.tv_color_999));
        }

        tvNoEnabled.setVisibility(View.GONE);
        tv_more.setVisibility(View.GONE);
    }

    /**
     * 待发货
     * - 查看提货码/不展示
     * - 转发给好友
     * - 再来一单
     */
    public void setVisibleDeliver() {
        tv_order_action_pay.setVisibility(View.GONE);
        tv_order_action_examine.setVisibility(View.GONE);
        tv_order_action_evaluate.setVisibility(View.GONE);
        tv_come_again.setVisibility(View.GONE);
        tv_share_order.setVisibility(View.VISIBLE);
        tv_come_again2.setVisibility(View.VISIBLE);
        tv_order_action_affirm.setVisibility(View.GONE);
        // Only delivery type 1 shows the confirm-receipt button, in the grey style; other types
        // keep it hidden.
        if (orderBean.getDeliveryType() == 1) {
            //是配送 确认收货
            tv_order_action_affirm.setVisibility(View.VISIBLE);

            tv_order_action_affirm.setBackgroundResource(R.drawable.bg_orderlist_btn_grey);
            tv_order_action_affirm.setTextColor(getContext().getResources().getColor(R.color.tv_color_999));
        }
        tvNoEnabled.setVisibility(View.GONE);
        tv_more.setVisibility(View.GONE);

    }

    /**
     * 已完成
     * - 查看评价    没有评价的话显示评价
     * - 再来一单
     * - 转发给好友
     */
    public void setVisibleFinish() {
        tv_order_action_pay.setVisibility(View.GONE);
        tv_order_action_examine.setVisibility(View.GONE);
        // Here the evaluate button follows only the stored evaluation switch, overriding what
        // setData chose from isEvaluate when this runs later.
        if (SpManager.getInstance().getIsOpenEvaluation()) {
            tv_order_action_evaluate.setVisibility(View.VISIBLE);
        } else {
            tv_order_action_evaluate.setVisibility(View.GONE);
        }
        tv_come_again.setVisibility(View.VISIBLE);
        tv_come_again2.setVisibility(View.GONE);
        tv_share_order.setVisibility(View.VISIBLE);
        tv_order_action_affirm.setVisibility(View.GONE);
        tvNoEnabled.setVisibility(View.GONE);
        tv_more.setVisibility(View.VISIBLE);//已完成订单有“删除订单”
    }

    /**
     * 未到发货未启用可以取消订单状态“未启用”
     */
    public void setVisibleNoEnabled() {
        tv_order_action_pay.setVisibility(View.GONE);
        tv_order_action_examine.setVisibility(View.GONE);
        tv_order_action_evaluate.setVisibility(View.GONE);
        tv_come_again.setVisibility(View.GONE);
        tv_come_again2.setVisibility(View.GONE);
        tv_share_order.setVisibility(View.GONE);
        tv_order_action_affirm.setVisibility(View.GONE);
        // Only the not-enabled label remains visible.
        tvNoEnabled.setVisibility(View.VISIBLE);
        tv_more.setVisibility(View.GONE);

    }

    /**
     * 支付定金和尾款
     */
    public void setVisiblePayDepositOrFinal(int payType) {
        tv_order_action_examine.setVisibility(View.GONE);
        tv_order_action_evaluate.setVisibility(View.GONE);
        tv_come_again.setVisibility(View.GONE);
        tv_come_again2.setVisibility(View.GONE);
        tv_order_action_affirm.setVisibility(View.GONE);
        tvNoEnabled.setVisibility(View.GONE);
        tv_share_order.setVisibility(View.GONE);

        tv_order_action_pay.setVisibility(View.VISIBLE);
        // payType 0 labels the button for the deposit and any other value for the balance; the
        // amount actually paid is chosen in onClick from the deposit bean, not from this value.
        tv_order_action_pay.setText(payType == 0 ? "支付定金" : "支付尾款");
        tv_more.setVisibility(View.GONE);

    }

    /**
     * 一页一码  查看核销码
     */

    public void setYiye() {
        // Changes the re-order buttons and the pick-up button's look but not its visibility, so
        // the status method must already have shown it; resetDefault restores only the text,
        // leaving this background and color in place.
        tv_come_again.setVisibility(View.GONE);
        tv_come_again2.setVisibility(View.GONE);

        tv_order_action_examine.setText("查看核销码");
        tv_order_action_examine.setBackgroundResource(R.drawable.bg_orderlist_btn);
        tv_order_action_examine.setTextColor(getContext().getResources().getColor(R.color.support_color));
    }

    /**
     * 重置一页一码 展示"查看提货码"
     */

    public void resetDefault() {
        tv_order_action_examine.setText("查看提货码");
    }

    public void setData(OrderBeanRequest.ListBean bean, List<CommodityInfo> data, Activity activity) {
        mActivity=activity;
        this.orderBean = bean;
        // A recycled row drops the deposit bean of the order it showed before; setDepositData
        // sets it again for a presale order.
        this.listBean = null;
        // The cast requires callers to pass an ArrayList; any other List type throws
        // ClassCastException here.
        this.data = (ArrayList<CommodityInfo>) data;
        //获取第一个分享图片
        mainPicBmp = null;
        if (bean.getCommodityInfos().size() > 0) {
            getMainBmp(Glide.with(context),bean.getCommodityInfos().get(0).getPicUrl());
        }
        // isEvaluate 1 shows "view evaluation", 0 shows "evaluate" only when the evaluation switch
        // is on, 2 hides the button, and any other value leaves it as it was.
        if (bean.getIsEvaluate() == 1) {
            tv_order_action_evaluate.setVisibility(View.VISIBLE);
            tv_order_action_evaluate.setText("查看评价");
        } else if (bean.getIsEvaluate() == 0) {
            if (SpManager.getInstance().getIsOpenEvaluation()) {
                tv_order_action_evaluate.setVisibility(View.VISIBLE);
            } else {
                tv_order_action_evaluate.setVisibility(View.GONE);
            }
            tv_order_action_evaluate.setText("    评价    ");
        } else if (bean.getIsEvaluate() == 2) {
            tv_order_action_evaluate.setVisibility(View.GONE);
        }
    }

    /**
     * Deposit bean for presale orders; read only by the pay case in onClick.
     */
    private OrderBeanRequest.ListBean listBean;

    public void setDepositData(OrderBeanRequest.ListBean listBean) {
        // A null argument is ignored, so only setData can clear a stored deposit bean.
        if (listBean!=null) {
            this.listBean=listBean;
        }
    }


    /**
     * Throttles re-order taps so a quick double tap sends one batch request.
     */
    private FastClickAvoider mFastClickAvoider;

    @Override
    @OnClick({R.id.tv_order_action_pay, R.id.tv_order_action_examine, R.id.tv_order_action_evaluate, R.id.tv_come_again, R.id.tv_share_order,R.id.tv_come_again2,R.id.tv_more})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_order_action_pay://支付
                // Worked case: a deposit bean with orderType 10 and orderStatus 1 pays its deposit
                // money, status 14 pays its final money, any other status pays "0"; without such a
                // bean the order's full amount is used.
                OrderBeanRequest.ListBean deposit=listBean;
                String payMoney = "0";

                if (deposit!=null && deposit.getOrderType()== 10) {
                    //按订单状态支付定金或尾款
                    if (deposit.getOrderStatus() == 1) {
                        payMoney = deposit.getDepositMoney();
                    } else if (deposit.getOrderStatus() == 14) {
                        payMoney = deposit.getFinalMoney();
                    }
                }else{
                    payMoney = orderBean.getOrderAmount();

                }
                // The bean carries the amount, order numbers, delivery and order type, and the
                // first item's picture when there is one, to the payment screen as the
                // "successBean" extra.
                Intent intent = new Intent(context, PayActivity.class);
                ConfirmSuccessBean bean =new ConfirmSuccessBean()  ;
                bean.setAmount(payMoney);
                bean.setOrderNo(orderBean.getOrderNo());
                bean.setDeliveryType(orderBean.getDeliveryType());
                bean.setOrderType(orderBean.getOrderType());
                bean.setOrderGroupNo(orderBean.getGroupOrderNo());
                if (!ListUtils.isEmpty(orderBean.getCommodityInfos())) {
                    bean.setPicUrl(orderBean.getCommodityInfos().get(0).getPicUrl());

                }
                intent.putExtra("successBean",bean);
                context.startActivity(intent);
                BPSDK.getInstance().track(context, "order_pay");
                break;
            case R.id.tv_order_action_examine://核销码
                PickGoodsCodeDialog pickGoodsCodeDialog = DialogUtils.getInstance().getPickGoodsCodeDialog((BaseActivity) context, orderBean.getOrderNo(), orderBean.isMultiPackage());
                // otherType 1 switches the dialog to the one-page-one-code mode that setYiye's
                // label describes.
                if (orderBean.getOtherType() == 1) {//一页一码
                    pickGoodsCodeDialog.setDiffWriteOrder();
                }
                pickGoodsCodeDialog.show();
                break;
            case R.id.tv_order_action_evaluate://评价
                // isEvaluate 1 opens the existing evaluation, 0 opens the evaluation form with the
                // order and its items; any other value does nothing.
                if (orderBean.getIsEvaluate() == 1) {
                    Intent intent1 = new Intent(context, SeeEvaluationActivity.class);
                    intent1.putExtra("orderId", orderBean.getOrderId());
                    intent1.putExtra("deliveryType", orderBean.getDeliveryType());
                    context.startActivity(intent1);
                    return;
                }

                if (orderBean.getIsEvaluate() == 0) {
                    Intent intent2 = new Intent(context, PublishAssessmentCenterActivity.class);
                    intent2.putExtra("orderBean", orderBean);
                    intent2.putExtra("data", data);
                    context.startActivity(intent2);
                }
                break;
            case R.id.tv_come_again://再来一单
            case R.id.tv_come_again2://再来一单
                // The throttle guards only the request; the tracking call below runs on every tap.
                if (!mFastClickAvoider.isFastClick()) {
                    if (mComeBatchPresenter == null) {
                        mComeBatchPresenter = new ComeBatchPresenter(this);
                    }
                    List<HashMap<String, Object>> batchComeItems = new ArrayList<HashMap<String, Object>>();

                    for (int i = 0; i < orderBean.getCommodityInfos().size(); i++) {
                        OrderBeanRequest.CommodityInfo commodity = orderBean.getCommodityInfos().get(i);
                        // Gift items are skipped, so an order of gifts alone sends an empty list;
                        // each other item asks for its count from the order's store with cartType
                        // 1.
                        if (!commodity.isGift()) {
                            HashMap<String, Object> map = new HashMap<String, Object>();

                            map.put("commodityId", commodity.getCommodityId());
                            map.put("storeId", orderBean.getStore().getStoreId());
                            map.put("quantity", commodity.getCount());
                            map.put("cartType", 1);//cartType 1
                            batchComeItems.add(map);
                        }
                    }
                    mComeBatchPresenter.getComeBatch(batchComeItems, (Activity) context);
                }
                BPSDK.getInstance().track(getContext(), "order_reoder_click");
                break;
            case R.id.tv_share_order://分享给好友
                // Skips taps that come before setData has supplied the activity and order.
                if (mActivity != null && orderBean != null && tv_share_order != null) {
                    shareClick(mActivity, tv_share_order, orderBean.getOrderNo());
                }
                break;
            case R.id.tv_more:///删除订单
                OrderMorePop morePopWin=new OrderMorePop(context);
                // Example: a popup measured at 200 pixels over a 60-pixel button gives an offset
                // of -260, so the popup opens above the button instead of below it.
                Integer height=morePopWin.getContentView().getMeasuredHeight()+tv_more.getHeight();

                // Deleting is left to the listener set by the owner, which receives this row's
                // order; without a listener the tap does nothing.
                morePopWin.setOnDeleteClickListener(()->{
                    if (listener != null) {
                        listener.onDeleteClick(orderBean);
                    }
                });

                PopupWindowCompat.showAsDropDown(morePopWin,tv_more,0,-height, Gravity.START);
                break;

        }
    }

    /**
     * The presenter contract's loading callbacks do nothing, so this view shows no progress while
     * the re-order request runs.
     */
    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hintLoadingDialog() {

    }
    //    再来一单
    @Override
    public void dealComeBatchResult(List<OrderComeBatchResult> results) {
        // Only a non-empty result refreshes the cart list and count and opens the shop, which
        // casts the view's context to Activity.
        if (!ListUtils.isEmpty(results)) {
            RxBus.getDefault().post(new ShoppingCartEvent().new RefreshCartListDataEvent(true));
            RxBus.getDefault().post(new ShoppingCartEvent().new RefreshCartNum(true));
            UIHelper.startShop((Activity) getContext());
        }
    }

    /**
     * Errors are dropped, so a failed re-order leaves the screen unchanged.
     */
    @Override
    public void onError(String e) {

    }
//-----------------------小程序分享---------------

    private Bitmap mainPicBmp;

    public void shareClick(Activity mActivity, View view, String orderNo) {

        SharePopDialog sharePopupWindow = new SharePopDialog(mActivity, R.style.PopAnim);
        // The host activity also serves as the dismiss listener, so it must implement that
        // listener type.
        sharePopupWindow.setOnDismissListener(mActivity);
        // The popup opens from the bottom even when no picture has loaded; a message is attached
        // only once mainPicBmp is set.
        if (!sharePopupWindow.isShowing()) {
            sharePopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
        //分享的页面订单号
        String shareUrl = "/pages/stores-list/stores-list?shareOrderNo="+orderNo + "&shareHeaderImg=" + LoginManager.getInstance().getUserInfo().getAvatarUrl();

        // The mini-program page path carries the order number and the user's avatar URL as query
        // parameters; without a picture no message is built.
        if (mainPicBmp != null) {
            sharePopupWindow.buildWxMsg(
                    "",
                    shareUrl
                    ,
                    "这些超值好物推荐给你，大家一起买"
                    ,
                    mainPicBmp);
        }
    }

    public void getMainBmp(RequestManager glide, String picUrl) {
        // The bitmap arrives asynchronously through the observer, so mainPicBmp stays null until
        // onNext runs.
        BmpCenter.getBmpByUrl(glide, picUrl, new BaseObserver<Bitmap>() {

            @Override
            public void onNext(Bitmap bitmap) {
                super.onNext(bitmap);
                mainPicBmp = bitmap;
            }

        });
    }

    /**
     * Receives delete taps from the more-popup; set by the owner of the list.
     */
    private OnDeleteClickListener listener;

    public void setOnDeleteClickListener(OnDeleteClickListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the owner to delete the order it is given.
     */
    public interface OnDeleteClickListener {
        void onDeleteClick( OrderBeanRequest.ListBean bean);
    }
}
