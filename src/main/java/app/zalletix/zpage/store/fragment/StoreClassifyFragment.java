package app.zalletix.zpage.store.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import app.zalletix.entity.resulte.StoreSecondaryClassificationBean;
import app.zalletix.presenter.calssify.ClassifyPresenter;
import app.zalletix.presenter.calssify.ClassifyView;
import app.zalletix.presenter.search.GoodsSearchModule;
import app.zalletix.remote.NetFactory;
import app.zalletix.rn.module.event.ClassifyEvent;
import app.zalletix.zpage.decoration.CommodityRequest;
import app.zalletix.zpage.decoration.help.NumHelper;
import app.zalletix.zpage.store.adapter.StoreClassifyShopAdapter;
import app.zalletix.zpage.store.adapter.StorePrimaryClassifyAdapter;
import app.draleria.bussinessutils.rxbus.RxBus;
import app.draleria.bussinessutils.rxbus.Subscribe;
import app.draleria.bussinessutils.rxbus.ThreadMode;

import com.belrotia.point.BPSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分类页：左侧平台分类（getCategoryList），右侧当前门店该分类下的商品
 */
public class StoreClassifyFragment extends BaseLazyFragment implements ClassifyView {

    private RecyclerView rvPrimary;
    private RecyclerView rvCommodity;
    private LinearLayout llEmpty;
    private TextView tvEmpty;

    private StorePrimaryClassifyAdapter primaryAdapter;
    private StoreClassifyShopAdapter shopAdapter;
    private final List<StoreSecondaryClassificationBean> categories = new ArrayList<>();
    private final List<CategoryCommoditiesResult.ListBean> commodities = new ArrayList<>();

    private ClassifyPresenter classifyPresenter;
    /**
     * 要选中的分类 code（广告、装修链接 21 传入）
     */
    private String selectCode;

    public static StoreClassifyFragment newInstance() {
        return new StoreClassifyFragment();
    }

    /**
     * 分类点击埋点
     */
    public static void trackEvent(String categoryCode, String categoryName) {
        Map<String, Object> map = new HashMap<>();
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
        if (primaryAdapter != null) {
            return;
        }
        rvPrimary = view.findViewById(R.id.rv_classify_primary);
        rvCommodity = view.findViewById(R.id.rv_classify_commodity);
        llEmpty = view.findViewById(R.id.ll_classify_empty);
        tvEmpty = view.findViewById(R.id.tv_classify_empty);

        primaryAdapter = new StorePrimaryClassifyAdapter(categories);
        rvPrimary.setLayoutManager(new LinearLayoutManager(getContext()));
        rvPrimary.setAdapter(primaryAdapter);
        primaryAdapter.setOnItemClickListener((adapter, v, position) -> {
            StoreSecondaryClassificationBean bean = categories.get(position);
            trackEvent(bean.getCategoryCode(), bean.getName());
            selectCategory(position);
        });

        shopAdapter = new StoreClassifyShopAdapter(commodities);
        rvCommodity.setLayoutManager(new LinearLayoutManager(getContext()));
        rvCommodity.setAdapter(shopAdapter);
        RxBus.getDefault().register(this);
    }

    @Override
    protected void initPrepare(View rootView) {
    }

    @Override
    protected void initData() {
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
    public void getCategoryList(List<PlatformClassifyResult> platformClassifyResults) {
        categories.clear();
        if (platformClassifyResults != null) {
            for (PlatformClassifyResult result : platformClassifyResults) {
                StoreSecondaryClassificationBean bean = new StoreSecondaryClassificationBean();
                bean.setName(result.getName());
                bean.setCategoryCode(result.getCode());
                bean.setCategoryType("1");
                categories.add(bean);
            }
        }
        primaryAdapter.setNewData(categories);
        if (categories.isEmpty()) {
            showEmpty("暂无分类");
            return;
        }
        int position = 0;
        for (int i = 0; i < categories.size(); i++) {
            if (!TextUtils.isEmpty(selectCode) && selectCode.equals(categories.get(i).getCategoryCode())) {
                position = i;
            }
        }
        selectCode = null;
        selectCategory(position);
    }

    /**
     * 选中分类并加载其商品
     */
    private void selectCategory(int position) {
        primaryAdapter.setSelectPos(position);
        rvPrimary.scrollToPosition(position);
        GoodsSearchModule module = new GoodsSearchModule();
        module.setStoreId(Constants.getStoreId());
        module.setAssociateCategoryCode(categories.get(position).getCategoryCode());
        module.setPageIndex(1);
        module.setPageSize(CommodityRequest.pageSize);
        NetFactory.SERVICE_API.getSearchGoodsList(module)
                .compose(this.<CategoryCommoditiesResult>bindToLifecycle())
                .subscribe(new SuccessObserver<CategoryCommoditiesResult>() {
                    @Override
                    public void onSuccess(CategoryCommoditiesResult result) {
                        List<CategoryCommoditiesResult.ListBean> list = result == null ? null : result.getList();
                        commodities.clear();
                        if (list != null) {
                            commodities.addAll(list);
                        }
                        shopAdapter.setNewData(commodities);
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
                        showEmpty(msg);
                        return super.onFail(code, msg);
                    }
                });
    }

    private void showEmpty(String msg) {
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
        if (!event.isRefresh || TextUtils.isEmpty(event.cateGoryCode)) {
            return;
        }
        for (int i = 0; i < categories.size(); i++) {
            if (event.cateGoryCode.equals(categories.get(i).getCategoryCode())) {
                selectCategory(i);
                return;
            }
        }
        selectCode = event.cateGoryCode;
    }
}
