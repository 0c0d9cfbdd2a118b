/*
 * Loads the promotions of one type for the current store and shows one pager page per promotion,
 * with the promotion name as the tab label. initView creates the pager adapter over the titles and
 * fragments lists, and initData asks the presenter for the promotion list. getPromotionList then
 * refills both lists in step, refreshes the adapter and rebuilds the tab strip. The type comes
 * from promotionType(), which subclasses override, and it is passed both to the request and to
 * each page fragment.
 */
package app.zalletix.zpage.active.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;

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
import app.zalletix.zpage.active.fragment.ActiveCommodityFragment;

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
 * 拼团活动：一个活动一页（活动名为标签），每页是该活动的商品
 */
public class ActiveGroupActivity extends BaseActivity implements PromotionView {

    /**
     * 活动类型（Constants.promotionTypeSpareArray）
     */
    protected int promotionType() {
        // Subclasses return their own type. It is read in initData and again in getPromotionList,
        // so an override changes both the request and the pages.
        return 8;
    }

    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    @BindView(R.id.vp_active)
    ViewPager vp_active;
    private PromotionPresenter mPromotionPresenter;
    /**
     * fragmentAdapter holds these two lists by reference, so they must be cleared and refilled in
     * place, never reassigned.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private ActiveFragmentAdapter fragmentAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_active_discount, 0);
    }

    @Override
    public void initView() {
        super.initView();
        // This adapter must exist before getPromotionList runs, because that method refreshes it
        // without a null check.
        fragmentAdapter = new ActiveFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        vp_active.setAdapter(fragmentAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        mPromotionPresenter = new PromotionPresenter(this);
        getLifecycle().addObserver(mPromotionPresenter);
        // promotionId 为空时查询门店的全部该类活动
        String id = getIntent().getStringExtra("promotionId");
        mPromotionPresenter.getPromotionList(new PromotionModule(promotionType(), 12, 1, 10, id, 3, Constants.getStoreId()));
    }

    private void setIndicator() {
        // A new navigator is built on every response, so the tab count and names match the freshly
        // filled titles list.
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(Color.parseColor("#666666"));
                titleView.setSelectedColor(Color.parseColor("#f23d3d"));
                titleView.setText(titles.get(index));
                // index is the tab position, and it equals the page position because titles and
                // fragments are filled together.
                titleView.setOnClickListener(v -> vp_active.setCurrentItem(index));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(30.0F);
                indicator.setColors(Color.parseColor("#f23d3d"));
                indicator.setRoundRadius(5.0F);
                return indicator;
            }
        });
        magic_indicator.setNavigator(commonNavigator);
        // Binding links pager scrolling to the tab strip's indicator and selected tab.
        ViewPagerHelper.bind(magic_indicator, vp_active);
    }

    @Override
    protected void setStatusBarMode() {
        StatusBarUtil.setLightMode(this, true);
    }

    @Override
    public void getPromotionList(PromotionResult promotionResult) {
        // Both lists are cleared first, so a null result or a null list leaves no pages and no
        // tabs.
        titles.clear();
        fragments.clear();
        if (promotionResult != null && promotionResult.getList() != null) {
            for (PromotionResult.ListBean bean : promotionResult.getList()) {
                // Titles and fragments are appended together, so the title at index i names the
                // page at index i.
                titles.add(bean.getPromotionName());
                fragments.add(ActiveCommodityFragment.newInstance(promotionType(), bean.getPromotionId()));
            }
        }
        fragmentAdapter.notifyDataSetChanged();
        setIndicator();
    }

    @Override
    public void getPromotionCutList(PromotionListResult promotionListResult) {
    }

    @Override
    public void getPromotionCommodityList(PromotionListResult promotionListResult) {
    }

    @Override
    public void onError(String message) {
    }

    @Override
    public void showLoadingDialog() {
        showLoading();
    }

    @Override
    public void hintLoadingDialog() {
        hintLoading();
    }
}
