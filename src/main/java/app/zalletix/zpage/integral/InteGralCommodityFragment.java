/*
 * Shows one category of integral commodities in a two-column staggered grid that loads more items
 * when the user pulls up. newInstance stores the category id and type as arguments. initData reads
 * them, creates the presenter once and requests page 1, and onLoadMore requests the following
 * pages. The presenter answers through dealCommodityResult, which replaces the list for page 1 and
 * appends for later pages, or through onError, which undoes the page step of a failed load-more.
 * pageIndex and total are shared by these methods and decide whether another request is sent.
 */
package app.zalletix.zpage.integral;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.zalletix.R;
import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseLazyFragment;
import app.zalletix.entity.ProductEntity;
import app.zalletix.entity.resulte.IntegralCommodityEntity;
import app.zalletix.view.customeview.ChildRecyclerView;
import app.zalletix.zpage.decoration.CommodityRequest;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.integral.adapter.IntegralCommodityAdapter;
import app.zalletix.zpage.integral.contact.IntegralContact;
import app.zalletix.zpage.integral.presenter.IntegralCommodityPresenter;
import app.zalletix.zpage.store.NormalClassifyFooter;
import app.draleria.bussinessutils.utils.ListUtils;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

public class InteGralCommodityFragment extends BaseLazyFragment implements OnLoadMoreListener, IntegralContact.CommodityView {

    ChildRecyclerView recyclerView;
    SmartRefreshLayout smartRefresh;

    private IntegralCommodityPresenter presenter;
    private IntegralCommodityAdapter commodityAdapter;
    private LinearLayout llEmpty;
    /**
     * 1-based page number sent to the presenter. onLoadMore raises it before the request, and
     * onError lowers it again if that load-more fails.
     */
    private int pageIndex = 1;
    int dp15 = Decoration.getDp15();
    private int dp10 = Decoration.getDp10();
    int dp5 = Decoration.getDp5();
    /**
     * Argument keys shared by newInstance and initData; they only need to differ from each other.
     */
    private static final String ID = "001";
    private static final String TYPE = "000";
    private String categoryId;
    private String categoryType;
    /**
     * Not a count from the server. After each full page it is set to pageIndex + 1, one page ahead
     * of the last full page, and it stays 0 until the first full page arrives.
     */
    private int total;//总页数

    public static InteGralCommodityFragment newInstance(String categoryId, String categoryType) {
        Bundle bundle = new Bundle();
        bundle.putString(ID, categoryId);
        bundle.putString(TYPE, categoryType);
        InteGralCommodityFragment fragment = new InteGralCommodityFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initPrepare(View view) {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_integral, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recyclerView);
        smartRefresh = view.findViewById(R.id.smartRefresh);
        llEmpty = view.findViewById(R.id.llEmpty);

        smartRefresh.setEnableRefresh(false);
        smartRefresh.setEnableLoadMore(true);
        smartRefresh.setRefreshFooter(new NormalClassifyFooter(getActivity()));
        smartRefresh.setOnLoadMoreListener(this);
        smartRefresh.setEnableAutoLoadMore(false);

        VirtualLayoutManager lm = new VirtualLayoutManager(getActivity());
        recyclerView.setLayoutManager(lm);
        DelegateAdapter delegateAdapter = new DelegateAdapter(lm);
        StaggeredGridLayoutHelper layoutHelper = new StaggeredGridLayoutHelper();
        layoutHelper.setPadding(dp15, 0, dp15, 0);
        layoutHelper.setGap(dp10);
        layoutHelper.setHGap(dp10);
        layoutHelper.setLane(2);
        commodityAdapter = new IntegralCommodityAdapter(layoutHelper);
        delegateAdapter.addAdapter(commodityAdapter);
        recyclerView.setAdapter(delegateAdapter);

        // The parent scroll tag is bound only when the host is IntegralActivity; any other host
        // skips this step.
        if (getActivity() != null && getActivity() instanceof IntegralActivity) {
            recyclerView.bindParentRecycleTag(((IntegralActivity) getActivity()).getTagIndex());
        }

    }

    private void loadData() {
        // Does nothing until initData has created the presenter.
        if (presenter != null) {
            presenter.getMall(Constants.getChannelId(), pageIndex, categoryId, categoryType);
        }
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            categoryId = bundle.getString(ID);
            categoryType = bundle.getString(TYPE);
        }
        if (presenter == null) {
            presenter = new IntegralCommodityPresenter(this, (RxAppCompatActivity) getActivity());
        }
        pageIndex = 1;
        loadData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        pageIndex++;
        if (pageIndex <= total) {
            loadData();
        } else {
            refreshLayout.finishLoadMore(200);
        }
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hintLoadingDialog() {

    }

    @Override
    public void onError(String errMsg) {
        if (smartRefresh != null && smartRefresh.getState() == RefreshState.Loading) {
            pageIndex--;
            smartRefresh.finishLoadMore();
        }
    }

    @Override
    public void dealCommodityResult(ProductEntity<IntegralCommodityEntity> entity) {
        if (entity != null && commodityAdapter != null) {
            List<IntegralCommodityEntity> list = entity.getList();
            if (pageIndex > 1) {
                commodityAdapter.addDataList(list);
            } else {
                commodityAdapter.setDataList(list);
            }

            // A null or empty first page hides the grid and shows llEmpty.
            smartRefresh.setVisibility(pageIndex == 1 && ListUtils.isEmpty(entity.getList()) ? View.GONE : View.VISIBLE);
            llEmpty.setVisibility(pageIndex == 1 && ListUtils.isEmpty(entity.getList()) ? View.VISIBLE : View.GONE);

            // A page shorter than CommodityRequest.pageSize is the last one and ends load-more
            // with no more data. A full page, or a null list, sets total so the next pull is
            // allowed; for example, a full page 3 sets total to 4.
            if (list != null && list.size() < CommodityRequest.pageSize) {
                // The footer is finished only while a load-more is running, so the first page's
                // result never touches it.
                if (smartRefresh != null && smartRefresh.getState() == RefreshState.Loading) {
                    smartRefresh.finishLoadMoreWithNoMoreData();
                }
            } else {
                total = pageIndex + 1;
                if (smartRefresh != null && smartRefresh.getState() == RefreshState.Loading) {
                    smartRefresh.finishLoadMore();
                }
            }
        }
    }
}
