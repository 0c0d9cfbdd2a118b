/*
 * Shows a promotion's commodities as a ViewPager of PromotionCommodityListFragment pages under a
 * tab indicator, with a rule button, a share action and a shopping-cart count. Setup reads the
 * intent extras into fields, then sets the title, the rule button, an empty pager adapter, the
 * share image and the cart badge. initData asks a PromotionPresenter for the promotion groups, and
 * onPromotionSuccess turns them into tabs and pages. When a different page is selected, that
 * page's description becomes the current rule text. An event-bus event with code 10 repeats the
 * request, and onNewIntent redoes the whole setup. The bus registration and cart listener are
 * released in onDestroy.
 */
package app.zalletix.zpage.active.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.zalletix.R;
import app.zalletix.center.BmpCenter;
import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.common.event.AppEventBus;
import app.zalletix.common.event.EventCenter;
import app.zalletix.common.utils.DialogUtils;
import app.zalletix.dialog.SharePopDialog;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.PromotionBean;
import app.zalletix.view.controls.StatusBarUtil;
import app.zalletix.view.customeview.CustomerLinePagerIndicator;
import app.zalletix.view.customeview.dialog.PromotionDetailDialog;
import app.zalletix.zpage.active.adapter.PromotionFragmentAdapter;
import app.zalletix.zpage.active.fragment.PromotionCommodityListFragment;
import app.zalletix.zpage.active.presenter.PromotionContact;
import app.zalletix.zpage.active.presenter.PromotionPresenter;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.help.NumHelper;
import app.zalletix.zpage.me.view.ScaleTransitionPagerTitleView;
import app.zalletix.zpage.me.view.ViewPagerSlide;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PromotionActivity extends BaseActivity implements PromotionContact.IView, NumHelper.OnShopNumChangeListener {

    /**
     * Null until the first successful result; setIndicator uses that to build the navigator only
     * once.
     */
    private CommonNavigator commonNavigator;
    private PromotionFragmentAdapter fragmentAdapter;

    /**
     * Source of the tab count and tab texts read by the navigator adapter; it is cleared and
     * refilled on each successful result.
     */
    private List<String> titleList = new ArrayList<>();
    private String mStoreId;
    private String mPromotionId;
    /**
     * Starts as the intent's description and is replaced by the selected page's description. It
     * decides whether the rule button shows and supplies the rule dialog text and the share
     * parameters.
     */
    private String mDescription;
    /**
     * Set to -1 when the intent has no promotionType, which makes initTitleBar leave the title
     * untouched.
     */
    private int mPromotionType;
    /**
     * Passed as the first argument of getDecorationPromotion; it is -1 when the intent has no
     * extra_data.
     */
    private int extraType;
    private String mPromotionName;
    private String mCommodityUrl;
    @BindView(R.id.viewpager)
    ViewPagerSlide viewpager;
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.fl_active_rule)
    FrameLayout fl_active_rule;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.shopTitle)
    ConstraintLayout shopTitle;
    @BindView(R.id.ll_toot)
    RelativeLayout ll_toot;
    @BindView(R.id.magic_indicator_container)
    RelativeLayout magic_indicator_container;
    @BindView(R.id.shopping_cart_num)
    TextView shopping_cart_num;

    private PromotionDetailDialog mRuleDialog;
    private SharePopDialog mSharePopDialog;
    /**
     * Filled asynchronously by getMainBmp, so it is still null if sharing happens before the image
     * arrives or when no commodityUrl was given.
     */
    private Bitmap mainPicBmp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_promotion, 0);
        // Paired with the unregister in onDestroy; while registered, onEvent receives EventCenter
        // events on the main thread.
        AppEventBus.getInstance().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventCenter eventCenter) {
        // Only code 10 is handled: it reruns initData, which requests the promotions again using
        // the fields already read.
        if (eventCenter.getEventCode() == 10) {
            initData();
        }
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucent(this);
    }

    @Override
    public void initView() {
        super.initView();
        dealInitView();
    }

    private void dealInitView() {
        // Must run first, because the title, rule button and image load below all read the fields
        // it fills from the intent.
        dealInitData();
        initTitleBar(null);
        initActiveRule();
        initViewPager();

        if(!StringUtils.isEmpty(mCommodityUrl)){
            getMainBmp(Glide.with(this),mCommodityUrl);
        }
        initShopCart();
    }

    private void initShopCart() {
        shopTitle.setVisibility(View.VISIBLE);
        // Shows the current count right away; later changes arrive through onResult once the
        // listener is registered.
        shopping_cart_num.setText(NumHelper.getInstance().getFinalShopNum());
        NumHelper.getInstance().registShopNumChangeListener(this);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Re-runs the whole setup and the data request for the new launch, read from its intent.
        setIntent(intent);
        dealInitView();
        initData();
    }

    @Override
    protected void setStatusBarMode() {
        StatusBarUtil.setLightMode(this, true);
    }

    private void dealInitData() {
        mStoreId = Constants.getStoreId();
        mPromotionId = getIntent().getStringExtra("promotionId");
        mDescription = getIntent().getStringExtra("description");
        mPromotionName = getIntent().getStringExtra("promotionName");
        mCommodityUrl = getIntent().getStringExtra("commodityUrl");
        mPromotionType = getIntent().getIntExtra("promotionType", -1);
        extraType = getIntent().getIntExtra("extra_data", -1);
    }

    private void initViewPager() {
        // Created without fragments, which arrive later through setFragments in
        // onPromotionSuccess. Each pass through dealInitView replaces the adapter.
        fragmentAdapter = new PromotionFragmentAdapter(getSupportFragmentManager());
        viewpager.setAdapter(fragmentAdapter);
    }

    private void setIndicator() {
        // The navigator is built only once and later calls redraw it; it reads titleList through
        // getCount.
        if(commonNavigator!=null){
            commonNavigator.notifyDataSetChanged();
            return;
        }
        commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleList == null ? 0 : titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView colorTransitionPagerTitleView = new ScaleTransitionPagerTitleView(PromotionActivity.this);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#ccffffff"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#ffffff"));
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                colorTransitionPagerTitleView.setPadding(Decoration.getDp15(), 0, Decoration.getDp15(), 0);
                colorTransitionPagerTitleView.setMinScale(0.875f);
                colorTransitionPagerTitleView.isChangeTypeface(true);

                colorTransitionPagerTitleView.setText(titleList.get(index));
                colorTransitionPagerTitleView.setOnClickListener(view -> {
                    viewpager.setCurrentItem(index);
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                CustomerLinePagerIndicator indicator = new CustomerLinePagerIndicator(PromotionActivity.this);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(getResources().getColor(R.color.white));
                indicator.setRoundRadius(getResources().getDimension(R.dimen.dp_2_5));
                indicator.setLineHeight(Decoration.getDistance(R.dimen.dp_3_5));
                indicator.setLineWidth(Decoration.getDistance(R.dimen.dp_18));
                return indicator;
            }
        });
        indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(indicator, viewpager);
        // Added only when the navigator is first built, because later calls return early, so the
        // listener is attached once.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (fragmentAdapter != null) {
                    // Every fragment in the adapter was added by onPromotionSuccess as a
                    // PromotionCommodityListFragment, which is what this cast relies on.
                    PromotionCommodityListFragment fragment = (PromotionCommodityListFragment) fragmentAdapter.getItem(position);
                    mDescription = fragment.getPromDescription();
                    // Refreshes the rule button for the new page, hiding it when that page has no
                    // description.
                    initActiveRule();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initTitleBar(String title) {
        // Picks the title text in this order: the title argument, then the promotion name from the
        // intent, then a fixed text for the type. Type 7 always shows its fixed text, and types
        // not listed leave the title as it is. For example, type 3 with a null title and an empty
        // name shows "满减活动".
        if(mPromotionType==-1)return;
        if (tv_title != null) {
            switch (mPromotionType) {
                case 1:
                    if (!TextUtils.isEmpty(title)) {
                        tv_title.setText(title);
                    } else {
                        if (TextUtils.isEmpty(mPromotionName)) {
                            tv_title.setText("限时折扣");
                        } else {
                            tv_title.setText(mPromotionName);
                        }
                    }
                    break;
                case 2:
                case 3:
                case 11:
                    if(!TextUtils.isEmpty(title)){
                        tv_title.setText(title);
                    }else {
                        if (TextUtils.isEmpty(mPromotionName)) {
                            tv_title.setText("满减活动");
                        } else {
                            tv_title.setText(mPromotionName);
                        }
                    }
                    break;
                case 7:
                    tv_title.setText("买赠活动");
                    break;
                case 4:
                    if (!TextUtils.isEmpty(title)) {
                        tv_title.setText(title);
                    } else {
                        if (TextUtils.isEmpty(mPromotionName)) {
                            tv_title.setText("预售活动");
                        } else {
                            tv_title.setText(mPromotionName);
                        }
                    }
                    break;
                case 9:
                    if (!TextUtils.isEmpty(title)) {
                        tv_title.setText(title);
                    } else {
                        if (TextUtils.isEmpty(mPromotionName)) {
                            tv_title.setText("一口价活动");
                        } else {
                            tv_title.setText(mPromotionName);
                        }
                    }
                    break;
                case 10:
                    if (!TextUtils.isEmpty(title)) {
                        tv_title.setText(title);
                    } else {
                        if (TextUtils.isEmpty(mPromotionName)) {
                            tv_title.setText("预售订金");
                        } else {
                            tv_title.setText(mPromotionName);
                        }
                    }
                    break;
            }
        }
    }

    private void initActiveRule() {
        // Visibility follows mDescription; the click listener is set again on each call and
        // replaces the previous one.
        if (StringUtils.isEmpty(mDescription)) {
            fl_active_rule.setVisibility(View.GONE);
        } else {
            fl_active_rule.setVisibility(View.VISIBLE);
        }

        fl_active_rule.setOnClickListener((view) -> {
            showActiveRuleDialog();
        });

    }

    /**
     * 显示活动规则 dialog
     */
    private void showActiveRuleDialog() {
        // Keeps a second dialog from opening over a visible one. A new dialog is built each time,
        // so it shows the current mDescription.
        if (mRuleDialog != null && mRuleDialog.isShowing()) {
            return;
        }
        mRuleDialog = DialogUtils.getInstance().getPromotionDetailDialog(this,"规则说明", mDescription);
        mRuleDialog.show();
    }

    @Override
    public void initData() {
        super.initData();
        // A new presenter is made on every call. Without a promotionId nothing is requested, and
        // the pages stay empty.
        PromotionPresenter presenter = new PromotionPresenter(this, this);
        if (!StringUtils.isEmpty(mPromotionId)) {
            presenter.getDecorationPromotion(extraType, mStoreId, String.valueOf(mPromotionId));
        }
    }

    @Override
    public void onPromotionSuccess(List<PromotionBean> list) {
        // A null or empty list leaves the current tabs, pages and title unchanged.
        if (!ListUtils.isEmpty(list)) {
            List<Fragment> fragments = new ArrayList<>();
            titleList.clear();
            for (PromotionBean bean:list) {
                titleList.add(bean.getName());
                fragments.add(PromotionCommodityListFragment.Companion.newInstance(mPromotionType,bean));
            }
            magic_indicator_container.setVisibility(View.VISIBLE);
            // Titles are already refilled here, so building or refreshing the navigator shows the
            // new tabs before the pages are set.
            setIndicator();
            if(null!=fragmentAdapter)fragmentAdapter.setFragments(fragments);
            // Sets the offscreen limit to the page count so every page stays alive; with 4 groups
            // the limit is 4.
            if(null!=viewpager)viewpager.setOffscreenPageLimit(list.size());
            // With several groups the tab bar stays visible and the title uses the default rule.
            // With exactly one group, the title is that group's name and the tab bar is hidden.
            if (list.size() > 1) {
                initTitleBar(null);
            } else {
                initTitleBar(list.get(0).getName());
                magic_indicator_container.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCategoryCommoditiesSuccess(CategoryCommoditiesResult result) {

    }

    @OnClick({R.id.ibt_back, R.id.iv_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_back:
                finish();
                break;
            case R.id.iv_share:
                shareContext();
                break;
        }
    }

    private void shareContext() {
        // A new dialog is made on each share, and the activity itself is passed as its dismiss
        // listener.
        mSharePopDialog = new SharePopDialog(this, R.style.PopAnim);
        mSharePopDialog.setOnDismissListener(this);
        if (!mSharePopDialog.isShowing()) {
            mSharePopDialog.showAtLocation(ll_toot, Gravity.BOTTOM, 0, 0);
        }
        String params="";
        // The share path carries the promotion id and the current description. It is sent with
        // mainPicBmp, which may still be null.
        params = "/pages/fullSubtractActivity/fullSubtractActivity?promotionId="+ mPromotionId
                + "&description=" + mDescription;
        mSharePopDialog.buildWxMsg("", params, "满减活动", mainPicBmp);

    }

    @Override
    public void showLoadingDialog() {
        showLoading();
    }

    @Override
    public void hintLoadingDialog() {
        hintLoading();
    }

    @Override
    public void onError(String message) {
        hintLoadingDialog();
    }

    @Override
    public void onNetBreakUp() {
        super.onNetBreakUp();
    }

    @Override
    public void onNetReConnected() {
        super.onNetReConnected();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops bus events and cart-count callbacks from reaching this destroyed
        // activity; the share dialog is also dismissed if it is showing.
        AppEventBus.getInstance().unregister(this);
        NumHelper.getInstance().unRegistShopNumChangeListener(this);
        if (mSharePopDialog != null && mSharePopDialog.isShowing()) {
            mSharePopDialog.dismiss();
        }
        if (null != mainPicBmp) {
            mainPicBmp = null;
        }
    }

    /**
     * 获取主图图片
     */
    public void getMainBmp(RequestManager requestManager, String mainPic) {
        // Loads the image asynchronously; only onNext stores the bitmap, so a failed load leaves
        // mainPicBmp unchanged.
        BmpCenter.getBmpByUrl(requestManager, mainPic, new BaseObserver<Bitmap>() {
            @Override
            public void onNext(Bitmap bitmap) {
                super.onNext(bitmap);
                mainPicBmp = bitmap;
            }
        });
    }

    @Override
    public void onResult(String shopNum, String maxNum) {
        // Cart callbacks can arrive while the bound view is null, so the update is skipped then.
        if (null != shopping_cart_num) {
            shopping_cart_num.setText(shopNum);
        }
    }
}
