/*
 * Checkout screen that pays one order by stored-value card, account balance, a third-party
 * channel, or balance combined with a third-party channel. initView reads the ConfirmSuccessBean,
 * picks the trade number and wires the three selectors so that choosing one clears the others.
 * initData fetches the payment deadline and the balance. pay() chooses the route from the
 * selectors and asks for the payment password through askPassword and getIsPay when balance is
 * involved. Results arrive through the PaySuccessView and PayView callbacks, and waitThirdResult
 * makes onResume query the third-party result once after returning from the payment app.
 */
package app.zalletix.zpage.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.RsaCenter;
import app.zalletix.common.Constants;
import app.zalletix.common.LoginManager;
import app.zalletix.common.SpManager;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.common.utils.PopUtils;
import app.zalletix.entity.resulte.CurrentBalanceResult;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.PayModule;
import app.zalletix.entity.resulte.PetCardEntity;
import app.zalletix.entity.resulte.ThirdPayResultBean;
import app.zalletix.presenter.confirmorder.ConfirmSuccessBean;
import app.zalletix.presenter.orderpay.PayPresenter;
import app.zalletix.presenter.orderpay.PaySuccessView;
import app.zalletix.presenter.pay.PayView;
import app.zalletix.proxy.PayHelper;
import app.zalletix.proxy.StoredValueProxy;
import app.zalletix.view.customeview.PayMethodView;
import app.zalletix.view.customeview.StoredValueView;
import app.zalletix.view.customeview.pop.PwdPayPopupWindow;
import app.zalletix.zpage.balance.BalanceRequest;
import app.zalletix.zpage.giftscard.activity.GiftPayFailActivity;
import app.zalletix.zpage.giftscard.activity.GiftPaySuccessActivity;
import app.zalletix.zpage.me.activity.EditPayPasswordActivity;
import app.zalletix.zpage.pay.dialog.PayLockDialog;

import app.draleria.bussinessutils.utils.BaseParser;
import app.draleria.bussinessutils.utils.MD5Util;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * 订单支付：显示应付金额和支付截止时间，选择微信/支付宝/云闪付、余额（不够时与第三方组合）或储值卡支付；
 * 余额支付先输支付密码（未设置时去设置，锁定时提示找回）。礼品卡订单（类型 13）、购券订单（类型 14）支付后到各自的结果页。
 * 入参 "successBean"（ConfirmSuccessBean：订单号、金额、订单类型、图片）
 */
public class PayActivity extends BaseActivity implements PaySuccessView, PayView {

    /**
     * Order type codes that change routing: gift card and coupon package orders go to their own
     * result pages, and recharge orders hide balance payment.
     */
    private static final int ORDER_TYPE_GIFT_CARD = 13;
    private static final int ORDER_TYPE_COUPON_PACKAGE = 14;
    private static final int ORDER_TYPE_RECHARGE = 21;

    private TextView tvAmount;
    private TextView tvPayTime;
    private TextView tvOrderNo;
    private PayMethodView payMethodView;
    private StoredValueView storedValueView;
    private Button btnPay;
    private View llBalance;
    private TextView tvBalance;
    private CheckBox cbBalance;

    private ConfirmSuccessBean successBean;
    private PayPresenter payPresenter;
    private StoredValueProxy storedValueProxy;
    /**
     * Second presenter, from the pay package, used here only to ask whether a payment password is
     * set.
     */
    private app.zalletix.presenter.pay.PayPresenter payPasswordPresenter;
    /**
     * Created on the first password prompt and reused afterwards.
     */
    private PwdPayPopupWindow pwdPopup;
    //可用余额，未开启余额支付或没取到时为 null
    private BigDecimal balance;
    //输完支付密码后要做的支付（参数为加密后的密码）
    private PwdPayPopupWindow.OnPwdInputListener payWithPassword;
    //本次支付的交易号，第三方支付下单后由服务端返回
    private String tradeNo;
    //已拉起第三方支付，回到页面时查询结果
    private boolean waitThirdResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_pay, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        setTitleContent("收银台");
        tvAmount = findViewById(R.id.tv_pay_amount);
        tvPayTime = findViewById(R.id.tv_pay_time);
        tvOrderNo = findViewById(R.id.tv_pay_order_no);
        payMethodView = findViewById(R.id.payMethodView);
        storedValueView = findViewById(R.id.storedValueView);
        btnPay = findViewById(R.id.bt_pay);
        llBalance = findViewById(R.id.ll_pay_balance);
        tvBalance = findViewById(R.id.tv_pay_balance);
        cbBalance = findViewById(R.id.cb_pay_balance);

        // A missing bean ends the screen at once; initData checks successBean for the same reason.
        successBean = (ConfirmSuccessBean) getIntent().getSerializableExtra("successBean");
        if (successBean == null) {
            showToast("订单信息有误");
            finish();
            return;
        }
        // Uses the bean's trade number when present, else the order number; dealTradeNo may later
        // replace it with the number the server returns.
        tradeNo = TextUtils.isEmpty(successBean.getTradeNo()) ? successBean.getOrderNo() : successBean.getTradeNo();
        // A null amount is shown as 0.00.
        tvAmount.setText("¥" + (successBean.getAmount() == null ? "0.00" : successBean.getAmount()));
        tvOrderNo.setText("订单编号：" + (successBean.getOrderNo() == null ? "" : successBean.getOrderNo()));

        payPresenter = new PayPresenter(this, this);
        getLifecycle().addObserver(payPresenter);

        payPasswordPresenter = new app.zalletix.presenter.pay.PayPresenter(this);

        // 储值卡单独支付；余额够时单独支付，不够时与第三方组合
        storedValueProxy = new StoredValueProxy(storedValueView);
        storedValueProxy.setPayMoney(successBean.getAmount());
        // Selecting a card clears the third-party choice and the balance box, so a card payment
        // goes alone.
        storedValueProxy.setOnCheckedListener((isSelect, card) -> {
            if (isSelect) {
                payMethodView.reset();
                cbBalance.setChecked(false);
            }
        });
        // Picking a third-party channel clears the card; the balance box stays ticked only when
        // balance is short, which allows the combined payment.
        payMethodView.setPayMethodCheckListener(() -> {
            storedValueProxy.setSelect(false);
            if (isBalanceEnough()) cbBalance.setChecked(false);
        });
        // Ticking balance clears the card, and clears the channel only when balance covers the
        // whole amount. Example: a balance of 30.00 on a 50.00 order keeps the channel, since the
        // rest must go through it.
        cbBalance.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!isChecked) return;
            storedValueProxy.setSelect(false);
            if (isBalanceEnough()) payMethodView.reset();
        });
        // Preselects the first channel so a plain third-party payment works without a manual
        // choice.
        payMethodView.setSelected(0);

        btnPay.setOnClickListener(v -> pay());
    }

    @Override
    public void initData() {
        super.initData();
        if (successBean != null) {
            payPresenter.getPayTime(tradeNo);
            getBalance();
        }
    }

    /**
     * 渠道开启余额时取可用余额，有余额才显示余额支付（充值订单不能用余额付）
     */
    private void getBalance() {
        LoginResult.CustomerInfoBean user = LoginManager.getInstance().getUserInfo();
        // No request is made when no user is logged in, balance is switched off, or the order is a
        // recharge; balance then stays null, so isBalanceEnough is false.
        if (user == null || !SpManager.getInstance().getIsOpenBalance() || successBean.getOrderType() == ORDER_TYPE_RECHARGE) {
            return;
        }
        new BalanceRequest().getUserBalance(user.getPhone(), user.getChannelNo(), Constants.getChannelId(), new BaseObserver<CurrentBalanceResult>() {
            @Override
            public void onNext(CurrentBalanceResult result) {
                super.onNext(result);
                // A non-zero status or an empty balance leaves the balance field null.
                if (result.getStatus() != 0 || TextUtils.isEmpty(result.getBalance())) return;
                // Kept as a BigDecimal so the comparison with the amount is exact.
                balance = new BigDecimal(result.getBalance());
                // A zero or negative balance is stored, but the balance row is not shown.
                if (balance.signum() <= 0) return;
                tvBalance.setText("余额（可用 ¥" + result.getBalance() + "）");
                llBalance.setVisibility(View.VISIBLE);
            }
        });
    }

    private boolean isBalanceEnough() {
        // A null amount is compared as 0. Example: a balance of 50.00 against 49.90 gives true;
        // against 50.01 it gives false.
        return balance != null && balance.compareTo(new BigDecimal(successBean.getAmount() == null ? "0" : successBean.getAmount())) >= 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从第三方支付回来：查询支付结果（用户主动取消的不查）
        if (waitThirdResult && payPresenter != null && !payPresenter.isCustomerCancel()) {
            // Cleared before the query so a second resume does not query again.
            waitThirdResult = false;
            payPresenter.queryThirdPayResult(tradeNo);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 云闪付的结果交给拉起它的 ThirdPayProxy
        PayHelper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    private void pay() {
        // Ignores quick repeat taps so one click cannot start two payments.
        if (fastClickAvoider.isFastClick()) {
            return;
        }
        // Card route: a selected card is used regardless of the balance and channel selectors.
        if (storedValueProxy.isSelect()) {
            PetCardEntity card = storedValueProxy.getPetCard();
            if (card == null) {
                showToast("请选择储值卡");
                return;
            }
            HashMap<String, Object> map = new HashMap<>();
            // Card payment sends payChannel and cardNo; the balance route below uses the same
            // presenter call with the encrypted password instead.
            map.put("payChannel", Constants.PAYCHANNEL_PET_CARD);
            map.put("cardNo", card.getStrCardNo());
            showLoadingDialog();
            payPresenter.dealPetCardPay(map, tradeNo);
            return;
        }
        // Balance alone covers the amount, so it pays without a third party after the password is
        // entered.
        if (cbBalance.isChecked() && isBalanceEnough()) {
            // askPassword stores this lambda, and it runs only after the user fills in the
            // password popup.
            askPassword(password -> {
                HashMap<String, Object> map = new HashMap<>();
                map.put("payChannel", Constants.PAYCHANNEL_BALANCE);
                map.put("password", password);
                showLoadingDialog();
                payPresenter.dealPetCardPay(map, tradeNo);
            });
            return;
        }
        // The remaining routes need a third-party channel; an empty one stops here.
        String channel = payMethodView.getCurrentChannel();
        if (TextUtils.isEmpty(channel)) {
            showToast("请选择支付方式");
            return;
        }
        PayModule payModule = new PayModule();
        payModule.setTradeNo(tradeNo);
        if (cbBalance.isChecked()) {
            // 余额不够：余额付一部分，其余走第三方（BALANCE_ 加第三方渠道）
            askPassword(password -> {
                // Runs after password entry; the channel becomes the balance constant, an
                // underscore, and the chosen channel.
                payModule.setPayChannel(Constants.PAYCHANNEL_BALANCE + "_" + channel);
                payModule.setPassword(password);
                payThird(payModule, channel);
            });
            return;
        }
        // Plain third-party payment, with no password.
        payModule.setPayChannel(channel);
        payThird(payModule, channel);
    }

    private void payThird(PayModule payModule, String channel) {
        // Set before the request so onResume after the payment app triggers a result query; every
        // result, failure and error callback clears it.
        waitThirdResult = true;
        // Routing uses the bare channel, so combined balance and Alipay payments also take the
        // Alipay path; every other channel goes through getPayWxMsg with its full channel name.
        if (Constants.PAYCHANNEL_ALIPAY.equals(channel)) {
            payPresenter.getPayAliMsg(payModule, payModule.getPayChannel());
        } else {
            payPresenter.getPayWxMsg(payModule, payModule.getPayChannel());
        }
    }

    /**
     * 先查是否设置了支付密码：没有时去设置，有时弹出密码输入，输满后把加密的密码交给 pay
     */
    private void askPassword(PwdPayPopupWindow.OnPwdInputListener pay) {
        // Only the latest pending payment is kept; a second request replaces the first.
        payWithPassword = pay;
        // The answer comes back in getIsPay.
        payPasswordPresenter.getIsPay(this);
    }

    @Override
    public void getIsPay(boolean isPay) {
        // Without a payment password the user is sent to set one and the pending payment does not
        // run; tapping pay again restarts it.
        if (!isPay) {
            Intent intent = new Intent(this, EditPayPasswordActivity.class);
            intent.putExtra(EditPayPasswordActivity.EXTRA_SETTING, true);
            startActivity(intent, false);
            return;
        }
        // The listener reads payWithPassword when input finishes, so the reused popup runs the
        // most recently requested payment.
        if (pwdPopup == null) {
            pwdPopup = PopUtils.getInstance().getPwdPopup(this, R.style.PopAnim);
            pwdPopup.setOnPwdInputListener(pwd -> {
                // The entered password goes through MD5Util.encrypt and then
                // RsaCenter.encryptByPublicKey before being handed on.
                if (payWithPassword != null) payWithPassword.onPwdInput(RsaCenter.encryptByPublicKey(MD5Util.encrypt(pwd)));
            });
        }
        pwdPopup.showAtLocation(btnPay, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onGetPayTime(String payTime) {
        // 服务端给的是剩余支付毫秒数
        long left = BaseParser.parseLong(0L, payTime);
        // Zero, negative or unparseable values, which parse to 0, leave the deadline text
        // unchanged. Example: at 14:05 with 1800000 ms left, the text shows 14:35.
        if (left > 0) {
            String deadline = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(System.currentTimeMillis() + left));
            tvPayTime.setText("请在 " + deadline + " 前完成支付");
        }
    }

    @Override
    public void dealTradeNo(String tradeNo) {
        // An empty value keeps the current trade number.
        if (!TextUtils.isEmpty(tradeNo)) {
            this.tradeNo = tradeNo;
        }
    }

    @Override
    public void onIntegralPaySuccess() {
        paySuccess();
    }

    @Override
    public void paySuccess() {
        hintLoadingDialog();
        waitThirdResult = false;
        // Gift card and coupon package orders go to their own success pages; all other orders go
        // to the general page with the picture and order type.
        if (successBean.getOrderType() == ORDER_TYPE_GIFT_CARD) {
            GiftPaySuccessActivity.start(this, successBean.getOrderNo());
        } else if (successBean.getOrderType() == ORDER_TYPE_COUPON_PACKAGE) {
            PaySuccessActivity.startCouponPackageBuy(this, successBean.getOrderNo());
        } else {
            PaySuccessActivity.start(this, successBean.getOrderNo(), successBean.getPicUrl(), successBean.getOrderType());
        }
        finish();
    }

    @Override
    public void onPayFail() {
        waitThirdResult = false;
        // Gift card and coupon package failures leave for a failure page; other orders stay here
        // with a toast so the user can retry.
        if (successBean.getOrderType() == ORDER_TYPE_GIFT_CARD) {
            GiftPayFailActivity.start(this);
            finish();
        } else if (successBean.getOrderType() == ORDER_TYPE_COUPON_PACKAGE) {
            GiftPayFailActivity.couponPackageBuyFail(this);
            finish();
        } else {
            showToast("支付失败");
        }
    }

    @Override
    public void onThirdPayFailed() {
        // Only resets the flag; no message is shown.
        waitThirdResult = false;
    }

    @Override
    public void onThirdPayKnown(ThirdPayResultBean bean) {
        // 结果未知：到支付结果页，由结果页查询或重新支付
        hintLoadingDialog();
        waitThirdResult = false;
        // A null bean passes status 0 to the result page.
        PaySuccessActivity.start(this, bean == null ? 0 : bean.getTradeStatus(), tradeNo, successBean);
        finish();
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
        hintLoadingDialog();
        waitThirdResult = false;
        // A message containing the lock keyword opens the lock dialog instead of a toast; an empty
        // message shows nothing.
        if (!TextUtils.isEmpty(msg) && msg.contains("锁定")) {
            //支付密码输错次数过多被锁定：去找回
            PayLockDialog.newInstance(this, msg).show();
        } else if (!TextUtils.isEmpty(msg)) {
            showToast(msg);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the card proxy and closes the password popup if it is still showing.
        if (storedValueProxy != null) storedValueProxy.clear();
        if (pwdPopup != null && pwdPopup.isShowing()) pwdPopup.dismiss();
        super.onDestroy();
    }
}
