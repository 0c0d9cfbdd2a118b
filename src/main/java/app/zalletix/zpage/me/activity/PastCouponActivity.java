/*
 * Hosts CouponNewFragment in fl_past_coupon under the title "我的优惠券", choosing the fragment's list
 * type from the "couponType" intent extra.
 */
package app.zalletix.zpage.me.activity;

import android.os.Bundle;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.zpage.coupon.CouponNewFragment;

/**
 * 推送打开的优惠券列表：推送的 couponType 1（可用优惠券）显示未使用的券，分页
 */
public class PastCouponActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_past_coupon, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        setTitleContent("我的优惠券");
    }

    @Override
    public void initData() {
        super.initData();
        // 推送的 1（可用优惠券）即未使用的券：列表类型 0（1 是已使用）
        int couponType = getIntent().getIntExtra("couponType", 1) == 1 ? 0 : getIntent().getIntExtra("couponType", 1);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_past_coupon, CouponNewFragment.newInstance(couponType))
                .commit();
    }
}
