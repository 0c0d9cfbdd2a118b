/*
 * Shows one promotion's commodities as a vertical, paged list with pull-to-refresh and load-more.
 * newInstance puts the promotion and an index into the arguments. initData reads the promotion and
 * asks SpikeFragmentPresenter for page 1 with the loading dialog, while later refreshes and page
 * loads ask without it. The presenter answers through dealResult or onError, which close whichever
 * refresh or load-more animation is running and keep pageIndex matched to the pages actually
 * received. onResume and onPause open and close a tracking event for the screen.
 */
package app.zalletix.zpage.spike;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.base.BaseDecoration;
import app.zalletix.common.base.BaseLazyFragment;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.PromotionEntity;
import app.zalletix.view.customeview.ParentRecyclerView;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.DecorationAnimHeader;
import app.zalletix.zpage.decoration.DecorationFooter;
import app.zalletix.zpage.decoration.help.NumHelper;

import butterknife.BindView;

import com.belrotia.point.BPSDK;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

import org.json.JSONObject;

public class SpikeFragment extends BaseLazyFragment implements SpikeContract.FragmentView, OnLoadMoreListener, OnRefreshLoadMoreListener {
    private SpikeFragmentPresenter spikeFragmentPresenter;
    private PromotionEntity entity;
    private SpikeCommodityAdapter spikeCommodityAdapter;

    @BindView(R.id.decorationRecyclerView)
    ParentRecyclerView recyclerView;
    @BindView(R.id.decorationSmartRefresh)
    SmartRefreshLayout smartRefresh;

    /**
     * 1-based number of the last page requested: load-more raises it, refresh resets it to 1 and a
     * failed load-more lowers it again.
     */
    private int pageIndex = 1;
    /**
     * Page count from the latest result, 0 until one arrives. With pageIndex 1 and totalPages 0,
     * load-more requests nothing and pageIndex stays 1.
     */
    private int totalPages;

    private int promotionId;
    public static SpikeFragment newInstance(PromotionEntity entity, int index) {
        Bundle bundle = new Bundle();
        // putSerializable stores the promotion, and initData reads it back with getSerializable;
        // the index goes to the adapter in onViewCreated.
        bundle.putSerializable("promotion", entity);
        bundle.putInt("index", index);
        SpikeFragment fragment = new SpikeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initPrepare(View rootView) {

    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_docoration, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views are looked up here so they are set before the listener, header, footer and
        // adapter below are attached to them.
        recyclerView = view.findViewById(R.id.decorationRecyclerView);
        smartRefresh = view.findViewById(R.id.decorationSmartRefresh);
        smartRefresh.setOnRefreshLoadMoreListener(this);
        smartRefresh.setRefreshHeader(new DecorationAnimHeader(getActivity()));
        smartRefresh.setRefreshFooter(new DecorationFooter(getActivity()));

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        BaseDecoration baseDecoration = new BaseDecoration(3, Decoration.getDistance(R.dimen.dp_9));
        baseDecoration.setLastHaveOffsets(true);
        recyclerView.addItemDecoration(baseDecoration);
        // Unlike initData, this line does not check getArguments for null, so the fragment is
        // expected to be built through newInstance.
        spikeCommodityAdapter = new SpikeCommodityAdapter(getArguments().getInt("index"));
        recyclerView.setAdapter(spikeCommodityAdapter);
        // When the adapter's finish observer emits true, the list reloads from page 1 through
        // onRefresh; if smartRefresh is null, nothing is reloaded.
        spikeCommodityAdapter.setFinishObserver(new BaseObserver<Boolean>(){
            @Override
            public void onNext(Boolean obj) {
                super.onNext(obj);
                if(obj && smartRefresh != null){
                    onRefresh(smartRefresh);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The host activity must be an RxAppCompatActivity, or this cast throws.
        spikeFragmentPresenter = new SpikeFragmentPresenter(this, (RxAppCompatActivity) getActivity());
        Bundle bundle = getArguments();
        if(bundle != null){
            entity = (PromotionEntity) bundle.getSerializable("promotion");
            if(entity != null){
                promotionId = entity.getPromotionId();
                // Only this first load passes true, so only it shows the loading dialog.
                spikeFragmentPresenter.getPromotionCommodity(String.valueOf(promotionId),pageIndex,true);
            }
        }
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The event opened here is closed in onPause under the same name.
        BPSDK.getInstance().startTrack("sale_price_view");
    }

    @Override
    public void onPause() {
        super.onPause();
        JSONObject properties = new JSONObject();
        try {
            // JSONObject.put can throw JSONException; it is caught so that endTrack below still
            // runs.
            properties.put("活动ID",promotionId);
            properties.put("活动名称",entity.getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        BPSDK.getInstance().endTrack("sale_price_view", properties);
    }

    @Override
    public void showLoadingDialog() {
        showAnimLoading();
    }

    @Override
    public void hintLoadingDialog() {
        hideAnimLoading();
    }

    @Override
    public void onError(String msg) {
        hintLoadingDialog();
        // onLoadMore advanced pageIndex before sending the request, so a failed load-more moves it
        // back. If page 3 fails, pageIndex returns to 2 and the next load-more asks for page 3
        // again. A failed refresh is not in the Loading state, so it leaves pageIndex at 1.
        if(smartRefresh != null && smartRefresh.getState() == RefreshState.Loading && pageIndex > 1){
            pageIndex--;
        }
        finishLoadMore(0);
        finishReFresh();
    }

    @Override
    public void dealResult(int pages, List<CategoryCommoditiesResult.ListBean> recommendDateList) {
        // Each finish call only acts when the layout is in its matching state, so both can be
        // called no matter which gesture started the request.
        finishLoadMore(0);
        finishReFresh();
        this.totalPages = pages;
        if(spikeCommodityAdapter != null){
            // Pages after the first are appended. Page 1 replaces the list and also gives the
            // adapter the promotion entity.
            if(pageIndex > 1){
                spikeCommodityAdapter.addList(recommendDateList);
            }else{
                spikeCommodityAdapter.setEntity(entity);
                spikeCommodityAdapter.setList(recommendDateList);
            }
        }
        // Every received page goes to NumHelper, not only the first.
        NumHelper.getInstance().bindPurchase(recommendDateList);
    }

    /**
     * A positive delay is handed to finishLoadMore(int) so the footer closes later; 0 closes it at
     * once. Nothing happens unless the layout is in the Loading state.
     */
    private void finishLoadMore(int delay){
        if(smartRefresh != null && smartRefresh.getState() == RefreshState.Loading) {
            if (delay > 0) {
                smartRefresh.finishLoadMore(delay);
            } else {
                smartRefresh.finishLoadMore();
            }
        }
    }

    private void finishReFresh(){
        if(smartRefresh != null && smartRefresh.getState() == RefreshState.Refreshing) {
            smartRefresh.finishRefresh();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Example: with pageIndex 2 and totalPages 3, page 3 is requested. With pageIndex 3, no
        // request is sent, pageIndex stays 3 and the footer closes after 200 ms.
        int page = pageIndex + 1;
        if(page <= totalPages){
            pageIndex = page;
            spikeFragmentPresenter.getPromotionCommodity(String.valueOf(promotionId), pageIndex, false);
        }else{
            pageIndex = page - 1;
            finishLoadMore(200);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh always restarts at page 1 and passes false, so the pull-down header shows
        // progress instead of the dialog.
        pageIndex = 1;
        spikeFragmentPresenter.getPromotionCommodity(String.valueOf(promotionId), pageIndex, false);
    }
}
