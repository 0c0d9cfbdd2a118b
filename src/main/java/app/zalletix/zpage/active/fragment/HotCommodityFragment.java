/*
 * Lists the products of one hot-list group page by page inside a pull-to-refresh list. The group
 * travels as a Serializable PromotionBean in the arguments and is read back in initView. Its store
 * commodity ids then drive every request that onDataPrepare makes through HotCommodityPresenter.
 * Result pages go to the base executeOnLoadDataSuccess, errors only end loading, and refresh and
 * both retry clicks reload through getData(true).
 */
package app.zalletix.zpage.active.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.base.BaseRefreshRecFragment;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.PromotionBean;
import app.zalletix.more.MoreProductAdapter;
import app.zalletix.zpage.active.presenter.HotCommodityContract;
import app.zalletix.zpage.active.presenter.HotCommodityPresenter;

import java.util.List;

/**
 * 热卖榜的一页：一个分组的商品
 */
public class HotCommodityFragment extends BaseRefreshRecFragment implements HotCommodityContract.IView {

    private static final String EXTRA_TYPE = "extraType";
    private static final String PROMOTION_BEAN = "promotionBean";

    private PromotionBean promotionBean;
    private HotCommodityPresenter presenter;

    /**
     * @param extraType 热卖榜为 -1
     */
    public static HotCommodityFragment newInstance(int extraType, PromotionBean bean) {
        HotCommodityFragment fragment = new HotCommodityFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_TYPE, extraType);
        bundle.putSerializable(PROMOTION_BEAN, bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, R.layout.fragment_active_commodity, false, false);
    }

    @Override
    public void initView() {
        super.initView();
        if (getArguments() != null) {
            // Without arguments promotionBean stays null, and onDataPrepare then requests with
            // null ids.
            promotionBean = (PromotionBean) getArguments().getSerializable(PROMOTION_BEAN);
        }
        initAdapter(new MoreProductAdapter(null), RecyclerView.VERTICAL);
        // The presenter also receives the host activity, and requireActivity throws if the
        // fragment is not attached, so initView must run while it is attached.
        presenter = new HotCommodityPresenter(this, requireActivity());
        getLifecycle().addObserver(presenter);
    }

    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        // Only the page index is passed here, not the page size.
        presenter.getCategoryCommodities(promotionBean == null ? null : promotionBean.getStoreCommodityIds(), pageIndex);
    }

    @Override
    public void onCategoryCommoditiesSuccess(CategoryCommoditiesResult result) {
        // A null result becomes an empty page with total 0, so the list still leaves its loading
        // state.
        executeOnLoadDataSuccess(result == null ? null : result.getList(), result == null ? 0 : result.getTotal(), isDrawDown);
    }

    @Override
    public void onPromotionSuccess(List<? extends PromotionBean> promotionBeanList) {
        // 分组由热卖榜页面请求
    }

    @Override
    public void onRefresh() {
        getData(true);
    }

    @Override
    protected void setOnRetryClick() {
        getData(true);
    }

    @Override
    protected void setOnNetWorkClick() {
        getData(true);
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
        // The message is dropped; only the refresh or load-more state ends.
        executeOnLoadFinish();
    }
}
