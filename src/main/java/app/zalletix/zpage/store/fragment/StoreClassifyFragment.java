/*
 * Category page for one store. initData asks ClassifyPresenter for the platform category tree, and
 * getCategoryList converts it into store beans shown as a horizontal first-level list. Choosing a
 * first-level category fills the expandable second-level list and loads that category's goods. A
 * second-level choice shows its third-level tabs or loads its goods, and a third-level choice
 * loads goods for its code. Every load goes through loadCommodities, which keeps only the newest
 * response. A RxBus ClassifyEvent can switch the category, and a code that arrives before the list
 * loads is held in selectCode.
 */
package app.zalletix.zpage.store.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseLazyFragment;
import app.zalletix.common.observable.SuccessObserver;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.PlatformClassifyResult;
import app.zalletix.entity.resulte.PlatformSecondaryClassificationBean;
import app.zalletix.entity.resulte.PlatformThirdClassificationBean;
import app.zalletix.entity.resulte.StorePrimaryClassificationBean;
import app.zalletix.entity.resulte.StoreSecondaryClassificationBean;
import app.zalletix.entity.resulte.StoreThirdClassificationBean;
import app.zalletix.presenter.calssify.ClassifyPresenter;
import app.zalletix.presenter.calssify.ClassifyView;
import app.zalletix.presenter.search.GoodsSearchModule;
import app.zalletix.remote.NetFactory;
import app.zalletix.rn.module.event.ClassifyEvent;
import app.zalletix.zpage.decoration.CommodityRequest;
import app.zalletix.zpage.decoration.help.NumHelper;
import app.zalletix.zpage.store.adapter.OnClassSelectedListener;
import app.zalletix.zpage.store.adapter.StoreClassifyShopAdapter;
import app.zalletix.zpage.store.adapter.StoreFirstClassifyAdapter;
import app.zalletix.zpage.store.adapter.StoreSecondClassifyAdapter;
import app.zalletix.zpage.store.adapter.StoreThirdClassifyAdapter;
import app.zalletix.zpage.store.help.ClassifyHelper;
import app.draleria.bussinessutils.rxbus.RxBus;
import app.draleria.bussinessutils.rxbus.Subscribe;
import app.draleria.bussinessutils.rxbus.ThreadMode;

import com.belrotia.point.BPSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分类页：顶部一级分类（getCategoryList），左侧其二级分类（可展开出三级分类），右侧三级分类标签和门店该分类下的商品
 */
public class StoreClassifyFragment extends BaseLazyFragment implements ClassifyView, OnClassSelectedListener {

    private static final String STORE_ID = "storeId";

    private RecyclerView rvPrimary;
    private ExpandableListView elvSecond;
    private RecyclerView rvThird;
    private RecyclerView rvCommodity;
    private LinearLayout llEmpty;
    private TextView tvEmpty;

    private StoreFirstClassifyAdapter primaryAdapter;
    private StoreSecondClassifyAdapter secondAdapter;
    private StoreThirdClassifyAdapter thirdAdapter;
    private StoreClassifyShopAdapter shopAdapter;
    private final List<StorePrimaryClassificationBean> categories = new ArrayList<>();
    private final List<CategoryCommoditiesResult.ListBean> commodities = new ArrayList<>();

    private ClassifyPresenter classifyPresenter;
    /**
     * 要选中的分类 code（广告、装修链接 21 传入）
     */
    private String selectCode;
    /**
     * 最近一次商品请求的序号，只展示最近一次请求的结果
     */
    private int commodityRequestId;

    public static StoreClassifyFragment newInstance() {
        return new StoreClassifyFragment();
    }

    /**
     * @param storeId 商品所在的门店（店铺主页的分类），为空时为当前门店
     */
    public static StoreClassifyFragment newInstance(String storeId) {
        StoreClassifyFragment fragment = new StoreClassifyFragment();
        Bundle bundle = new Bundle();
        bundle.putString(STORE_ID, storeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    private String storeId() {
        // A missing or empty argument falls back to the globally cached store id, so newInstance()
        // with no argument shows the current store.
        String storeId = getArguments() == null ? null : getArguments().getString(STORE_ID);
        return TextUtils.isEmpty(storeId) ? Constants.getStoreId() : storeId;
    }

    /**
     * 分类点击埋点
     */
    public static void trackEvent(String categoryCode, String categoryName) {
        Map<String, Object> map = new HashMap<>();
        // A null code or name is sent as an empty string, so the tracking map never holds null
        // values.
        map.put("CategoryCode", categoryCode == null ? "" : categoryCode);
        map.put("CategoryName", categoryName == null ? "" : categoryName);
        BPSDK.getInstance().track(App.getContext(), "categories_click", map);
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_store_classify, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Setup runs only on the first call for this fragment instance. Later calls return at
        // once, so the adapters are built and the RxBus registration is made only once.
        if (primaryAdapter != null) {
            return;
        }
        rvPrimary = view.findViewById(R.id.rv_classify_primary);
        elvSecond = view.findViewById(R.id.elv_classify_second);
        rvThird = view.findViewById(R.id.rv_classify_third);
        rvCommodity = view.findViewById(R.id.rv_classify_commodity);
        llEmpty = view.findViewById(R.id.ll_classify_empty);
        tvEmpty = view.findViewById(R.id.tv_classify_empty);

        primaryAdapter = new StoreFirstClassifyAdapter(categories);
        rvPrimary.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvPrimary.setAdapter(primaryAdapter);
        primaryAdapter.setOnItemClickListener((adapter, v, position) -> {
            // The click position indexes categories directly, because that is the list given to
            // the adapter.
            StorePrimaryClassificationBean bean = categories.get(position);
            trackEvent(bean.getCategoryCode(), bean.getName());
            selectCategory(position);
        });

        secondAdapter = new StoreSecondClassifyAdapter(getContext(), new ArrayList<>());
        // The second-level adapter reports selections back through this fragment's
        // onLoadSecondClassGoods and showThirdClass.
        secondAdapter.setOnClassSelectedListener(this);
        elvSecond.setAdapter(secondAdapter);
        // The adapter handles group and child clicks itself, since the base adapter implements
        // both listener interfaces.
        elvSecond.setOnGroupClickListener(secondAdapter);
        elvSecond.setOnChildClickListener(secondAdapter);

        thirdAdapter = new StoreThirdClassifyAdapter(new ArrayList<StoreThirdClassificationBean>());
        rvThird.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvThird.setAdapter(thirdAdapter);
        // A third-level tab tap is passed to the second-level adapter's child selection instead of
        // loading goods here.
        thirdAdapter.setOnItemClickListener((adapter, v, position) -> secondAdapter.setChildSelected(position, true));

        shopAdapter = new StoreClassifyShopAdapter(commodities);
        rvCommodity.setLayoutManager(new LinearLayoutManager(getContext()));
        rvCommodity.setAdapter(shopAdapter);
        // This registration is paired with unregister in onDestroy.
        RxBus.getDefault().register(this);
    }

    @Override
    protected void initPrepare(View rootView) {
    }

    @Override
    protected void initData() {
        // A code already set by an earlier ClassifyEvent takes priority over the app-wide one.
        if (selectCode == null) {
            selectCode = App.getContext().catageCode;
        }
        classifyPresenter = new ClassifyPresenter(this, getActivity());
        getLifecycle().addObserver(classifyPresenter);
        classifyPresenter.getCategoryList();
    }

    @Override
    protected void onInvisible() {
    }

    @Override
    public void onDestroy() {
        RxBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void getCategoryList(List<PlatformClassifyResult> platformClassifyResults) {
        // The list is rebuilt from scratch on every response, and a null response leaves it empty.
        categories.clear();
        if (platformClassifyResults != null) {
            for (PlatformClassifyResult result : platformClassifyResults) {
                StorePrimaryClassificationBean bean = new StorePrimaryClassificationBean();
                bean.setName(result.getName());
                bean.setCategoryCode(result.getCode());
                bean.setCategoryType("1");
                bean.setChildCategory(secondaries(result.getChildCategory()));
                categories.add(bean);
            }
        }
        // 二级分类末尾补空白项、三级分类首项补"全部"
        ClassifyHelper.getInstance().dealStoreCategory(categories);
        primaryAdapter.setNewData(categories);
        // With no categories, the goods area shows the empty hint and nothing is selected, because
        // selectCategory would index into an empty list.
        if (categories.isEmpty()) {
            showEmpty("暂无分类");
            return;
        }
        int position = 0;
        // The loop has no break, so if several entries share the code the last one wins. With no
        // code or no match, position stays 0. For example, a code that matches index 2 selects the
        // third category.
        for (int i = 0; i < categories.size(); i++) {
            if (!TextUtils.isEmpty(selectCode) && selectCode.equals(categories.get(i).getCategoryCode())) {
                position = i;
            }
        }
        // The code is used once and then cleared, so later reloads default to the first category.
        selectCode = null;
        selectCategory(position);
    }

    /**
     * Copies each platform second-level category and its third-level children into store beans
     * with the same name and code. A null list or null child list gives an empty list, not null.
     */
    private static List<StoreSecondaryClassificationBean> secondaries(List<PlatformSecondaryClassificationBean> list) {
        List<StoreSecondaryClassificationBean> seconds = new ArrayList<>();
        for (int i = 0; list != null && i < list.size(); i++) {
            StoreSecondaryClassificationBean second = new StoreSecondaryClassificationBean();
            second.setName(list.get(i).getName());
            second.setCategoryCode(list.get(i).getCode());
            second.setCategoryType("1");
            List<StoreThirdClassificationBean> thirds = new ArrayList<>();
            for (int j = 0; list.get(i).getChildCategory() != null && j < list.get(i).getChildCategory().size(); j++) {
                PlatformThirdClassificationBean platformThird = list.get(i).getChildCategory().get(j);
                StoreThirdClassificationBean third = new StoreThirdClassificationBean();
                third.setName(platformThird.getName());
                third.setCategoryCode(platformThird.getCode());
                third.setCategoryType("1");
                thirds.add(third);
            }
            second.setChildCategory(thirds);
            seconds.add(second);
        }
        return seconds;
    }

    /**
     * 选中一级分类：左侧换成它的二级分类（都不选中），加载它的全部商品
     */
    private void selectCategory(int position) {
        // Precondition: position must be a valid index into categories. Both callers derive it
        // from that list.
        primaryAdapter.setSelectPos(position);
        primaryAdapter.notifyDataSetChanged();
        rvPrimary.scrollToPosition(position);
        StorePrimaryClassificationBean category = categories.get(position);
        secondAdapter.setData(category.getChildCategory(), category);
        // -1 leaves no group selected. By the base adapter's setGroupSelected contract, true
        // changes state only and loads nothing, so the single load below is the category's own.
        secondAdapter.setGroupSelected(-1, true);
        // Collapsing every group keeps rows expanded under the previous category from staying
        // open.
        for (int i = 0; i < secondAdapter.getGroupCount(); i++) {
            elvSecond.collapseGroup(i);
        }
        // Third-level tabs stay hidden until a second-level entry is chosen.
        showThirds(null);
        loadCommodities(category.getCategoryCode());
    }

    @Override
    public void onLoadSecondClassGoods(String categoryType, String categoryCode, String parentCategoryCode, boolean isRefresh) {
        // The tabs are read from the adapter's current selection, not from the arguments, so the
        // adapter must already have updated its selection.
        List<StoreThirdClassificationBean> thirds = secondAdapter.getChildTab();
        showThirds(thirds);
        // 有三级分类时接着选中第一个，由 showThirdClass 加载
        if (thirds == null || thirds.isEmpty()) {
            // Only the code is used here; the type, parent code and refresh flag do not change the
            // request.
            loadCommodities(categoryCode);
        }
    }

    @Override
    public void showThirdClass(int position, StoreThirdClassificationBean thirdClassificationBean) {
        thirdAdapter.setCategoryCode(thirdClassificationBean.getCategoryCode());
        thirdAdapter.notifyDataSetChanged();
        rvThird.scrollToPosition(position);
        loadCommodities(thirdClassificationBean.getCategoryCode());
    }

    /**
     * 选中二级分类的三级分类标签，没有时隐藏
     */
    private void showThirds(List<StoreThirdClassificationBean> thirds) {
        // A null list is replaced with an empty one so the adapter never holds null, and the tab
        // row is hidden whenever the list is null or empty.
        thirdAdapter.setNewData(thirds == null ? new ArrayList<>() : thirds);
        rvThird.setVisibility(thirds == null || thirds.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * 加载门店该分类下的商品
     */
    private void loadCommodities(String categoryCode) {
        // Always requests only the first page with the shared page size.
        GoodsSearchModule module = new GoodsSearchModule();
        module.setStoreId(storeId());
        module.setAssociateCategoryCode(categoryCode);
        module.setPageIndex(1);
        module.setPageSize(CommodityRequest.pageSize);
        // Pre-increment gives each request a new id and makes it the current one. For example,
        // category A's load gets id 1, then a tap on B starts id 2; when A's reply arrives, 1 no
        // longer equals 2, so it is dropped and A's goods never show under B.
        final int requestId = ++commodityRequestId;
        // Binding to the lifecycle stops the result from being delivered after the fragment is
        // gone.
        NetFactory.SERVICE_API.getSearchGoodsList(module)
                .compose(this.<CategoryCommoditiesResult>bindToLifecycle())
                .subscribe(new SuccessObserver<CategoryCommoditiesResult>() {
                    @Override
                    public void onSuccess(CategoryCommoditiesResult result) {
                        if (requestId != commodityRequestId) {
                            return;
                        }
                        // A null result or a null list is shown as an empty list with the no-goods
                        // hint.
                        List<CategoryCommoditiesResult.ListBean> list = result == null ? null : result.getList();
                        commodities.clear();
                        if (list != null) {
                            commodities.addAll(list);
                        }
                        shopAdapter.setNewData(commodities);
                        // NumHelper receives the raw response list, which may be null.
                        NumHelper.getInstance().bindPurchase(list);
                        if (commodities.isEmpty()) {
                            showEmpty("该分类暂无商品");
                        } else {
                            llEmpty.setVisibility(View.GONE);
                            rvCommodity.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    protected boolean onFail(String code, String msg) {
                        // Failures from an outdated request are ignored so they cannot blank a
                        // newer list. The base failure handling still runs for every failure.
                        if (requestId == commodityRequestId) {
                            showEmpty(msg);
                        }
                        return super.onFail(code, msg);
                    }
                });
    }

    private void showEmpty(String msg) {
        // Guards against calls that arrive before onViewCreated has looked up the views.
        if (llEmpty == null) {
            return;
        }
        llEmpty.setVisibility(View.VISIBLE);
        rvCommodity.setVisibility(View.GONE);
        tvEmpty.setText(msg);
    }

    /**
     * 装修链接 21 打开分类：已在的分类页切到该分类
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ClassifyEvent.RefreshClassifyEvent event) {
        // Only refresh events that carry a code are acted on.
        if (!event.isRefresh || TextUtils.isEmpty(event.cateGoryCode)) {
            return;
        }
        // When the code is already among the loaded categories, the page switches immediately.
        for (int i = 0; i < categories.size(); i++) {
            if (event.cateGoryCode.equals(categories.get(i).getCategoryCode())) {
                selectCategory(i);
                return;
            }
        }
        // When the code is not among the loaded categories, for example before the first load
        // finishes, it is kept so that the next getCategoryList selects it.
        selectCode = event.cateGoryCode;
    }
}
