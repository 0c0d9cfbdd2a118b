/*
 * Shows the user's saved items as three tabs (shop, content, author) in a pager with a tab
 * indicator above it, plus a manage label that toggles a management state on the first two tabs.
 * initData fills titles and fragments, builds MeFragmentAdapter from both lists, sets it on the
 * pager and then builds the indicator, whose tab count comes from titles. The titles list, the
 * fragments list and the fixed indexes in onPageSelected and onClick all assume the same order:
 * store at 0, content at 1, author at 2. The label's current text, together with isManage, holds
 * the toggle state.
 */
package app.zalletix.zpage.me.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.zpage.me.adapter.MeFragmentAdapter;
import app.zalletix.zpage.me.fragment.CollectAuthorFragment;
import app.zalletix.zpage.me.fragment.CollectContentFragment;
import app.zalletix.zpage.me.fragment.CollectStoreFragment;
import app.zalletix.zpage.me.view.ScaleTransitionPagerTitleView;
import app.zalletix.zpage.me.view.ViewPagerSlide;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

public class CollectActivity extends BaseActivity {

    @BindView(R.id.magic_activity_collect_indicator)
    MagicIndicator magic_activity_collect_indicator;
    @BindView(R.id.vp_activity_collect_details)
    ViewPagerSlide vp_activity_collect_details;
    @BindView(R.id.tv_activity_collect_manege)
    TextView tv_activity_collect_manege;
    @BindView(R.id.ibt_back)
    ImageButton ivBack;
    /**
     * Filled once by addTabs and read by the adapter and by the indicator's getCount and
     * getTitleView, so its order sets the tab order.
     */
    private List<String> titles = new ArrayList<>();
    /**
     * Built by initFragments; onClick casts entries 0 and 1 to the store and content fragment
     * types, so reordering this list breaks those casts, and the author fragment at index 2 never
     * receives setManage.
     */
    private List<Fragment> fragments;
    private int mPosition;
    private MeFragmentAdapter meFragmentAdapter;
    /**
     * True while the manage label reads 管理 and false while it reads 取消; its starting value is also
     * passed to the two fragment factories.
     */
    private boolean isManage = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The third argument is 0 here, where CommissionDetailSecondActivity passes a title
        // layout; this screen has its own back button bound from ibt_back.
        onCreate(savedInstanceState,R.layout.activity_collect,0);
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initData() {
        super.initData();
        // addTabs and initFragments run before the adapter is built because the adapter is
        // constructed from both lists.
        addTabs();
        initFragments();
        meFragmentAdapter = new MeFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        vp_activity_collect_details.setAdapter(meFragmentAdapter);
        // setIndicator reads titles for its tab count, so it also depends on addTabs having run.
        setIndicator();
        vp_activity_collect_details.setSlide(false);
        vp_activity_collect_details.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The manage text is hidden only when index 2 is selected and shown for every
                // other index.
                mPosition = position;
                if(position == 2){
                    tv_activity_collect_manege.setVisibility(View.INVISIBLE);
                }else{
                    tv_activity_collect_manege.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.ibt_back, R.id.tv_activity_collect_manege})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.tv_activity_collect_manege:
                // The label text decides the direction: 管理 becomes 取消 with isManage false, and any
                // other text becomes 管理 with isManage true, so taps alternate 管理 → 取消 → 管理. The
                // new state is then pushed to fragments 0 and 1.
                if("管理".equals(tv_activity_collect_manege.getText().toString())){
                    tv_activity_collect_manege.setText("取消");
                    isManage = false;
                    vp_activity_collect_details.setSlide(false);
                }else {
                    tv_activity_collect_manege.setText("管理");
                    isManage = true;
                }
                ((CollectStoreFragment) fragments.get(0)).setManage(isManage);
                ((CollectContentFragment) fragments.get(1)).setManage(isManage);
                break;
        }
    }

    private void setIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 while titles is null, so the navigator builds no tabs rather than
                // failing; after addTabs it returns 3.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {

                // The styled title view is wrapped in a BadgePagerTitleView, and the wrapper is
                // what the navigator receives.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);

                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#f23d3d"));
                // Tapping a title selects the page at the same index, which in turn fires
                // onPageSelected and its label visibility rule.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        vp_activity_collect_details.setCurrentItem(index);
                    }
                });

                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width given to setLineWidth instead of
                // the title's width; its colour matches the selected title colour.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(40);
                indicator.setColors(Color.parseColor("#f23d3d"));
                indicator.setRoundRadius(5);

                return indicator;
            }
        });
        magic_activity_collect_indicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator so the highlighted
        // title and line follow the current page.
        ViewPagerHelper.bind(magic_activity_collect_indicator, vp_activity_collect_details);
    }

    private void initFragments() {

        fragments = new ArrayList<>();
        fragments.add(CollectStoreFragment.newInstance(isManage));
        fragments.add(CollectContentFragment.newInstance(isManage));
        fragments.add(new CollectAuthorFragment());
    }

    private void addTabs() {
        titles.add("店铺");
        titles.add("内容");
        titles.add("作者");
    }
}
