/*
 * Shows the user's reviews in two swipeable tabs, pending and done, each backed by a
 * StayCenterFragment. initView creates the fragments in the same order as titles, so pager index
 * i, adapter title i and tab i all refer to the same page.
 */
package app.zalletix.zpage.me.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.proxy.TabProxyHelper;
import app.zalletix.zpage.me.adapter.MeFragmentAdapter;
import app.zalletix.zpage.me.fragment.StayCenterFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我的评价（评价中心）：待评价、已评价两页，每页一个 StayCenterFragment。
 */
public class AssessmentCenterActivity extends BaseActivity {
    private final List<String> titles = Arrays.asList("待评价", "已评价");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_assessment_center, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        setTitleContent("我的评价");
        List<Fragment> fragments = new ArrayList<>();
        // Each fragment's argument pairs with the title at the same index, "1" for 待评价 and "2" for
        // 已评价. Keep the two lists in step.
        fragments.add(StayCenterFragment.newInstance("1"));
        fragments.add(StayCenterFragment.newInstance("2"));
        ViewPager viewPager = findViewById(R.id.vp_assessment_center);
        viewPager.setAdapter(new MeFragmentAdapter(getSupportFragmentManager(), fragments, titles));
        TabProxyHelper.buildLineTabs(this, findViewById(R.id.magic_assessment_center), viewPager, titles);
    }
}
