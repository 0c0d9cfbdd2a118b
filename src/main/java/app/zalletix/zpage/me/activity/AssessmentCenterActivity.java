package app.zalletix.zpage.me.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.zpage.me.adapter.MeFragmentAdapter;
import app.zalletix.zpage.me.fragment.StayCenterFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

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
        fragments.add(StayCenterFragment.newInstance("1"));
        fragments.add(StayCenterFragment.newInstance("2"));
        ViewPager viewPager = findViewById(R.id.vp_assessment_center);
        viewPager.setAdapter(new MeFragmentAdapter(getSupportFragmentManager(), fragments, titles));
        MagicIndicator indicator = findViewById(R.id.magic_assessment_center);
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setText(titles.get(index));
                titleView.setNormalColor(Color.parseColor("#666666"));
                titleView.setSelectedColor(Color.parseColor("#f23d3d"));
                titleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator lineIndicator = new LinePagerIndicator(context);
                lineIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                lineIndicator.setLineWidth(40);
                lineIndicator.setColors(Color.parseColor("#f23d3d"));
                return lineIndicator;
            }
        });
        indicator.setNavigator(navigator);
        ViewPagerHelper.bind(indicator, viewPager);
    }
}
