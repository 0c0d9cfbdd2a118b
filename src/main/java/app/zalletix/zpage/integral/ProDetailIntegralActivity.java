/*
 * Points mall detail for either a product or a coupon. It loads the item through the presenter,
 * shows its picture, name, points cost and stock, and enables exchange only while stock is above
 * zero. Exchange builds a buy-now request for one unit of the commodity and asks the presenter to
 * check out. On success, the first confirm entry is stored in ConfirmDataProxy and the
 * confirm-order screen opens in buy-now mode.
 */
package app.zalletix.zpage.integral;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.ToastCenter;
import app.zalletix.common.App;
import app.zalletix.common.Constants;
import app.zalletix.common.MatchedStoreInfoHelper;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.utils.GlideNUtils;
import app.zalletix.entity.resulte.ConfirmShopBean;
import app.zalletix.presenter.confirmorder.ConfirmSuccessBean;
import app.zalletix.entity.resulte.ProIntegralDetailVo;
import app.zalletix.presenter.confirmorder.BuyShopNowModule;
import app.zalletix.proxy.ConfirmDataProxy;
import app.zalletix.zpage.confirmorder.ConfirmOrderActivity;
import app.zalletix.zpage.integral.contact.ProIntegralContact;
import app.zalletix.zpage.integral.presenter.ProIntegralPresenter;

import java.util.List;

/**
 * 积分商城的商品/优惠券详情: 图片、名称、所需积分、库存；"立即兑换"走结算校验后进确认订单。
 */
public class ProDetailIntegralActivity extends BaseActivity implements ProIntegralContact.View {

    private ProIntegralPresenter presenter;
    /**
     * Id used to load details: the commodity id for products, the coupon number for coupons.
     */
    private String goodsId;
    /**
     * Commodity that checkout buys, for both products and coupons.
     */
    private String commodityId;
    private boolean isCoupon;
    /**
     * Last loaded detail; exchange does nothing while it is null.
     */
    private ProIntegralDetailVo detail;

    public static void start(Context context, String commodityId) {
        // For products the same id is used both to load and to buy.
        open(context, commodityId, commodityId, false);
    }

    public static void startCoupon(Context context, String couponNo, String commodityId) {
        open(context, couponNo, commodityId, true);
    }

    private static void open(Context context, String goodsId, String commodityId, boolean isCoupon) {
        Intent intent = new Intent(context, ProDetailIntegralActivity.class);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("commodityId", commodityId);
        intent.putExtra("isCoupon", isCoupon);
        if (!(context instanceof android.app.Activity)) {
            // Starting an activity from a context that is not an activity needs the new-task flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_pro_detail_integral, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        goodsId = getIntent().getStringExtra("goodsId");
        commodityId = getIntent().getStringExtra("commodityId");
        isCoupon = getIntent().getBooleanExtra("isCoupon", false);
        setTitleContent(isCoupon ? "优惠券详情" : "商品详情");
        findViewById(R.id.tv_integral_exchange).setOnClickListener(v -> exchange());
    }

    @Override
    public void initData() {
        super.initData();
        presenter = new ProIntegralPresenter(this, this);
        // isCoupon selects the coupon or the product detail request.
        if (isCoupon) {
            presenter.getGoodsDetailsCoupon(goodsId, Constants.getChannelId(), this);
        } else {
            presenter.getGoodsDetails(goodsId, Constants.getChannelId(), this);
        }
    }

    @Override
    public void showProIntegral(ProIntegralDetailVo entity) {
        detail = entity;
        GlideNUtils.loadImage(this, entity.getPicUrl(), findViewById(R.id.iv_integral_pic));
        ((TextView) findViewById(R.id.tv_integral_name)).setText(entity.getName());
        ((TextView) findViewById(R.id.tv_integral_points)).setText(entity.getIntegral() + "积分");
        ((TextView) findViewById(R.id.tv_integral_stock)).setText("库存 " + entity.getStock());
        TextView exchange = findViewById(R.id.tv_integral_exchange);
        // At stock 0 the button is disabled and reads as sold out.
        exchange.setEnabled(entity.getStock() > 0);
        exchange.setText(entity.getStock() > 0 ? "立即兑换" : "已兑完");
    }

    private void exchange() {
        // Ignores taps that come before details arrive or after stock runs out.
        if (detail == null || detail.getStock() <= 0) return;
        if (!Constants.getLoginStatus()) {
            ToastCenter.init().showCenter("请先登录");
            return;
        }
        BuyShopNowModule module = new BuyShopNowModule();
        // Always one unit of commodityId, together with the current store, address, delivery
        // config and location, with the location sent as strings.
        module.setCommodityId(commodityId);
        module.setStoreId(Constants.getStoreId());
        module.setQuantity(1);
        module.setAddressId(App.getContext().addressId);
        module.setDeliveryConfigId(MatchedStoreInfoHelper.Companion.getINSTANCE().getDeliveryConfigId());
        module.setLat(App.getContext().customerLat + "");
        module.setLng(App.getContext().customerLng + "");
        // The result comes back through onCheckoutSuccess.
        presenter.checkout(module, this);
    }

    @Override
    public void onH5Success(String url) {
        TextView rule = findViewById(R.id.tv_integral_rule);
        // The string delivered here is shown as text in the rule view.
        rule.setText(url);
    }

    @Override
    public void onCheckoutSuccess(BuyShopNowModule shopNowModule, List<ConfirmShopBean> dataList) {
        if (dataList == null || dataList.isEmpty()) return;
        // Only the first confirm entry is stored in the proxy before the confirm screen opens.
        ConfirmDataProxy.getInstance().putConfirmData(dataList.get(0));
        Intent intent = new Intent(this, ConfirmOrderActivity.class);
        // The confirm screen receives the checkout module, false for "type" and the buy-now
        // confirm type as extras.
        intent.putExtra("buyNowModule", shopNowModule);
        intent.putExtra("type", false);
        intent.putExtra("confirmType", "buyNow");
        startActivity(intent);
    }

    @Override
    public void onOrderSuccess(ConfirmSuccessBean confirmSuccessBean) {
        ToastCenter.init().showCenter("下单成功");
    }

    @Override
    public void onIntegralPaySuccess() {
        ToastCenter.init().showCenter("兑换成功");
        // Closes the detail screen after a successful points payment.
        finish();
    }
}
