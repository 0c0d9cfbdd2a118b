/*
 * Shows a paged list of orders for commenting, either those still waiting for a comment or those
 * already commented, as chosen by the mark argument. newInstance stores the mark, initPrepare
 * finds the views and reads it, and initData creates the presenter, requests page 1 and installs
 * the adapter with an empty-state view. Pull-to-refresh goes back to page 1 and load-more asks for
 * the next page. Results come back through getCommentList, which appends them to mList, and
 * onError steps the page counter back. mPageNum is the cursor these callbacks share.
 */
package app.zalletix.zpage.me.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.base.BaseLazyFragment;
import app.zalletix.entity.resulte.OrderBeanRequest;
import app.zalletix.presenter.assessment.AssessmentCenterPresenter;
import app.zalletix.presenter.assessment.AssessmentCenterView;
import app.zalletix.zpage.decoration.DecorationAnimHeader;
import app.zalletix.zpage.order.adapter.SeeEvaluateAdapter;
import app.draleria.bussinessutils.utils.StringUtils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class StayCenterFragment extends BaseLazyFragment implements AssessmentCenterView, OnRefreshLoadMoreListener {

    private static final String MARK = "mark";
    private static final int PAGE_SIZE = 10;
    public static final String PIBLISH_COMMODITY_SHOP_PIC = "shopPic";
    public static final String PUBLISH_COMMODITY_COMMENT_ID = "commentCommodity";
    public static final String PUBLISH_COMMODITY_ID = "commodityId";
    public static final String PUBLISH_COMMODITY_PIC = "commodityPic";
    public static final String PUBLISH_ORDER_ID = "orderId";

    RecyclerView rv_fragment_stay_center_list;
    TextView tvEmptyName;
    private SmartRefreshLayout mSmartRefreshLayout;
    private String mark;//"1"代表待评价，其他代表已评价
    private List<OrderBeanRequest.ListBean> mList = new ArrayList<>();
    private AssessmentCenterPresenter mAssessmentCenterPresenter;
    private SeeEvaluateAdapter seeEvaluateAdapter;
    private int mPageNum = 1;

    /**
     * The tag is stored under MARK and read back in initPrepare; in getDataList only "1" selects
     * the awaiting list, and any other value, including null, selects the commented list.
     */
    public static StayCenterFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString(MARK, tag);
        StayCenterFragment fragment = new StayCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_stay_center, container, false);
    }

    @Override
    protected void initPrepare(View rootView) {
        rv_fragment_stay_center_list = rootView.findViewById(R.id.rv_fragment_stay_center_list);
        mSmartRefreshLayout = rootView.findViewById(R.id.vg_framgent_stay_center_smart_refresh_layout);
        // This points at the root layout's tv_retry only until initData replaces it with the one
        // inside the placeholder view.
        tvEmptyName = rootView.findViewById(R.id.tv_retry);
        if (getArguments() != null) {
            mark = getArguments().getString(MARK);
        }
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_fragment_stay_center_list.setLayoutManager(mLayoutManager);
    }

    @Override
    public void initData() {
        // The presenter must exist before getDataList runs, because getDataList returns silently
        // while it is null.
        mAssessmentCenterPresenter = new AssessmentCenterPresenter(this);
        getDataList(mPageNum);
        seeEvaluateAdapter = new SeeEvaluateAdapter(null);
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(mContext)
                .inflate(R.layout.layout_placeholder_comment, null);
        tvEmptyName = layout.findViewById(R.id.tv_retry);
        // Picks the empty-state text: with mark "1" it says there are no orders waiting for a
        // comment, otherwise it says there are no orders already commented.
        if (StringUtils.isEquals("1", mark)){
            tvEmptyName.setText("暂无待评价订单");
        }else {
            tvEmptyName.setText("暂无已评价订单");
        }
        seeEvaluateAdapter.setEmptyView(layout);
        rv_fragment_stay_center_list.setAdapter(seeEvaluateAdapter);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        mSmartRefreshLayout.setRefreshHeader(new DecorationAnimHeader(getContext()));
    }

    /**
     * If this runs before initPrepare has set mSmartRefreshLayout, it passes null and onRefresh
     * returns without doing anything.
     */
    public void refresh(){
        onRefresh(mSmartRefreshLayout);
    }

    @Override
    protected void onInvisible() {

    }

    public void getDataList(int pageIndex){
        if (mAssessmentCenterPresenter == null){
            return;
        }
        // The mark maps to the presenter's first argument: "1" sends 0 and any other value sends
        // 1. The host context is cast to Activity, so the fragment must be attached to one.
        if ("1".equals(mark)){
            mAssessmentCenterPresenter.getCommentList(0,pageIndex,PAGE_SIZE,(Activity) getContext());
        }else {
            mAssessmentCenterPresenter.getCommentList(1,pageIndex,PAGE_SIZE,(Activity) getContext());
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The counter moves forward before the request, and the loading footer closes right away
        // without waiting for the result. If the request fails, onError steps the counter back,
        // for example from 3 to 2.
        getDataList(++mPageNum);
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (refreshLayout == null) return;
        // Resets the cursor and empties mList before asking for page 1 again, so the new page
        // replaces the old rows instead of following them.
        mPageNum = 1;
        mList.clear();
        if (seeEvaluateAdapter != null) {
            seeEvaluateAdapter.notifyDataSetChanged();
        }
        getDataList(mPageNum);
        refreshLayout.finishRefresh();
    }

    @Override
    public void getCommentList(OrderBeanRequest orderBeanRequest) {
        // A null or empty page only marks the footer as having no more data, and mList and
        // mPageNum stay as they are. Otherwise the page is appended and the whole list is handed
        // to the adapter; for example, pages of 10 and 4 rows give 14.
        if (orderBeanRequest.getList() == null || orderBeanRequest.getList().size() == 0){
            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
        }else {
            mList.addAll(orderBeanRequest.getList());
            seeEvaluateAdapter.setNewData(mList);
            mSmartRefreshLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hintLoadingDialog() {
        hintLoading();
    }

    /**
     * Errors dismiss the loading state and step mPageNum back past a page that failed to load.
     * The list keeps its current values.
     */
    @Override
    public void onError(String msg) {
        hintLoading();
        // The guard keeps the counter at 1 or above, so a failed first page leaves it at 1.
        if (mPageNum > 1) {
            mPageNum--;
        }
    }
}
