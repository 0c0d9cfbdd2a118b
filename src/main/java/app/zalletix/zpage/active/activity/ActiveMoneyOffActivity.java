/*
 * Shows the store's 满减 or 满赠 promotions as swipeable pages, one ActiveMoneyOffFragment per
 * promotion, under a white tab strip. The mark extra picks both the page title and the promotion
 * type requested from PromotionPresenter, which replies through the PromotionView callbacks.
 * getPromotionList fills the shared titles and fragments lists, refreshes the pager adapter,
 * builds the tabs and selects the page named by the status extra. The error, loading, cut-price
 * and commodity callbacks are empty.
 */
package app.zalletix.zpage.active.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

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
import app.zalletix.zpage.active.fragment.ActiveMoneyOffFragment;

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
 * 满减
 */
public class ActiveMoneyOffActivity extends BaseActivity implements PromotionView {

    /**
     * Page title, overwritten only for mark 5 or 6; any other mark keeps the layout's own text.
     */
    @BindView(R.id.tv_activity_money_title)
    TextView tv_activity_money_title;

    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    @BindView(R.id.vp_active)
    ViewPager vp_active;
    private PromotionPresenter mPromotionPresenter;
    /**
     * Shared with the pager adapter; index i of titles labels fragment i, so both lists grow
     * together.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private ActiveFragmentAdapter activeGroupFragmentAdapter;
    public static String STATUS = "status";
    private int status;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_active_money_off, 0);
    }


    @Override
    public void initView() {
        super.initView();

        // Created over the still-empty lists, so the pager has no pages until getPromotionList
        // fills them.
        activeGroupFragmentAdapter = new ActiveFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        vp_active.setAdapter(activeGroupFragmentAdapter);

    }

    @Override
    public void initData() {
        super.initData();
        mPromotionPresenter = new PromotionPresenter(this);
        // Observing the lifecycle lets the presenter follow this activity's lifecycle events.
        getLifecycle().addObserver(mPromotionPresenter);

        // 0 when the extra is absent; like any value other than 6, it requests the same type as
        // mark 5.
        int id = getIntent().getIntExtra("mark", 0);

        if (id == 5) {
            tv_activity_money_title.setText("满减优惠");
        } else if (id == 6) {
            tv_activity_money_title.setText("满赠优惠");
        }
        // mark 5 (满减优惠) lists the store's 满减 promotions (type 3), 6 (满赠优惠) its 买赠 ones (type 7)
        mPromotionPresenter.getPromotionList(new PromotionModule(id == 6 ? 7 : 3, 12, 1, 10, null, 3, Constants.getStoreId()));

        initPage();
    }

    private void initPage(){
        // -1 when missing; the pager is still empty here, so getPromotionList selects this index
        // again once pages exist.
        status = getIntent().getIntExtra(STATUS,-1);
        vp_active.setCurrentItem(status);
    }

    /**
     * Builds one white label per title with a click that switches the pager, plus a rounded white
     * underline of fixed width 30. ViewPagerHelper keeps strip and pager in step during swipes.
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
                colorTransitionPagerTitleView.setOnClickListener(view -> vp_active.setCurrentItem(index));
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
        // Lays the status bar translucently over the content.
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void getPromotionList(PromotionResult promotionResultList) {
        // Adds entries in list order and never clears, so each call appends to what earlier calls
        // added; getList() must be non-null.
        for (int i = 0; i < promotionResultList.getList().size(); i++) {
            titles.add(promotionResultList.getList().get(i).getPromotionName());
            // Each page receives both the promotion id and its name, and the same name is the
            // page's tab label.
            fragments.add(ActiveMoneyOffFragment.newInstance(promotionResultList.getList().get(i).getPromotionId(),promotionResultList.getList().get(i).getPromotionName()));
        }
        // Notified before setIndicator and setCurrentItem so that both see the new page count.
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
