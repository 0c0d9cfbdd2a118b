/*
 * Shows limited-time discount promotions as swipeable pages, one ActiveDiscountFragment per
 * promotion, under a tab strip. initView hands the titles and fragments lists to the pager
 * adapter. initData asks PromotionPresenter for the promotion list using the promotionId extra,
 * and the presenter answers through this activity's PromotionView callbacks. getPromotionList
 * fills both lists in step, refreshes the adapter, builds the tab strip and selects the page given
 * by the status extra; the other callbacks do nothing.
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
import app.zalletix.zpage.active.fragment.ActiveDiscountFragment;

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
 * 限时折扣。
 */
public class ActiveDiscountActivity extends BaseActivity implements PromotionView {

    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    @BindView(R.id.vp_active)
    ViewPager vp_active;
    private PromotionPresenter mPromotionPresenter;
    /**
     * titles and fragments are the same list objects the pager adapter holds, so they must stay
     * index-aligned: entry i of titles labels page i.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private ActiveFragmentAdapter activeGroupFragmentAdapter;
    /**
     * Intent extra key naming the page to open first.
     */
    public static String STATUS = "status";
    private int status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_active_discount, 0);
    }


    @Override
    public void initView() {
        super.initView();

        // Built before any data exists, so the pager starts with no pages until getPromotionList
        // fills the lists.
        activeGroupFragmentAdapter = new ActiveFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        vp_active.setAdapter(activeGroupFragmentAdapter);

    }

    @Override
    public void initData() {
        super.initData();
        mPromotionPresenter = new PromotionPresenter(this);
        // Registered as a lifecycle observer so the presenter sees this activity's lifecycle
        // events.
        getLifecycle().addObserver(mPromotionPresenter);

        String id = getIntent().getStringExtra("promotionId");
        // The promotion id is null when the extra is absent and is passed on as it is.
        mPromotionPresenter.getPromotionList(new PromotionModule(1, 12, 1, 10, id, 3, Constants.getStoreId()));

        initPage();
    }

    private void initPage() {
        // Reads the status extra, -1 when missing; the pager has no pages yet, so getPromotionList
        // applies the same index again after filling them.
        status = getIntent().getIntExtra(STATUS, -1);
        vp_active.setCurrentItem(status);
    }

    /**
     * Builds the tab strip from titles: one white label per title whose click switches the pager,
     * and a fixed-width rounded white underline. ViewPagerHelper then keeps strip and pager in
     * step while swiping.
     */
    private void setIndicator() {
        final CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#ffffff"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#ffffff"));
                colorTransitionPagerTitleView.setText(titles.get(index));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vp_active.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(30.0F);
                indicator.setColors(Color.parseColor("#ffffff"));
                indicator.setRoundRadius(5.0F);
                return indicator;
            }
        });
        magic_indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magic_indicator, vp_active);
    }

    @Override
    protected void setStatusBar() {
        super.setStatusBar();
        // Lays the status bar translucently over the page; setStatusBarMode then asks for the
        // light status bar style.
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
    }

    @Override
    protected void setStatusBarMode() {
        StatusBarUtil.setLightMode(this, true);
    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void getPromotionList(PromotionResult promotionResultList) {
        // Appends one title and one fragment per promotion, in list order, without clearing
        // earlier entries; getList() must be non-null.
        for (int i = 0; i < promotionResultList.getList().size(); i++) {
            titles.add(promotionResultList.getList().get(i).getPromotionName());
            fragments.add(ActiveDiscountFragment.newInstance(promotionResultList.getList().get(i).getPromotionId()));
        }
        // The adapter must learn that the shared lists grew before the tab strip counts them and
        // before status is selected.
        activeGroupFragmentAdapter.notifyDataSetChanged();
        setIndicator();
        vp_active.setCurrentItem(status);
    }

    @Override
    public void getPromotionCutList(PromotionListResult activeCutPriceList) {

    }

    @Override
    public void getPromotionCommodityList(PromotionListResult activeCutPriceList) {

    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hintLoadingDialog() {

    }
}
