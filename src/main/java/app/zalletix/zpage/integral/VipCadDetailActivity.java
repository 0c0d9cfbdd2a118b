/*
 * Shows one points-mall membership card and exchanges it for points in two server steps. start
 * passes the store id, commodity id and commodity number as extras, and initView reads them back.
 * initData loads the card's name, points price, stock and picture by commodity id. Tapping
 * exchange sends a one-item order to the presenter. When the presenter confirms through
 * openPlatinumMember, the returned trade number is paid with points, and a successful payment
 * opens the points order list and closes this page. The presenter is created in initData and is
 * used by both the exchange handler and the confirmation callback.
 */
package app.zalletix.zpage.integral;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.zalletix.R;
import app.zalletix.center.ToastCenter;
import app.zalletix.common.Constants;
import app.zalletix.common.LoginManager;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.observable.SuccessObserver;
import app.zalletix.common.utils.GlideNUtils;
import app.zalletix.entity.resulte.PayModule;
import app.zalletix.entity.resulte.ProIntegralDetailVo;
import app.zalletix.presenter.confirmorder.ConfirmSuccessBean;
import app.zalletix.presenter.platinum.PayPlatinumModule;
import app.zalletix.remote.NetFactory;
import app.zalletix.zpage.integral.contact.VipCadDetailContact;
import app.zalletix.zpage.integral.presenter.VipCadDetailPresenter;

/**
 * 积分商城里的会员卡详情：积分兑换白金会员卡
 */
public class VipCadDetailActivity extends BaseActivity implements VipCadDetailContact.View {

    /**
     * Created and registered as a lifecycle observer in initData; exchange and openPlatinumMember
     * both call into it.
     */
    private VipCadDetailPresenter presenter;
    private String storeId;
    /**
     * The commodity id keys the detail request, while the commodity number is what the order item
     * carries.
     */
    private String commodityId;
    private String commodityNo;

    public static void start(Context context, String storeId, String commodityId, String commodityNo) {
        Intent intent = new Intent(context, VipCadDetailActivity.class);
        intent.putExtra("storeId", storeId);
        intent.putExtra("commodityId", commodityId);
        intent.putExtra("commodityNo", commodityNo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hands the content layout and the default title layout to the base class overload.
        onCreate(savedInstanceState, R.layout.activity_vip_card_detail, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        setTitleContent("会员卡详情");
        storeId = getIntent().getStringExtra("storeId");
        commodityId = getIntent().getStringExtra("commodityId");
        commodityNo = getIntent().getStringExtra("commodityNo");
        // Only the listener is set here; the order itself is built from the extras read just above
        // when the button is tapped.
        findViewById(R.id.tv_vip_card_exchange).setOnClickListener(v -> exchange());
    }

    @Override
    public void initData() {
        super.initData();
        presenter = new VipCadDetailPresenter(this);
        getLifecycle().addObserver(presenter);
        // Only the success path is handled here, so a failed request leaves the card views as they
        // are in the layout.
        NetFactory.SERVICE_API.getGoodsIntegralDetails(Constants.getChannelId(), commodityId, Constants.getChannelId())
                .subscribe(new SuccessObserver<ProIntegralDetailVo>() {
                    @Override
                    public void onSuccess(ProIntegralDetailVo vo) {
                        // A null result returns before any view is touched. Otherwise the points
                        // price and stock get text around them, so integral 500 shows as "500积分"
                        // and stock 3 shows as "库存3".
                        if (vo == null) {
                            return;
                        }
                        ((TextView) findViewById(R.id.tv_vip_card_name)).setText(vo.getName());
                        ((TextView) findViewById(R.id.tv_vip_card_integral)).setText(vo.getIntegral() + "积分");
                        ((TextView) findViewById(R.id.tv_vip_card_stock)).setText("库存" + vo.getStock());
                        GlideNUtils.loadImage(VipCadDetailActivity.this, vo.getPicUrl(), findViewById(R.id.iv_vip_card_pic));
                    }
                });
    }

    /**
     * 下单一张会员卡，下单成功后用积分支付
     */
    private void exchange() {
        // The order holds exactly one item: this card's commodity number with quantity 1.
        PayPlatinumModule.VipCommodityBean commodity = new PayPlatinumModule.VipCommodityBean();
        commodity.setVipCommodityNo(commodityNo);
        commodity.setQuantity(1);
        List<PayPlatinumModule.VipCommodityBean> items = new ArrayList<>();
        items.add(commodity);
        // It is wrapped in one module for this store, which is sent as a single-element list.
        PayPlatinumModule module = new PayPlatinumModule();
        module.setStoreId(storeId);
        // The channel number comes from the logged-in user's info, not from the extras.
        module.setChannelNo(LoginManager.getInstance().getUserInfo().getChannelNo());
        module.setOrderItems(items);
        presenter.openPlatinumMember(Collections.singletonList(module));
    }

    @Override
    public void openPlatinumMember(ConfirmSuccessBean confirmSuccessBean) {
        // This is the second step. The trade number from the order confirmation is paired with the
        // pay channel "INTEGRAL" so that the order is paid with points, and the confirmation's
        // order number goes along as the order id.
        PayModule payModule = new PayModule();
        payModule.setTradeNo(confirmSuccessBean.getTradeNo());
        payModule.setPayChannel("INTEGRAL");
        presenter.getPayIntegral(payModule, confirmSuccessBean.getOrderNo());
    }

    @Override
    public void onIntegralPaySuccess() {
        // On success the page shows a toast, opens the points order list, and finishes itself so
        // that back does not return to the exchange button.
        ToastCenter.init().showCenter("兑换成功");
        IntegralOrderListActivity.start(this);
        finish();
    }

    @Override
    public void onIntegralPayError() {
    }
}
