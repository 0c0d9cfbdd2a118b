/*
 * Lets the user swipe between recharge amounts and turns the chosen one into a recharge order.
 * initView inflates one card per entry of the recharge_amounts array into viewList, and a plain
 * PagerAdapter hands those views to the ViewPager. The page listener keeps selected in step with
 * the visible card while RechargeDelegate restyles the cards. The button passes amounts[selected]
 * to reCharge, which posts a one-order list with the amount in fen. On success, toPay opens
 * PayActivity with the order number and the amount in yuan.
 */
package app.zalletix.zpage.balance;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.zalletix.R;
import app.zalletix.common.Constants;
import app.zalletix.common.LoginManager;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.observable.SuccessObserver;
import app.zalletix.entity.BaseResultEntity;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.ReChargeRequest;
import app.zalletix.entity.resulte.ReChargeResult;
import app.zalletix.presenter.confirmorder.ConfirmSuccessBean;
import app.zalletix.remote.NetFactory;
import app.zalletix.zpage.pay.PayActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 余额充值：左右滑动选择充值面额，生成充值订单后到收银台支付
 */
public class ReChargeActivity extends BaseActivity {

    //余额充值订单
    private static final int ORDER_TYPE_RECHARGE = 21;
    private static final int ORDER_SOURCE_APP = 4;

    /**
     * Card views are inflated once and kept; the pager only attaches and detaches them.
     */
    private final List<View> viewList = new ArrayList<>();
    private final RechargeDelegate rechargeDelegate = new RechargeDelegate();
    private String[] amounts;
    /**
     * Index into both amounts and viewList. It stays 0 until the user changes page.
     */
    private int selected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_recharge, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        setTitleContent("余额充值");
        amounts = getResources().getStringArray(R.array.recharge_amounts);
        ViewPager viewPager = findViewById(R.id.vp_recharge);
        LayoutInflater inflater = LayoutInflater.from(this);
        for (String amount : amounts) {
            View item = inflater.inflate(R.layout.item_recharge_card, viewPager, false);
            ((TextView) item.findViewById(R.id.reChargeAmount)).setText(amount);
            ((TextView) item.findViewById(R.id.reChargeTip)).setText("充值" + amount + "元到账户余额");
            viewList.add(item);
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return viewList.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page object is the view itself, so an identity check is enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View view = viewList.get(position);
                // The cached view is added back on each instantiate. destroyItem must detach it so
                // it has no parent when the pager asks for it again.
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selected = position;
                rechargeDelegate.dealViewPageItemView(viewList, position);
            }
        });
        // Called once after all cards exist; after that, dealViewPageItemView runs on every page
        // change with the new position.
        rechargeDelegate.initViewPageItemView(viewList);

        Button btnReCharge = findViewById(R.id.bt_recharge);
        btnReCharge.setOnClickListener(v -> {
            // The length check keeps amounts[selected] from indexing an empty array, and
            // fastClickAvoider drops repeated taps.
            if (!fastClickAvoider.isFastClick() && amounts.length > 0) {
                reCharge(amounts[selected]);
            }
        });
    }

    /**
     * 生成充值订单（金额单位：分），成功后到收银台
     */
    private void reCharge(String amount) {
        LoginResult.CustomerInfoBean userInfo = LoginManager.getInstance().getUserInfo();
        if (userInfo == null) {
            showToast("请先登录");
            return;
        }
        ReChargeRequest request = new ReChargeRequest();
        request.setOrderSource(ORDER_SOURCE_APP);
        request.setStoreId(Constants.getStoreId());
        request.setOrderType(ORDER_TYPE_RECHARGE);
        // Turns yuan into a plain fen string: "50" gives 5000, which stripTrailingZeros holds as
        // 5E+3 but toPlainString writes back as "5000"; "0.5" gives "50". Text that is not a
        // number throws NumberFormatException here.
        String fen = new BigDecimal(amount.trim()).multiply(new BigDecimal(100)).stripTrailingZeros().toPlainString();
        request.setBalanceAccountRecharge(new ReChargeRequest.BalanceAccountRecharge(userInfo.getPhone(), fen));
        // The request body is a list that holds only this one order.
        List<ReChargeRequest> list = new ArrayList<>();
        list.add(request);
        showLoading();
        NetFactory.SERVICE_API_2.reCharge(list).subscribe(new SuccessObserver<BaseResultEntity<ReChargeResult>>() {
            @Override
            public void onSuccess(BaseResultEntity<ReChargeResult> response) {
                hintLoading();
                // Only code "0" with data counts as success. Otherwise the server message is
                // shown, or a generic failure text when there is none.
                if (response != null && "0".equals(response.getCode()) && response.getData() != null) {
                    toPay(response.getData().getOrderNo(), amount);
                } else {
                    showToast(response == null || TextUtils.isEmpty(response.getMsg()) ? "充值失败" : response.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                hintLoading();
                super.onError(e);
            }
        });
    }

    private void toPay(String orderNo, String amount) {
        ConfirmSuccessBean bean = new ConfirmSuccessBean();
        bean.setOrderNo(orderNo);
        // The cashier gets yuan with two decimals, so "50" becomes "50.00". setScale(2) without a
        // rounding mode throws ArithmeticException for an entry with more than two decimals.
        bean.setAmount(new BigDecimal(amount.trim()).setScale(2).toPlainString());
        bean.setOrderType(ORDER_TYPE_RECHARGE);
        Intent intent = new Intent(this, PayActivity.class);
        intent.putExtra("successBean", bean);
        startActivity(intent, true);
    }
}
