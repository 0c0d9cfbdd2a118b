/*
 * Home tab for the current store. initData starts loadHome, which sends the cached location, city,
 * customer and optional store to HomePagePresenter. dealHomePageInfo caches the matched store
 * globally, then requests that store's frame page, notice, channel config, pop-ups and chat
 * template. getMerHomeFramePage turns the frame's modules into DecorationFragment tabs and hot
 * words, and initIndicator adds a tab bar when there is more than one page. Address changes, store
 * picks, retries and returning after a store change elsewhere all run loadHome again, and a
 * failure or a missing store shows the error view.
 */
package app.zalletix.zpage.store.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.common.App;
import app.zalletix.common.Constants;
import app.zalletix.common.LoginManager;
import app.zalletix.common.MatchedStoreInfoHelper;
import app.zalletix.common.base.BaseLazyFragment;
import app.zalletix.entity.resulte.HomePageEntity;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.MacthedStoreEntity;
import app.zalletix.entity.resulte.MerHomeFramePageResult;
import app.zalletix.entity.resulte.StoreHomeTabEntity;
import app.zalletix.presenter.home.HomePagePresenter;
import app.zalletix.presenter.utchat.XNChatPresenter;
import app.zalletix.presenter.home.HomePageView;
import app.zalletix.proxy.AddressProxy;
import app.zalletix.view.controls.StatusBarView;
import app.zalletix.view.customeview.PlaceholderView;
import app.zalletix.zpage.address.AddressSearchActivity;
import app.zalletix.zpage.decoration.DecorationFragment;
import app.zalletix.zpage.me.view.ViewPagerSlide;
import app.zalletix.zpage.search.NewSearchActivity;
import app.zalletix.zpage.store.StoreFragmentAdapter;
import app.zalletix.zpage.store.StoreSelectActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 tab：定位/门店栏、搜索栏（热搜词）、公告，门店首页框架（getMerHomeFramePage）里的各个装修页面
 * 以 tab 展示（DecorationFragment），以及首页弹窗（HomePagePresenter 排队展示）。
 */
public class StoreHomeFragment extends BaseLazyFragment implements HomePageView {

    /**
     * 首页框架模块 extend 里的 moduleType：装修页面 tab、热搜词
     */
    private static final String MODULE_TABS = "tabs";
    private static final String MODULE_HOT_WORDS = "hotWords";
    /**
     * Request code for the store picker, checked in onActivityResult.
     */
    private static final int REQUEST_CODE_STORE = 1;

    TextView tvCityName;
    PlaceholderView mPlaceholderView;
    ViewPagerSlide view_pager_store;
    MagicIndicator magic_indicator;
    Banner banner;
    LinearLayout ll_empty;
    ConstraintLayout mLayoutBack;
    ConstraintLayout mSend;
    StatusBarView mStatus;
    LottieAnimationView iv_qr;
    ConstraintLayout addressSuggest;
    LinearLayout llEmptyDecorate;
    ImageView decorateIcon;
    TextView decorateHint;
    ConstraintLayout storeLayout;
    TextView storeName;
    RelativeLayout rlRemind;
    TextView tvRemind;
    TextView tvHot;
    LinearLayout ll_search;
    RelativeLayout location;

    private TextView tvEmptyHint;
    private Unbinder unbinder;
    private HomePagePresenter homePagePresenter;
    private XNChatPresenter xnChatPresenter;
    private StoreFragmentAdapter storeFragmentAdapter;
    /**
     * Shared with storeFragmentAdapter. getMerHomeFramePage refills this list in place.
     */
    private final List<StoreHomeTabEntity> tabEntities = new ArrayList<>();
    /**
     * One parser is reused for every module's extend JSON.
     */
    private final Gson gson = new Gson();
    /**
     * 当前门店，框架、公告、弹窗都按它请求
     */
    private HomePageEntity.MatchedStore matchedStore;
    /**
     * 换了当前地址（需重新匹配门店时）：定位缓存在通知之后才写入，下一轮按新位置重新取首页
     */
    private final AddressProxy.OnAddressChangeListener addressChangeListener = event -> {
        // Changes with isMatchStore false are ignored, and the null check skips events that arrive
        // before the view exists.
        if (event.isMatchStore && view_pager_store != null) {
            // A null id and null store ask for a match by the new location, not by the previously
            // cached store.
            view_pager_store.post(() -> loadHome(null, null));
        }
    };

    public static StoreHomeFragment newInstance() {
        return new StoreHomeFragment();
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_store_home, container, false);
        // The unbinder is kept so onDestroy can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        tvEmptyHint = view.findViewById(R.id.tv_home_empty);
        // 加载失败的页面点击重试
        ll_empty.setOnClickListener(v -> loadHome());
        storeFragmentAdapter = new StoreFragmentAdapter(getChildFragmentManager(), tabEntities);
        // The adapter starts with the shared tab list, which stays empty until the frame page
        // arrives.
        view_pager_store.setAdapter(storeFragmentAdapter);
        return view;
    }

    @Override
    protected void initPrepare(View rootView) {
    }

    @Override
    protected void initData() {
        homePagePresenter = new HomePagePresenter(this, getActivity());
        getLifecycle().addObserver(homePagePresenter);
        xnChatPresenter = new XNChatPresenter();
        getLifecycle().addObserver(xnChatPresenter);
        // This listener is removed again in onDestroy.
        AddressProxy.getInstance().setOnAddressChangeListener(addressChangeListener);
        loadHome();
    }

    @Override
    protected void onInvisible() {
    }

    private void loadHome() {
        // Reuses the cached store id, so a retry keeps the same store instead of matching again by
        // location.
        loadHome(Constants.getStoreId(), null);
    }

    /**
     * 按缓存的定位、城市和门店取首页信息（匹配的门店）；storeId 为空时按位置匹配，store 为选择的门店
     */
    private void loadHome(String storeId, MacthedStoreEntity store) {
        String lat = null;
        String lng = null;
        String cacheLocation = Constants.getCacheLocation();
        // The cached location has the form "lat,lng": for "31.23,121.47", lat is "31.23" and lng
        // is "121.47". Without a comma, both stay null.
        if (!TextUtils.isEmpty(cacheLocation) && cacheLocation.contains(",")) {
            String[] latLng = cacheLocation.split(",");
            lat = latLng[0];
            lng = latLng[1];
        }
        LoginResult.CustomerInfoBean userInfo = LoginManager.getInstance().getUserInfo();
        // A logged-out user sends a null customer id.
        String customerId = userInfo == null ? null : String.valueOf(userInfo.getCustomerId());
        String cityName = Constants.getCacheCityName();
        // Shows "定位中" while no city name is cached.
        tvCityName.setText(TextUtils.isEmpty(cityName) ? "定位中" : cityName);
        homePagePresenter.getHomePageInfo(lat, lng, customerId, Constants.getCacheCityType(), storeId, store);
    }

    @Override
    public void dealHomePageInfo(HomePageEntity homePageEntity, boolean isHasStoreId) {
        // The error view is hidden first, so a successful reply clears an earlier failure.
        ll_empty.setVisibility(View.GONE);
        HomePageEntity.MatchedStore store = homePageEntity == null ? null : homePageEntity.getMatchedStore();
        // When the entity or its matched store is null, the no-store hint is shown and
        // matchedStore keeps its previous value.
        if (store == null) {
            showEmpty("当前位置暂无可服务的门店，换个地址试试吧");
            return;
        }
        // matchedStore is set only here. onHiddenChanged compares it with the cached store id to
        // notice a store change made on another page.
        matchedStore = store;
        // The store id, number, name and channel are cached globally, so other pages and later
        // loadHome calls use this store.
        MatchedStoreInfoHelper.Companion.getINSTANCE().saveMatchedStore(store);
        Constants.cacheStoreId(store.getStoreId());
        App.getContext().storeId = store.getStoreId();
        Constants.cacheStoreNo(store.getStoreNo());
        Constants.cacheStoreName(store.getName());
        Constants.cacheChannelId(store.getChannelId());
        storeName.setText(store.getName());
        // The store address is shown as the location text only when no city name is cached.
        if (!TextUtils.isEmpty(store.getAddress()) && TextUtils.isEmpty(Constants.getCacheCityName())) {
            tvCityName.setText(store.getAddress());
        }
        // The four requests below all use this store, and their replies come back through view
        // callbacks such as getMerHomeFramePage and getNotice.
        homePagePresenter.getMerHomeFramePage(store.getStoreId());
        homePagePresenter.getNotice(store.getStoreId());
        homePagePresenter.getConfigByChannelNo(store.getChannelNo());
        homePagePresenter.getAppHomePopUps(store.getChannelId(), store.getStoreId());
        // 在线客服（联系商家、联系客服）用这家门店的客服模板
        xnChatPresenter.getTemplateId(store.getStoreNo());
    }

    /**
     * 首页框架：tabs 模块的每一项是一个装修页面（value 标题，linkValue 页面id），hotWords 模块是搜索框热词
     */
    @Override
    public void getMerHomeFramePage(MerHomeFramePageResult result) {
        List<StoreHomeTabEntity> tabs = new ArrayList<>();
        List<String> hotWords = new ArrayList<>();
        if (result != null && result.getPageModuleList() != null) {
            for (MerHomeFramePageResult.PageModuleListBean module : result.getPageModuleList()) {
                // Modules without a content list are skipped.
                if (module.getPmContentList() == null) {
                    continue;
                }
                // An empty or unparseable extend, or one without moduleType, counts as a tabs
                // module.
                String moduleType = moduleType(module.getExtend());
                for (MerHomeFramePageResult.PageModuleListBean.PmContentListBean content : module.getPmContentList()) {
                    if (MODULE_HOT_WORDS.equals(moduleType)) {
                        hotWords.add(content.getValue());
                    } else if (MODULE_TABS.equals(moduleType) && isNumber(content.getLinkValue())) {
                        // Tabs need a digits-only linkValue: "1024" becomes page 1024, while "abc"
                        // or an empty value is skipped.
                        int pageId = Integer.parseInt(content.getLinkValue());
                        // tabs.size() before the add is the new tab's zero-based index, so the
                        // first tab gets 0.
                        tabs.add(new StoreHomeTabEntity(content.getValue(),
                                DecorationFragment.newInstance(pageId, tabs.size(), true)));
                    }
                }
            }
        }
        // Only the first hot word is shown; with none, the default search hint is used.
        tvHot.setText(hotWords.isEmpty() ? "搜索商品" : hotWords.get(0));
        tabEntities.clear();
        tabEntities.addAll(tabs);
        // The shared list is refilled before it goes to the adapter, so the pager and the
        // indicator see the same tabs.
        storeFragmentAdapter.setData(tabEntities);
        // With no tabs, the empty-decoration hint replaces the pager and the indicator.
        if (tabs.isEmpty()) {
            llEmptyDecorate.setVisibility(View.VISIBLE);
            decorateHint.setText("门店首页还没有装修内容");
            view_pager_store.setVisibility(View.GONE);
            magic_indicator.setVisibility(View.GONE);
            return;
        }
        llEmptyDecorate.setVisibility(View.GONE);
        view_pager_store.setVisibility(View.VISIBLE);
        initIndicator();
    }

    /**
     * Returns MODULE_TABS for an empty extend, a parse error or a missing moduleType key.
     * Otherwise it returns the key's string value.
     */
    private String moduleType(String extend) {
        if (TextUtils.isEmpty(extend)) {
            return MODULE_TABS;
        }
        try {
            JsonObject object = gson.fromJson(extend, JsonObject.class);
            return object != null && object.has("moduleType") ? object.get("moduleType").getAsString() : MODULE_TABS;
        } catch (Exception e) {
            return MODULE_TABS;
        }
    }

    private static boolean isNumber(String value) {
        // isDigitsOnly rejects signs and decimal points, such as "-1" and "1.5". An empty value is
        // rejected before that check.
        return !TextUtils.isEmpty(value) && TextUtils.isDigitsOnly(value);
    }

    /**
     * 多于一个装修页面时显示顶部 tab
     */
    private void initIndicator() {
        // A single page needs no tab bar, so it is shown in the pager alone.
        if (tabEntities.size() <= 1) {
            magic_indicator.setVisibility(View.GONE);
            return;
        }
        magic_indicator.setVisibility(View.VISIBLE);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabEntities.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(Color.parseColor("#666666"));
                titleView.setSelectedColor(Color.parseColor("#222222"));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
                titleView.setText(tabEntities.get(index).getTitle());
                // Each title moves the pager to its own index.
                titleView.setOnClickListener(v -> view_pager_store.setCurrentItem(index));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#F23D3D"));
                return indicator;
            }
        });
        magic_indicator.setNavigator(commonNavigator);
        // Binding keeps the indicator in step with pager swipes.
        ViewPagerHelper.bind(magic_indicator, view_pager_store);
    }

    @Override
    public void getNotice(String notice) {
        // An empty notice hides the notice bar.
        if (TextUtils.isEmpty(notice)) {
            rlRemind.setVisibility(View.GONE);
            return;
        }
        rlRemind.setVisibility(View.VISIBLE);
        tvRemind.setText(notice);
    }

    @Override
    public void showPop() {
        // Pop-ups are shown from the first one, and only while the fragment is visible. When it is
        // hidden, onHiddenChanged later calls resumePop.
        if (isVisible()) {
            homePagePresenter.showPop(0);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (homePagePresenter == null) {
            return;
        }
        // Hiding the tab closes all dialogs. Showing it reloads the home page if the cached store
        // id changed elsewhere, and otherwise resumes the pop-ups.
        if (hidden) {
            homePagePresenter.hideAllDialog();
        } else if (matchedStore != null && !matchedStore.getStoreId().equals(Constants.getStoreId())) {
            // 在别处换了门店，回到首页重新加载
            loadHome();
        } else {
            homePagePresenter.resumePop();
        }
    }

    /**
     * 首页加载失败：显示错误页，点击重试
     */
    @Override
    public void onError(String msg) {
        hintLoadingDialog();
        // For example, msg "超时" becomes "超时，点击重试", while an empty msg uses the default hint.
        showEmpty(TextUtils.isEmpty(msg) ? "网络开小差啦，点击重试" : msg + "，点击重试");
    }

    private void showEmpty(String hint) {
        // The error view replaces the pager, the tab bar and the empty-decoration hint.
        ll_empty.setVisibility(View.VISIBLE);
        tvEmptyHint.setText(hint);
        view_pager_store.setVisibility(View.GONE);
        magic_indicator.setVisibility(View.GONE);
        llEmptyDecorate.setVisibility(View.GONE);
    }

    @Override
    public void showLoadingDialog() {
        showLoading();
    }

    @Override
    public void hintLoadingDialog() {
        hintLoading();
    }

    public void OnClick(View v) {
        // Routes clicks by view id, and all three location ids open the address search page.
        int id = v.getId();
        if (id == R.id.tv_main_fragment_location || id == R.id.modifyAddress || id == R.id.tv_address_pick) {
            startActivity(new Intent(getActivity(), AddressSearchActivity.class));
        } else if (id == R.id.iv_qr) {
            // 付款码在余额页
            UIHelper.startToBalancePage(getActivity());
        } else if (id == R.id.ll_search) {
            // Passes the hint currently shown, which may be a hot word, to the search page.
            startActivity(new Intent(getActivity(), NewSearchActivity.class).putExtra("name", tvHot.getText().toString()));
        } else if (id == R.id.storeLayout) {
            // The picked store comes back in onActivityResult with REQUEST_CODE_STORE.
            startActivityForResult(new Intent(getActivity(), StoreSelectActivity.class), REQUEST_CODE_STORE);
        } else if (id == R.id.rlRemind) {
            rlRemind.setVisibility(View.GONE);
        } else if (id == R.id.tv_switch_address || id == R.id.addressSuggest) {
            // Closes the address suggestion and reloads with the cached store id.
            addressSuggest.setVisibility(View.GONE);
            loadHome();
        }
    }

    /**
     * 选择门店页返回的门店：按它重新取首页
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result whose extra_data is a MacthedStoreEntity is used, and the instanceof
        // check also rejects a missing extra.
        if (requestCode == REQUEST_CODE_STORE && resultCode == Activity.RESULT_OK && data != null
                && data.getSerializableExtra("extra_data") instanceof MacthedStoreEntity) {
            MacthedStoreEntity store = (MacthedStoreEntity) data.getSerializableExtra("extra_data");
            loadHome(store.getStoreId(), store);
        }
    }

    @Override
    public void onDestroy() {
        // The address listener and the dialogs are released before the views are unbound.
        AddressProxy.getInstance().removeAddressChangeListener(addressChangeListener);
        if (homePagePresenter != null) {
            homePagePresenter.hideAllDialog();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }
}
