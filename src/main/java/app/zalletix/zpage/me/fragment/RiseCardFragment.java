/*
 * Upgrades the user to a platinum membership. A grid of card types comes from the presenter and
 * the first one is selected by default. The user picks WeChat, Alipay or points, and submit places
 * a one-item order. getPayMsgSuccess takes the confirmation and requests payment on the chosen
 * channel. Each success path shows a toast and fetches the new expiry, which is cached before the
 * host activity closes. payChannel is the shared state linking the pay-way choice to that payment
 * request.
 */
package app.zalletix.zpage.me.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.center.ToastCenter;
import app.zalletix.common.Constants;
import app.zalletix.common.LoginManager;
import app.zalletix.common.base.BaseFragment;
import app.zalletix.common.observable.SuccessObserver;
import app.zalletix.h5.presenter.WebPageHandlePresenter;
import app.zalletix.entity.resulte.CustomersInfoResult;
import app.zalletix.entity.resulte.DistrictResult;
import app.zalletix.entity.resulte.IntegralConfigEntity;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.MemberCardTypeBean;
import app.zalletix.entity.resulte.PayModule;
import app.zalletix.entity.resulte.ThirdPayResultBean;
import app.zalletix.presenter.confirmorder.ConfirmSuccessBean;
import app.zalletix.presenter.orderpay.PayPresenter;
import app.zalletix.presenter.orderpay.PaySuccessView;
import app.zalletix.presenter.platinum.PayPlatinumModule;
import app.zalletix.presenter.platinum.PlatinumPresenter;
import app.zalletix.presenter.platinum.PlatinumView;
import app.zalletix.remote.NetFactory;
import app.zalletix.view.customeview.StoredValueView;
import app.zalletix.zpage.me.adapter.RiseCardTypeAdapter;
import app.draleria.bussinessutils.utils.ListUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 升级白金会员：选卡类型，微信/支付宝付款或积分兑换
 */
public class RiseCardFragment extends BaseFragment implements PlatinumView, PaySuccessView {

    /**
     * These views are not looked up in this class, and initView relies on them already being set.
     */
    TextView mCardPay;
    Button mBtnIntegral;
    CheckBox cbAli;
    CheckBox cbWx;
    CheckBox cbIntegral;
    TextView tvMemberName;
    LinearLayout llAliPay;
    FrameLayout rl_integral;
    TextView tvNeedIntegral;
    TextView tvMyIntegral;
    TextView tvLimit;
    TextView tvMemberLevel;
    TextView tvMemberType;
    TextView tvMemberPriceDes;
    TextView tvSaveMoney;
    RecyclerView cardTypeRecyclerView;
    StoredValueView petCardPay;
    LinearLayout ll_pay_way;
    LinearLayout ll_fragment_rise_card_pay;

    /**
     * Channel codes put into the pay module and compared in selectPayWay and getPayMsgSuccess.
     */
    private static final String PAY_WX = "WX";
    private static final String PAY_ALI = "ALI";
    private static final String PAY_INTEGRAL = "INTEGRAL";

    /**
     * Created with the fragment. It holds the selected index that submit reads.
     */
    private final RiseCardTypeAdapter adapter = new RiseCardTypeAdapter();
    private PlatinumPresenter platinumPresenter;
    private PayPresenter payPresenter;
    /**
     * Defaults to WeChat, matching the initial selectPayWay call in initView.
     */
    private String payChannel = PAY_WX;

    public static RiseCardFragment newInstance() {
        return new RiseCardFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, R.layout.fragment_rise_card, false, true);
    }

    @Override
    public void initView() {
        super.initView();
        // 这里没有储值卡数据，储值卡支付不显示
        petCardPay.setVisibility(View.GONE);
        // Three card types per row.
        cardTypeRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        cardTypeRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((quickAdapter, v, position) -> select(position));
        // Puts the checkboxes and the two pay buttons into the WeChat state.
        selectPayWay(PAY_WX);

        LoginResult.CustomerInfoBean info = LoginManager.getInstance().getUserInfo();
        if (info != null) {
            tvMemberName.setText("《白金会员服务协议》");
            if (info.getVipType() != null) {
                tvMemberLevel.setText(info.getVipType().getVipName());
                // A vipType of 2 is shown as platinum, and any other value as ordinary.
                tvMemberType.setText(info.getVipType().getVipType() == 2 ? "白金会员" : "普通会员");
            }
            tvSaveMoney.setText("白金会员为您累计节省 ¥" + info.getEconomicalMoney());
        }
        tvMemberPriceDes.setText("开通白金会员，尊享会员价");
    }

    @Override
    public void initData() {
        super.initData();
        platinumPresenter = new PlatinumPresenter(this);
        // The presenters are built here, before any click or refresh can use them.
        payPresenter = new PayPresenter(this, getActivity());
        getLifecycle().addObserver(platinumPresenter);
        getLifecycle().addObserver(payPresenter);
        platinumPresenter.getIntegralInfo();
        loadMyIntegral();
    }

    private void loadMyIntegral() {
        // The points balance is fetched directly from the service. Only success is handled, so on
        // failure the label keeps its previous text.
        NetFactory.SERVICE_API.getIntegralConfig(Constants.getChannelId())
                .subscribe(new SuccessObserver<IntegralConfigEntity>() {
                    @Override
                    public void onSuccess(IntegralConfigEntity entity) {
                        // The view check keeps a late reply from touching an unset field.
                        if (entity != null && tvMyIntegral != null) {
                            tvMyIntegral.setText("我的积分：" + entity.getShowIntegralNum());
                        }
                    }
                });
    }

    private void select(int position) {
        List<MemberCardTypeBean> data = adapter.getData();
        // Marks only the chosen bean as selected, so the grid highlights a single card.
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setSelected(i == position);
        }
        adapter.setSelectedIndex(position);
        adapter.notifyDataSetChanged();
        // Price, required points and limit come from the selected card. For example, a limit of 3
        // shows 限购3次, while a limit of 0 or less clears the text.
        MemberCardTypeBean card = data.get(position);
        mCardPay.setText("¥" + card.getCardPrice());
        tvNeedIntegral.setText("需要" + card.getCardIntegral() + "积分");
        tvLimit.setText(card.getCardLimitNum() > 0 ? "限购" + card.getCardLimitNum() + "次" : "");
    }

    private void selectPayWay(String channel) {
        payChannel = channel;
        cbWx.setChecked(PAY_WX.equals(channel));
        cbAli.setChecked(PAY_ALI.equals(channel));
        cbIntegral.setChecked(PAY_INTEGRAL.equals(channel));
        // 积分兑换用单独的按钮
        mBtnIntegral.setVisibility(PAY_INTEGRAL.equals(channel) ? View.VISIBLE : View.GONE);
        // The points button and the pay row are mutually exclusive: points shows only the button,
        // and the other channels show only the pay row.
        ll_fragment_rise_card_pay.setVisibility(PAY_INTEGRAL.equals(channel) ? View.GONE : View.VISIBLE);
    }

    /**
     * 选中的卡下单，数量 1，下单成功后按所选方式付款
     */
    private void submit() {
        List<MemberCardTypeBean> data = adapter.getData();
        // Stops when the list is empty or the selected index is past its end.
        if (ListUtils.isEmpty(data) || adapter.getSelectedIndex() >= data.size()) {
            ToastCenter.init().showCenter("请选择会员卡类型");
            return;
        }
        MemberCardTypeBean card = data.get(adapter.getSelectedIndex());
        PayPlatinumModule.VipCommodityBean commodity = new PayPlatinumModule.VipCommodityBean();
        commodity.setVipCommodityNo(card.getVipCommodityNo());
        commodity.setQuantity(1);
        List<PayPlatinumModule.VipCommodityBean> items = new ArrayList<>();
        items.add(commodity);
        PayPlatinumModule module = new PayPlatinumModule();
        // Needs a cached user, because its channel number is read directly.
        module.setChannelNo(LoginManager.getInstance().getUserInfo().getChannelNo());
        module.setOrderItems(items);
        platinumPresenter.openPlatinumMember(Collections.singletonList(module), getActivity());
    }

    /**
     * Click handler matched by view id. Each channel has two tappable ids, and both the pay row
     * and the points button submit.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_wxPay || id == R.id.rl_rise_card_fragment_wx) {
            selectPayWay(PAY_WX);
        } else if (id == R.id.ll_aliPay || id == R.id.rl_rise_card_fragment_ali) {
            selectPayWay(PAY_ALI);
        } else if (id == R.id.cb_integral || id == R.id.fl_integral) {
            selectPayWay(PAY_INTEGRAL);
        } else if (id == R.id.ll_fragment_rise_card_pay || id == R.id.btn_integralPay) {
            submit();
        } else if (id == R.id.tv_agreement_rise || id == R.id.ll_agreement_rise) {
            // The agreement link opens the VIP detail web page.
            new WebPageHandlePresenter(getContext()).startPage(Constants.VIP_DETAIL);
        }
    }

    @Override
    public void showMemberCardList(List<MemberCardTypeBean> list) {
        // Replaces the grid and selects the first card, so the price and points labels match a
        // real card. An empty list leaves the earlier labels unchanged.
        adapter.setNewData(list);
        if (!ListUtils.isEmpty(list)) {
            select(0);
        }
    }

    @Override
    public void getPayMsgSuccess(ConfirmSuccessBean bean) {
        PayModule payModule = new PayModule();
        payModule.setTradeNo(bean.getTradeNo());
        // The channel chosen at the moment the confirmation arrives decides which payment call
        // follows.
        payModule.setPayChannel(payChannel);
        // Any channel other than WX or ALI, which here means INTEGRAL, pays by order number
        // instead of trade number.
        if (PAY_WX.equals(payChannel)) {
            payPresenter.getPayWxMsg(payModule, payChannel);
        } else if (PAY_ALI.equals(payChannel)) {
            payPresenter.getPayAliMsg(payModule, payChannel);
        } else {
            // 积分支付按订单号付
            payPresenter.getPayIntegral(payModule, bean.getOrderNo());
        }
    }

    /**
     * Shared success path for points payment and third-party payment.
     */
    private void onOpened() {
        ToastCenter.init().showCenter("开通成功");
        // 取开通后的到期时间，更新缓存的会员信息后再关闭（getPlatinumDay）
        platinumPresenter.getPlatinumDay();
    }

    @Override
    public void onIntegralPaySuccess() {
        onOpened();
    }

    @Override
    public void paySuccess() {
        onOpened();
    }

    @Override
    public void onPayFail() {
        // A failed payment only shows a toast, and the page stays open for another try.
        ToastCenter.init().showCenter("支付失败");
    }

    @Override
    public void onThirdPayFailed() {
        ToastCenter.init().showCenter("支付失败");
    }

    /**
     * Callbacks this page does not use are left empty.
     */
    @Override
    public void onThirdPayKnown(ThirdPayResultBean bean) {
    }

    @Override
    public void onGetPayTime(String payTime) {
    }

    @Override
    public void dealTradeNo(String tradeNo) {
    }

    @Override
    public void getPlatinum(DistrictResult districtResult) {
    }

    @Override
    public void getPlatinumDay(String time) {
        // The expiry time is cached first, then the host activity finishes. A detached fragment
        // only caches it.
        LoginManager.getInstance().cachePlatinum(time);
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void showInfo(CustomersInfoResult result) {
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
        // Errors only dismiss the loading dialog, and no message is shown.
        hintLoading();
    }

    @Override
    public void onRefresh() {
        // Repeats the initial presenter request but not loadMyIntegral, so the points balance is
        // not reloaded.
        platinumPresenter.getIntegralInfo();
    }
}
