/*
 * Shows presale promotions as a ViewPager of ActivePresellFragment pages with a tab indicator.
 * initView attaches an adapter over the empty titles and fragments lists. initData then creates a
 * lifecycle-observing PromotionPresenter and requests the promotion list. The getPromotionList
 * callback fills both lists, refreshes the adapter and builds the indicator. Because that callback
 * uses the adapter, initView has to run before any result arrives. The loading, error, cut-list
 * and commodity-list callbacks do nothing in this class.
 */
package app.zalletix.zpage.active.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.zalletix.R;
import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.PromotionListResult;
import app.zalletix.entity.resulte.PromotionResult;
import app.zalletix.presenter.ac.PromotionModule;
import app.zalletix.presenter.ac.PromotionPresenter;
import app.zalletix.presenter.ac.PromotionView;
import app.zalletix.view.controls.StatusBarUtil;
import app.zalletix.zpage.active.ActiveFragmentAdapter;
import app.zalletix.zpage.active.fragment.ActivePresellFragment;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * @Description 预售活动
 */
public class ActivePresellActivity extends BaseActivity implements PromotionView {

    public static String STATUS = "status";

    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    @BindView(R.id.vp_active)
    ViewPager vp_active;

    private PromotionPresenter mPromotionPresenter;
    private int status;
    /**
     * Kept index-aligned with titles: entry i of each list comes from the same promotion. Both
     * lists are the objects handed to the adapter in initView.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private ActiveFragmentAdapter activeGroupFragmentAdapter;
    private List<String> titles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState,R.layout.activity_active_presell,0);
    }

    @Override
    public void initView() {
        super.initView();
        // Keeps one neighbouring page on each side of the current page alive.
        vp_active.setOffscreenPageLimit(1);
        activeGroupFragmentAdapter = new ActiveFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        vp_active.setAdapter(activeGroupFragmentAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        mPromotionPresenter = new PromotionPresenter(this);
        // Registered as a lifecycle observer so the presenter receives this activity's lifecycle
        // events.
        getLifecycle().addObserver(mPromotionPresenter);

        // The promotion id comes from the launching intent; when that extra is absent, the request
        // falls back to a fixed id.
        String promotionId = getIntent().getStringExtra("promotionId");
        mPromotionPresenter.getPromotionList(new PromotionModule(4,2,1,10,promotionId != null ? promotionId : "1438", 3, Constants.getStoreId()));
    }

    /**
     * Builds a new navigator on each call. The number of tabs is the size of titles, read through
     * getCount, so a result with 3 promotions gives 3 tabs. Tapping tab i moves the pager to page
     * i.
     */
    private void setIndicator(){
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                // The normal and selected colours are both white, so a title's text colour does
                // not change when its tab is selected.
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#ffffff"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#ffffff"));
                colorTransitionPagerTitleView.setText(titles.get(index));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        vp_active.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY with setLineWidth(30) draws a line of fixed length 30 under the
                // selected tab, rather than one matching the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(30);
                indicator.setColors(Color.parseColor("#ffffff"));
                indicator.setRoundRadius(5);
                return indicator;
            }
        });
        magic_indicator.setNavigator(commonNavigator);

        /***
         * 绑定起来
         */
        ViewPagerHelper.bind(magic_indicator, vp_active);
        // The indicator is bound to the pager and then hidden, so the pages can only be changed by
        // swiping.
        magic_indicator.setVisibility(View.GONE);
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        StatusBarUtil.setTranslucentForImageViewInFragment(this,null);
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hintLoadingDialog() {

    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void getPromotionList(PromotionResult result) {
        // Appends one title and one fragment per promotion. For a result with promotions A and B,
        // titles gains A's name then B's, and fragments gains pages built from A's id then B's id.
        for (int i = 0; i < result.getList().size(); i++) {
            titles.add(result.getList().get(i).getPromotionName());
            fragments.add(ActivePresellFragment.newInstance(result.getList().get(i).getPromotionId()));
        }
        // The adapter is refreshed only after both lists are filled, so the page count and the
        // titles agree when the pager re-reads them.
        activeGroupFragmentAdapter.notifyDataSetChanged();
        setIndicator();
    }

    @Override
    public void getPromotionCutList(PromotionListResult result) {

    }

    @Override
    public void getPromotionCommodityList(PromotionListResult result) {

    }
}
