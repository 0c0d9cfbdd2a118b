package app.zalletix.zpage.pay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.PayModule;
import app.zalletix.entity.resulte.PetCardEntity;
import app.zalletix.entity.resulte.ThirdPayResultBean;
import app.zalletix.presenter.confirmorder.ConfirmSuccessBean;
import app.zalletix.presenter.orderpay.PayPresenter;
import app.zalletix.presenter.orderpay.PaySuccessView;
import app.zalletix.proxy.StoredValueProxy;
import app.zalletix.view.customeview.PayMethodView;
import app.zalletix.view.customeview.StoredValueView;

import app.draleria.bussinessutils.utils.BaseParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * 订单支付：显示应付金额和支付截止时间，选择微信/支付宝/云闪付或储值卡支付
 * 入参 "successBean"（ConfirmSuccessBean：订单号、金额、订单类型、图片）
 */
public class PayActivity extends BaseActivity implements PaySuccessView {

    private TextView tvAmount;
    private TextView tvPayTime;
    private TextView tvOrderNo;
    private PayMethodView payMethodView;
    private StoredValueView storedValueView;
    private Button btnPay;

    private ConfirmSuccessBean successBean;
    private PayPresenter payPresenter;
    private StoredValueProxy storedValueProxy;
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

        successBean = (ConfirmSuccessBean) getIntent().getSerializableExtra("successBean");
        if (successBean == null) {
            showToast("订单信息有误");
            finish();
            return;
        }
        tradeNo = TextUtils.isEmpty(successBean.getTradeNo()) ? successBean.getOrderNo() : successBean.getTradeNo();
        tvAmount.setText("¥" + (successBean.getAmount() == null ? "0.00" : successBean.getAmount()));
        tvOrderNo.setText("订单编号：" + (successBean.getOrderNo() == null ? "" : successBean.getOrderNo()));

        payPresenter = new PayPresenter(this, this);
        getLifecycle().addObserver(payPresenter);

        // 储值卡与第三方支付二选一
        storedValueProxy = new StoredValueProxy(storedValueView);
        storedValueProxy.setPayMoney(successBean.getAmount());
        storedValueProxy.setOnCheckedListener((isSelect, card) -> {
            if (isSelect) payMethodView.reset();
        });
        payMethodView.setPayMethodCheckListener(() -> storedValueProxy.setSelect(false));
        payMethodView.setSelected(0);

        btnPay.setOnClickListener(v -> pay());
    }

    @Override
    public void initData() {
        super.initData();
        if (successBean != null) {
            payPresenter.getPayTime(tradeNo);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从第三方支付回来：查询支付结果（用户主动取消的不查）
        if (waitThirdResult && payPresenter != null && !payPresenter.isCustomerCancel()) {
            waitThirdResult = false;
            payPresenter.queryThirdPayResult(tradeNo);
        }
    }

    private void pay() {
        if (fastClickAvoider.isFastClick()) {
            return;
        }
        if (storedValueProxy.isSelect()) {
            PetCardEntity card = storedValueProxy.getPetCard();
            if (card == null) {
                showToast("请选择储值卡");
                return;
            }
            HashMap<String, Object> map = new HashMap<>();
            map.put("payChannel", Constants.PAYCHANNEL_PET_CARD);
            map.put("cardNo", card.getStrCardNo());
            showLoadingDialog();
            payPresenter.dealPetCardPay(map, tradeNo);
            return;
        }
        String channel = payMethodView.getCurrentChannel();
        if (TextUtils.isEmpty(channel)) {
            showToast("请选择支付方式");
            return;
        }
        PayModule payModule = new PayModule();
        payModule.setTradeNo(tradeNo);
        payModule.setPayChannel(channel);
        waitThirdResult = true;
        if (Constants.PAYCHANNEL_ALIPAY.equals(channel)) {
            payPresenter.getPayAliMsg(payModule, channel);
        } else {
            payPresenter.getPayWxMsg(payModule, channel);
        }
    }

    @Override
    public void onGetPayTime(String payTime) {
        // 服务端给的是剩余支付毫秒数
        long left = BaseParser.parseLong(0L, payTime);
        if (left > 0) {
            String deadline = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(System.currentTimeMillis() + left));
            tvPayTime.setText("请在 " + deadline + " 前完成支付");
        }
    }

    @Override
    public void dealTradeNo(String tradeNo) {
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
        PaySuccessActivity.start(this, successBean.getOrderNo(), successBean.getPicUrl(), successBean.getOrderType());
        finish();
    }

    @Override
    public void onPayFail() {
        waitThirdResult = false;
        showToast("支付失败");
    }

    @Override
    public void onThirdPayFailed() {
        waitThirdResult = false;
    }

    @Override
    public void onThirdPayKnown(ThirdPayResultBean bean) {
        // 结果未知：到支付结果页，由结果页查询或重新支付
        hintLoadingDialog();
        waitThirdResult = false;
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
        if (!TextUtils.isEmpty(msg)) showToast(msg);
    }

    @Override
    protected void onDestroy() {
        if (storedValueProxy != null) storedValueProxy.clear();
        super.onDestroy();
    }
}
