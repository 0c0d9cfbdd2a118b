/*
 * Main screen with a bottom bar of five tabs, each backed by a fragment in one container. Taps,
 * intent extras, the static flags read in onResume and bus events all end in selectTab. selectTab
 * reuses or creates the tab's fragment, hides the others, remembers the choice and calls
 * refreshMenu, which repaints the bar from BottomMenuHelper's menu config. The fifth tab exists
 * only while that config yields a page id, and the cart badge is set in onResult.
 */
package app.zalletix;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.zalletix.center.BottomMenuHelper;
import app.zalletix.center.TimeCenter;
import app.zalletix.common.App;
import app.zalletix.common.BusinessCommon;
import app.zalletix.common.LoginManager;
import app.zalletix.common.RongManager;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.ConfigVo;
import app.zalletix.entity.resulte.LiveConfigBean;
import app.zalletix.entity.resulte.RongUserVo;
import app.zalletix.sdk.umeng.push.PushUtils;
import app.zalletix.zpage.cart_kotlin.fragment.NewCartFragment;
import app.zalletix.zpage.decoration.DecorationFragment;
import app.zalletix.zpage.decoration.help.NumHelper;
import app.zalletix.zpage.main.MainPresenter;
import app.zalletix.zpage.main.contact.MainContact;
import app.zalletix.zpage.me.fragment.MeFragment;
import app.zalletix.zpage.store.fragment.StoreClassifyFragment;
import app.zalletix.zpage.store.fragment.StoreHomeFragment;
import app.zalletix.zpage.shopcart.event.ShoppingCartEvent;
import app.zalletix.zpage.store.event.StoreIdChangeEvent;
import app.draleria.bussinessutils.rxbus.RxBus;
import app.draleria.bussinessutils.rxbus.Subscribe;
import app.draleria.bussinessutils.rxbus.ThreadMode;
import app.draleria.bussinessutils.utils.StringConstantUtils;

/**
 * 主页：底部菜单（首页、分类、购物车、我的、装修的第5个tab）切换各 tab 页面，购物车角标
 */
public class MainActivity extends BaseActivity implements MainContact.View, NumHelper.OnShopNumChangeListener {

    /**
     * The TAB_ constants index every parallel array below and form the fragment tags "tab0" to
     * "tab4", so their order must match TAB_IDS, ICON_IDS and TITLE_IDS.
     */
    public static final int TAB_HOME = 0;
    public static final int TAB_CLASSIFY = 1;
    public static final int TAB_CART = 2;
    public static final int TAB_ME = 3;
    public static final int TAB_FIFTH = 4;

    /**
     * 当前选中的 tab（本地维护，重新打开主页时回到这个 tab）
     */
    public static int lastTabCurrent = TAB_HOME;
    /**
     * 广告跳转分类：回到主页时切到分类 tab
     */
    public static boolean isClassify = false;
    /**
     * D码通道标记：广告进入专题页后回到主页时切到购物车 tab
     */
    public static boolean isShopCard = false;

    /**
     * View ids per tab in TAB_ order; each of the three arrays needs five entries to fit the
     * five-slot arrays below.
     */
    private static final int[] TAB_IDS = {R.id.tab_home, R.id.tab_classify, R.id.tab_cart, R.id.tab_me, R.id.tab_fifth};
    private static final int[] ICON_IDS = {R.id.iv_tab_home, R.id.iv_tab_classify, R.id.iv_tab_cart, R.id.iv_tab_me, R.id.iv_tab_fifth};
    private static final int[] TITLE_IDS = {R.id.tv_tab_home, R.id.tv_tab_classify, R.id.tv_tab_cart, R.id.tv_tab_me, R.id.tv_tab_fifth};

    /**
     * Filled in initView; refreshMenu treats a null tabs[0] as a sign that the views are not bound
     * yet.
     */
    private final View[] tabs = new View[5];
    private final ImageView[] icons = new ImageView[5];
    private final TextView[] titles = new TextView[5];
    /**
     * Fragment per tab, null until the tab is first selected or found again by tag after the
     * activity is recreated.
     */
    private final Fragment[] fragments = new Fragment[5];
    private TextView tvCartNum;

    /**
     * Stays -1 until the first selectTab, so a refreshMenu before then draws every tab unchecked.
     */
    private int currentTab = -1;
    /**
     * 第5个tab当前展示的装修页面id
     */
    private String fifthPageId = "";

    private MainPresenter mainPresenter;
    private BusinessCommon businessCommon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_main, 0);
    }

    @Override
    public void initView() {
        for (int i = 0; i < TAB_IDS.length; i++) {
            final int index = i;
            tabs[i] = findViewById(TAB_IDS[i]);
            icons[i] = findViewById(ICON_IDS[i]);
            titles[i] = findViewById(TITLE_IDS[i]);
            tabs[i].setOnClickListener(v -> selectTab(index));
        }
        tvCartNum = findViewById(R.id.tv_cart_num);
        refreshMenu();
        // A tab extra in the launch intent picks the tab; without one, the tab selected last, even
        // by an earlier instance of this screen, is restored.
        selectTab(tabFromIntent(getIntent(), lastTabCurrent));
    }

    @Override
    public void initData() {
        RxBus.getDefault().register(this);
        NumHelper.getInstance().registShopNumChangeListener(this);
        businessCommon = new BusinessCommon();
        // 底部菜单配置（图标、文字、趣生活页面id），到达后刷新菜单
        BottomMenuHelper.checkRemoteConfigMenu(this, this::refreshMenu);
        mainPresenter = new MainPresenter(this);
        // The presenter observes this activity's lifecycle.
        getLifecycle().addObserver(mainPresenter);
        mainPresenter.getRongToken();
        mainPresenter.getLiveConfig();
        mainPresenter.getGeneralConfig();
        // 服务器时间（倒计时、券的有效期按它计算）
        TimeCenter.getServerTime();
        // 点通知栏推送冷启动的应用：主页起来后按推送跳转
        if (App.uMessage != null) {
            // The stored message is cleared after handling, so a later instance of this screen
            // does not act on the same push again.
            PushUtils.getPushUtils(getApplicationContext()).onMsg(App.uMessage, null);
            App.uMessage = null;
        }
    }

    @Override
    protected void onDestroy() {
        RxBus.getDefault().unregister(this);
        NumHelper.getInstance().unRegistShopNumChangeListener(this);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so that later getIntent calls see the newest intent.
        setIntent(intent);
        selectTab(tabFromIntent(intent, lastTabCurrent));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each flag is cleared before use so it applies to one resume only; if both are set, the
        // classify tab wins and isShopCard takes effect on the next resume.
        if (isClassify) {
            isClassify = false;
            selectTab(TAB_CLASSIFY);
        } else if (isShopCard) {
            isShopCard = false;
            selectTab(TAB_CART);
        }
        refreshMenu();
        // Refreshes the cart count on every resume; businessCommon must already have been created
        // by initData.
        businessCommon.getShopCarNum();
    }

    /**
     * extra_tab_state：home / shop / me，其他保持 defaultTab
     */
    private int tabFromIntent(Intent intent, int defaultTab) {
        // A null intent or a missing or unknown extra returns defaultTab; the value EXTRA_SHOP
        // selects TAB_CART.
        String state = intent == null ? null : intent.getStringExtra(StringConstantUtils.EXTRA_TAB_STATE);
        if (StringConstantUtils.EXTRA_HOME.equals(state)) {
            return TAB_HOME;
        } else if (StringConstantUtils.EXTRA_SHOP.equals(state)) {
            return TAB_CART;
        } else if (StringConstantUtils.EXTRA_ME.equals(state)) {
            return TAB_ME;
        }
        return defaultTab;
    }

    /**
     * 切换 tab：第一次选中时创建页面，其余页面隐藏
     */
    public void selectTab(int index) {
        // Without a configured page id the fifth tab cannot be built, so it falls back to home.
        if (index == TAB_FIFTH && TextUtils.isEmpty(BottomMenuHelper.getInterestingLifePageId())) {
            index = TAB_HOME;
        }
        // Any other out-of-range index, such as -1 or 7, also becomes home.
        if (index < TAB_HOME || index > TAB_FIFTH) {
            index = TAB_HOME;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // When the config now names a different page than the one fifthPageId recorded, the old
        // fragment is removed in its own immediate transaction, so the tag lookup below cannot
        // find it and a new one is created.
        if (index == TAB_FIFTH && fragments[TAB_FIFTH] != null
                && !fifthPageId.equals(BottomMenuHelper.getInterestingLifePageId())) {
            // 菜单配置换了页面，重新创建
            getSupportFragmentManager().beginTransaction().remove(fragments[TAB_FIFTH]).commitNowAllowingStateLoss();
            fragments[TAB_FIFTH] = null;
        }
        if (fragments[index] == null) {
            // 页面重建后 FragmentManager 已恢复的 tab 页面
            fragments[index] = getSupportFragmentManager().findFragmentByTag("tab" + index);
        }
        if (fragments[index] == null) {
            fragments[index] = createFragment(index);
            transaction.add(R.id.fl_main_container, fragments[index], "tab" + index);
        }
        // Every existing fragment except the chosen one is hidden, not removed, so each tab keeps
        // its state between switches.
        for (int i = 0; i < fragments.length; i++) {
            if (fragments[i] == null) {
                continue;
            }
            if (i == index) {
                transaction.show(fragments[i]);
            } else {
                transaction.hide(fragments[i]);
            }
        }
        // Commits synchronously and tolerates being called after state was saved, at the cost of
        // the change being lost if the activity is then restored from that state.
        transaction.commitNowAllowingStateLoss();
        currentTab = index;
        // Static copy, so the next MainActivity, or a new intent without a tab extra, returns to
        // this tab.
        lastTabCurrent = index;
        refreshMenu();
    }

    /**
     * 各 tab 的页面，第一次选中时创建
     */
    private Fragment createFragment(int index) {
        switch (index) {
            case TAB_CLASSIFY:
                return StoreClassifyFragment.newInstance();
            case TAB_CART:
                return new NewCartFragment();
            case TAB_ME:
                return MeFragment.newInstance();
            case TAB_FIFTH:
                // 趣生活：菜单配置的装修页面
                fifthPageId = BottomMenuHelper.getInterestingLifePageId();
                return DecorationFragment.newInstance(Integer.parseInt(fifthPageId), TAB_FIFTH, true);
            default:
                return StoreHomeFragment.newInstance();
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /**
     * 菜单文字、颜色、图标按配置刷新；没有趣生活页面id时不显示第5个tab
     */
    private void refreshMenu() {
        // Skips calls made before initView has bound the views.
        if (tabs[0] == null) {
            return;
        }
        // Hidden when there is no configured page id, matching selectTab's fallback to home.
        tabs[TAB_FIFTH].setVisibility(TextUtils.isEmpty(BottomMenuHelper.getInterestingLifePageId()) ? View.GONE : View.VISIBLE);
        for (int i = 0; i < tabs.length; i++) {
            boolean checked = i == currentTab;
            titles[i].setText(BottomMenuHelper.getConfigTitle(i));
            String color = BottomMenuHelper.getConfigTextColor(checked);
            // Config colors are parsed as color strings; a null or unparseable value throws and
            // falls back to a fixed dark grey for checked and a lighter grey for unchecked.
            try {
                titles[i].setTextColor(Color.parseColor(color));
            } catch (Exception e) {
                titles[i].setTextColor(checked ? Color.parseColor("#222222") : Color.parseColor("#999999"));
            }
            // The configured icon is used when present, otherwise a built-in checked or normal
            // shape.
            Drawable drawable = BottomMenuHelper.getIndexFile(i, checked, false);
            if (drawable != null) {
                icons[i].setImageDrawable(drawable);
            } else {
                icons[i].setImageResource(checked ? R.drawable.shape_main_tab_checked : R.drawable.shape_main_tab_normal);
            }
            // The selected state lets state-list drawables in the tab layout follow the checked
            // tab.
            tabs[i].setSelected(checked);
        }
    }

    /**
     * 加购动画的终点
     */
    public View getShopCart() {
        // Returns null if called before initView has run.
        return icons[TAB_CART];
    }

    @Override
    public void onResult(String shopNum, String maxNum) {
        // A count can arrive before initView binds the badge; it is then ignored.
        if (tvCartNum == null) {
            return;
        }
        // Null, empty or "0" hides the badge; any other text, such as "12", is shown as given.
        if (TextUtils.isEmpty(shopNum) || "0".equals(shopNum)) {
            tvCartNum.setVisibility(View.GONE);
        } else {
            tvCartNum.setVisibility(View.VISIBLE);
            tvCartNum.setText(shopNum);
        }
    }

    /**
     * 购物车数量变化，刷新角标
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShoppingCartEvent.RefreshCartNum event) {
        // Also skipped before initData has created businessCommon.
        if (event.isRefreshCartNum && businessCommon != null) {
            businessCommon.getShopCarNum();
        }
    }

    /**
     * 首页匹配到门店（渠道随门店而定）：按它的渠道加载底部菜单配置，到达后刷新菜单
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StoreIdChangeEvent event) {
        BottomMenuHelper.checkRemoteConfigMenu(this, this::refreshMenu);
    }

    /**
     * 回到首页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShoppingCartEvent.ToMainFragment event) {
        if (event.isToMainFragment) {
            selectTab(TAB_HOME);
        }
    }

    @Override
    public void onRongTokenSuccess(String rongTokenBean) {
        RongManager.getInstance().saveRongToken(rongTokenBean);
        // The Rong user info is fetched only when logged in with user info, keyed by the customer
        // id as a string.
        if (LoginManager.getInstance().isLogin() && LoginManager.getInstance().getUserInfo() != null) {
            mainPresenter.getRongUserInfo(String.valueOf(LoginManager.getInstance().getUserInfo().getCustomerId()));
        }
    }

    private LiveConfigBean liveConfig;
    private RongUserVo rongUser;

    @Override
    public void onLiveConfigSuccess(LiveConfigBean liveConfigBean) {
        liveConfig = liveConfigBean;
    }

    @Override
    public void onRongUserInfoSuccess(RongUserVo rongUserVo) {
        rongUser = rongUserVo;
    }

    @Override
    public void onConfigSuccess(ConfigVo configVo) {
        // MainPresenter 已把配置（分类样式、点评、电子卡、渠道电话等）写入 SpManager，各页面读取时生效
    }
}
