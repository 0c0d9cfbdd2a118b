/*
 * Shows the paged product list of one promotion inside a pull-to-refresh list. The promotion type
 * and id travel in the arguments Bundle built by args, are read back in initView, and then feed
 * every page request in onDataPrepare. The PromotionPresenter is created in initView and observes
 * this fragment's lifecycle. Its commodity-list callback hands each page to the base class's
 * executeOnLoadDataSuccess, while errors only end the loading state. Refresh, retry and
 * network-retry clicks all reload through getData(true).
 */
package app.zalletix.zpage.active.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseRefreshRecFragment;
import app.zalletix.entity.resulte.PromotionListResult;
import app.zalletix.entity.resulte.PromotionResult;
import app.zalletix.more.MoreProductAdapter;
import app.zalletix.presenter.ac.PromotionModule;
import app.zalletix.presenter.ac.PromotionPresenter;
import app.zalletix.presenter.ac.PromotionView;

/**
 * 活动专区的一页：一个活动（promotionId）的商品，下拉刷新、上拉加载
 * 活动类型（Constants.promotionTypeSpareArray：1 限时折扣，3 满减，4 预售，5 秒杀，8 拼团 ...）和活动 id 由参数给出
 */
public class ActiveCommodityFragment extends BaseRefreshRecFragment implements PromotionView {

    protected static final String PROMOTION_ID = "promotionId";
    protected static final String PROMOTION_TYPE = "promotionType";

    private PromotionPresenter mPromotionPresenter;
    private String promotionId;
    private int promotionType;

    public static ActiveCommodityFragment newInstance(int promotionType, String promotionId) {
        ActiveCommodityFragment fragment = new ActiveCommodityFragment();
        fragment.setArguments(args(promotionType, promotionId));
        return fragment;
    }

    /**
     * Protected so subclasses can build the same Bundle and add their own keys, as the money-off
     * page does with the promotion name.
     */
    protected static Bundle args(int promotionType, String promotionId) {
        Bundle bundle = new Bundle();
        bundle.putInt(PROMOTION_TYPE, promotionType);
        bundle.putString(PROMOTION_ID, promotionId);
        return bundle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, R.layout.fragment_active_commodity, false, false);
    }

    @Override
    public void initView() {
        super.initView();
        // Without arguments, promotionId stays null and promotionType stays 0, and those values
        // then go into every request.
        if (getArguments() != null) {
            promotionId = getArguments().getString(PROMOTION_ID);
            promotionType = getArguments().getInt(PROMOTION_TYPE);
        }
        initAdapter(new MoreProductAdapter(null), RecyclerView.VERTICAL);
        mPromotionPresenter = new PromotionPresenter(this);
        // Registering as an observer lets the presenter follow this fragment's lifecycle.
        getLifecycle().addObserver(mPromotionPresenter);
    }

    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        // Paging comes from the base fields pageIndex and pageSize, and the store is whichever one
        // Constants holds at request time; 0 and 3 are passed as fixed values.
        mPromotionPresenter.getPromotionCommodityList(new PromotionModule(promotionType, 0, pageIndex, pageSize,
                promotionId, 3, Constants.getStoreId()));
    }

    @Override
    public void getPromotionCommodityList(PromotionListResult result) {
        // A null result is reported as an empty page with total 0, so the base list still leaves
        // its loading state; the base field isDrawDown is passed along unchanged.
        executeOnLoadDataSuccess(result == null ? null : result.getList(), result == null ? 0 : result.getTotal(), isDrawDown);
    }

    @Override
    public void getPromotionList(PromotionResult promotionResult) {
        // 活动列表由页面请求
    }

    @Override
    public void getPromotionCutList(PromotionListResult promotionListResult) {
        // 本页没有砍价商品
    }

    @Override
    public void onError(String msg) {
        // Only ends the refresh or load-more state; the message is not shown.
        executeOnLoadFinish();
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
}
