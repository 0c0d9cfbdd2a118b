/*
 * Commission withdrawal screen. initView wires the channel radio group and the fill-all, record
 * and submit actions. onResume reloads the commission figures and the bound bank cards through two
 * presenters; their callbacks, showCommissionInfo and bankCardBindList, update enableAmount and
 * bankCard. showChannel relabels the payout target whenever the selection or this data changes.
 * withDraw checks the amount against enableAmount and adds the chosen channel's account before
 * posting the request. It opens a binding screen instead when that channel has no account.
 */
package app.zalletix.zpage.commission;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;
import app.zalletix.common.SpManager;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.observable.DialogObserver;
import app.zalletix.entity.resulte.BankCardBindBeanRequest;
import app.zalletix.entity.resulte.CommissionBean;
import app.zalletix.presenter.commission.BankCardBindListPresenter;
import app.zalletix.presenter.commission.BankCardBindListView;
import app.zalletix.remote.NetFactory;
import app.zalletix.view.controls.MoneyEditView;
import app.zalletix.zpage.commission.contact.CommissionContact;
import app.zalletix.zpage.commission.presenter.CommissionPresenter;
import app.zalletix.zpage.me.activity.BindAlipayActivity;
import app.zalletix.zpage.me.activity.BindBankCardActivity;
import app.zalletix.zpage.me.activity.BindWxActivity;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 佣金提现：填写金额，选择到账方式（余额/银行卡/支付宝/微信），提交申请
 */
public class WithDrawActivity extends BaseActivity implements CommissionContact.View, BankCardBindListView {

    /**
     * Intent key for the number of days after order completion, which is shown in the tip.
     */
    private static final String EXTRA_CLOSE_ORDER_INTERVAL = "closeOrderInterval";

    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_real)
    LinearLayout ll_real;
    @BindView(R.id.tv_arrive_type)
    TextView tv_arrive_type;
    @BindView(R.id.tv_ratetip)
    TextView tv_ratetip;
    @BindView(R.id.tv_rate)
    TextView tv_rate;
    @BindView(R.id.tv_real_num)
    TextView tv_real_num;
    @BindView(R.id.et_amount)
    MoneyEditView et_amount;
    @BindView(R.id.tv_record)
    TextView tv_record;
    @BindView(R.id.btn_withdraw)
    Button btn_withdraw;
    @BindView(R.id.tv_can_withdraw)
    TextView tvCanWithdraw;
    @BindView(R.id.tv_waitsettle)
    TextView tvWaitSettle;
    @BindView(R.id.tv_ing_com)
    TextView tvIngCom;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.radio_group)
    RadioGroup radio_group;
    @BindView(R.id.rb_balance)
    RadioButton rb_balance;
    @BindView(R.id.rb_bank)
    RadioButton rb_bank;
    @BindView(R.id.rb_alipay)
    RadioButton rb_alipay;
    @BindView(R.id.rbWx)
    RadioButton rbWx;
    @BindView(R.id.constraintWx)
    ConstraintLayout constraintWx;
    @BindView(R.id.wxAccount)
    TextView wxAccount;
    @BindView(R.id.wxCut)
    TextView wxCut;
    @BindView(R.id.tv_tip_un)
    TextView tv_tip_un;

    private CommissionPresenter commissionPresenter;
    private BankCardBindListPresenter bankCardBindListPresenter;
    //可提现金额
    private BigDecimal enableAmount = BigDecimal.ZERO;
    //已绑定的银行卡，提现到第一张
    private BankCardBindBeanRequest bankCard;

    /**
     * Passes the day count for the tip; a missing or empty value shows 0.
     */
    public static void start(Context context, String closeOrderInterval) {
        Intent intent = new Intent(context, WithDrawActivity.class);
        intent.putExtra(EXTRA_CLOSE_ORDER_INTERVAL, closeOrderInterval);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_withdraw, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tv_title.setText("提现");
        String interval = getIntent().getStringExtra(EXTRA_CLOSE_ORDER_INTERVAL);
        tv_tip_un.setText("订单完成" + (TextUtils.isEmpty(interval) ? "0" : interval) + "天后，佣金才可以申请提现");
        commissionPresenter = new CommissionPresenter(this);
        bankCardBindListPresenter = new BankCardBindListPresenter(this);
        getLifecycle().addObserver(commissionPresenter);
        getLifecycle().addObserver(bankCardBindListPresenter);

        radio_group.setOnCheckedChangeListener((group, checkedId) -> showChannel());
        // Checking balance here fires the group listener, so the channel label is set before the
        // first resume.
        rb_balance.setChecked(true);
        // Fills in the available amount rounded down to cents: 12.345 becomes 12.34.
        tv_all.setOnClickListener(v -> et_amount.setText(enableAmount.setScale(2, BigDecimal.ROUND_DOWN).toPlainString()));
        tv_record.setOnClickListener(v -> WithDrawRecordActivity.start(this));
        btn_withdraw.setOnClickListener(v -> withDraw());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 绑定账号后回来刷新
        commissionPresenter.getCommissionInfo();
        // The list arrives in bankCardBindList, which also refreshes the channel label.
        bankCardBindListPresenter.getBankCardList(this);
        // Redraws with the stored accounts, which a binding screen may have changed.
        showChannel();
    }

    /**
     * 到账方式的说明和微信账号行
     */
    private void showChannel() {
        String channel = getChannel();
        String wx = SpManager.getInstance().getWxName();
        // The WeChat row shows only for the WeChat channel. Without a stored WeChat name it offers
        // binding and hides wxCut.
        constraintWx.setVisibility("wx".equals(channel) ? View.VISIBLE : View.GONE);
        wxAccount.setText(TextUtils.isEmpty(wx) ? "去绑定微信" : wx);
        wxCut.setVisibility(TextUtils.isEmpty(wx) ? View.GONE : View.VISIBLE);
        // ll_real is hidden in every case here.
        ll_real.setVisibility(View.GONE);
        switch (channel) {
            case "bank":
                // Example: a card number ending 6789 shows as the bank name followed by 尾号6789.
                tv_arrive_type.setText(bankCard == null ? "未绑定银行卡" : bankCard.getBankName() + " " + tail(bankCard.getBankCardNo()));
                break;
            case "alipay":
                String alipay = SpManager.getInstance().getAlipayAccount();
                tv_arrive_type.setText(TextUtils.isEmpty(alipay) ? "未绑定支付宝" : alipay);
                break;
            case "wx":
                tv_arrive_type.setText(TextUtils.isEmpty(wx) ? "未绑定微信" : wx);
                break;
            default:
                tv_arrive_type.setText("提现到账户余额");
                break;
        }
    }

    /**
     * Maps the checked button to the channel string sent to the server. Anything else, including
     * no selection, counts as balance.
     */
    private String getChannel() {
        int id = radio_group.getCheckedRadioButtonId();
        if (id == R.id.rb_bank) return "bank";
        if (id == R.id.rb_alipay) return "alipay";
        if (id == R.id.rbWx) return "wx";
        return "balance";
    }

    private static String tail(String cardNo) {
        // Numbers of four characters or fewer are shown whole, and null becomes an empty string.
        if (cardNo == null || cardNo.length() <= 4) return cardNo == null ? "" : cardNo;
        return "尾号" + cardNo.substring(cardNo.length() - 4);
    }

    @OnClick({R.id.wxAccount, R.id.wxCut})
    public void onClick(View view) {
        // 绑定或更换提现微信
        startActivity(new Intent(this, BindWxActivity.class), false);
    }

    private void withDraw() {
        // Empty or non-numeric text makes the BigDecimal constructor throw, which is reported as a
        // missing amount.
        String text = et_amount.getText() == null ? "" : et_amount.getText().toString().trim();
        BigDecimal amount;
        try {
            amount = new BigDecimal(text);
        } catch (NumberFormatException e) {
            showToast("请输入提现金额");
            return;
        }
        if (amount.compareTo(BigDecimal.ZERO) <= 0) {
            showToast("提现金额需大于0");
            return;
        }
        // The check uses the unrounded input, but the request sends it rounded down to cents:
        // 5.678 is checked as 5.678 and sent as 5.67.
        if (amount.compareTo(enableAmount) > 0) {
            showToast("超出可提现金额");
            return;
        }
        String channel = getChannel();
        HashMap<String, Object> params = new HashMap<>();
        params.put("amount", amount.setScale(2, BigDecimal.ROUND_DOWN).toPlainString());
        params.put("channel", channel);
        // Each account channel needs its stored account. If the account is missing, the matching
        // binding screen opens and nothing is sent. The balance channel sends only the amount and
        // the channel.
        switch (channel) {
            case "bank":
                if (bankCard == null) {
                    startActivity(new Intent(this, BindBankCardActivity.class), false);
                    return;
                }
                params.put("account", bankCard.getBankCardNo());
                params.put("realName", bankCard.getBankRealName());
                break;
            case "alipay":
                if (TextUtils.isEmpty(SpManager.getInstance().getAlipayAccount())) {
                    startActivity(new Intent(this, BindAlipayActivity.class), false);
                    return;
                }
                params.put("account", SpManager.getInstance().getAlipayAccount());
                params.put("realName", SpManager.getInstance().getAlipayName());
                break;
            case "wx":
                if (TextUtils.isEmpty(SpManager.getInstance().getWxAccount())) {
                    startActivity(new Intent(this, BindWxActivity.class), false);
                    return;
                }
                params.put("account", SpManager.getInstance().getWxAccount());
                params.put("realName", SpManager.getInstance().getWxName());
                break;
            default:
                break;
        }
        // Taken before the request, so the result screen shows exactly the amount that was sent.
        String amountText = params.get("amount").toString();
        NetFactory.SERVICE_API.applyWithDraw(params).subscribe(new DialogObserver<String>(this) {
            @Override
            public void onSuccess(String applyId) {
                // The returned id is not used; this screen closes after opening the result page.
                WithDrawResultActivity.start(WithDrawActivity.this, amountText, channel);
                finish();
            }
        });
    }

    @Override
    public void showCommissionInfo(CommissionBean dataBean) {
        tvCanWithdraw.setText(money(dataBean.getEnableApplyAmount()));
        tvWaitSettle.setText(money(dataBean.getWaitSettleAmount()));
        tvIngCom.setText(money(dataBean.getProcessingApplyAmount()));
        // Server text that cannot be parsed sets the limit to zero, which makes withDraw reject
        // every positive amount.
        try {
            enableAmount = new BigDecimal(dataBean.getEnableApplyAmount());
        } catch (Exception e) {
            enableAmount = BigDecimal.ZERO;
        }
        et_amount.setHint("可提现¥" + money(dataBean.getEnableApplyAmount()));
    }

    private static String money(String value) {
        // Empty values display as 0.00.
        return TextUtils.isEmpty(value) ? "0.00" : value;
    }

    @Override
    public void bankCardBindList(List<BankCardBindBeanRequest> bankCardBindBeans) {
        // Only the first bound card is used. A null or empty list leaves no card, so a bank
        // withdrawal opens the binding screen.
        bankCard = bankCardBindBeans == null || bankCardBindBeans.isEmpty() ? null : bankCardBindBeans.get(0);
        showChannel();
    }
}
