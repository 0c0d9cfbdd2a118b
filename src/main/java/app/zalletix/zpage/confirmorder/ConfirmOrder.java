/*
 * Drives the order confirmation screen: the host activity passes in its views, the checkout
 * request module and the server's ConfirmShopBean through the bind methods, and this class then
 * fills and switches those views. It picks the delivery mode on deliveryBean (1 express, 2 store
 * delivery, 3 pickup), shows address, freight, coupon and totals, and builds the submit request
 * from the same state. Freight values live only in the texts of tvCarriage and mTvHeft, so
 * showFreight must run before calculateAmount and buildSubmit read them back; setTotalAmount runs
 * them in that order. After a successful submit, submitOrderSuccess opens PayActivity and closes
 * the screen.
 */
package app.zalletix.zpage.confirmorder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;
import app.zalletix.center.CouponUtil;
import app.zalletix.center.ToastCenter;
import app.zalletix.center.UIHelper;
import app.zalletix.common.App;
import app.zalletix.common.LoginManager;
import app.zalletix.common.MatchedStoreInfoHelper;
import app.zalletix.common.event.AppEventBus;
import app.zalletix.common.utils.DialogUtils;
import app.zalletix.dialog.ConfirmOrderStockPop;
import app.zalletix.dialog.DiscountDialog;
import app.zalletix.dialog.RealNamePop;
import app.zalletix.entity.resulte.ConfirmShopBean;
import app.zalletix.entity.resulte.CouponNewVo;
import app.zalletix.entity.resulte.DiscountResult;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.NoticeResult;
import app.zalletix.entity.resulte.PayModule;
import app.zalletix.entity.resulte.RealNameResult;
import app.zalletix.entity.resulte.ShoppingCartBean;
import app.zalletix.presenter.confirmorder.BuyShopNowModule;
import app.zalletix.presenter.confirmorder.ConfirmSubmitModule;
import app.zalletix.presenter.confirmorder.ConfirmSubmitOrderModule;
import app.zalletix.presenter.confirmorder.ConfirmSuccessBean;
import app.zalletix.view.customeview.SwitchButton;
import app.zalletix.view.customeview.dialog.ExpiryDialog;
import app.zalletix.view.customeview.dialog.HintDialog;
import app.zalletix.zpage.commission.util.LogNUtil;
import app.zalletix.zpage.confirmorder.adapter.ConfirmShopAdapter;
import app.zalletix.zpage.confirmorder.pick.OrderPickDialogLeftEntity;
import app.zalletix.zpage.confirmorder.pick.OrderPickDialogRightEntity;
import app.zalletix.zpage.pay.PayActivity;
import app.zalletix.zpage.prodetails.widget.CouponNewPop;
import app.draleria.bussinessutils.utils.BaseParser;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.StringUtils;

import com.belrotia.point.BPSDK;
import com.google.gson.Gson;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringEscapeUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmOrder {
    private Activity activity;
    private SwitchButton btnSwitch;
    private ConstraintLayout constraintEarnest, constraintShopProtocol;
    private ConfirmShopBean confirmBean;
    /**
     * Compared with "buyNow" in dealTitle: that value takes the delivery type from shopModule, any
     * other value from selectModule. It must be non-null because equals is called on it.
     */
    private String confirmType;
    /**
     * Set for cart checkout; shopModule is set for buy-now. buildSubmit takes the address id from
     * selectModule when it is non-null and otherwise from shopModule, so at least one of the two
     * must be bound before submitting.
     */
    private ConfirmSubmitModule selectModule;
    private BuyShopNowModule shopModule;
    /*店铺名称*/
    private TextView tvStoreName;
    /*提货地址*/
    private TextView pick_address;
    private TextView newAddress;
    /*联系人 联系人电话 地址*/
    private TextView aName, aPhone, aAddress;
    private TextView pick_name;
    private TextView tvCouponNum;
    private TextView ivCoupon;
    /*差价金额*/
    private TextView tvAmount;
    /*小计*/
    private TextView tvSubtotal;
    /*配送费用*/
    private TextView tvCarriage;
    private TextView cartPlace;
    /*超重运费*/
    private TextView mTvHeft;
    private TextView mDiscount;
    private TextView mNotice;
    private TextView mTextViewBj;
    /*总计*/
    private TextView tvTotal;
    //提交订单
    private TextView tvCommit;
    private TextView tv_title_storePick;
    private TextView tv_title_storeDelivery;
    private TextView tvCheck;
    private TextView tvRealName;
    private TextView tvClose;
    private TextView pCall;
    private TextView tvReplenish;
    private TextView storePickPhoneTop;
    private DiscountDialog mDiscountDialog;
    private TextView mDealCarriage;
    private TextView tvStartPrice;
    private TextView tvStartPayPrice;
    private TextView tvPaymentTime;
    private TextView tvPaymentPrice;
    private TextView tvEarnest;
    private TextView mDealHeft;
    private ConstraintLayout mLinearLayoutCarriage;
    private ConstraintLayout mLinearLayoutHeft;
    private ConstraintLayout mRelativeLayoutBj;
    private View view1;
    /**
     * Starts from bindData and is raised to true by dealStore (a single type-1 delivery entry) and
     * by o2oFreight (a single "快递配送" tab). No method other than bindData sets it back to false,
     * and once true the freight, submit, address background and coupon-label paths all follow the
     * C2M branches.
     */
    private boolean isC2M;
    private RelativeLayout rlAgreement;
    private RelativeLayout rlRealName;
    private RelativeLayout rl_address;
    private RelativeLayout mAddressBuild;
    private ConstraintLayout mAddressDetails;
    private LinearLayout llPickUp;
    private RelativeLayout llDelivery;
    private RelativeLayout llATime;
    private ConstraintLayout llTilt;
    private RelativeLayout llAloneTilt;
    private TextView tvAloneTilt;
    private RelativeLayout pickRoot;
    private ImageView ivAccountBg;
    private ImageView storeDeliveryArrows;
    private ConstraintLayout stockLayout;
    private LinearLayout llTime;
    private ConstraintLayout ll_coupon;
    private String id;
    private String cdName;
    private String cdCad;
    private String frontImg;
    private String sideImg;
    /*超重重量*/
    private String mExtraWeight;
    private boolean isGather;
    /**
     * Written as a side effect of isStoreWeight, so getOrderWeightLimit returns a useful value
     * only after isStoreWeight has run.
     */
    private int orderWeightLimit;
    /**
     * Written by isPickPurchase from the first self-pick config, choosing the VIP or normal
     * threshold; getPurchaseAmount returns it, so it is empty until isPickPurchase has run.
     */
    private String initPurchaseAmount;
    /**
     * Starts with the value given to bindCouponsView and is overwritten by setTotalAmount with the
     * supplier's isDelivery flag when a C2M order has an address.
     */
    private boolean isC2MdefaultAddressCanService;
    private boolean isChangeAddress;
    /**
     * Same list object the caller handed to bindDiscountSource; dealDiscountDetails clears and
     * refills it in place, so the caller and mDiscountDialog see the new rows without a new
     * reference.
     */
    private List<DiscountResult> mDiscountResultList;
    /**
     * BigDecimal is immutable and this field is reassigned on each recalculation, so the value the
     * caller passed to bindDiscountSource does not change; read the current sum through
     * getBigDecimal.
     */
    private BigDecimal discountPrice = new BigDecimal("0.0");
    /**
     * The caller's object, shared by reference: setType here changes the delivery mode the
     * activity sees. Almost every method reads getType(), so it must be bound through
     * bindTitleSelect before any deal or show method runs.
     */
    private ConfirmShopBean.StoreDeliveryInfoBean.StoreInfoBean.SupportDeliveryListBean deliveryBean;
    /*时间*/
    private String deliveryStartTime;
    private String deliveryEndTime;
    /**
     * The chosen coupon, or null for none. setTotalAmount preselects the first usable coupon for
     * the current mode; calculateAmount subtracts its amount from the total and buildSubmit sends
     * its detail number.
     */
    private CouponNewVo couponNewVo;
    /**
     * Replaced in setTotalAmount by a map parsed from the server's discount map, so after that
     * call it is no longer the map the caller passed to bindDiscountSource.
     */
    private Map<String, Integer> discountMap = new HashMap<>();
    /**
     * -1 means no cross-border item was found. Values 1 and 2 show the real-name row in
     * dealMailData and make buildSubmit send the identity JSON; refreshCommodityType can also set
     * it.
     */
    private int commodityType = -1;
    /**
     * Set to true by dealStore when the only supported delivery entry is type 1, so the caller can
     * tell that a store order was turned into express delivery.
     */
    private Boolean o2oTOc2m = false;
    private String tipMsg;
    private LoginResult.CustomerInfoBean customerInfo;
    /**
     * When true, o2oFreight hides both freight rows and returns before writing any freight text,
     * leaving whatever pickDefault wrote ("¥0.00").
     */
    private boolean isPick;
    private String groupOrderNo;
    /**
     * Added to every total in calculateAmount and sent as the package fee; it must stay a decimal
     * string because it is passed straight to new BigDecimal.
     */
    private String packingFee = "0.00";
    /**
     * Created once and reused, so dealSpace can remove the same instance before adding it and
     * never stacks duplicate listeners on aAddress.
     */
    private OnGlobalLayoutListener spaceLayoutListener;

    /**
     * 标题底部模块
     */
    public void bindTitleView(Activity activity, ConstraintLayout llTilt, TextView tvAloneTilt, RelativeLayout llAloneTilt) {
        // Each bind method only stores references and draws nothing. The later methods dereference
        // these fields without null checks, so every bind call the screen relies on must run
        // before dealTitle, dealAddress or setTotalAmount.
        this.activity = activity;
        this.llTilt = llTilt;
        this.tvAloneTilt = tvAloneTilt;
        this.llAloneTilt = llAloneTilt;
    }

    /**
     * 标题
     */
    public void bindTitleSelect(TextView tv_title_storeDelivery, TextView tv_title_storePick, RelativeLayout rl_address, ConfirmShopBean.StoreDeliveryInfoBean.StoreInfoBean.SupportDeliveryListBean deliveryBean) {
        this.tv_title_storeDelivery = tv_title_storeDelivery;
        this.tv_title_storePick = tv_title_storePick;
        this.rl_address = rl_address;
        this.deliveryBean = deliveryBean;
    }

    /**
     * 地址模块
     */
    public void bindAddressView(RelativeLayout mAddressBuild, ConstraintLayout mAddressDetails, TextView aName, TextView aPhone, TextView aAddress, RelativeLayout pickRoot, ImageView storeDeliveryArrows, ImageView ivAccountBg, TextView storePickPhoneTop) {
        this.mAddressBuild = mAddressBuild;
        this.mAddressDetails = mAddressDetails;
        this.aName = aName;
        this.aPhone = aPhone;
        this.aAddress = aAddress;
        this.pickRoot = pickRoot;
        this.storeDeliveryArrows = storeDeliveryArrows;
        this.ivAccountBg = ivAccountBg;
        this.storePickPhoneTop = storePickPhoneTop;
    }

    /**
     * 优惠信息
     */
    public void bindDiscountSource(List<DiscountResult> mDiscountResultList, BigDecimal discountPrice, Map<String, Integer> discountMap, TextView mDiscount, TextView mTextViewBj, ConstraintLayout mRelativeLayoutBj) {
        // The list and map are kept by reference, not copied: refilling mDiscountResultList here
        // updates the caller's list directly.
        this.mDiscountResultList = mDiscountResultList;
        this.discountPrice = discountPrice;
        this.discountMap = discountMap;
        this.mDiscount = mDiscount;
        this.mTextViewBj = mTextViewBj;
        this.mRelativeLayoutBj = mRelativeLayoutBj;
    }

    public void bindAddressTime(View view1, TextView pCall, LinearLayout llPickUp, RelativeLayout llDelivery, TextView cartPlace, ConstraintLayout mLinearLayoutCarriage, RelativeLayout llATime, ConstraintLayout stockLayout, TextView mNotice, LinearLayout llTime) {
        this.view1 = view1;
        this.llPickUp = llPickUp;
        this.llDelivery = llDelivery;
        this.llATime = llATime;
        this.pCall = pCall;
        this.cartPlace = cartPlace;
        this.mLinearLayoutCarriage = mLinearLayoutCarriage;
        this.stockLayout = stockLayout;
        this.mNotice = mNotice;
        this.llTime = llTime;
    }

    /**
     * 跨境
     */
    public void bindMailView(RelativeLayout rlRealName, RelativeLayout rlAgreement, TextView tvCheck, TextView tvRealName, TextView tvClose, TextView tvReplenish) {
        this.rlRealName = rlRealName;
        this.rlAgreement = rlAgreement;
        this.tvCheck = tvCheck;
        this.tvRealName = tvRealName;
        this.tvClose = tvClose;
        this.tvReplenish = tvReplenish;
    }

    /**
     * confirmBean is the server response every calculation reads; bindRefresh later swaps it
     * without clearing commodityType, couponNewVo or the identity fields.
     */
    public void bindData(LoginResult.CustomerInfoBean customerInfo, String confirmType, String groupOrderNo, boolean isC2M, String tipMsg, ConfirmShopBean confirmBean, ConfirmSubmitModule selectModule, BuyShopNowModule shopModule) {
        this.customerInfo = customerInfo;
        this.confirmType = confirmType;
        this.groupOrderNo = groupOrderNo;
        this.isC2M = isC2M;
        this.tipMsg = tipMsg;
        this.confirmBean = confirmBean;
        this.selectModule = selectModule;
        this.shopModule = shopModule;
    }

    /**
     * The two booleans are only starting values; setTotalAmount may overwrite
     * isC2MdefaultAddressCanService, and isChangeAddress decides whether that method shows a
     * toast.
     */
    public void bindCouponsView(TextView tvStoreName, TextView pick_address, TextView newAddress, TextView pick_name, TextView tvCouponNum, TextView ivCoupon, TextView tvAmount, DiscountDialog mDiscountDialog, boolean isC2MdefaultAddressCanService, boolean isChangeAddress, ConstraintLayout ll_coupon) {
        this.tvStoreName = tvStoreName;
        this.pick_address = pick_address;
        this.newAddress = newAddress;
        this.pick_name = pick_name;
        this.tvCouponNum = tvCouponNum;
        this.ivCoupon = ivCoupon;
        this.mDiscountDialog = mDiscountDialog;
        this.tvAmount = tvAmount;
        this.isC2MdefaultAddressCanService = isC2MdefaultAddressCanService;
        this.isChangeAddress = isChangeAddress;
        this.ll_coupon = ll_coupon;
    }

    /**
     * mExtraWeight is only a starting value; o2oFreight replaces it with the overweight of the
     * matching fee entry.
     */
    public void bindFreightView(TextView mDealCarriage, TextView tvCarriage, String mExtraWeight, ConstraintLayout mLinearLayoutHeft, TextView mDealHeft, TextView mTvHeft) {
        this.mDealCarriage = mDealCarriage;
        this.tvCarriage = tvCarriage;
        this.mExtraWeight = mExtraWeight;
        this.mLinearLayoutHeft = mLinearLayoutHeft;
        this.mDealHeft = mDealHeft;
        this.mTvHeft = mTvHeft;
    }

    /**
     * isGather starts here and is recomputed by calculateAmount; it marks that the commit button
     * currently asks the user to add more goods.
     */
    public void bindAmountView(TextView tvTotal, TextView tvCommit, TextView tvSubtotal, boolean isGather) {
        this.tvTotal = tvTotal;
        this.tvCommit = tvCommit;
        this.tvSubtotal = tvSubtotal;
        this.isGather = isGather;
    }

    public void bindPrepay(ConstraintLayout constraintShopProtocol, SwitchButton btnSwitch, ConstraintLayout constraintEarnest,
                           TextView tvEarnest, TextView tvStartPrice, TextView tvStartPayPrice, TextView tvPaymentTime, TextView tvPaymentPrice) {
        this.constraintShopProtocol = constraintShopProtocol;
        this.btnSwitch = btnSwitch;
        this.constraintEarnest = constraintEarnest;
        this.tvEarnest = tvEarnest;
        this.tvStartPrice = tvStartPrice;
        this.tvStartPayPrice = tvStartPayPrice;
        this.tvPaymentTime = tvPaymentTime;
        this.tvPaymentPrice = tvPaymentPrice;
    }

    /**
     * 门店内购买
     */
    public void differentShop() {
        // Commodity type 99 (buy-now only) replaces the two-tab header with the single label
        // "门店自提"; later label checks such as calculateAmount's then treat the order as pickup with
        // no freight.
        if (shopModule != null && shopModule.getCommodityType() == 99) {
            llTilt.setVisibility(View.GONE);
            tvAloneTilt.setText("门店自提");
            llAloneTilt.setVisibility(View.VISIBLE);
        }
    }

    //处理跨境部分
    void dealMail(boolean isStore) {
        // Store orders run the cross-border scan only when they are C2M; all other store orders
        // simply hide the real-name and agreement rows. Non-store orders always scan.
        if (isStore) {
            if (isC2M) {
                dealMailData();
            } else {
                rlRealName.setVisibility(View.GONE);
                rlAgreement.setVisibility(View.GONE);
            }
        } else {
            dealMailData();
        }
    }

    /**
     * Finds whether any item or gift is a cross-border type (1 or 2), then fills and shows the
     * real-name row from the first saved identity.
     */
    private void dealMailData() {
        //字体变色
        SpannableString string = new SpannableString("购买海外商品需同意《直邮协议用户需知》");
        // Index 9 is the opening 《 of the text, so colour and bold cover the bracketed agreement
        // title through to the end of the string.
        string.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.main_color)), 9, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(new StyleSpan(Typeface.BOLD), 9, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvCheck.setText(string);
        //遍历看是否包含身份证商品
        if (!ListUtils.isEmpty(confirmBean.getValidPartition())) {
            List<ConfirmShopBean.ValidPartitionBean> validPartition = confirmBean.getValidPartition();
            for (int i = 0; i < validPartition.size(); i++) {
                int commodityType = validPartition.get(i).getCommodityType();
                if (commodityType == 2 || commodityType == 1) {
                    this.commodityType = commodityType;
                    break;
                } else {
                    List<ShoppingCartBean.ValidPartitionBean.CartItemsBean.GiftBean> giftDetailVos = validPartition.get(i).getGiftDetailVos();
                    if (!ListUtils.isEmpty(giftDetailVos)) {
                        for (int i1 = 0; i1 < giftDetailVos.size(); i1++) {
                            int commodityType1 = giftDetailVos.get(i1).getCommodityType();
                            if (commodityType1 == 2 || commodityType1 == 1) {
                                this.commodityType = commodityType1;
                                break;
                            }
                        }
                    }
                }
            }
        }

        if (commodityType != -1) {
            LogNUtil.error("---结算--commodityType-------" + commodityType);
            // These two lines are overridden just below by the C2M check, so only C2M orders
            // actually end with the rows visible.
            rlRealName.setVisibility(commodityType == 2 || commodityType == 1 ? View.VISIBLE : View.GONE);
            rlAgreement.setVisibility(commodityType == 2 || commodityType == 1 ? View.VISIBLE : View.GONE);
            if (isC2M) {
                if (commodityType == 2 || commodityType == 1) {
                    // Only the first saved identity is used; its name, id card, id and both image
                    // URLs are kept for buildSubmit and dealRealNameCd.
                    if (!ListUtils.isEmpty(confirmBean.getCustomerIdentities())) {
                        ConfirmShopBean.CustomerIdentities customerIdentities = confirmBean.getCustomerIdentities().get(0);
                        cdName = customerIdentities.getName();
                        cdCad = customerIdentities.getIdCard();
                        id = customerIdentities.getId();
                        // 一面
                        frontImg = customerIdentities.getIdCardFrontUrl();
                        // 二面
                        sideImg = customerIdentities.getIdCardBackUrl();

                        tvRealName.setText(customerIdentities.getName() + "  " + customerIdentities.getIdCard());
                        if (!ListUtils.isEmpty(confirmBean.getCustomerIdentities())) {
                            // Two or more saved identities offer "切换" (switch); exactly one with a
                            // missing front or back image URL offers "修改" (edit). dealRealNameCd
                            // reads this label back to decide which screen to open.
                            if (confirmBean.getCustomerIdentities().size() >= 2) {
                                tvClose.setText("切换");
                            } else if (confirmBean.getCustomerIdentities().size() == 1) {
                                if (customerIdentities.getIdCardBackUrl() == null || customerIdentities.getIdCardFrontUrl() == null) {
                                    tvClose.setText("修改");
                                }
                            }
                            // The replenish prompt appears when either image URL is empty, for
                            // example when the back image was never uploaded.
                            if (StringUtils.isEmpty(frontImg) || StringUtils.isEmpty(sideImg)) {
                                tvReplenish.setVisibility(View.VISIBLE);
                            } else {
                                tvReplenish.setVisibility(View.GONE);
                            }
                        } else {
                            tvClose.setText("新增");
                        }
                    }
                    rlRealName.setVisibility(View.VISIBLE);
                    rlAgreement.setVisibility(View.VISIBLE);
                } else {
                    rlRealName.setVisibility(View.GONE);
                    rlAgreement.setVisibility(View.GONE);
                }
            } else {
                rlRealName.setVisibility(View.GONE);
                rlAgreement.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Read by the activity after dealMailData; -1 means no cross-border goods.
     */
    public int getCommodityType() {
        return commodityType;
    }

    /**
     * These accessors return the values taken from the first identity in dealMailData, or null
     * when no identity was loaded.
     */
    String getCdName() {
        return cdName;
    }

    String getCdCad() {
        return cdCad;
    }

    String getCdId() {
        return id;
    }

    String getCdFontImg() {
        return frontImg;
    }

    String getCdSideImg() {
        return sideImg;
    }

    /**
     * Type 3 on the request module selects pickup, any other value tries store delivery through
     * dealStore. If the relevant module is null, nothing is selected and deliveryBean keeps its
     * previous type.
     */
    public void dealTitle() {
        if (confirmType.equals("buyNow")) {
            //直接购买
            if (shopModule != null) {
                if (shopModule.getDeliveryType() == 3) {
                    dealPick();
                } else {
                    dealStore();
                }
            }
        } else {
            //购物车结算
            if (selectModule != null) {
                if (selectModule.getDeliveryType() == 3) {
                    dealPick();
                } else {
                    dealStore();
                }
            }
        }
    }

    /**
     * 是否在配送范围内
     */
    private boolean checkIsInRange() {
        // True only when the config lists more than one mode and at least one of them is an
        // enabled type 2. A single-entry list returns false even when that entry is an enabled
        // type 2.
        ConfirmShopBean.StoreDeliveryInfoBean.StoreDeliveryConfig storeDeliveryConfig = confirmBean.getStoreDeliveryInfo().getStoreDeliveryConfig();
        List<ConfirmShopBean.StoreDeliveryInfoBean.StoreInfoBean.SupportDeliveryListBean> supportDeliveryList = storeDeliveryConfig == null ? null : storeDeliveryConfig.getSupportDeliveryList();
        if (supportDeliveryList != null && supportDeliveryList.size() > 1) {
            for (ConfirmShopBean.StoreDeliveryInfoBean.StoreInfoBean.SupportDeliveryListBean listBean : supportDeliveryList) {
                if (listBean.getType() == 2 && listBean.isEnable()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Styles the delivery tab as selected first, then settles the mode; when dealPick runs it
     * restyles both tabs for pickup.
     */
    private void dealStore() {
        // 默认选中门店配送
        tv_title_storeDelivery.setBackgroundResource(R.drawable.settlement_bg_left);
        tv_title_storeDelivery.setTextColor(activity.getResources().getColor(R.color.main_color));
        tv_title_storeDelivery.setTextSize(17);
        tv_title_storeDelivery.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        ConfirmShopBean.StoreDeliveryInfoBean.StoreDeliveryConfig storeDeliveryConfig = confirmBean.getStoreDeliveryInfo().getStoreDeliveryConfig();
        if (storeDeliveryConfig != null) {
            if (!ListUtils.isEmpty(storeDeliveryConfig.getSupportDeliveryList())) {
                // With a single entry only type 1 changes anything (switching to express and C2M);
                // a single type 2 or 3 entry leaves deliveryBean's type as it was.
                if (storeDeliveryConfig.getSupportDeliveryList().size() == 1) {
                    if (storeDeliveryConfig.getSupportDeliveryList().get(0).getType() == 1) {
                        // c2m
                        deliveryBean.setType(1);
                        isC2M = true;
                        o2oTOc2m = true;
                    }
                } else {
                    // Several entries: store delivery is kept only when checkIsInRange finds an
                    // enabled type 2; otherwise the screen falls back to pickup.
                    if (!checkIsInRange()) {
                        dealPick();
                    } else {
                        //门店配送
                        deliveryBean.setType(2);
                    }
                }
            } else {
                // With an empty list or no config at all, checkIsInRange always returns false, so
                // these branches always fall back to pickup.
                if (!checkIsInRange()) {
                    dealPick();
                } else {
                    //门店配送
                    deliveryBean.setType(2);
                }
            }
        } else {
            if (!checkIsInRange()) {
                dealPick();
            } else {
                //门店配送
                deliveryBean.setType(2);
            }
        }
    }


    /**
     * Returned as a Boolean; the field starts as false, so this is never null.
     */
    Boolean o2oTOc2m() {
        return o2oTOc2m;
    }

    void setO2oTOc2m(boolean b) {
        o2oTOc2m = b;
    }

    /**
     * Highlights the pickup tab and dims the delivery tab; selectStorePick calls it too, and
     * selectStoreDelivery is its mirror image.
     */
    private void dealPick() {
        tv_title_storePick.setBackgroundResource(R.drawable.settlement_bg_right);
        tv_title_storeDelivery.setBackground(null);

        tv_title_storePick.setTextColor(activity.getResources().getColor(R.color.main_color));
        tv_title_storePick.setTextSize(17);
        tv_title_storePick.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tv_title_storeDelivery.setTextSize(15);
        tv_title_storeDelivery.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv_title_storeDelivery.setTextColor(activity.getResources().getColor(R.color.tv_color_222));
        //门店自提
        deliveryBean.setType(3);
    }

    /**
     * 一种方式配送时处理tabUI
     */
    void dealAloneTilt() {
        // Non-C2M orders read the store's own mode list (getStoreInfo), not the delivery config
        // list used by dealStore and dealLayout.
        if (!isC2M) {
            // 其他支持的配送方式
            List<ConfirmShopBean.StoreDeliveryInfoBean.StoreInfoBean.SupportDeliveryListBean> supportDeliveryList = confirmBean.getStoreDeliveryInfo().getStoreInfo().getSupportDeliveryList();
            if (!ListUtils.isEmpty(supportDeliveryList)) {
                // Removes disabled modes from the server list in place, stepping i back after each
                // removal so the next entry is not skipped. The removal changes confirmBean
                // itself, so later reads of this list see only enabled modes.
                for (int i = 0; i < supportDeliveryList.size(); i++) {
                    if (!supportDeliveryList.get(i).isEnable()) {
                        supportDeliveryList.remove(i);
                        i--;
                    }
                }
                // Later code detects the mode by comparing tvAloneTilt's text with "门店自提" and
                // "快递配送" (calculateAmount, o2oFreight, submitOrderSuccess, portionExpiry).
                // Changing these labels changes freight, totals and the reported delivery type.
                // The "门店核销" label matches only submitOrderSuccess, which reports it as 3.
                for (int i = 0; i < supportDeliveryList.size(); i++) {
                    ConfirmShopBean.StoreDeliveryInfoBean.StoreInfoBean.SupportDeliveryListBean supportDeliveryListBean = supportDeliveryList.get(i);
                    // One remaining mode gets the single-label header and a fully rounded address
                    // background; several modes show both tabs, each titled with its desc text,
                    // and a background rounded only at the bottom.
                    if (supportDeliveryList.size() == 1) {
                        if (supportDeliveryListBean.getType() == 2) {
                            llTilt.setVisibility(View.GONE);
                            //门店配送
                            rl_address.setBackgroundResource(R.drawable.bg_rd_ff_ff_6p);
                            deliveryBean.setType(2);
                            tvAloneTilt.setText("门店配送");
                            llAloneTilt.setVisibility(View.VISIBLE);
                        } else if (supportDeliveryListBean.getType() == 1) {
                            llTilt.setVisibility(View.GONE);
                            rl_address.setBackgroundResource(R.drawable.bg_rd_ff_ff_6p);
                            //c2m
                            deliveryBean.setType(1);
                            tvAloneTilt.setText("快递配送");
                            llAloneTilt.setVisibility(View.VISIBLE);
                        } else if (supportDeliveryListBean.getType() == 3) {
                            llTilt.setVisibility(View.GONE);
                            rl_address.setBackgroundResource(R.drawable.bg_rd_ff_ff_6p);
                            //门店自提
                            deliveryBean.setType(3);
                            if (shopModule != null && shopModule.getCommodityType() == 99 && confirmBean.getVerificationStore() != null) {
                                tvAloneTilt.setText("门店核销");
                            } else {
                                tvAloneTilt.setText("门店自提");
                            }
                            llAloneTilt.setVisibility(View.VISIBLE);
                        }
                    } else {
                        llTilt.setVisibility(View.VISIBLE);
                        llAloneTilt.setVisibility(View.GONE);
                        rl_address.setBackgroundResource(R.drawable.bg_rd_ff_ff_6p_bottom);
                        if (supportDeliveryList.get(i).getType() == 2) {
                            tv_title_storeDelivery.setText(supportDeliveryList.get(i).getDesc());
                        }
                        if (supportDeliveryList.get(i).getType() == 3) {
                            tv_title_storePick.setText(supportDeliveryList.get(i).getDesc());
                        }
                    }
                }
            } else {
                // Runs only when the list was empty or null before filtering; it opens the expiry
                // dialog.
                allExpiry();
            }
        } else {
            //c2m
            llTilt.setVisibility(View.GONE);
            llAloneTilt.setVisibility(View.VISIBLE);
            rl_address.setBackgroundResource(R.drawable.bg_rd_ff_ff_6p);
        }
    }

    /**
     * 处理优惠详情金额
     */
    void dealDiscountDetails() {
        // Rebuilds from discountMap each time, so calling it twice in a row (setTotalAmount does)
        // gives the same sum rather than doubling it.
        mDiscountResultList.clear();
        discountPrice = new BigDecimal("0.0");
        String couponPrice = "";
        for (Map.Entry entry : discountMap.entrySet()) {
            DiscountResult result = new DiscountResult();
            result.setName((String) entry.getKey());
            // The price string is the map value's text. With Gson's default handling a raw map
            // holds numbers as Double, so a discount of 5 appears as "5.0".
            result.setPrice(entry.getValue() + "");
            // The "优惠券" entry is remembered separately so the platinum row can show the coupon
            // part on its own.
            if (StringUtils.isEquals("优惠券", (String) entry.getKey())) {
                couponPrice = String.valueOf(entry.getValue());
            }
            discountPrice = discountPrice.add(new BigDecimal(entry.getValue() + ""));
            mDiscountResultList.add(result);
        }
        Log.e("1111111111111111", "--------discountPrice--------" + discountPrice.toString());
        mDiscount.setText("¥" + discountPrice.toString());
        // Only VIP type 2 sees the separate coupon row, and only when the map has a coupon entry.
        // customerInfo must be bound, since its VIP type is read without a null check.
        if (customerInfo.getVipType().getVipType() == 2) {
            //白金会员 有优惠券时显示
            if (StringUtils.isEmpty(couponPrice)) {
                mRelativeLayoutBj.setVisibility(View.GONE);
            } else {
                mRelativeLayoutBj.setVisibility(View.VISIBLE);
                mTextViewBj.setText("¥" + couponPrice);
            }
        } else {
            mRelativeLayoutBj.setVisibility(View.GONE);
        }

    }

    /**
     * Same list object filled by dealDiscountDetails.
     */
    List<DiscountResult> getDiscountResultList() {
        return mDiscountResultList;
    }

    /**
     * Reflects the last recalculation, including the coupon amount that setTotalAmount adds on top
     * of the map sum.
     */
    BigDecimal getBigDecimal() {
        return discountPrice;
    }

    /**
     * 处理地址
     */
    void dealAddress() {
        // With an address the details block replaces the "add address" block; without one only the
        // add block may show, and never for pickup.
        ConfirmShopBean.AddressBean beans = confirmBean.getAddress();
        if (beans != null) {
            mAddressBuild.setVisibility(View.GONE);
            mAddressDetails.setVisibility(View.VISIBLE);
            /*处理地址*/
            String address = "";
            // Express orders show the full region with repeated parts merged: province "A" and
            // city "A" give "A", otherwise "A"+"B" is shown, and the same rule joins district and
            // area. Other modes show only area and house number.
            if (deliveryBean.getType() == 1) {
                String area = beans.getProvince().equals(beans.getCity()) ? beans.getProvince() : beans.getProvince() + beans.getCity();
                String district = beans.getDistrict().equals(beans.getArea()) ? beans.getDistrict() : beans.getDistrict() + beans.getArea();
                address = area + district + "   " + beans.getHouseNumber();
            } else {
                address = beans.getArea() + "   " + beans.getHouseNumber();
            }
            aName.setText(beans.getName());
            aPhone.setText(beans.getMobile());

            // An address without an area counts as incomplete, so the details block is hidden
            // again and the add-address block shown unless the order is pickup.
            if (StringUtils.isEmpty(beans.getArea())) {
                mAddressDetails.setVisibility(View.GONE);
                mAddressBuild.setVisibility(deliveryBean.getType() == 3 ? View.GONE : View.VISIBLE);
            }
            aAddress.setText(address);
            // Registered before the remark text is applied, so the listener's measurement runs on
            // a layout pass after the text changes.
            dealSpace();
            ConfirmHelp.getInstance().getRemark(beans.getRemark(), aAddress, activity);
        } else {
            dealSpace();
            mAddressBuild.setVisibility(deliveryBean.getType() == 3 ? View.GONE : View.VISIBLE);
            mAddressDetails.setVisibility(View.GONE);
            pickRoot.setVisibility(View.GONE);
            storeDeliveryArrows.setVisibility(View.GONE);
        }
    }

    private void dealSpace() {
        // Each call replaces the earlier listener. The listener stays attached and runs on every
        // later layout pass of aAddress.
        ViewTreeObserver vto = aAddress.getViewTreeObserver();
        if (spaceLayoutListener == null) {
            spaceLayoutListener = new OnGlobalLayoutListener();
        }
        vto.removeOnGlobalLayoutListener(spaceLayoutListener);
        vto.addOnGlobalLayoutListener(spaceLayoutListener);
    }

    /**
     * Layout for store delivery: the address row with its arrow is shown, pickup rows hidden, and
     * the freight row hidden only for points orders.
     */
    public void storeShow() {
        view1.setVisibility(View.VISIBLE);
        pCall.setVisibility(View.GONE);
        llPickUp.setVisibility(View.GONE);
        // 要显示
        llDelivery.setVisibility(View.VISIBLE);
        storeDeliveryArrows.setVisibility(View.VISIBLE);
        cartPlace.setVisibility(View.GONE);
        mLinearLayoutCarriage.setVisibility(confirmBean.isIntegral() ? View.GONE : View.VISIBLE);

        aAddress.setVisibility(View.VISIBLE);
        aPhone.setVisibility(View.VISIBLE);
        aName.setVisibility(View.VISIBLE);
        pickRoot.setVisibility(View.GONE);
    }

    /**
     * Layout for pickup: no freight row, no notice and no delivery address fields; the pickup
     * block and stock row are shown instead.
     */
    public void pickShow(){
        llATime.setVisibility(View.GONE);
        pCall.setVisibility(View.GONE);
        llPickUp.setVisibility(View.VISIBLE);
        // 门店自提
        stockLayout.setVisibility(View.VISIBLE);
        view1.setVisibility(View.GONE);
        pickRoot.setVisibility(View.VISIBLE);
        // 门店自提 运费没有
        mLinearLayoutCarriage.setVisibility(View.GONE);
        mNotice.setVisibility(View.GONE);

        aAddress.setVisibility(View.GONE);
        aName.setVisibility(View.GONE);
        aPhone.setVisibility(View.GONE);
    }

    /**
     * A null result or an empty confirm-page point both hide the notice line.
     */
    public void showNotice(NoticeResult noticeResult) {
        if (noticeResult != null) {
            if (StringUtils.isEmpty(noticeResult.getConfirmPagePoint())) {
                mNotice.setVisibility(View.GONE);
            } else {
                mNotice.setVisibility(View.VISIBLE);
                mNotice.setText(noticeResult.getConfirmPagePoint());
            }
        } else {
            mNotice.setVisibility(View.GONE);
        }
    }

    /**
     * Layout for express: keeps whichever of the add-address and details blocks is showing
     * exclusive of the other, and hides all time and pickup rows.
     */
    public void s2mShow() {
        if (mAddressBuild.getVisibility() == View.VISIBLE) {
            mAddressDetails.setVisibility(View.GONE);
        } else {
            mAddressDetails.setVisibility(View.VISIBLE);
        }
        pickRoot.setVisibility(View.GONE);
        cartPlace.setVisibility(View.VISIBLE);
        pCall.setVisibility(View.GONE);
        llTime.setVisibility(View.GONE);
        llPickUp.setVisibility(View.GONE);

        stockLayout.setVisibility(View.GONE);
        llATime.setVisibility(View.GONE);
    }

    /**
     * 更新主配送
     */
    public void dealLayout(ConfirmShopBean confirmShopBean, final TextView mAloneTextViewMinu) {
        // 时间与地址
        if (mAddressBuild.getVisibility() == View.VISIBLE) {
            ((RelativeLayout.LayoutParams) llATime.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.rl_address_build);
            // Address missing: the time row is placed under the add-address block, which itself is
            // placed under the single label. RelativeLayout rules are added, not replaced, so
            // earlier rules on these params stay in effect.
            view1.setVisibility(View.GONE);
            if (mAddressDetails.getVisibility() != View.GONE) {
                llAloneTilt.setVisibility(View.VISIBLE);
            }
            // 联系方式与时间
            ((RelativeLayout.LayoutParams) mAddressBuild.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.llAloneTilt);
        } else {
            // The single "快递配送" label keeps the add-address block under it; any other case shows
            // the divider (not for pickup) and puts the time row under it.
            if (llAloneTilt.getVisibility() == View.VISIBLE && tvAloneTilt.getText().equals("快递配送")) {
                // 联系方式与时间
                ((RelativeLayout.LayoutParams) mAddressBuild.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.llAloneTilt);
            } else {
                view1.setVisibility(deliveryBean.getType() == 3 ? View.GONE : View.VISIBLE);
                // 时间与地址
                ((RelativeLayout.LayoutParams) llATime.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.view1);
            }
        }
        //处理配送方式
        try {
            // Missing config objects throw inside the try and are only logged, leaving the time
            // row as it was.
            List<ConfirmShopBean.StoreDeliveryInfoBean.StoreInfoBean.SupportDeliveryListBean> supportDeliveryList = confirmShopBean.getStoreDeliveryInfo().getStoreDeliveryConfig().getSupportDeliveryList();
            if (!ListUtils.isEmpty(supportDeliveryList)) {
                for (int i = 0; i < supportDeliveryList.size(); i++) {
                    ConfirmShopBean.StoreDeliveryInfoBean.StoreInfoBean.SupportDeliveryListBean delivery = supportDeliveryList.get(i);
                    // Only the entry matching the current mode matters. A disabled store delivery
                    // entry turns the time row off with a "暂无配送时间" text and a toast; any other
                    // match restores the arrow and enables the row.
                    if (deliveryBean.getType() == delivery.getType()) {
                        if (delivery.getType() == 2 && !delivery.isEnable()) {
                            if (mAloneTextViewMinu != null) {
                                mAloneTextViewMinu.setText("暂无配送时间");
                                mAloneTextViewMinu.setCompoundDrawables(null, null, null, null);
                                mAloneTextViewMinu.setEnabled(false);
                                llATime.setEnabled(false);
                                ToastCenter.init().showCenter("当前地址不在配送范围内请更换");
                            }
                        } else {
                            mAloneTextViewMinu.setCompoundDrawables(null, null, getDrawable(activity, R.drawable.icon_cart_right), null);
                            mAloneTextViewMinu.setEnabled(true);
                            llATime.setEnabled(true);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * setCompoundDrawables draws nothing without bounds, so the bounds are set to the drawable's
     * minimum size before it is returned.
     */
    public Drawable getDrawable(Context context, int id) {
        Drawable drawable = context.getResources().getDrawable(id);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    /**
     * 处理商品数据
     */
    public List<ConfirmShopBean.ValidPartitionBean> dealData() {
        // Flattens the goods into adapter rows: each partition row is followed by one extra row
        // per non-null gift, which carries only the gift flag and picture URL.
        List<ConfirmShopBean.ValidPartitionBean> itemBeanList = new ArrayList<>();
        List<ConfirmShopBean.ValidPartitionBean> adList = confirmBean.getValidPartition();
        for (int j = 0; j < adList.size(); j++) {
            ConfirmShopBean.ValidPartitionBean item_one = adList.get(j);
            // The item type is set on confirmBean's own partition objects, so the bean is changed
            // as well as the returned list.
            item_one.setItemType(ConfirmShopAdapter.NUMBER_ONE);
            itemBeanList.add(item_one);
            if (!ListUtils.isEmpty(item_one.getGiftDetailVos())) {
                /*有赠品*/
                for (ShoppingCartBean.ValidPartitionBean.CartItemsBean.GiftBean giftBean : item_one.getGiftDetailVos()) {
                    if (giftBean != null) {
                        item_one = new ConfirmShopBean.ValidPartitionBean();
                        item_one.setItemType(ConfirmShopAdapter.NUMBER_ONE);
                        item_one.setGift(true);
                        item_one.setPicUrl(giftBean.getPictureUrl());
                        itemBeanList.add(item_one);
                    }
                }
            }
        }
        // 多于一件时改为多图样式
        if (itemBeanList.size() > 1) {
            // Any list with two or more rows switches every row to the multi-picture type; for
            // example one item with one gift gives two rows, both multi-picture.
            for (int i = 0; i < itemBeanList.size(); i++) {
                itemBeanList.get(i).setItemType(ConfirmShopAdapter.NUMBER_ONE_PIC);
            }
        }
        return itemBeanList;
    }

    /**
     * 处理头部的数量
     */
    public int allTotal() {
        // Counts units, not lines: partitions with quantities 1 and 3 plus one gift of quantity 1
        // give 5. An empty or null partition list gives 0.
        int curSum = 0;
        List<ConfirmShopBean.ValidPartitionBean> adList = confirmBean.getValidPartition();
        if (!ListUtils.isEmpty(adList)) {
            for (int j = 0; j < adList.size(); j++) {
                curSum += adList.get(j).getQuantity();
                if (!ListUtils.isEmpty(adList.get(j).getGiftDetailVos())) {
                /*有赠品*/
                    for (ShoppingCartBean.ValidPartitionBean.CartItemsBean.GiftBean giftBean : adList.get(j).getGiftDetailVos()) {
                        if (giftBean != null) {
                            curSum += giftBean.getQuantity();
                        }
                    }
                }
            }
        }
        return curSum;
    }

    /**
     * 计算所有价格商品总价。配送费用。
     */
    public void setTotalAmount() {
        // getStoreDeliveryInfo is dereferenced right away, so a response without store delivery
        // info fails here before anything is drawn.
        ConfirmShopBean.StoreDeliveryInfoBean storeDeliveryInfo = confirmBean.getStoreDeliveryInfo();
        ConfirmShopBean.SupplierDeliveryInfoBean supplierDeliveryInfo = confirmBean.getSupplierDeliveryInfo();
        ConfirmShopBean.StoreDeliveryInfoBean.StoreInfoBean storeInfo = storeDeliveryInfo.getStoreInfo();

        List<CouponNewVo> couponViewList = new ArrayList<>();
        if (confirmBean != null && confirmBean.getUsableCoupons() != null) {
            for (CouponNewVo newVo : confirmBean.getUsableCoupons()) {
                // A coupon is offered only when its delivery type text contains the current type
                // digit: "2,3" is kept for pickup (3) and dropped for express (1).
                if (!TextUtils.isEmpty(newVo.getUseDeliveryType()) && newVo.getUseDeliveryType().contains(String.valueOf(deliveryBean.getType()))) {
                    couponViewList.add(newVo);
                }
            }
        }
        String province = "";
        String area = "";
        // Pickup name and address come from the first self-pick config and only for non-C2M
        // orders, so for C2M both stay empty and the fallbacks below show the store name.
        if (!isC2M && confirmBean.getStoreDeliveryInfo().getStoreDeliveryConfig() != null) {
            if (!ListUtils.isEmpty(confirmBean.getStoreDeliveryInfo().getStoreDeliveryConfig().getSelfPickConfigVos())) {
                province = confirmBean.getStoreDeliveryInfo().getStoreDeliveryConfig().getSelfPickConfigVos().get(0).getName();
                area = confirmBean.getStoreDeliveryInfo().getStoreDeliveryConfig().getSelfPickConfigVos().get(0).getAddress();
            }
        }
        if (isC2M) {
            try {
                //处理标签
                if (StringUtils.isEmpty(supplierDeliveryInfo.getSupplierInfo().getSupplierLabel())) {
                    cartPlace.setVisibility(View.GONE);
                } else {
                    cartPlace.setVisibility(View.VISIBLE);
                    cartPlace.setText(supplierDeliveryInfo.getSupplierInfo().getSupplierLabel());
                }
                tvStoreName.setText(supplierDeliveryInfo == null ? "" : supplierDeliveryInfo.getSupplierInfo().getSupplierName());
                pick_address.setText(supplierDeliveryInfo == null ? "" : supplierDeliveryInfo.getSupplierInfo().getSupplierName());
                ConfirmShopBean.SupplierDeliveryInfoBean.SupplierInfoBean supplierInfo = supplierDeliveryInfo.getSupplierInfo();
                if (supplierInfo != null && confirmBean.getAddress() != null) {
                    // When the supplier cannot deliver to the saved address, the add-address block
                    // is shown with a prompt to switch; the toast appears only when the user has
                    // just changed address.
                    isC2MdefaultAddressCanService = supplierInfo.isDelivery();
                    if (!supplierInfo.isDelivery()) {
                        mAddressBuild.setVisibility(View.VISIBLE);
                        mAddressDetails.setVisibility(View.GONE);
                        newAddress.setText("默认地址无法送达，请切换地址");
                        newAddress.setCompoundDrawables(null, null, null, null);
                        if (isChangeAddress){
                            ToastCenter.init().showCenter("当前地址不在配送范围内");
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (deliveryBean.getType() == 1) {
                    tvStoreName.setText(StringUtils.isEmpty(province) ? storeInfo.getName() : province);
                }
            }
        } else {
            //处理标签
            if (deliveryBean.getType() == 2) {
                // Store delivery shows the store name; pickup shows either the store (commodity
                // type 99) or the pickup config's name and address.
                tvStoreName.setText(storeInfo.getName());
            } else if (deliveryBean.getType() == 3) {
                //门店自提
                if (shopModule != null && shopModule.getCommodityType() == 99) {
                    tvStoreName.setText(storeInfo.getName());
                } else {
                    tvStoreName.setText(StringUtils.isEmpty(province) ? storeInfo.getName() : province);
                    pick_address.setText(StringUtils.isEmpty(province) ? storeInfo.getName() : province);
                    pick_name.setText(area);
                }
            }
        }
        /*优惠详情*/
        discountMap = new Gson().fromJson(confirmBean.getDiscountMap().toString(), discountMap.getClass());
        dealDiscountDetails();

        if (!ListUtils.isEmpty(couponViewList)) {
            // The first matching coupon is preselected and marked checked; its title loses the
            // first "无门槛" before display.
            couponNewVo = couponViewList.get(0);
            dealDiscountDetails();
            String couponName = CouponUtil.getCouponCommodityPageTitle(couponNewVo.getType(), couponNewVo.getRequiredMoney(), couponNewVo.getDiscountMoney(), couponNewVo.getDiscount());
            tvCouponNum.setText(couponName.replaceFirst("无门槛", ""));
            couponNewVo.setCheck(true);
            ivCoupon.setVisibility(View.GONE);
            tvCouponNum.setVisibility(View.VISIBLE);
            ll_coupon.setVisibility(View.VISIBLE);
            // The coupon's saving is added to the discount sum only for labels containing "减" or
            // for type 3 coupons, which use the reduce amount instead of the discount amount.
            if (tvCouponNum.getText().toString().contains("减") || couponNewVo.getType() == 3) {
                // 优惠券优惠
                discountPrice = discountPrice.add(new BigDecimal(couponNewVo.getType() == 3 ?
                        couponNewVo.getDiscountReduceMoney() : couponNewVo.getDiscountMoney()));
                mDiscountDialog.setData(mDiscountResultList);
                mDiscount.setText("¥" + discountPrice.toString());
            }
        } else {
            // No coupon fits the current mode, so any earlier choice is dropped and
            // calculateAmount subtracts nothing.
            couponNewVo = null;
            tvCouponNum.setVisibility(View.GONE);
            ivCoupon.setVisibility(View.VISIBLE);
            ll_coupon.setVisibility(View.GONE);
        }
        //差价
        ConfirmHelp.getInstance().dealAmount(confirmBean, tvAmount);
        /*处理运费*/
        showFreight(storeDeliveryInfo);
        /*计算总金额*/
        calculateAmount();
    }

    /**
     * 计算总金额
     */
    public void calculateAmount() {
        // Points orders skip all money totals and always allow a plain submit.
        if (confirmBean.getIntegral() != 0) {
            tvCommit.setText("提交订单");
            isGather = false;
            return;
        }

        // Deposit pre-sale orders show the deposit as the total and a subtotal without any coupon
        // subtraction.
        ConfirmShopBean.ValidPartitionBean.PromotionInfosBean.DepositPreSaleInfo depositPreSaleInfo = getDepositPreSaleInfo();
        if (depositPreSaleInfo != null) {
            //定金预售活动
            if (deliveryBean.getType() == 3) {
                //门店自提 不显示去凑单
                tvCommit.setText("提交订单");
                isGather = false;
            }
            //总计显示定金金额
            tvTotal.setText("¥" + confirmBean.getDepositAmount());
            //商品金额 + 运费 = 商品总额
            String amount = confirmBean.getAmount();
            // Freight is read back from the text that showFreight wrote: "¥8.00" becomes "8.00".
            // The texts must be empty or "¥" plus a decimal, otherwise new BigDecimal below
            // throws.
            String freight = "";
            String overweightFreight = "";
            // The single "门店自提" label forces both freight parts to zero and hides their rows,
            // whatever the views still show.
            if (llAloneTilt.getVisibility() == View.VISIBLE && tvAloneTilt.getText().equals("门店自提")) {
                mLinearLayoutHeft.setVisibility(View.GONE);
                mLinearLayoutCarriage.setVisibility(View.GONE);
                freight = "0.00";
                overweightFreight = "0.00";
            } else {
                if (StringUtils.isEmpty(tvCarriage.getText().toString())) {
                    freight = "0.00";
                } else {
                    freight = tvCarriage.getText().toString().replace("¥", "");//运费
                }
                if (StringUtils.isEmpty(mTvHeft.getText().toString())) {
                    overweightFreight = "0.00";
                } else {
                    overweightFreight = mTvHeft.getText().toString().replace("¥", "");
                }
            }
            amount = StringUtils.isEmpty(amount) ? "0.00" : amount;
            freight = StringUtils.isEmpty(freight) ? "0.00" : freight;
            overweightFreight = StringUtils.isEmpty(overweightFreight) ? "0.00" : overweightFreight;
            //求得商品总额
            String add = (new BigDecimal(amount)).add(new BigDecimal(freight)).add(new BigDecimal(overweightFreight)).add(new BigDecimal(packingFee)).toString();
            // A negative result starts with "-" and is shown as "0.00".
            if (add.contains("-")) {
                add = "0.00";
            }
            TextItem textItem = new TextItem();
            textItem.setValue("小计:");
            textItem.setUnit("¥" + add);
            ConfirmHelp.getInstance().setBottomAlignment(textItem, tvSubtotal, activity);
        } else {
            // 商品金额 + 运费 - 优惠总额 = 商品总额
            String amount = confirmBean.getAmount();
            // Same freight reading as the deposit branch; here the coupon amount is subtracted as
            // well.
            String freight = "";
            String overweightFreight = "";
            if (llAloneTilt.getVisibility() == View.VISIBLE && tvAloneTilt.getText().equals("门店自提")) {
                mLinearLayoutHeft.setVisibility(View.GONE);
                mLinearLayoutCarriage.setVisibility(View.GONE);
                freight = "0.00";
                overweightFreight = "0.00";
            } else {
                if (StringUtils.isEmpty(tvCarriage.getText().toString())) {
                    freight = "0.00";
                } else {
                    freight = tvCarriage.getText().toString().replace("¥", "");//运费
                }
                if (StringUtils.isEmpty(mTvHeft.getText().toString())) {
                    overweightFreight = "0.00";
                } else {
                    overweightFreight = mTvHeft.getText().toString().replace("¥", "");
                }
            }
            // 优惠劵金额
            String couponAmount = couponNewVo != null ? (couponNewVo.getType() == 3 ?
                    couponNewVo.getDiscountReduceMoney() : couponNewVo.getDiscountMoney()) : "0";

            // Empty server amounts count as zero so the BigDecimal arithmetic below never sees an
            // empty string.
            amount = StringUtils.isEmpty(amount) ? "0.00" : amount;
            freight = StringUtils.isEmpty(freight) ? "0.00" : freight;
            overweightFreight = StringUtils.isEmpty(overweightFreight) ? "0.00" : overweightFreight;
            //求得商品总额
            String add = (new BigDecimal(amount)).add(new BigDecimal(freight)).add(new BigDecimal(overweightFreight)).add(new BigDecimal(packingFee)).subtract(new BigDecimal(couponAmount)).toString();
            // Example: 100.00 + 8.00 + 2.00 + 1.00 − coupon 10 = 101.00; if the coupon exceeds the
            // sum, for instance 5.00 − 10 = −5.00, the total shows "0.00".
            if (add.contains("-")) {
                add = "0.00";
            }
            tvTotal.setText("¥" + add);
            TextItem textItem = new TextItem();
            textItem.setValue("小计:");
            textItem.setUnit("¥" + add);
            ConfirmHelp.getInstance().setBottomAlignment(textItem, tvSubtotal, activity);
            // The commit button label and isGather are decided only for non-C2M store orders with
            // a fee list; other paths reset them only when the mode is not store delivery.
            if (confirmBean.getStoreDeliveryInfo() != null) {
                if (!isC2M) {
                    //获取开始起配金额
                    List<ConfirmShopBean.StoreDeliveryInfoBean.PostFeeListBean> postFeeList = confirmBean.getStoreDeliveryInfo().getPostFeeList();
                    if (!ListUtils.isEmpty(postFeeList)) {
                        tvCommit.setText("提交订单");
                        isGather = false;
                        // Entries before the matching one reset the button to a plain submit; the
                        // matching entry ends the loop, so later entries are never read.
                        for (int i = 0; i < postFeeList.size(); i++) {
                            if (deliveryBean.getType() == postFeeList.get(i).getDeliveryType()) {
                                ConfirmShopBean.StoreDeliveryInfoBean.StoreDeliveryConfig.HomeDeliveryConfig homeDeliveryConfig = confirmBean.getStoreDeliveryInfo().getStoreDeliveryConfig().getHomeDeliveryConfig();
                                if (deliveryBean.getType() == 2) {
                                    // Minimum-order check for store delivery. Example: minimum 50,
                                    // goods 42.5 gives "差7.5起送,去凑单" and isGather true.
                                    BigDecimal startSendAmount = new BigDecimal(postFeeList.get(i).getDeliveryFreightVo().getDeliveryRequireAmount());
                                    BigDecimal totalAmount = new BigDecimal(confirmBean.getAmount());
                                    // When the config says the minimum applies after coupons, the
                                    // coupon is subtracted first: goods 60 with a 15 coupon is 45,
                                    // so a minimum of 50 still lacks 5.
                                    if (homeDeliveryConfig.getReqAmountCouponBehind() == 0) {
                                        // 起送金额没有用券
                                        int compareTo = totalAmount.compareTo(startSendAmount);
                                        if (compareTo < 0) {
                                            String toPlainString = startSendAmount.subtract(totalAmount).toPlainString();
                                            tvCommit.setText("差" + toPlainString + "起送,去凑单");
                                            isGather = true;
                                        }
                                    } else {
                                        // 商品总金额 - 券
                                        BigDecimal subtract = totalAmount.subtract(new BigDecimal(couponAmount));
                                        int compareTo = subtract.compareTo(startSendAmount);
                                        if (compareTo < 0) {
                                            //未达到起送金额，去凑单 计算差价
                                            String toPlainString = startSendAmount.subtract(subtract).toPlainString();
                                            tvCommit.setText("差" + toPlainString + "起送,去凑单");
                                            isGather = true;
                                        }
                                    }
                                }
                                break;
                            } else {
                                tvCommit.setText("提交订单");
                                isGather = false;
                            }
                        }
                    } else {
                        if (deliveryBean.getType() != 2) {
                            tvCommit.setText("提交订单");
                            isGather = false;
                        }
                    }
                } else {
                    //c2m看是否有配送方式
                    if (deliveryBean.getType() != 2) {
                        tvCommit.setText("提交订单");
                        isGather = false;
                    }
                }
            }
        }
    }

    /**
     * Reflects the last calculateAmount run; the caller uses it to decide between submitting and
     * sending the user to add goods.
     */
    Boolean isGather() {
        return isGather;
    }

    //超重添加
    Boolean isStoreWeight() {
        // True only when a positive weight limit from the first store config is below the item
        // total weight; for example limit 5000 and weight 5200 give true. Unparsable numbers are
        // logged and give false.
        try {
            if (confirmBean.getStoreDeliveryInfo() != null) {
                //超重
                List<ConfirmShopBean.StoreDeliveryInfoBean.StoreInfoBean.ConfigList> configList = confirmBean.getStoreDeliveryInfo().getStoreInfo().getConfigList();
                if (!ListUtils.isEmpty(configList)) {
                    //最大 商品重量
                    if (!StringUtils.isEmpty(configList.get(0).getOrderWeightLimit())) {
                        orderWeightLimit = Integer.parseInt(configList.get(0).getOrderWeightLimit());
                    } else {
                        return false;
                    }
                    //总重量
                    int itemTotalWeight = Integer.parseInt(confirmBean.getItemTotalWeight());
                    // A limit of zero or less means no limit, so the method falls through to
                    // false.
                    if (orderWeightLimit > 0) {
                        return orderWeightLimit < itemTotalWeight;
                    }
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return false;
    }

    int getOrderWeightLimit() {
        return orderWeightLimit;
    }


    //门店自提是否达到起购金额
    Boolean isPickPurchase() {
        // True when the order amount is below the pickup minimum for the user's tier; for example
        // a minimum of 29.9 with goods of 20 gives true. A missing or zero minimum, or an
        // unparsable number, gives false.
        try {
            if (confirmBean.getStoreDeliveryInfo() != null) {
                if (confirmBean.getStoreDeliveryInfo().getStoreDeliveryConfig() != null && !ListUtils.isEmpty(confirmBean.getStoreDeliveryInfo().getStoreDeliveryConfig().getSelfPickConfigVos())) {
                    List<ConfirmShopBean.StoreDeliveryInfoBean.StoreDeliveryConfig.SelfPickConfigVos> selfPickConfigVos = confirmBean.getStoreDeliveryInfo().getStoreDeliveryConfig().getSelfPickConfigVos();
                    //1是普通，2是白金
                    int vipType = LoginManager.getInstance().getUserInfo().getVipType().getVipType();
                    // VIP type 1 uses the normal minimum, every other VIP type uses the VIP
                    // minimum; the user comes from LoginManager, not from customerInfo.
                    if (vipType == 1) {
                        initPurchaseAmount = selfPickConfigVos.get(0).getInitPurchaseAmount();
                    } else {
                        //白金
                        initPurchaseAmount = selfPickConfigVos.get(0).getInitPurchaseAmountVip();
                    }
                    if (!StringUtils.isEmpty(initPurchaseAmount)) {
                        double parseDouble = Double.parseDouble(initPurchaseAmount);
                        if (parseDouble > 0) {
                            //是否未达到起购金额
                            return Double.parseDouble(confirmBean.getAmount()) < parseDouble;
                        }
                    } else {
                        return false;
                    }
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return false;
    }

    String getPurchaseAmount() {
        return initPurchaseAmount;
    }

    //门店信息
    Boolean hasSeveralSelfPickConfigs() {
        // True only when two or more self-pick configs exist; none or a single config gives false.
        boolean hasSeveral = false;
        ConfirmShopBean.StoreDeliveryInfoBean storeDeliveryInfo = confirmBean.getStoreDeliveryInfo();
        if (storeDeliveryInfo != null) {
            if (confirmBean.getStoreDeliveryInfo().getStoreDeliveryConfig() != null) {
                List<ConfirmShopBean.StoreDeliveryInfoBean.StoreDeliveryConfig.SelfPickConfigVos> selfPickConfigVos = confirmBean.getStoreDeliveryInfo().getStoreDeliveryConfig().getSelfPickConfigVos();
                if (ListUtils.isEmpty(selfPickConfigVos)) {
                    return false;
                }
                if (selfPickConfigVos.size() == 1) {
                    //显示定位
                    hasSeveral = false;
                } else {
                    //显示切换
                    hasSeveral = true;
                }
            }
        }
        return hasSeveral;
    }

    /**
     * 获取运费
     */
    void showFreight(ConfirmShopBean.StoreDeliveryInfoBean storeDeliveryInfo) {
        // Only writes the freight views; calculateAmount and buildSubmit read the resulting texts
        // afterwards, so this must run before them.
        if (isC2M) {
            try {
                mDealCarriage.setText("运费");
                // A C2M response uses the supplier's postage; a screen that is C2M only because
                // express was forced on a store order takes postage from the store fee list
                // instead.
                if (confirmBean.isC2M()) {
                    //获取C2M信息
                    ConfirmShopBean.SupplierDeliveryInfoBean supplierDeliveryInfo = confirmBean.getSupplierDeliveryInfo();
                    // 如果邮费为0.00不显示运费
                    if ("0.00".equals(supplierDeliveryInfo.getSupplierFreightInfo().getPostFee())) {
                        // A postage of exactly "0.00" hides the row, but the text is still written
                        // so later reads see "¥0.00".
                        mLinearLayoutCarriage.setVisibility(View.GONE);
                    } else {
                        mLinearLayoutCarriage.setVisibility(View.VISIBLE);
                    }
                    tvCarriage.setText("¥" + supplierDeliveryInfo.getSupplierFreightInfo().getPostFee());
                } else {
                    //快递配送因为跨城就成了o2o
                    dealO2O(storeDeliveryInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {

            o2oFreight(storeDeliveryInfo);
        }
    }

    private void o2oFreight(ConfirmShopBean.StoreDeliveryInfoBean storeDeliveryInfo) {
        // A single "快递配送" label on a non-C2M response is priced by postage only; this also sets
        // isC2M to true, so from here on the screen and buildSubmit follow the C2M paths.
        if (llAloneTilt.getVisibility() == View.VISIBLE && "快递配送".equals(tvAloneTilt.getText()) && !confirmBean.isC2M()) {
            /*只有快递配送且非C2M时按邮费显示，不显示超重运费*/
            mLinearLayoutHeft.setVisibility(View.GONE);
            mLinearLayoutCarriage.setVisibility(View.VISIBLE);

            mDealCarriage.setText("运费");
            mTvHeft.setText("¥0.00");
            isC2M = true;
            dealO2O(storeDeliveryInfo);
        } else {
            //处理其它1快递 2门店配送 3门店自提
            List<ConfirmShopBean.StoreDeliveryInfoBean.PostFeeListBean> postFeeList = storeDeliveryInfo.getPostFeeList();
            // Only the first fee entry for the current mode with a freight object is used; an
            // entry without one is skipped and the search continues.
            for (int i = 0; i < postFeeList.size(); i++) {
                if (deliveryBean.getType() == postFeeList.get(i).getDeliveryType()) {
                    ConfirmShopBean.StoreDeliveryInfoBean.PostFeeListBean.DeliveryFreightVo deliveryFreightVo = postFeeList.get(i).getDeliveryFreightVo();
                    if (deliveryFreightVo != null) {
                        // The overweight is stored even for pickup, so buildSubmit sends it
                        // whatever the mode.
                        mExtraWeight = deliveryFreightVo.getOverweight();
                        // Pickup returns before any text is written, so tvCarriage and mTvHeft
                        // keep the zero values set by pickDefault.
                        if (isPick) {
                            mLinearLayoutHeft.setVisibility(View.GONE);
                            mLinearLayoutCarriage.setVisibility(View.GONE);
                            return;
                        }
                        // Base freight "0.00" writes a zero fee and hides the row; free reasons
                        // are considered only when there is a base freight.
                        if (deliveryFreightVo.getBaseFreight().equals("0.00")) {
                            tvCarriage.setText("¥0.00");
                            mLinearLayoutCarriage.setVisibility(View.GONE);
                        } else {
                            mLinearLayoutCarriage.setVisibility(confirmBean.isIntegral() ? View.GONE : View.VISIBLE);
                            // Free reason 0 charges the base freight; 1 (platinum member) and 2
                            // (free above an amount) charge zero but show the waived base freight
                            // struck through. Any other reason leaves the label and amount text
                            // unchanged.
                            switch (deliveryFreightVo.getFreeReason()) {
                                case 0:
                                    mDealCarriage.setText("基础运费");
                                    tvCarriage.setText("¥" + deliveryFreightVo.getBaseFreight());
                                    break;
                                case 1:
                                    // 白金会员
                                    tvCarriage.setText("¥0.00");
                                    if (StringUtils.isEmpty(deliveryFreightVo.getBaseFreight()) && StringUtils.isEquals(deliveryFreightVo.getBaseFreight(), "0.00")) {
                                        mDealCarriage.setText("基础运费");
                                    } else {
                                        String str = "基础运费(白金会员免运费¥" + deliveryFreightVo.getBaseFreight() + ")";
                                        SpannableString textSpan = new SpannableString(str);
                                        // Index 12 is the "¥" in the fixed prefix, and length−1
                                        // stops before ")", so the strike covers "¥" and the
                                        // amount. The first four characters carry only size 14;
                                        // from index 4 on, both size spans cover the text.
                                        textSpan.setSpan(new StrikethroughSpan(), 12, textSpan.length() - 1,
                                                Spannable.SPAN_MARK_MARK);
                                        textSpan.setSpan(new AbsoluteSizeSpan(14, true), 0, textSpan.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        textSpan.setSpan(new AbsoluteSizeSpan(12, true), 4, textSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        mDealCarriage.setText(textSpan);
                                    }
                                    break;
                                case 2:
                                    //满额免运费
                                    String string = deliveryFreightVo.getDeliveryFreeAmount();
                                    // Only when both the threshold and the base freight are "0.00"
                                    // is the plain label shown; otherwise the threshold and waived
                                    // freight are spelled out.
                                    if (StringUtils.isEquals(string, "0.00") && StringUtils.isEquals(deliveryFreightVo.getBaseFreight(), "0.00")) {
                                        mDealCarriage.setText("基础运费");
                                        tvCarriage.setText("¥0.00");
                                    } else {
                                        string = "基础运费(满" + deliveryFreightVo.getDeliveryFreeAmount() + "元免运费" + deliveryFreightVo.getBaseFreight() + ")";
                                        // The strike runs from length−5 to length−1, the last four
                                        // characters before ")": for "基础运费(满39元免运费5.00)" it
                                        // strikes "5.00".
                                        SpannableString textSpan = new SpannableString(string);
                                        textSpan.setSpan(new StrikethroughSpan(), textSpan.length() - 5, textSpan.length() - 1,
                                                Spannable.SPAN_MARK_MARK);
                                        textSpan.setSpan(new AbsoluteSizeSpan(14, true), 0, textSpan.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        textSpan.setSpan(new AbsoluteSizeSpan(12, true), 4, textSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        mDealCarriage.setText(textSpan);
                                    }
                                    tvCarriage.setText("¥0.00");
                                    break;
                            }
                        }
                        /*超重只有配送*/
                        switch (deliveryFreightVo.getOverweightFreeReason()) {
                            // Overweight reason 0 charges the overweight fee; "0.00" hides the
                            // row. Reason 1 is the member waiver and shows the saving struck
                            // through; any other reason clears the fee.
                            case 0:
                                if ("0.00".equals(deliveryFreightVo.getOverweightFee())) {
                                    mTvHeft.setText("¥0.00");
                                    mLinearLayoutHeft.setVisibility(View.GONE);
                                } else {
                                    mLinearLayoutHeft.setVisibility(View.VISIBLE);
                                    // Weight is in grams and rounded up to one decimal kg: 2350 g
                                    // gives 2.4 kg, and with a base weight of 2 the excess shown
                                    // is 0.4 kg.
                                    String str = "超重运费(订单总重" + new BigDecimal(confirmBean.getItemTotalWeight()).divide(new BigDecimal(1000), 1, BigDecimal.ROUND_UP)
                                            + "kg，共超重" + new BigDecimal(confirmBean.getItemTotalWeight()).divide(new BigDecimal(1000), 1, BigDecimal.ROUND_UP).
                                            subtract(new BigDecimal(deliveryFreightVo.getBaseWeight())) + "kg)";
                                    mDealHeft.setText(ConfirmHelp.getInstance().dealTextView(str));
                                    mTvHeft.setText("¥" + deliveryFreightVo.getOverweightFee());
                                }
                                break;
                            case 1:
                                if ("0.00".equals(deliveryFreightVo.getOverweightFee())) {
                                    mTvHeft.setText("¥0.00");
                                    mLinearLayoutHeft.setVisibility(View.GONE);
                                } else {
                                    if ("0.00".equals(deliveryFreightVo.getOverweightSavingFee())) {
                                        mTvHeft.setText("¥0.00");
                                        mLinearLayoutHeft.setVisibility(View.GONE);
                                    } else {
                                        mLinearLayoutHeft.setVisibility(View.VISIBLE);
                                        String str = "超重运费(共超重" + deliveryFreightVo.getOverweight() + "kg，白金会员免超重运费¥" +
                                                deliveryFreightVo.getOverweightSavingFee() + ")";
                                        SpannableString textSpan = new SpannableString(str);
                                        // From length−6 to length−1 covers "¥" plus a
                                        // four-character saving such as "¥3.00", stopping before
                                        // ")".
                                        textSpan.setSpan(new StrikethroughSpan(), textSpan.length() - 6, textSpan.length() - 1,
                                                Spannable.SPAN_MARK_MARK);
                                        textSpan.setSpan(new AbsoluteSizeSpan(14, true), 0, textSpan.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        textSpan.setSpan(new AbsoluteSizeSpan(12, true), 4, textSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        mDealHeft.setText(textSpan);
                                        mTvHeft.setText("¥" + deliveryFreightVo.getOverweightFee());
                                    }
                                }
                                break;
                            default:
                                mLinearLayoutHeft.setVisibility(View.GONE);
                                mTvHeft.setText("¥0.00");
                                break;
                        }
                        // Stops after the first usable matching entry so later entries cannot
                        // overwrite the freight.
                        break;
                    }
                }
            }
        }
    }

    /**
     * Postage from the first store fee entry for the current mode; an entry without a freight
     * object still ends the search and leaves the views unchanged.
     */
    private void dealO2O(ConfirmShopBean.StoreDeliveryInfoBean storeDeliveryInfo) {
        List<ConfirmShopBean.StoreDeliveryInfoBean.PostFeeListBean> postFeeList = storeDeliveryInfo.getPostFeeList();
        for (int i = 0; i < postFeeList.size(); i++) {
            if (deliveryBean.getType() == postFeeList.get(i).getDeliveryType()) {
                ConfirmShopBean.StoreDeliveryInfoBean.PostFeeListBean.DeliveryFreightVo deliveryFreightVo = postFeeList.get(i).getDeliveryFreightVo();
                if (deliveryFreightVo != null) {
                    // 如果邮费为0.00不显示运费
                    if ("0.00".equals(deliveryFreightVo.getPostFee())) {
                        mLinearLayoutCarriage.setVisibility(View.GONE);
                    } else {
                        mLinearLayoutCarriage.setVisibility(View.VISIBLE);
                    }
                    tvCarriage.setText("¥" + deliveryFreightVo.getPostFee());
                }
                break;
            }
        }
    }

    /**
     * Holds the overweight set in o2oFreight, or the value from bindFreightView if o2oFreight
     * never matched an entry.
     */
    String extraWeight() {
        return mExtraWeight;
    }

    Boolean isC2MdefaultAddressCanService() {
        return isC2MdefaultAddressCanService;
    }

    /**
     * Null when no coupon fits the current mode or none was chosen.
     */
    CouponNewVo couponBean() {
        return couponNewVo;
    }

    public void bindDiscountDialog(DiscountDialog mDiscountDialog, CouponNewVo couponNewVo) {
        this.mDiscountDialog = mDiscountDialog;
        this.couponNewVo = couponNewVo;
    }

    /**
     * Only the response is replaced; callers are expected to rerun the deal and total methods,
     * since every view still shows the old data.
     */
    public void bindRefresh(ConfirmShopBean confirmShopBean) {
        confirmBean = confirmShopBean;
    }

    /**
     * Mirror of dealPick: highlights the delivery tab, dims pickup and sets mode 2.
     */
    public void selectStoreDelivery() {
        tv_title_storeDelivery.setBackgroundResource(R.drawable.settlement_bg_left);
        tv_title_storeDelivery.setTextColor(activity.getResources().getColor(R.color.main_color));
        tv_title_storeDelivery.setTextSize(17);
        tv_title_storeDelivery.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tv_title_storePick.setTextColor(activity.getResources().getColor(R.color.tv_color_222));
        tv_title_storePick.setTextSize(15);
        tv_title_storePick.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv_title_storePick.setBackground(null);
        //门店配送
        deliveryBean.setType(2);
    }

    public void selectStorePick() {
        dealPick();
    }

    /**
     * Builds the single submit request from confirmBean plus the freight texts on screen, so
     * showFreight and calculateAmount must already reflect the chosen mode. The returned list
     * comes from Collections.singletonList and cannot be changed.
     */
    public List<ConfirmSubmitOrderModule> buildSubmit(String bespokeTimeFrom, String bespokeTimeTo, int position, EditText etPickName,
                                                      EditText etPickPhone, List<ConfirmShopBean.StoreDeliveryInfoBean.StoreDeliveryConfig.SelfPickConfigVos> shopPick,
                                                      TextView mEditTextLiuYan, ConfirmOrderStockPop stockPop, boolean timeLy) {
        ConfirmSubmitOrderModule submitModule = new ConfirmSubmitOrderModule();
        ConfirmShopBean.StoreDeliveryInfoBean.StoreInfoBean storeInfo = confirmBean.getStoreDeliveryInfo().getStoreInfo();
        ConfirmShopBean.SupplierDeliveryInfoBean supplierDeliveryInfo = confirmBean.getSupplierDeliveryInfo();
        //设置打包费
        submitModule.setPackageFee(packingFee);
        submitModule.setTimeLy(timeLy);
        // The C2M branch always submits delivery type 1 with one postage fee entry (type 1).
        if (isC2M) {
            ConfirmSubmitOrderModule.DeliveryBean deliveryBean = new ConfirmSubmitOrderModule.DeliveryBean();
            deliveryBean.setDeliveryType(1);
            submitModule.setDelivery(deliveryBean);
            List<ConfirmSubmitOrderModule.ExtraFeesBean> extraFees = new ArrayList<>();
            ConfirmSubmitOrderModule.ExtraFeesBean extraFeesBean = new ConfirmSubmitOrderModule.ExtraFeesBean();
            //1c2m配送方式1是邮费，默认邮费
            extraFeesBean.setType(1);
            // Expense is overweight plus freight as shown, for example "¥2.00" and "¥8.00" give
            // "10.00".
            String freight = StringUtils.isEmpty(tvCarriage.getText().toString()) ? "0.00" : tvCarriage.getText().toString().replace("¥", "");//运费
            String overweightFreight = StringUtils.isEmpty(mTvHeft.getText().toString()) ? "0.00" : mTvHeft.getText().toString().replace("¥", "");
            extraFeesBean.setExpense((new BigDecimal(overweightFreight)).add(new BigDecimal(freight)).toString());
            extraFees.add(extraFeesBean);
            //超重运费及邮费
            submitModule.setExtraFees(extraFees);
            //设置详细
            try {
                /*基础运费*/
                submitModule.setBaseFreight(String.valueOf(supplierDeliveryInfo.getSupplierFreightInfo().getBaseFreight()));
                /*其他运费信息*/
                submitModule.setOtherFeeDetail(new Gson().toJson(supplierDeliveryInfo.getSupplierFreightInfo()));
                //超重
                submitModule.setOverweight(supplierDeliveryInfo.getSupplierFreightInfo().getOverweight() + "");
                //起免 就传门店
                submitModule.setFreeAmountLimit(storeInfo.getFreeAmountLimit());
                //起购金额 传c2m
                submitModule.setStartSendAmount(supplierDeliveryInfo.getSupplierFreightInfo().getDeliveryRequireAmount());
            } catch (Exception e) {
                // If any supplier freight field is missing, the store fee data is used instead.
                e.printStackTrace();
                submitsFreight(submitModule, storeInfo);
            }
        } else {
            submitsFreight(submitModule, storeInfo);
            // Fee type and satisfied flag come from matching fee entries; with several matches the
            // last one wins.
            for (int i = 0; i < confirmBean.getStoreDeliveryInfo().getPostFeeList().size(); i++) {
                if (deliveryBean.getType() == confirmBean.getStoreDeliveryInfo().getPostFeeList().get(i).getDeliveryType()) {
                    ConfirmShopBean.StoreDeliveryInfoBean.PostFeeListBean.FreightFeeBean freightFee = confirmBean.getStoreDeliveryInfo().getPostFeeList().get(i).getFreightFee();
                    if (freightFee != null) {
                        submitModule.setFeeType(freightFee.getFeeType() + "");
                        submitModule.setSatisfied(freightFee.isSatisfied());
                    }
                }
            }
            // This local deliveryBean is the request's delivery object; this.deliveryBean still
            // holds the selected mode.
            ConfirmSubmitOrderModule.DeliveryBean deliveryBean = new ConfirmSubmitOrderModule.DeliveryBean();
            //配送方式
            deliveryBean.setDeliveryType(this.deliveryBean.getType());
            //配送时间
            deliveryBean.setBespokeTimeFrom(bespokeTimeFrom);
            deliveryBean.setBespokeTimeTo(bespokeTimeTo);
            deliveryBean.setConfigId(MatchedStoreInfoHelper.Companion.getINSTANCE().getDeliveryConfigId());
            if (deliveryBean.getDeliveryType() == 3) {
                // Position −1 means no store was picked from the list, so the first self-pick
                // config is sent; otherwise the entry at that position in shopPick is sent. The
                // contact name and phone are read from the two edit fields in both cases.
                if (position == -1) {
                    ConfirmShopBean.StoreDeliveryInfoBean.StoreDeliveryConfig storeDeliveryConfig = confirmBean.getStoreDeliveryInfo().getStoreDeliveryConfig();
                    if (storeDeliveryConfig != null && !ListUtils.isEmpty(storeDeliveryConfig.getSelfPickConfigVos())) {
                        /*默认的门店自提联系方式上传*/
                        ConfirmShopBean.StoreDeliveryInfoBean.StoreDeliveryConfig.SelfPickConfigVos selfPickConfigVos = storeDeliveryConfig.getSelfPickConfigVos().get(0);
                        // The pickup store is sent as a JSON string built from these nine keys.
                        Map<String, Object> map = new HashMap<>();
                        map.put("channelId", selfPickConfigVos.getChannelId());
                        map.put("configId", selfPickConfigVos.getConfigId());
                        map.put("contactName", selfPickConfigVos.getContactName());
                        map.put("contactPhone", selfPickConfigVos.getContactPhone());
                        map.put("contactTel", selfPickConfigVos.getContactTel());
                        map.put("address", selfPickConfigVos.getAddress());
                        map.put("lat", selfPickConfigVos.getLat());
                        map.put("lng", selfPickConfigVos.getLng());
                        map.put("name", selfPickConfigVos.getName());
                        /*自提信息*/
                        deliveryBean.setStoreDeliveryInfo(new Gson().toJson(map));
                        //用户名
                        deliveryBean.setBuyerName(etPickName.getText().toString());
                        //电话
                        deliveryBean.setBuyerPhone(etPickPhone.getText().toString());
                    }
                } else {
                    if (!ListUtils.isEmpty(shopPick)) {
                        for (int i = 0; i < shopPick.size(); i++) {
                            if (i == position) {
                                /*选中的门店自提联系方式上传*/
                                ConfirmShopBean.StoreDeliveryInfoBean.StoreDeliveryConfig.SelfPickConfigVos selfPickConfigVos = shopPick.get(i);
                                Map<String, Object> map = new HashMap<>();
                                map.put("channelId", selfPickConfigVos.getChannelId());
                                map.put("configId", selfPickConfigVos.getConfigId());
                                map.put("contactName", selfPickConfigVos.getContactName());
                                map.put("contactPhone", selfPickConfigVos.getContactPhone());
                                map.put("contactTel", selfPickConfigVos.getContactTel());
                                map.put("address", selfPickConfigVos.getAddress());
                                map.put("lat", selfPickConfigVos.getLat());
                                map.put("lng", selfPickConfigVos.getLng());
                                map.put("name", selfPickConfigVos.getName());
                                /*自提信息*/
                                deliveryBean.setStoreDeliveryInfo(new Gson().toJson(map));
                                //用户名
                                deliveryBean.setBuyerName(etPickName.getText().toString());
                                //电话
                                deliveryBean.setBuyerPhone(etPickPhone.getText().toString());
                            }
                        }
                    }
                }
            }
            submitModule.setDelivery(deliveryBean);
            //超重运费及邮费
            List<ConfirmSubmitOrderModule.ExtraFeesBean> extraFees = new ArrayList<>();
            // One extra-fee entry per fee entry for the current mode, each carrying the on-screen
            // freight plus overweight; its type is set only when the entry has freight fee data.
            for (int i = 0; i < confirmBean.getStoreDeliveryInfo().getPostFeeList().size(); i++) {
                ConfirmShopBean.StoreDeliveryInfoBean.PostFeeListBean postFeeListBean = confirmBean.getStoreDeliveryInfo().getPostFeeList().get(i);
                if (postFeeListBean.getDeliveryType() == this.deliveryBean.getType()) {
                    ConfirmSubmitOrderModule.ExtraFeesBean extraFeesBean = new ConfirmSubmitOrderModule.ExtraFeesBean();
                    if (postFeeListBean.getFreightFee() != null) {
                        extraFeesBean.setType(postFeeListBean.getFreightFee().getFeeType());
                    }
                    String freight = StringUtils.isEmpty(tvCarriage.getText().toString()) ? "0.00" : tvCarriage.getText().toString().replace("¥", "");//运费
                    String overweightFreight = StringUtils.isEmpty(mTvHeft.getText().toString()) ? "0.00" : mTvHeft.getText().toString().replace("¥", "");
                    extraFeesBean.setExpense((new BigDecimal(overweightFreight)).add(new BigDecimal(freight)).toString());
                    extraFees.add(extraFeesBean);
                }
            }
            submitModule.setExtraFees(extraFees);
        }
        //超重运费
        if (StringUtils.isEmpty(mTvHeft.getText().toString().replace("¥", ""))) {
            // The overweight freight field is filled for both branches from mTvHeft, with an empty
            // text sent as "0.00".
            submitModule.setOverweightFreight("0.00");
        } else {
            submitModule.setOverweightFreight(mTvHeft.getText().toString().replace("¥", ""));
        }
        /*设置店铺id*/
        submitModule.setStoreId(storeInfo.getStoreId());
        //订单类型，定金预售为10
        submitModule.setOrderType(getDepositPreSaleInfo() != null ? "10" : confirmBean.getOrderType());
        // Deposit pre-sale orders are sent as order type "10"; otherwise the server's order type
        // is passed through unchanged.
        submitModule.setOrderSource("4");
        //定位
        submitModule.setLat(String.valueOf(App.getContext().customerLat));
        submitModule.setLng(String.valueOf(App.getContext().customerLng));
        //地址id
        submitModule.setAddressId(selectModule != null ? selectModule.getAddressId() : shopModule.getAddressId());
        //地址id为0时使用默认地址
        if ("0".equals(submitModule.getAddressId())) {
            // An address id of "0" is replaced by the id of the address in the response when there
            // is one.
            if (confirmBean.getAddress() != null) {
                submitModule.setAddressId(confirmBean.getAddress().getId() + "");
            }
        }
        // 备注
        submitModule.setBuyerRemark(mEditTextLiuYan.getText().toString());
        //跨境真实信息
        if (commodityType == 2 || commodityType == 1) {
            // Only types 1 and 2 send the identity fields; all other orders send "{}".
            JSONObject cd = new JSONObject();
            try {
                cd.put("name", cdName);
                cd.put("idCard", cdCad);
                cd.put("idCardFrontUrl", frontImg);
                cd.put("idCardBackUrl", sideImg);
                // JSONObject.toString escapes characters such as "/" in the image URLs;
                // unescapeJavaScript turns those escapes back into plain characters before
                // sending.
                submitModule.setRealInfo(StringEscapeUtils.unescapeJavaScript(cd.toString()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            submitModule.setRealInfo("{}");
        }
        /*库存处理*/
        if (stockPop != null) {
            // The chosen position in the stock popup is sent as text.
            submitModule.setStockHandle(stockPop.getPosition() + "");
        }

        ConfirmSubmitOrderModule.DiscountsBean discountsBean = new ConfirmSubmitOrderModule.DiscountsBean();
        List<ConfirmSubmitOrderModule.DiscountsBean> discountsBeanList = new ArrayList<>();
        // One discount entry is always sent; without a coupon it is an empty bean.
        if (couponNewVo != null) {
            //最优优惠
            discountsBean.setDiscountType("1");
            discountsBean.setDiscountNo(couponNewVo.getCouponDetailNo());
        }
        discountsBeanList.add(discountsBean);
        //真正优惠种类
        submitModule.setDiscounts(discountsBeanList);
        //商品
        List<ConfirmSubmitOrderModule.OrderItemsBean> orderItemsBean = new ArrayList<>();
        // Gifts are attached to their item as the server returned them.
        for (int i = 0; i < confirmBean.getValidPartition().size(); i++) {
            ConfirmSubmitOrderModule.OrderItemsBean itemsBean = new ConfirmSubmitOrderModule.OrderItemsBean();
            ConfirmShopBean.ValidPartitionBean shoppingItemListBean = confirmBean.getValidPartition().get(i);
            /*商品id*/
            itemsBean.setCommodityId(shoppingItemListBean.getCommodityId());
            /*商品数量*/
            itemsBean.setQuantity(shoppingItemListBean.getQuantity());
            itemsBean.setSkuId(shoppingItemListBean.getSkuId());
            itemsBean.setGifts(shoppingItemListBean.getGiftDetailVos());
            orderItemsBean.add(itemsBean);
        }
        if (!StringUtils.isEmpty(groupOrderNo)) {
            submitModule.setGroupOrderNo(groupOrderNo);
        }
        submitModule.setOrderItems(orderItemsBean);
        return Collections.singletonList(submitModule);
    }

    /**
     * Fills base freight, other fee detail, overweight, free limit and minimum from the first fee
     * entry matching the mode; failures are logged and the store-level limits are used instead.
     */
    private void submitsFreight(ConfirmSubmitOrderModule submitModule, ConfirmShopBean.StoreDeliveryInfoBean.StoreInfoBean storeInfo) {
        //免配送金额 起购金额
        ConfirmShopBean.StoreDeliveryInfoBean.PostFeeListBean.FreightFeeBean freightFee = null;
        try {
            ConfirmShopBean.StoreDeliveryInfoBean storeDeliveryInfo1 = confirmBean.getStoreDeliveryInfo();
            //基础运费
            for (int i = 0; i < storeDeliveryInfo1.getPostFeeList().size(); i++) {
                if (storeDeliveryInfo1.getPostFeeList().get(i).getDeliveryType() == deliveryBean.getType()) {
                    if (storeDeliveryInfo1.getPostFeeList().get(i).getDeliveryFreightVo() != null) {
                        if (storeDeliveryInfo1.getPostFeeList().get(i).getDeliveryFreightVo().getBaseFreight() != null) {
                            submitModule.setBaseFreight(storeDeliveryInfo1.getPostFeeList().get(i).getDeliveryFreightVo().getBaseFreight());
                        }
                        //其它运费信息
                        if (storeDeliveryInfo1.getPostFeeList().get(i).getDeliveryFreightVo() != null) {
                            submitModule.setOtherFeeDetail(new Gson().toJson(storeDeliveryInfo1.getPostFeeList().get(i).getDeliveryFreightVo()));
                        }
                    }
                    // Pickup always sends zero base freight and an empty detail object, overriding
                    // what the entry held.
                    if (deliveryBean.getType() == 3) {
                        //基础运费
                        submitModule.setBaseFreight("0.00");
                        //其它运费信息
                        submitModule.setOtherFeeDetail("{}");
                    }
                    freightFee = storeDeliveryInfo1.getPostFeeList().get(i).getFreightFee();
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //超重
        submitModule.setOverweight(mExtraWeight + "");
        // Without freight fee data, the store info supplies both the free limit and the minimum.
        if (freightFee != null) {
            //起免
            submitModule.setFreeAmountLimit(freightFee.getFreeAmountLimit());
            //起购
            submitModule.setStartSendAmount(freightFee.getStartSendAmount());
        } else {
            //配送之外的起免
            submitModule.setFreeAmountLimit(storeInfo.getFreeAmountLimit());
            //配送之外的起购
            submitModule.setStartSendAmount(storeInfo.getStartSendAmount());
        }
    }

    /**
     * 成功后的跳转
     */
    public void submitOrderSuccess(ConfirmSuccessBean successBean, ConfirmShopAdapter adapter) {
        // Cart orders post event 15 with the checked-out cart ids and take the request's delivery
        // type.
        if (selectModule != null) {
            //购物车过来的成功后刷新购物车
            AppEventBus.getInstance().post(
                    15, ConfirmHelp.getInstance().selectCartIds(selectModule));
            successBean.setDeliveryType(selectModule.getDeliveryType());
        }
        // Buy-now orders take the type from the single label when it is visible ("快递配送" 1, "门店自提"
        // or "门店核销" 3, anything else 2) and from the module otherwise. This runs after the cart
        // branch, so it wins if both modules are set.
        if (shopModule != null) {
            //1快递配送  2门店配送  3门店自提
            if (llAloneTilt.getVisibility() == View.VISIBLE) {
                if ("快递配送".equals(tvAloneTilt.getText())) {
                    successBean.setDeliveryType(1);
                } else if ("门店自提".equals(tvAloneTilt.getText()) || "门店核销".equals(tvAloneTilt.getText())) {
                    successBean.setDeliveryType(3);
                } else {
                    successBean.setDeliveryType(2);
                }
            } else {
                successBean.setDeliveryType(shopModule.getDeliveryType());
            }
        }
        Intent intent = new Intent(activity, PayActivity.class);
        //订单类型
        successBean.setOrderType(BaseParser.parseInt(1, confirmBean.getOrderType()));
        // The first adapter row's picture is sent; an unparsable order type becomes 1.
        if (!ListUtils.isEmpty(adapter.getData())) {
            /*取第一个图片显示*/
            successBean.setPicUrl(adapter.getData().get(0).getPicUrl());
        }
        intent.putExtra("successBean", successBean);
        activity.startActivity(intent);
        // The confirm screen closes once PayActivity starts.
        activity.finish();
    }

    /**
     * 重置默认信息
     */
    public void dealDefault() {
        // When an enabled pickup mode exists, both freight texts are zeroed and the overweight row
        // and notice hidden. The config and its list are dereferenced without null checks.
        ConfirmShopBean.StoreDeliveryInfoBean.StoreDeliveryConfig storeDeliveryConfig = confirmBean.getStoreDeliveryInfo().getStoreDeliveryConfig();
        List<ConfirmShopBean.StoreDeliveryInfoBean.StoreInfoBean.SupportDeliveryListBean> supportDeliveryList = storeDeliveryConfig.getSupportDeliveryList();
        for (int i = 0; i < supportDeliveryList.size(); i++) {
            if (supportDeliveryList.get(i).getType() == 3) {
                if (supportDeliveryList.get(i).isIsEnable()) {
                    mTvHeft.setText("¥0.00");
                    tvCarriage.setText("¥0.00");
                    mLinearLayoutHeft.setVisibility(View.GONE);
                    mLinearLayoutCarriage.setVisibility(confirmBean.isIntegral() ? View.GONE : View.VISIBLE);
                    mNotice.setVisibility(View.GONE);
                    break;
                }
            }
        }
    }

    /**
     * The dialog from DialogUtils is shown only if it is not already showing.
     */
    public void allExpiry() {
        ExpiryDialog expiryDialog = DialogUtils.getInstance().getExpiryDialog(activity);
        if (!expiryDialog.isShowing()) {
            expiryDialog.show();
        }
    }

    /**
     * Left returns to the shop and closes this screen; right continues and re-runs the activity's
     * modeDistribution unless the single label is "门店自提". The activity must be a
     * ConfirmOrderActivity for that cast to work.
     */
    public void portionExpiry(int invalidCount) {
        final HintDialog hintDialog = DialogUtils.getInstance()
               .getHintDialog(activity,
                        "温馨提示", "为您匹配的最近配送门店，共有" + invalidCount + "件商品失效，是否继续下单",
                        "返回购物车", "继续购买",
                        null);
        hintDialog.rightBold();
        // 继续购买
        hintDialog.setRightColor(activity.getResources().getColor(R.color.clear_bt));
        hintDialog.setLeftColor(activity.getResources().getColor(R.color.dk_color_333333));
        hintDialog.setCanceledOnTouchOutside(false);
        hintDialog.setOnItemClickListener(new HintDialog.OnItemClickListener() {
            @Override
            public void onLeftClickListener() {
                hintDialog.dismiss();
                UIHelper.startShop(activity);
                activity.finish();
            }

            @Override
            public void onCentreClickListener() {

            }

            @Override
            public void onRightClickListener() {
                //未选择自提
                if (!(llAloneTilt.getVisibility() == View.VISIBLE && tvAloneTilt.getText().equals("门店自提"))) {
                    ((ConfirmOrderActivity) activity).modeDistribution();
                }
                hintDialog.dismiss();
            }
        });
        if (!hintDialog.isShowing()) {
            hintDialog.show();
        }
    }

    /**
     * Same two choices as portionExpiry; continuing hands refreshData to the activity's
     * dealContinueShopping.
     */
    public void showHintDialog(final boolean refreshData) {
        final HintDialog settlement = DialogUtils.getInstance().getHintDialog(activity,
                "赠品库存发生变化",
                "是否继续下单，选择继续将按照最优解分配商品",
                "返回购物车",
                "继续购买",
                null);
        settlement.rightBold();
        // 继续购买
        settlement.setRightColor(activity.getResources().getColor(R.color.clear_bt));
        settlement.setLeftColor(activity.getResources().getColor(R.color.dk_color_333333));
        settlement.setCanceledOnTouchOutside(false);
        settlement.setOnItemClickListener(new HintDialog.OnItemClickListener() {
            @Override
            public void onLeftClickListener() {
                settlement.dismiss();
                UIHelper.startShop(activity);
                activity.finish();
            }

            @Override
            public void onCentreClickListener() {

            }

            @Override
            public void onRightClickListener() {
                settlement.dismiss();
                ((ConfirmOrderActivity) activity).dealContinueShopping(refreshData);
            }
        });
        if (!settlement.isShowing()) {
            settlement.show();
        }
    }

    /**
     * Index −1 navigates to the first pickup station of the first fee entry; any other index uses
     * the given coordinates. Nothing opens when the fee list is empty.
     */
    public void dealNavigation(int i, double lat, double lng) {
        //获取门店信息
        if (!ListUtils.isEmpty(confirmBean.getStoreDeliveryInfo().getPostFeeList())) {
            if (i == -1) {
                if (!ListUtils.isEmpty(confirmBean.getStoreDeliveryInfo().getPostFeeList().get(0).getSelfPickStationConfigList())) {
                    List<ConfirmShopBean.StoreDeliveryInfoBean.PostFeeListBean.SelfPickStationConfigList> selfPickStationConfigList = confirmBean.getStoreDeliveryInfo().getPostFeeList().get(0).getSelfPickStationConfigList();
                    DialogUtils.getInstance().getNaviDialog(selfPickStationConfigList.get(0).getLat() + "", selfPickStationConfigList.get(0).getLng() + "")
                            .show(((ConfirmOrderActivity) activity).getSupportFragmentManager(), null);
                }
            } else {
                DialogUtils.getInstance().getNaviDialog(lat + "", lng + "")
                        .show(((ConfirmOrderActivity) activity).getSupportFragmentManager(), null);
            }
        }
    }

    /**
     * Extras are added only when the fee list is non-empty; the config list is cast to
     * Serializable, so its runtime class must be serializable.
     */
    public Intent startPickListActivity() {
        //获取门店地址
        Intent intent = new Intent(activity, PickListActivity.class);
        if (!ListUtils.isEmpty(confirmBean.getStoreDeliveryInfo().getPostFeeList())) {
            /*门店配置的自提门店*/
            intent.putExtra("selfPickConfigVos", (Serializable) confirmBean.getStoreDeliveryInfo().getStoreDeliveryConfig().getSelfPickConfigVos());
            //当前提货地址
            intent.putExtra("name", pick_address.getText().toString());
        }
        return intent;
    }

    /**
     * Two or more identities open the choice popup. Otherwise the current tvClose label decides:
     * "修改" opens the edit screen with the saved id, name and id card, anything else opens an empty
     * add screen.
     */
    public void dealRealNameCd(RealNamePop realNamePop, List<RealNameResult> data, RelativeLayout confirmOrderRoot) {
        if (data.size() >= 2) {
            realNamePop.setData(data);
            if (!realNamePop.isShowing()) {
                realNamePop.showAtLocation(confirmOrderRoot, Gravity.BOTTOM, 0, 0);
            }
            tvClose.setText("切换");
        } else {
            //进行判断
            if ("修改".equals(tvClose.getText().toString())) {
                tvClose.setText("修改");
                Intent intent = new Intent(activity, RealNameActivity.class);
                RealNameResult realNameResult = new RealNameResult();
                realNameResult.setId(id);
                realNameResult.setName(cdName);
                realNameResult.setIdCardNo(cdCad);
                intent.putExtra(RealNameActivity.REAL_NAME_ID, realNameResult);
                activity.startActivity(intent);
            } else {
                //添加
                activity.startActivity(new Intent(activity, RealNameActivity.class));
            }
        }
    }

    /**
     * 处理优惠券选择
     */
    public void dealPop(CouponNewPop couponPop, int position) {
        // Tapping a coupon toggles it and unchecks all others, so at most one coupon is ever
        // checked; tapping the checked one leaves none.
        for (int i = 0; i < confirmBean.getUsableCoupons().size(); i++) {
            if (i == position) {
                if (confirmBean.getUsableCoupons().get(i).isCheck()) {
                    confirmBean.getUsableCoupons().get(i).setCheck(false);
                } else {
                    confirmBean.getUsableCoupons().get(i).setCheck(true);
                }
            } else {
                confirmBean.getUsableCoupons().get(i).setCheck(false);
            }
        }
        couponPop.refreshData();
        couponPop.dismiss();
    }

    public String getDeliveryStartTime() {
        return deliveryStartTime;
    }

    public String getDeliveryEndTime() {
        return deliveryEndTime;
    }

    /**
     * Uses the slot at rightPos of the day at leftPos; a slot text of "" or "null" changes
     * nothing. Both positions must be valid indexes.
     */
    public void setDeliveryTimeData(List<OrderPickDialogLeftEntity> deliveryTime, TextView mTextViewMinutes, TextView mTextViewDate, int leftPos, int rightPos) {
        if (!ListUtils.isEmpty(deliveryTime)) {
            if (!ListUtils.isEmpty(deliveryTime.get(leftPos).getChildList())) {
                OrderPickDialogLeftEntity deliveryPartitionBean = deliveryTime.get(leftPos);
                OrderPickDialogRightEntity deliveryTimeSlotBean = deliveryPartitionBean.getChildList().get(rightPos);
                String dateText = deliveryPartitionBean.realContent();
                String timeSlot = deliveryTimeSlotBean.realContent();
                if (!timeSlot.equals("") && !timeSlot.equals("null")) {
                    String[] s = timeSlot.split(" - ");
                    // The date part is everything before the first space of the day text; a slot
                    // "09:00 - 10:00" gives times "09:00:00" and "10:00:00" after it.
                    deliveryStartTime = dateText.substring(0, dateText.indexOf(" ")) + " " + s[0].trim() + ":00";
                    deliveryEndTime = dateText.substring(0, dateText.indexOf(" ")) + " " + s[1].trim() + ":00";
                    // For display, day texts containing "星期" keep characters 5 to 9; others keep
                    // everything from index 5.
                    if (dateText.contains("星期")) {
                        dateText = dateText.substring(5, 10);
                    } else {
                        dateText = dateText.substring(5);
                    }
                    // Store delivery writes into the minutes view, showing the expected end time
                    // for instant slots; other modes write into the date view.
                    if (deliveryBean.getType() == 2) {
                        //门店配送（预计时间显示）
                        if (deliveryTimeSlotBean.isTimeLy()) {
                            mTextViewMinutes.setText(deliveryTimeSlotBean.strategyContent() + " (预计" + s[1] + "送达)");
                        } else {
                            mTextViewMinutes.setText(dateText + " " + timeSlot);
                        }
                    } else {
                        /*其他配送方式*/
                        mTextViewDate.setText(dateText + " " + timeSlot);
                    }
                    mTextViewDate.setTextColor(activity.getResources().getColor(R.color.main_color));
                    mTextViewMinutes.setTextColor(activity.getResources().getColor(R.color.main_color));
                }
            }
        }
    }

    /**
     * Runs on every layout pass of aAddress and compares the measured text width with the view
     * width. Both outcomes set the same background and visibilities: C2M picks its own background,
     * non-pickup shows the arrow, and pickup shows the top phone except for commodity type 99.
     */
    private class OnGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            TextPaint textPaint = aAddress.getPaint();
            textPaint.setTextSize(aAddress.getTextSize());
            if ((int) textPaint.measureText(aAddress.getText().toString()) > aAddress.getWidth()) {
                ivAccountBg.setBackgroundResource(isC2M ? R.drawable.js_bgxbf_c2m : R.drawable.js_bgxbf_dbczl);
                if (deliveryBean.getType() != 3) {
                    //门店配送与门店自提不同处理
                    storePickPhoneTop.setVisibility(View.GONE);
                    storeDeliveryArrows.setVisibility(View.VISIBLE);
                } else {
                    if (shopModule != null && shopModule.getCommodityType() != 99) {
                        //门店购买不判断
                        storePickPhoneTop.setVisibility(View.VISIBLE);
                    }
                    storeDeliveryArrows.setVisibility(View.GONE);
                }
            } else {
                ivAccountBg.setBackgroundResource(isC2M ? R.drawable.js_bgxbf_c2m : R.drawable.js_bgxbf_dbczl);
                if (deliveryBean.getType() != 3) {
                    //门店配送与门店自提不同处理
                    storePickPhoneTop.setVisibility(View.GONE);
                    storeDeliveryArrows.setVisibility(View.VISIBLE);
                } else {
                    if (shopModule != null && shopModule.getCommodityType() != 99) {
                        //门店购买不判断
                        storePickPhoneTop.setVisibility(View.VISIBLE);
                    }
                    storeDeliveryArrows.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Lets the activity set the cross-border type after editing identity data; buildSubmit reads
     * it.
     */
    public void refreshCommodityType(int commodityType) {
        this.commodityType = commodityType;
    }

    /**
     * Changes the bound buy-now module in place and returns it, adding the current location from
     * App; shopModule must be set.
     */
    public BuyShopNowModule buyShopNowParam(String addressID, String deliveryConfigId, String storeId) {
        shopModule.setAddressId(addressID);
        shopModule.setDeliveryConfigId(deliveryConfigId);
        shopModule.setStoreId(storeId);
        shopModule.setLat(String.valueOf(App.getContext().customerLat));
        shopModule.setLng(String.valueOf(App.getContext().customerLng));
        return shopModule;
    }

    /**
     * Same for the cart module; selectModule must be set.
     */
    public ConfirmSubmitModule shopNowParam(String addressId, String deliveryConfigId, String storeId) {
        selectModule.setAddressId(addressId);
        selectModule.setStoreDeliveryConfigId(deliveryConfigId);
        selectModule.setStoreId(storeId);
        selectModule.setLat(String.valueOf(App.getContext().customerLat));
        selectModule.setLng(String.valueOf(App.getContext().customerLng));
        return selectModule;
    }

    /**
     * Zeroes both freight texts so calculateAmount and buildSubmit read zero, and sets isPick so
     * o2oFreight leaves them alone.
     */
    public void pickDefault(boolean isPick) {
        this.isPick = isPick;
        mTvHeft.setText("¥0.00");
        tvCarriage.setText("¥0.00");
        mLinearLayoutHeft.setVisibility(View.GONE);
        mLinearLayoutCarriage.setVisibility(confirmBean.isIntegral() ? View.GONE : View.VISIBLE);
        mNotice.setVisibility(View.GONE);
    }

    /**
     * Only modes 2 and 3 send a tracking event; other values do nothing.
     */
    public void trackDeliveryTabClick(int typeDistribution) {
        switch (typeDistribution) {
            case 2:
                BPSDK.getInstance().track(activity, "order-confirm_delivery_click");
                break;
            case 3:
                BPSDK.getInstance().track(activity, "order-confirm_self-collect_click");
                break;
        }
    }

    /**
     * A non-zero points value hides all money and tab views and shows the points amount; zero
     * leaves the layout untouched.
     */
    public void dealIntegral(int integral, ConstraintLayout cvIntegral, ConstraintLayout cvPrice, ConstraintLayout tab, ConstraintLayout rl_integral, ConstraintLayout rl_address, ConstraintLayout mLinearLayoutScore, TextView tvIntegral) {
        if (integral != 0) {
            mLinearLayoutHeft.setVisibility(View.GONE);
            mLinearLayoutCarriage.setVisibility(View.GONE);
            cvIntegral.setVisibility(View.GONE);
            cvPrice.setVisibility(View.GONE);
            tab.setVisibility(View.GONE);
            rl_integral.setVisibility(View.GONE);
            rl_address.setVisibility(View.GONE);
            mLinearLayoutScore.setVisibility(View.VISIBLE);
            tvIntegral.setText(integral + "");
        }
    }

    public void dealActualIntegral(int integral, LinearLayout tv_integral_price, LinearLayout tv_price_pay, TextView tv_real_price_pay) {
        if (integral != 0) {
            tv_integral_price.setVisibility(View.GONE);
            tv_price_pay.setVisibility(View.VISIBLE);
            tv_real_price_pay.setText("实际支付：" + integral);
        }
    }

    /**
     * Only the pay channel is set on the returned module.
     */
    public PayModule getPayIntegralParams() {
        PayModule payModule = new PayModule();
        //积分支付
        payModule.setPayChannel("INTEGRAL");
        return payModule;
    }

    public void setPick(boolean pick) {
        isPick = pick;
    }

    /**
     * Shows the deposit and final-payment rows and hides coupon, after-pay and freight rows for
     * deposit pre-sale; the protocol row appears only when the deposit is not refundable.
     */
    public void dealDepositPreSale(TextView tvSubtotalText,
                                   TextView tvSubtotal, ConstraintLayout llCoupons,
                                   LinearLayout llAfterPayCardView, ConstraintLayout rlFreight) {
        if (confirmBean != null) {
            ConfirmShopBean.ValidPartitionBean.PromotionInfosBean.DepositPreSaleInfo depositPreSaleInfo = getDepositPreSaleInfo();
            if (depositPreSaleInfo != null) {
                constraintEarnest.setVisibility(View.VISIBLE);
                tvEarnest.setText(depositPreSaleInfo.getDepositText());
                tvStartPrice.setText(depositPreSaleInfo.getDepositDeductionText());
                tvStartPayPrice.setText("¥" + depositPreSaleInfo.getDepositPrice());
                tvPaymentTime.setText(depositPreSaleInfo.getFinalPayText());
                tvPaymentPrice.setText("¥" + depositPreSaleInfo.getDepositFinalPrice());
                constraintShopProtocol.setVisibility(depositPreSaleInfo.isReturnDeposit() ? View.GONE : View.VISIBLE);

                // The subtotal label and value here show the deposit price.
                tvSubtotalText.setText("定金金额");
                tvSubtotal.setText("¥" + depositPreSaleInfo.getDepositPrice());
                llCoupons.setVisibility(View.GONE);
                llAfterPayCardView.setVisibility(View.GONE);
                rlFreight.setVisibility(View.GONE);
            } else {
                constraintEarnest.setVisibility(View.GONE);
                constraintShopProtocol.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only the first promotion of the first partition is checked; any exception is logged and
     * treated as no pre-sale.
     */
    private ConfirmShopBean.ValidPartitionBean.PromotionInfosBean.DepositPreSaleInfo getDepositPreSaleInfo() {
        try {
            List<ConfirmShopBean.ValidPartitionBean> validPartitionBeans = confirmBean.getValidPartition();
            if (!ListUtils.isEmpty(validPartitionBeans)) {
                List<ConfirmShopBean.ValidPartitionBean.PromotionInfosBean> promotionInfosBeans = validPartitionBeans.get(0).getPromotionInfos();
                if (!ListUtils.isEmpty(promotionInfosBeans))
                    return promotionInfosBeans.get(0).getDepositPreSaleInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * False when the order is not a deposit pre-sale.
     */
    public boolean isReturnDeposit() {
        ConfirmShopBean.ValidPartitionBean.PromotionInfosBean.DepositPreSaleInfo depositPreSaleInfo = getDepositPreSaleInfo();
        if (depositPreSaleInfo != null)
            return depositPreSaleInfo.isReturnDeposit();
        return false;
    }

    /**
     * Must be a decimal string such as "2.50", because calculateAmount passes it to new
     * BigDecimal.
     */
    public void setPackingFee(String packingFee) {
        this.packingFee = packingFee;
    }
}
