/*
 * Runs the search screen for the current store. initView builds the search bar and adds a
 * HeaderSearchLayout under it. initData creates a HotSearchPresenter, ties it to the activity
 * lifecycle and asks for the store's hot keywords. The presenter reports back through the
 * HotSearchContract.View methods, and this activity passes those straight to the header layout,
 * which shows both the history and the hot searches.
 */
package app.zalletix.zpage.search;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.MerHomeFramePageResult;
import app.zalletix.entity.resulte.PageInfoResult;
import app.zalletix.presenter.search.HotSearchContract;
import app.zalletix.presenter.search.HotSearchPresenter;
import app.zalletix.view.controls.SearchLayout;

/**
 * 门店商品搜索：搜索历史、热门搜索、联想词，搜索后进入 SearchResultActivity
 */
public class NewSearchActivity extends BaseActivity implements HotSearchContract.View {

    private SearchLayout searchLayout;
    private HeaderSearchLayout headerSearchLayout;
    private HotSearchPresenter mHotSearchPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BaseActivity overload that takes the content layout and the title layout.
        onCreate(savedInstanceState, R.layout.activity_new_search, R.layout.title_search);
    }

    @Override
    public void initView() {
        super.initView();
        searchLayout = findViewById(R.id.search_layout);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        tvCancel.setText("取消");
        tvCancel.setOnClickListener(v -> finishAnimation());

        // HeaderSearchLayout 需要 Activity 构造（它从 Activity 填充布局、读取 intent）
        headerSearchLayout = new HeaderSearchLayout(this);
        FrameLayout container = findViewById(R.id.fl_search_header);
        container.addView(headerSearchLayout);
        // 2：搜索本门店商品，结果页为 SearchResultActivity
        headerSearchLayout.setFlag(2);
        // The header gets both the search bar and the bar's et_search field.
        headerSearchLayout.bindData(searchLayout, searchLayout.findViewById(R.id.et_search));
        headerSearchLayout.showHistoryView();
    }

    @Override
    public void initData() {
        super.initData();
        // initData uses headerSearchLayout, so initView must have run before it.
        mHotSearchPresenter = new HotSearchPresenter(this, this);
        // Registered as an observer so the presenter follows this activity's lifecycle.
        getLifecycle().addObserver(mHotSearchPresenter);
        headerSearchLayout.setHotSearchPresenter(mHotSearchPresenter);
        // 热门搜索按门店配置，不限分组
        mHotSearchPresenter.getHotDataList(Constants.getStoreId(), null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从结果页返回时刷新搜索历史
        if (headerSearchLayout != null) {
            headerSearchLayout.showHistoryView();
        }
    }

    @Override
    public void dealResult(MerHomeFramePageResult result) {
        headerSearchLayout.dealHotResult(result);
    }

    @Override
    public void pageInfo(PageInfoResult result) {
        headerSearchLayout.dealPageInfo(result);
    }

    @Override
    public void pageInfoError() {
        headerSearchLayout.dealPageInfoError();
    }

    @Override
    public void dealCommonShop(CategoryCommoditiesResult result) {
        // 本页不请求常购清单（常购清单在 CommonShopActivity）
    }
}
