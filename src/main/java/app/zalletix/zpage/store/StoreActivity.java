/*
 * Shows a store's home page: header info, a follow menu, a decoration page and the store's first
 * page of commodities. Bottom actions open classify, cart and customer service. initData creates
 * both presenters, ties them to the lifecycle and sends three requests for the storeId extra:
 * header, home frame and commodities. Results come back through the StoreHomeView and
 * CollectStoreView callbacks. storeHome, set by getStoreHome, gates the settings menu and the info
 * toast, and following or unfollowing reloads the header.
 */
package app.zalletix.zpage.store;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.common.App;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.utils.CallServiceUtils;
import app.zalletix.common.utils.PopUtils;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.CollectStoreResult;
import app.zalletix.entity.resulte.MerHomeFramePageResult;
import app.zalletix.entity.resulte.StoreHomeBeanResult;
import app.zalletix.entity.resulte.StorePrimaryClassificationBean;
import app.zalletix.presenter.collect.CollectStorePresenter;
import app.zalletix.presenter.collect.CollectStoreView;
import app.zalletix.presenter.search.GoodsSearchModule;
import app.zalletix.presenter.store.StoreHomeModule;
import app.zalletix.presenter.store.StoreHomePresenter;
import app.zalletix.presenter.store.StoreHomeView;
import app.zalletix.zpage.decoration.CommodityRequest;
import app.zalletix.zpage.decoration.DecorationFragment;
import app.zalletix.zpage.search.NewSearchActivity;
import app.zalletix.zpage.store.activity.StoreClassifyActivity;
import app.zalletix.zpage.store.adapter.StoreClassifyShopAdapter;
import app.draleria.bussinessutils.utils.PicassoUtils;

import butterknife.BindView;

import java.util.List;

/**
 * 店铺主页：店铺名、logo、距离、关注，店铺首页框架的装修页面和店铺的商品；底部为首页 / 分类 / 购物车 / 客服
 * extra: storeId
 */
public class StoreActivity extends BaseActivity implements StoreHomeView, CollectStoreView {

    @BindView(R.id.ll_home)
    LinearLayout ll_home;
    @BindView(R.id.ll_classify)
    LinearLayout ll_classify;
    @BindView(R.id.ll_cart)
    LinearLayout ll_cart;
    @BindView(R.id.ll_service)
    LinearLayout ll_service;
    @BindView(R.id.iv_home_big)
    ImageView iv_home_big;
    @BindView(R.id.tv_home)
    TextView tv_home;
    @BindView(R.id.tv_classify)
    TextView tv_classify;
    @BindView(R.id.tv_cart)
    TextView tv_cart;
    @BindView(R.id.tv_service)
    TextView tv_service;
    @BindView(R.id.iv_setting)
    ImageView iv_setting;
    @BindView(R.id.iv_store_logo)
    ImageView iv_store_logo;
    @BindView(R.id.tv_storename)
    TextView tv_storename;
    @BindView(R.id.tv_AllianceMember)
    TextView tv_AllianceMember;
    @BindView(R.id.tv_distance)
    TextView tv_distance;
    @BindView(R.id.ll_store_activity_background)
    LinearLayout ll_store_activity_background;

    private String storeId;
    private StoreHomeBeanResult storeHome;
    private StoreHomePresenter storeHomePresenter;
    private CollectStorePresenter collectStorePresenter;
    private StoreHomeModule storeHomeModule;
    private StoreClassifyShopAdapter goodsAdapter;
    private RecyclerView rvGoods;
    private TextView tvEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the layout overload of onCreate runs, so it is already set for anything that
        // overload triggers.
        storeId = getIntent().getStringExtra("storeId");
        onCreate(savedInstanceState, R.layout.activity_store, 0);
    }

    @Override
    public void initView() {
        super.initView();
        // This page is the store's home tab, so that tab starts selected.
        tv_home.setSelected(true);
        ll_classify.setOnClickListener(v -> StoreClassifyActivity.start(this, storeId));
        rvGoods = findViewById(R.id.rv_store_goods);
        tvEmpty = findViewById(R.id.tv_store_empty);
        // The adapter starts with no data; getAppCategoryCommodities fills it later.
        goodsAdapter = new StoreClassifyShopAdapter(null);
        rvGoods.setLayoutManager(new LinearLayoutManager(this));
        rvGoods.setAdapter(goodsAdapter);
        ll_cart.setOnClickListener(v -> UIHelper.startShopSecondPage(this));
        ll_service.setOnClickListener(v -> CallServiceUtils.getInstance().startService(this));
    }

    @Override
    public void initData() {
        super.initData();
        storeHomePresenter = new StoreHomePresenter(this, this);
        collectStorePresenter = new CollectStorePresenter(this, this);
        // Both presenters observe the activity lifecycle, so they can react to its state changes.
        getLifecycle().addObserver(storeHomePresenter);
        getLifecycle().addObserver(collectStorePresenter);
        storeHomeModule = new StoreHomeModule();
        // The customer's coordinates go with the header request as strings.
        storeHomeModule.setLat(String.valueOf(App.getContext().customerLat));
        storeHomeModule.setLng(String.valueOf(App.getContext().customerLng));
        storeHomePresenter.getStoreHome(storeId, storeHomeModule);
        storeHomePresenter.getMerHomeFramePage(storeId);
        GoodsSearchModule module = new GoodsSearchModule();
        module.setStoreId(storeId);
        // Only the first page is requested, sized by CommodityRequest.pageSize; this class never
        // asks for more.
        module.setPageIndex(1);
        module.setPageSize(CommodityRequest.pageSize);
        storeHomePresenter.getAppCategoryCommodities(module);
    }

    /**
     * Handles the header clicks by view id. Clicks that depend on storeHome do nothing until
     * getStoreHome has delivered a result.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_close) {
            finishAnimation();
        } else if (id == R.id.tv_search) {
            // The search box's current text is passed on as "name", which requires the clicked
            // view to be a TextView.
            startActivity(new Intent(this, NewSearchActivity.class).putExtra("name", ((TextView) view).getText().toString()));
        } else if (id == R.id.iv_setting) {
            // 店铺菜单：分享、关注 / 取消关注（菜单的 1 关注、2 取消，接口的 1 关注、0 取消）、消息
            if (storeHome != null) {
                PopUtils.getInstance().getStoreSettingPopWindow(this, 0, storeHome,
                        (store, oprType) -> collectStorePresenter.getFollow(store, oprType == 1 ? 1 : 0)).showAsDropDown(iv_setting);
            }
        } else if (id == R.id.iv_store_logo || id == R.id.tv_storename) {
            // 店铺信息：名称与距离
            if (storeHome != null) {
                // With a null distance, the toast shows just the store name.
                showToast(storeHome.getStoreName() + (storeHome.getDistance() == null ? "" : " " + storeHome.getDistance()));
            }
        }
    }

    @Override
    public void getStoreHome(StoreHomeBeanResult result) {
        // A null result leaves the previous header and storeHome unchanged.
        if (result == null) return;
        storeHome = result;
        tv_storename.setText(result.getStoreName());
        tv_distance.setText(result.getDistance());
        tv_AllianceMember.setVisibility(result.isAllianceMember() ? View.VISIBLE : View.GONE);
        // The settings icon's selected state mirrors whether the user follows the store.
        iv_setting.setSelected(result.isFocusOn());
        PicassoUtils.loadImage(this, result.getStoreLogo(), iv_store_logo);
    }

    @Override
    public void getFollowSucceed(String result) {
        // 关注状态变了，重新取店铺主页
        storeHomePresenter.getStoreHome(storeId, storeHomeModule);
    }

    @Override
    public void getSucceedList(CollectStoreResult result) {
        // 本页不取关注列表
    }

    @Override
    public void getAppCategoryCommodities(CategoryCommoditiesResult result) {
        // A null result or list clears the adapter, and the empty view is then shown.
        goodsAdapter.setNewData(result == null ? null : result.getList());
        if (goodsAdapter.getData().isEmpty()) {
            showEmptyView();
        }
    }

    @Override
    public void getStoreCategoryList(List<StorePrimaryClassificationBean> classificationBeanList) {
    }

    /**
     * 店铺首页框架里的第一个装修页面（tab 的 linkValue 是页面id）
     */
    @Override
    public void getMerHomeFramePage(MerHomeFramePageResult result) {
        // Skipped while finishing, so no fragment transaction starts on a closing activity.
        if (result == null || result.getPageModuleList() == null || isFinishing()) {
            return;
        }
        for (MerHomeFramePageResult.PageModuleListBean module : result.getPageModuleList()) {
            // The inner loop's condition checks for a null content list on every pass, so modules
            // without content are skipped.
            for (int i = 0; module.getPmContentList() != null && i < module.getPmContentList().size(); i++) {
                String pageId = module.getPmContentList().get(i).getLinkValue();
                // Only all-digit link values are taken as page ids. For example, "123" opens page
                // 123, while "abc" or "" is skipped.
                if (!TextUtils.isEmpty(pageId) && TextUtils.isDigitsOnly(pageId)) {
                    findViewById(R.id.fl_store_decoration).setVisibility(View.VISIBLE);
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.fl_store_decoration, DecorationFragment.newInstance(Integer.parseInt(pageId), 0, false))
                            .commitAllowingStateLoss();
                    // Stops at the first usable id, so only one decoration page is ever shown.
                    return;
                }
            }
        }
    }

    @Override
    public void showEmptyView() {
        // Hides the list and shows the empty text in its place.
        rvGoods.setVisibility(View.GONE);
        tvEmpty.setVisibility(View.VISIBLE);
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
    public void onError(String msg) {
        // Errors only hide the loading indicator; nothing else on the page changes.
        hintLoading();
    }
}
