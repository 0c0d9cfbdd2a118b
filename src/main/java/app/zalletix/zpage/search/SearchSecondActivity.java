/*
 * Shows platform search results in three tabs, all, goods and stores. Each tab is a fragment
 * stacked in one container and switched by show and hide. The keyword comes from the SEARCH_NAME
 * extra or from the search bar, and is pushed into the all and stores fragments only while the
 * activity is resumed; before that it waits in pendingKeyword until onResume. Adding to the cart
 * from the all tab posts a cart count refresh on RxBus.
 */
package app.zalletix.zpage.search;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.view.controls.SearchLayout;
import app.zalletix.zpage.search.fragment.SearchAllFragment;
import app.zalletix.zpage.search.fragment.SearchGoodsFragment;
import app.zalletix.zpage.search.fragment.SearchStoresFragment;
import app.zalletix.zpage.shopcart.event.ShoppingCartEvent;
import app.draleria.bussinessutils.rxbus.RxBus;

/**
 * 平台搜索结果：全部 / 商品 / 店铺
 * 关键字来自 SEARCH_NAME（搜索页），或为空而按已缓存的平台分类（三级分类页）查询。
 */
public class SearchSecondActivity extends BaseActivity implements SearchLayout.OnSearchListener, SearchAllFragment.OnAddCartListener {

    public static final String SEARCH_NAME = "SEARCH_NAME";

    private SearchLayout searchLayout;
    private TextView[] tabs;
    private Fragment[] fragments;
    private SearchAllFragment searchAllFragment;
    private SearchStoresFragment searchStoresFragment;
    /**
     * -1 means no tab yet, so the first selectTab call always runs.
     */
    private int currentTab = -1;
    /**
     * 页面的 fragment 视图建好（onResume）之后才能搜索
     */
    private String pendingKeyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_search_second, R.layout.title_search);
    }

    @Override
    public void initView() {
        super.initView();
        searchLayout = findViewById(R.id.search_layout);
        searchLayout.setHintText("请您输入商品、品牌、店铺");
        searchLayout.setOnSearchListener(this);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        tvCancel.setText("取消");
        tvCancel.setOnClickListener(v -> finishAnimation());

        searchAllFragment = new SearchAllFragment();
        searchStoresFragment = new SearchStoresFragment();
        fragments = new Fragment[]{searchAllFragment, new SearchGoodsFragment(), searchStoresFragment};
        tabs = new TextView[]{findViewById(R.id.tv_search_tab_all), findViewById(R.id.tv_search_tab_goods),
                findViewById(R.id.tv_search_tab_stores)};
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            transaction.add(R.id.fl_search_second, fragment);
        }
        // commitNow adds all three fragments at once, so they are in the manager before selectTab
        // shows or hides them.
        transaction.commitNow();
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i].setOnClickListener(v -> selectTab(index));
        }
        // 店铺页是平台搜索的结果页
        selectTab(2);
    }

    @Override
    public void initData() {
        super.initData();
        String keyword = getIntent().getStringExtra(SEARCH_NAME);
        if (!TextUtils.isEmpty(keyword)) {
            searchLayout.setText(keyword);
            // Not searched yet; onResume runs the search.
            pendingKeyword = keyword;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pendingKeyword != null) {
            String keyword = pendingKeyword;
            // Cleared before searching so the keyword runs once and not on every later resume.
            pendingKeyword = null;
            search(keyword);
        }
    }

    private void selectTab(int index) {
        // Tapping the tab that is already selected does nothing.
        if (index == currentTab) return;
        currentTab = index;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Exactly one fragment is shown. For index 1 the goods fragment is shown with its tab in
        // the highlight color, and the other two are hidden with their tabs in the plain color.
        for (int i = 0; i < fragments.length; i++) {
            if (i == index) {
                transaction.show(fragments[i]);
                tabs[i].setTextColor(Color.parseColor("#f23d3d"));
            } else {
                transaction.hide(fragments[i]);
                tabs[i].setTextColor(Color.parseColor("#333333"));
            }
        }
        // Allows state loss so that a tab change after the state has been saved does not throw.
        transaction.commitAllowingStateLoss();
    }

    private void search(String keyword) {
        searchAllFragment.setSearchText(keyword);
        searchStoresFragment.setSearchText(keyword);
    }

    @Override
    public void onSearchTextChanged(String text) {
    }

    @Override
    public void onSearch(String text, boolean isInput) {
        // Empty text is ignored.
        if (TextUtils.isEmpty(text)) return;
        if (isPageResumed()) {
            search(text);
        } else {
            // Kept for the next onResume; a newer keyword arriving before then replaces it, so
            // only the last one runs.
            pendingKeyword = text;
        }
    }

    private boolean isPageResumed() {
        return getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED);
    }

    /**
     * 全部页加购后刷新购物车角标
     */
    @Override
    public void onAddCart() {
        RxBus.getDefault().post(new ShoppingCartEvent().new RefreshCartNum(true));
    }
}
