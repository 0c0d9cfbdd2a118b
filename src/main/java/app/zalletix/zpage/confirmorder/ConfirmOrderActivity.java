/*
 * Runs the order confirmation page for buy-now, cart and points orders. initView finds the views,
 * hands most of them to a ConfirmOrder instance that holds page state and rendering, and wires the
 * listeners. initData reads the extras and the settlement bean from ConfirmDataProxy, then either
 * draws it or asks ConfirmOrderPresenter to settle. Each settlement reply goes through refresh,
 * which swaps confirmBean and redraws via showData. Tab switches and address results trigger a new
 * settlement. deliveryBean is shared with ConfirmOrder, and its type picks the layout, the time
 * list and the delivery type sent on re-settlement.
 */
package app.zalletix.zpage.confirmorder;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.center.ToastCenter;
import app.zalletix.common.LoginManager;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.dialog.ConfirmOrderStockPop;
import app.zalletix.dialog.DiscountDialog;
import app.zalletix.dialog.LimitingDialog;
import app.zalletix.dialog.RealNamePop;
import app.zalletix.entity.resulte.AddressListBean;
import app.zalletix.entity.resulte.ConfirmShopBean;
import app.zalletix.entity.resulte.DiscountResult;
import app.zalletix.entity.resulte.PayModule;
import app.zalletix.entity.resulte.RealNameResult;
import app.zalletix.presenter.confirmorder.BuyShopNowModule;
import app.zalletix.presenter.confirmorder.ConfirmSubmitModule;
import app.zalletix.presenter.confirmorder.ConfirmSuccessBean;
import app.zalletix.proxy.ConfirmDataProxy;
import app.zalletix.view.customeview.SwitchButton;
import app.zalletix.zpage.address.AddressManagementActivity;
import app.zalletix.zpage.address.BuildAddressActivity;
import app.zalletix.zpage.confirmorder.adapter.ConfirmShopAdapter;
import app.zalletix.zpage.confirmorder.contact.ConfirmContact;
import app.zalletix.zpage.confirmorder.contact.ConfirmOrderPresenter;
import app.zalletix.zpage.confirmorder.pick.OrderPickDialogLeftEntity;
import app.zalletix.zpage.confirmorder.pick.base.PickDialog;
import app.zalletix.zpage.product.ProductListActivity;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

/**
 * 确认订单（立即购买 / 加购后购买 / 积分兑换）：页面状态和计算在 ConfirmOrder 里，这里负责取数据、
 * 切换配送方式后重新结算、选时间和自提点、提交订单。
 * extras: confirmType（"buyNow" 读 buyNowModule，其它读 module），type（C2M），groupOrderNo；
 * 结算数据由 ConfirmDataProxy 带过来。
 */
public class ConfirmOrderActivity extends BaseActivity implements ConfirmContact.View {

    /**
     * Page state and rendering live here; this activity only passes it views, data and user
     * actions.
     */
    private final ConfirmOrder confirmOrder = new ConfirmOrder();
    private ConfirmOrderPresenter presenter;
    /**
     * Current settlement result; refresh replaces it on each usable reply, and submit and the
     * product-list link require it.
     */
    private ConfirmShopBean confirmBean;
    /**
     * selectModule serves the cart path and shopModule the buy-now path; isBuyNow decides which
     * one is used.
     */
    private ConfirmSubmitModule selectModule;
    private BuyShopNowModule shopModule;
    private String confirmType;
    private boolean isC2M;
    /**
     * Keeps dealTitle to the first showData call, since showData runs again on every refresh.
     */
    private boolean titleDealt;
    /**
     * Same instance given to bindTitleSelect; this class only reads its type. 2 and 3 are the
     * delivery and pick-up tabs, and 0 means no type is written into a module on re-settlement.
     */
    private final ConfirmShopBean.StoreDeliveryInfoBean.StoreInfoBean.SupportDeliveryListBean deliveryBean =
            new ConfirmShopBean.StoreDeliveryInfoBean.StoreInfoBean.SupportDeliveryListBean();

    private RelativeLayout confirmOrderRoot;
    private ConstraintLayout tab, clAddress, cvIntegral, cvPrice, rlIntegral, mLinearLayoutScore;
    private ConstraintLayout llCoupons, rlFreight, stockLayout;
    private LinearLayout llAfterPayCardView, tvIntegralPrice, tvPricePay;
    private TextView tvDeliveryTime, tvPickTime, tvSubtotalText, tvSubtotal, tvIntegral, tvRealPricePay;
    private TextView tvShopCount, tvClose, pickAddress, pickName, tvStock, tvCommit;
    private EditText etPickName, etPickPhone, etRemark;
    private SwitchButton btnSwitch;
    private View constraintShopProtocol;

    private ConfirmShopAdapter adapter;
    private DiscountDialog discountDialog;
    private ConfirmOrderStockPop stockPop;
    private RealNamePop realNamePop;
    private LimitingDialog limitingDialog;

    //配送/自提时间
    private final List<OrderPickDialogLeftEntity> pickTimes = new ArrayList<>();
    /**
     * Row indices last picked in PickDialog for pickTimes; loadPickTimes resets both to 0.
     */
    private int timeLeft, timeRight;
    //选中的自提点，-1 为默认自提点
    private int pickPosition = -1;
    /**
     * Pick points returned from the pick-list screen; stays null until one comes back, and is
     * passed to buildSubmit as it is.
     */
    private List<ConfirmShopBean.StoreDeliveryInfoBean.StoreDeliveryConfig.SelfPickConfigVos> shopPick;
    /**
     * Set from the address list reply; decides whether the address rows open address selection or
     * address creation.
     */
    private boolean hasAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_confirm_order, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        setTitleContent("确认订单");
        confirmOrderRoot = findViewById(R.id.confirmOrderRoot);
        tab = findViewById(R.id.tab);
        clAddress = findViewById(R.id.clAddress);
        cvIntegral = findViewById(R.id.cvIntegral);
        cvPrice = findViewById(R.id.cvPrice);
        rlIntegral = findViewById(R.id.rl_integral);
        mLinearLayoutScore = findViewById(R.id.mLinearLayoutScore);
        llCoupons = findViewById(R.id.llCoupons);
        rlFreight = findViewById(R.id.rlFreight);
        stockLayout = findViewById(R.id.stockLayout);
        llAfterPayCardView = findViewById(R.id.llAfterPayCardView);
        tvIntegralPrice = findViewById(R.id.tv_integral_price);
        tvPricePay = findViewById(R.id.tv_price_pay);
        tvDeliveryTime = findViewById(R.id.tvDeliveryTime);
        tvPickTime = findViewById(R.id.tvPickTime);
        tvSubtotalText = findViewById(R.id.tvSubtotalText);
        tvSubtotal = findViewById(R.id.tvSubtotal);
        tvIntegral = findViewById(R.id.tvIntegral);
        tvRealPricePay = findViewById(R.id.tv_real_price_pay);
        tvShopCount = findViewById(R.id.tvShopCount);
        tvClose = findViewById(R.id.tvClose);
        pickAddress = findViewById(R.id.pick_address);
        pickName = findViewById(R.id.pick_name);
        tvStock = findViewById(R.id.tvStock);
        tvCommit = findViewById(R.id.tvCommit);
        etPickName = findViewById(R.id.etPickName);
        etPickPhone = findViewById(R.id.etPickPhone);
        etRemark = findViewById(R.id.etRemark);
        btnSwitch = findViewById(R.id.btnSwitch);
        constraintShopProtocol = findViewById(R.id.constraintShopProtocol);

        // Starts empty; showData fills it with confirmOrder.dealData on each render.
        adapter = new ConfirmShopAdapter(new ArrayList<>());
        RecyclerView rvConfirmShop = findViewById(R.id.rvConfirmShop);
        rvConfirmShop.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rvConfirmShop.setAdapter(adapter);
        discountDialog = new DiscountDialog(this);
        stockPop = new ConfirmOrderStockPop(this);
        // stockPop gets the stock options from ConfirmHelp together with tvStock, and is passed
        // into buildSubmit on submit.
        stockPop.setData(ConfirmHelp.getInstance().getStock(), tvStock);
        realNamePop = new RealNamePop(this);

        // confirmOrder receives its views here, before initListener wires any click that calls
        // into it.
        confirmOrder.bindTitleView(this, findViewById(R.id.llTilt), findViewById(R.id.tvAloneTilt), findViewById(R.id.llAloneTilt));
        confirmOrder.bindTitleSelect(findViewById(R.id.tv_title_storeDelivery), findViewById(R.id.tv_title_storePick),
                findViewById(R.id.rl_address), deliveryBean);
        confirmOrder.bindAddressView(findViewById(R.id.rl_address_build), findViewById(R.id.mAddressDetails),
                findViewById(R.id.aName), findViewById(R.id.aPhone), findViewById(R.id.aAddress), findViewById(R.id.pickRoot),
                findViewById(R.id.storeDeliveryArrows), findViewById(R.id.ivAccountBg), findViewById(R.id.storePickPhoneTop));
        // The discount source starts as an empty list, a zero amount and an empty map; the
        // discount layout later shows getDiscountResultList in discountDialog.
        confirmOrder.bindDiscountSource(new ArrayList<DiscountResult>(), new BigDecimal("0.0"), new HashMap<String, Integer>(),
                findViewById(R.id.mDiscount), findViewById(R.id.mTextViewBj), findViewById(R.id.mRelativeLayoutBj));
        confirmOrder.bindAddressTime(findViewById(R.id.view1), findViewById(R.id.pCall), findViewById(R.id.llPickUp),
                findViewById(R.id.llDelivery), findViewById(R.id.cartPlace), findViewById(R.id.mLinearLayoutCarriage),
                findViewById(R.id.llATime), stockLayout, findViewById(R.id.mNotice), findViewById(R.id.llTime));
        confirmOrder.bindMailView(findViewById(R.id.rlRealName), findViewById(R.id.rlAgreement), findViewById(R.id.tvCheck),
                findViewById(R.id.tvRealName), tvClose, findViewById(R.id.tvReplenish));
        confirmOrder.bindFreightView(findViewById(R.id.mDealCarriage), findViewById(R.id.tvCarriage), "0",
                findViewById(R.id.mLinearLayoutHeft), findViewById(R.id.mDealHeft), findViewById(R.id.mTvHeft));
        confirmOrder.bindPrepay(findViewById(R.id.constraintShopProtocol), btnSwitch, findViewById(R.id.constraintEarnest),
                findViewById(R.id.tvEarnest), findViewById(R.id.tvStartPrice), findViewById(R.id.tvStartPayPrice),
                findViewById(R.id.tvPaymentTime), findViewById(R.id.tvPaymentPrice));
        initListener();
    }

    private void initListener() {
        findViewById(R.id.tv_title_storeDelivery).setOnClickListener(v -> {
            // Tapping the tab that is already active returns early, so no duplicate settlement
            // request is sent.
            if (deliveryBean.getType() == 2) return;
            confirmOrder.selectStoreDelivery();
            confirmOrder.trackDeliveryTabClick(2);
            // modeDistribution then re-settles, writing deliveryBean's type into the module when
            // that type is not 0.
            modeDistribution();
        });
        findViewById(R.id.tv_title_storePick).setOnClickListener(v -> {
            if (deliveryBean.getType() == 3) return;
            confirmOrder.selectStorePick();
            confirmOrder.trackDeliveryTabClick(3);
            modeDistribution();
        });
        // Both time rows open the same pickTimes list; only the dialog title differs.
        findViewById(R.id.llATime).setOnClickListener(v -> showTimeDialog(tvDeliveryTime, "选择配送时间"));
        findViewById(R.id.llTime).setOnClickListener(v -> showTimeDialog(tvPickTime, "选择自提时间"));
        // Request code 4 comes back in onActivityResult, where result code 4 carries the chosen
        // pick point.
        findViewById(R.id.tvSwitchPick).setOnClickListener(v -> startActivityForResult(confirmOrder.startPickListActivity(), 4));
        stockLayout.setOnClickListener(v -> stockPop.showAtLocation(confirmOrderRoot, Gravity.BOTTOM, 0, 0));
        // 商品清单：全部商品及赠品
        tvShopCount.setOnClickListener(v -> {
            // The product list opens only once settlement data exists, and receives the whole
            // confirmBean.
            if (confirmBean != null) {
                startActivity(new Intent(this, ProductListActivity.class).putExtra("extra_data", confirmBean));
            }
        });
        findViewById(R.id.discountLayout).setOnClickListener(v -> {
            discountDialog.setData(confirmOrder.getDiscountResultList());
            discountDialog.show();
        });
        findViewById(R.id.rlRealName).setOnClickListener(v -> {
            // When the real-name row reads "切换", entries for confirmOrder.getCdName are fetched
            // and reach the pop through getRealNameCdList; otherwise the pop opens at once with an
            // empty list.
            if ("切换".equals(tvClose.getText().toString())) {
                presenter.getRealNameCdList(confirmOrder.getCdName());
            } else {
                confirmOrder.dealRealNameCd(realNamePop, Collections.<RealNameResult>emptyList(), confirmOrderRoot);
            }
        });
        View.OnClickListener addressClick = v -> {
            // With saved addresses the user picks one in address management; without any, address
            // creation opens with mark 1. Both come back in onActivityResult and re-settle only
            // with RESULT_OK and non-null data.
            if (hasAddress) {
                Intent intent = new Intent(this, AddressManagementActivity.class);
                intent.putExtra("confirmOrder", true);
                intent.putExtra("isSelect", true);
                startActivityForResult(intent, AddressManagementActivity.REQUEST_CODE_SELECT);
            } else {
                Intent intent = new Intent(this, BuildAddressActivity.class);
                intent.putExtra("mark", 1);
                intent.putExtra("confirmOrder", true);
                startActivityForResult(intent, 1);
            }
        };
        findViewById(R.id.rl_address_build).setOnClickListener(addressClick);
        findViewById(R.id.mAddressDetails).setOnClickListener(addressClick);
        tvCommit.setOnClickListener(v -> submit());
    }

    @Override
    public void initData() {
        super.initData();
        // The presenter is registered as a lifecycle observer of this activity.
        presenter = new ConfirmOrderPresenter(this, this);
        getLifecycle().addObserver(presenter);
        confirmType = getIntent().getStringExtra("confirmType");
        // A missing confirmType falls back to "addCart", which makes isBuyNow false.
        if (confirmType == null) {
            confirmType = "addCart";
        }
        selectModule = (ConfirmSubmitModule) getIntent().getSerializableExtra("module");
        shopModule = (BuyShopNowModule) getIntent().getSerializableExtra("buyNowModule");
        // The boolean extra "type" marks a C2M order; showData also counts the bean's own C2M
        // flag.
        isC2M = getIntent().getBooleanExtra("type", false);
        confirmBean = ConfirmDataProxy.getInstance().getConfirmData();
        // Proxied settlement data is drawn at once; without it modeDistribution asks for a
        // settlement, and when neither module is usable no request is made.
        if (confirmBean != null) {
            showData();
        } else {
            modeDistribution();
        }
        // The address list is fetched in both cases to set hasAddress.
        presenter.getAddressList();
    }

    /**
     * Buy-now needs both the "buyNow" type and a shopModule; a "buyNow" intent without that module
     * falls back to the cart path with selectModule.
     */
    private boolean isBuyNow() {
        return "buyNow".equals(confirmType) && shopModule != null;
    }

    /**
     * 用当前的结算数据刷新整页
     */
    private void showData() {
        // Exactly one module reaches bindData: shopModule for buy-now and selectModule otherwise,
        // with null in the other slot.
        confirmOrder.bindData(LoginManager.getInstance().getUserInfo(), confirmType, getIntent().getStringExtra("groupOrderNo"),
                isC2M || confirmBean.isC2M(), null, confirmBean, isBuyNow() ? null : selectModule, isBuyNow() ? shopModule : null);
        confirmOrder.bindCouponsView(findViewById(R.id.tvStoreName), pickAddress, findViewById(R.id.newAddress), pickName,
                findViewById(R.id.tvCouponNum), findViewById(R.id.ivCoupon), findViewById(R.id.tvAmount), discountDialog,
                false, false, findViewById(R.id.ll_coupon));
        confirmOrder.bindAmountView(findViewById(R.id.tvTotal), tvCommit, tvSubtotal, false);
        if (!titleDealt) {
            titleDealt = true;
            confirmOrder.dealTitle();
        }
        confirmOrder.differentShop();
        confirmOrder.dealAloneTilt();
        confirmOrder.dealAddress();
        // Type 3 shows the pick-up layout with its default point, type 1 the s2m layout, and every
        // other type, 0 included, the store-delivery layout.
        if (deliveryBean.getType() == 3) {
            confirmOrder.pickShow();
            confirmOrder.pickDefault(true);
        } else if (deliveryBean.getType() == 1) {
            confirmOrder.s2mShow();
        } else {
            confirmOrder.storeShow();
        }
        confirmOrder.dealMail(false);
        confirmOrder.dealLayout(confirmBean, tvDeliveryTime);
        adapter.setNewData(confirmOrder.dealData());
        // Shows the total item count, so 5 items read "共5件".
        tvShopCount.setText("共" + confirmOrder.allTotal() + "件");
        confirmOrder.setTotalAmount();
        confirmOrder.dealDepositPreSale(tvSubtotalText, tvSubtotal, llCoupons, llAfterPayCardView, rlFreight);
        confirmOrder.dealIntegral(confirmBean.getIntegral(), cvIntegral, cvPrice, tab, rlIntegral, clAddress,
                mLinearLayoutScore, tvIntegral);
        confirmOrder.dealActualIntegral(confirmBean.getIntegral(), tvIntegralPrice, tvPricePay, tvRealPricePay);
        // Times load last so they follow the delivery type and bean just drawn.
        loadPickTimes();
    }

    /**
     * 配送取门店配送时段，自提取自提点的时段；默认选第一个
     */
    private void loadPickTimes() {
        // Clearing the list and both indices first keeps times from a previous delivery mode or
        // pick point out of the dialog.
        pickTimes.clear();
        timeLeft = 0;
        timeRight = 0;
        ConfirmShopBean.StoreDeliveryInfoBean info = confirmBean.getStoreDeliveryInfo();
        // Without delivery config the list stays empty, so the time rows only show the "暂无可选时间"
        // toast.
        if (info == null || info.getStoreDeliveryConfig() == null) {
            return;
        }
        if (deliveryBean.getType() == 3) {
            List<ConfirmShopBean.StoreDeliveryInfoBean.StoreDeliveryConfig.SelfPickConfigVos> vos = info.getStoreDeliveryConfig().getSelfPickConfigVos();
            if (!ListUtils.isEmpty(vos)) {
                // The chosen pick point is used when in range, otherwise the first: pickPosition
                // -1, or 5 with three points, both read index 0.
                int index = pickPosition >= 0 && pickPosition < vos.size() ? pickPosition : 0;
                if (!ListUtils.isEmpty(vos.get(index).getSelectableTimeZones())) {
                    ConfirmHelp.getInstance().getSelfPickConfigVos(vos.get(index).getSelectableTimeZones(), pickTimes);
                }
            }
            // Indices 0 and 0 preselect the first slot; for types other than 2 and 3 nothing is
            // loaded and the list stays empty.
            confirmOrder.setDeliveryTimeData(pickTimes, tvDeliveryTime, tvPickTime, 0, 0);
        } else if (deliveryBean.getType() == 2) {
            // Home delivery times come from the whole confirmBean through ConfirmHelp.
            ConfirmHelp.getInstance().getHomeDeliveryConfig(confirmBean, pickTimes);
            confirmOrder.setDeliveryTimeData(pickTimes, tvDeliveryTime, tvPickTime, 0, 0);
        }
    }

    private void showTimeDialog(TextView target, String title) {
        // An empty list shows a toast instead of an empty dialog.
        if (ListUtils.isEmpty(pickTimes)) {
            ToastCenter.init().showCenter("暂无可选时间");
            return;
        }
        // The callback stores the picked row indices and redraws both time labels from pickTimes;
        // it returns Unit.INSTANCE because the callback is a Kotlin function type.
        PickDialog dialog = new PickDialog(this, (left, right) -> {
            timeLeft = left;
            timeRight = right;
            confirmOrder.setDeliveryTimeData(pickTimes, tvDeliveryTime, tvPickTime, timeLeft, timeRight);
            return Unit.INSTANCE;
        });
        dialog.setTitle(title);
        dialog.setData(pickTimes);
        dialog.show();
    }

    /**
     * 切换配送方式（或地址、自提点）后按当前配送方式重新结算
     */
    public void modeDistribution() {
        // Buy-now re-settles through buyShopNow and the cart path through checkOrder; a type of 0
        // leaves the module's delivery type as it was, and with no usable module nothing is sent.
        if (isBuyNow()) {
            if (deliveryBean.getType() != 0) {
                shopModule.setDeliveryType(deliveryBean.getType());
            }
            presenter.buyShopNow(shopModule);
        } else if (selectModule != null) {
            if (deliveryBean.getType() != 0) {
                selectModule.setDeliveryType(deliveryBean.getType());
            }
            presenter.checkOrder(selectModule);
        }
    }

    /**
     * 赠品库存变化后继续购买：按最优解重新分配后再结算
     */
    public void dealContinueShopping(boolean refreshData) {
        // Sends the same settlement as modeDistribution with an extra true argument; the toast is
        // skipped when refreshData is true.
        if (isBuyNow()) {
            presenter.buyShopNow(shopModule, true);
        } else if (selectModule != null) {
            presenter.checkOrder(selectModule, true);
        }
        if (!refreshData) {
            ToastCenter.init().showCenter("已按最优方案分配赠品，请确认后提交");
        }
    }

    private void submit() {
        // Nothing is submitted before settlement data exists.
        if (confirmBean == null) {
            return;
        }
        // When confirmOrder.isGather is true, ConfirmHelp shows its dialog and the order is not
        // sent.
        if (confirmOrder.isGather()) {
            ConfirmHelp.getInstance().showDialog(this);
            return;
        }
        // Only orders with integral 0 need pick-up contacts or an address; points orders skip
        // these checks.
        if (confirmBean.getIntegral() == 0) {
            // Pick-up, type 3, needs both name and phone; every other type needs an address with a
            // non-empty area.
            if (deliveryBean.getType() == 3) {
                if (StringUtils.isEmpty(etPickName.getText().toString())) {
                    ToastCenter.init().showCenter("提货人未填写");
                    return;
                }
                if (StringUtils.isEmpty(etPickPhone.getText().toString())) {
                    ToastCenter.init().showCenter("提货人联系方式未填写");
                    return;
                }
            } else if (confirmBean.getAddress() == null || StringUtils.isEmpty(confirmBean.getAddress().getArea())) {
                ToastCenter.init().showCenter("地址未填写");
                return;
            }
        }
        // 实名行只在页面给出时（C2M 的跨境商品）才要求填写
        if (findViewById(R.id.rlRealName).getVisibility() == View.VISIBLE && StringUtils.isEmpty(confirmOrder.getCdCad())) {
            ToastCenter.init().showCenter("填写实名制信息~");
            return;
        }
        // When the presale protocol row is shown, the switch must be on before submitting.
        if (constraintShopProtocol.getVisibility() == View.VISIBLE && !btnSwitch.isChecked()) {
            ToastCenter.init().showCenter("请先同意预售补款协议");
            return;
        }
        // pickPosition may still be -1 and shopPick null when no pick point was chosen; both go to
        // buildSubmit as they are.
        presenter.submitOrder(confirmOrder.buildSubmit(confirmOrder.getDeliveryStartTime(), confirmOrder.getDeliveryEndTime(),
                pickPosition, etPickName, etPickPhone, shopPick, etRemark, stockPop, ConfirmHelp.getInstance().isTimeLy(confirmBean)));
    }

    private void refresh(List<ConfirmShopBean> confirms, String message) {
        // An empty reply, or a first bean without valid partitions, marks everything expired and
        // keeps the old confirmBean; otherwise only the first bean is used.
        if (ListUtils.isEmpty(confirms) || ListUtils.isEmpty(confirms.get(0).getValidPartition())) {
            confirmOrder.allExpiry();
            return;
        }
        confirmBean = confirms.get(0);
        confirmOrder.bindRefresh(confirmBean);
        showData();
        // The server message, when present, is toasted after the redraw.
        if (!StringUtils.isEmpty(message)) {
            ToastCenter.init().showCenter(message);
        }
    }

    @Override
    public void buyShopNowSuccess(List<ConfirmShopBean> confirmShopBeans, String message, boolean isSpecial) {
        // isSpecial is not used; both settlement replies take the same path through refresh.
        refresh(confirmShopBeans, message);
    }

    @Override
    public void orderCheck(List<ConfirmShopBean> confirms, String message, boolean isSpecial) {
        refresh(confirms, message);
    }

    @Override
    public void submitOrderSuccess(ConfirmSuccessBean confirmSuccessBean) {
        // A null result is ignored.
        if (confirmSuccessBean == null) {
            return;
        }
        // A non-zero integral marks a points order, which is paid with points at once using the
        // new order number as trade number; other orders go to confirmOrder along with the
        // adapter.
        if (confirmBean.getIntegral() != 0) {
            //积分订单直接用积分支付
            PayModule payModule = confirmOrder.getPayIntegralParams();
            payModule.setTradeNo(confirmSuccessBean.getOrderNo());
            presenter.integralPay(payModule, confirmSuccessBean.getOrderNo());
        } else {
            confirmOrder.submitOrderSuccess(confirmSuccessBean, adapter);
        }
    }

    @Override
    public void getRealNameCdList(List<RealNameResult> results) {
        // A null list becomes empty so the pop always receives a list.
        confirmOrder.dealRealNameCd(realNamePop, results == null ? Collections.<RealNameResult>emptyList() : results, confirmOrderRoot);
    }

    @Override
    public void integralPaySuccess() {
        ToastCenter.init().showCenter("兑换成功");
        // The page closes after a points exchange succeeds.
        finish();
    }

    @Override
    public void isHasAddressList(List<AddressListBean> list) {
        // An empty or null list counts as no address, so the address rows open creation.
        hasAddress = !ListUtils.isEmpty(list);
    }

    @Override
    public void addressListError() {
        hasAddress = false;
    }

    @Override
    public void dealSpecialError(String erroCode) {
        // The hint dialog's flag is true only for the presenter's gift error code.
        confirmOrder.showHintDialog(ConfirmOrderPresenter.ERROR_GIFT.equals(erroCode));
    }

    @Override
    public void onLimitingError() {
        // The dialog is built on first use and reused afterwards.
        if (limitingDialog == null) {
            limitingDialog = new LimitingDialog(this);
        }
        limitingDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data are ignored for every request code, even with RESULT_OK.
        if (data == null) {
            return;
        }
        // Both the request code and the result code must be 4.
        if (requestCode == 4 && resultCode == 4) {
            //自提点
            shopPick = (List<ConfirmShopBean.StoreDeliveryInfoBean.StoreDeliveryConfig.SelfPickConfigVos>) data.getSerializableExtra("selfPickConfigVos");
            pickPosition = data.getIntExtra("position", -1);
            // shopPick and pickPosition are kept even when the position is out of range, but the
            // labels and time list update only for an in-range position; no re-settlement is sent
            // here.
            if (!ListUtils.isEmpty(shopPick) && pickPosition >= 0 && pickPosition < shopPick.size()) {
                pickAddress.setText(shopPick.get(pickPosition).getName());
                pickName.setText(shopPick.get(pickPosition).getAddress());
                loadPickTimes();
            }
        } else if ((requestCode == 1 || requestCode == AddressManagementActivity.REQUEST_CODE_SELECT) && resultCode == RESULT_OK) {
            //地址
            String addressId = data.getStringExtra("deliveryId");
            int configId = data.getIntExtra("deliveryConfigId", -1);
            String storeId = data.getStringExtra("storeId");
            // A missing config id arrives as -1 and is sent as null; 12 becomes "12".
            String deliveryConfigId = configId == -1 ? null : String.valueOf(configId);
            // The address, config and store ids go into params built by confirmOrder, and the page
            // re-settles on the matching path.
            if (isBuyNow()) {
                presenter.buyShopNow(confirmOrder.buyShopNowParam(addressId, deliveryConfigId, storeId));
            } else if (selectModule != null) {
                presenter.checkOrder(confirmOrder.shopNowParam(addressId, deliveryConfigId, storeId));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The settlement data handed over through ConfirmDataProxy is cleared when the page is
        // destroyed.
        ConfirmDataProxy.getInstance().clearData();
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
        // Loading is hidden before any message, and an empty message shows no toast.
        hintLoading();
        if (!StringUtils.isEmpty(msg)) {
            ToastCenter.init().showCenter(msg);
        }
    }
}
