/*
 * Shows the user's claimed coupons in three tabs, with a header button that opens the coupon claim
 * center. initData creates one CouponNewFragment per entry in types, paired by index with titles,
 * and connects them to a ViewPager with a line tab indicator. The returned TabProxy is kept so
 * onDestroy can release it.
 */
package app.zalletix.zpage.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.proxy.TabProxy;
import app.zalletix.proxy.TabProxyHelper;
import app.zalletix.zpage.coupon.CouponNewFragment;
import app.zalletix.zpage.coupon.CouponReceiveCenterActivity;
import app.zalletix.zpage.me.adapter.MeFragmentAdapter;

import net.lucode.hackware.magicindicator.MagicIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 已领取的优惠券：未使用 / 已使用 / 已过期，右上角去领券中心
 */
public class CouponActivity extends BaseActivity {

    // getPastCoupon 的 type：0 未使用，1 已使用，3 已过期
    private final List<String> titles = Arrays.asList("未使用", "已使用", "已过期");
    /**
     * Index-aligned with titles: position 2 (已过期) passes type 3. Type 2 is not used here.
     */
    private final int[] types = {0, 1, 3};
    private TabProxy tabProxy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_my_coupon, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        setTitleContent("我的优惠券");
        TextView rightBtn = findViewById(R.id.tv_rightBtn);
        rightBtn.setText("领券中心");
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setOnClickListener(v -> startActivity(new Intent(this, CouponReceiveCenterActivity.class)));
    }

    @Override
    public void initData() {
        super.initData();
        List<Fragment> fragments = new ArrayList<>();
        for (int type : types) {
            fragments.add(CouponNewFragment.newInstance(type));
        }
        ViewPager viewPager = findViewById(R.id.vp_my_coupon_details);
        MagicIndicator magicIndicator = findViewById(R.id.magic_my_coupon_indicator);
        // An offscreen limit equal to the page count keeps all three fragments attached, so
        // switching tabs does not destroy their views.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new MeFragmentAdapter(getSupportFragmentManager(), fragments, titles));

        tabProxy = TabProxyHelper.buildLineTabs(this, magicIndicator, viewPager, titles);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // tabProxy is still null if the activity is destroyed before initData has built the tabs.
        if (tabProxy != null) {
            tabProxy.destroy();
        }
    }
}
