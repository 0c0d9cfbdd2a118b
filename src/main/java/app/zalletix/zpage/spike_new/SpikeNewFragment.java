/*
 * Shows one promotion's commodities as a paged vertical list with pull-to-refresh and load-more.
 * newInstance stores the promotion and a position in the arguments. onViewCreated wires the
 * refresh layout and builds the adapter from that position, and initData creates the presenter and
 * requests page 1 for the promotion's id. The presenter answers through dealResult or onError, and
 * pageIndex, shared by every path, decides whether results replace or extend the list. onRefresh
 * and onLoadMore rely on the presenter made in initData, and a true value from the adapter's
 * finish observer reloads page 1.
 */
package app.zalletix.zpage.spike_new;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.center.RefreshHelper;
import app.zalletix.common.base.BaseLazyFragment;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.PromotionEntity;
import app.zalletix.view.customeview.ParentRecyclerView;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.DecorationFooter;
import app.zalletix.zpage.decoration.DecorationHeader;
import app.zalletix.zpage.spike.SpikeContract;
import app.zalletix.zpage.spike.SpikeFragmentPresenter;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

public class SpikeNewFragment extends BaseLazyFragment implements SpikeContract.FragmentView, OnLoadMoreListener, OnRefreshLoadMoreListener {

    @BindView(R.id.decorationRecyclerView)
    ParentRecyclerView recyclerView;
    @BindView(R.id.decorationSmartRefresh)
    SmartRefreshLayout smartRefresh;

    private SpikeFragmentPresenter spikeFragmentPresenter;
    private SpikeNewCommodityAdapter spikeNewCommodityAdapter;

    /**
     * Page last requested, starting at 1. dealResult replaces the list at 1 and appends above it,
     * and the value is stepped back when a load fails or would pass totalPages.
     */
    private int pageIndex = 1;
    /**
     * Set by each dealResult and 0 until the first result arrives, so a load-more before then
     * raises pageIndex to 2, finds 2 > 0 and undoes it without sending a request.
     */
    private int totalPages;
    private PromotionEntity entity;
    /**
     * Stays 0 when the arguments hold no promotion, and refresh and load-more then send "0" as the
     * id.
     */
    private int promotionId;

    public SpikeNewFragment() {
    }

    /**
     * onViewCreated reads "index" to build the adapter and initData reads "promotion", so the
     * fragment needs both arguments.
     */
    public static SpikeNewFragment newInstance(PromotionEntity entity,int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("promotion", entity);
        bundle.putInt("index",position);
        SpikeNewFragment spikeFragment = new SpikeNewFragment();
        spikeFragment.setArguments(bundle);
        return spikeFragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_docoration, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.decorationRecyclerView);
        smartRefresh = view.findViewById(R.id.decorationSmartRefresh);

        smartRefresh.setOnRefreshLoadMoreListener(this);
        smartRefresh.setRefreshHeader(new DecorationHeader(getActivity()));
        smartRefresh.setRefreshFooter(new DecorationFooter(getActivity()));

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.white));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // gap above the second item only
                if (parent.getLayoutManager().getPosition(view) == 1) {
                    outRect.top = Decoration.getDp10();
                }
            }
        });
        // getArguments is not null-checked here, so the fragment must carry arguments, as
        // newInstance sets them.
        spikeNewCommodityAdapter = new SpikeNewCommodityAdapter(getArguments().getInt("index"));
        recyclerView.setAdapter(spikeNewCommodityAdapter);
        // When the adapter reports true, the list reloads from page 1. The null check skips this
        // while smartRefresh is unset.
        spikeNewCommodityAdapter.setFinishObserver(new BaseObserver<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                if (aBoolean) {
                    if (smartRefresh != null) {
                        onRefresh(smartRefresh);
                    }
                }
            }
        });
    }

    @Override
    protected void initPrepare(View rootView) {

    }

    @Override
    protected void initData() {
        // The cast requires the host activity to be an RxAppCompatActivity, or it throws
        // ClassCastException.
        spikeFragmentPresenter = new SpikeFragmentPresenter(this, (RxAppCompatActivity) getActivity());
        if (getArguments() != null) {
            entity = (PromotionEntity) getArguments().getSerializable("promotion");
            if (entity != null) {
                promotionId = entity.getPromotionId();
                // Only this first request passes true as the last argument; refresh and load-more
                // pass false.
                spikeFragmentPresenter.getPromotionCommodity(String.valueOf(promotionId), pageIndex, true);
            }
        }
    }

    @Override
    protected void onInvisible() {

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
    public void onError(String errorMsg) {
        // Stepping pageIndex back lets the next load-more ask for the failed page again: a failure
        // on page 3 leaves 2, and the next load-more requests 3. Both indicators are closed
        // because either may be open.
        hintLoadingDialog();
        if (pageIndex > 1) {
            pageIndex--;
        }
        finishLoadMore(0);
        finishReFresh();
    }

    @Override
    public void dealResult(int totalPages, List<CategoryCommoditiesResult.ListBean> list) {
        // Both indicators close at once, whichever one started the request. Page 1 also hands the
        // adapter the promotion before replacing its list, while later pages only append.
        finishLoadMore(0);
        finishReFresh();
        this.totalPages = totalPages;
        if (spikeNewCommodityAdapter != null) {
            if (pageIndex > 1) {
                spikeNewCommodityAdapter.addList(list);
            } else {
                spikeNewCommodityAdapter.setEntity(entity);
                spikeNewCommodityAdapter.setList(list);
            }
        }
    }

    /**
     * delayed is passed to RefreshHelper as the closing delay: 0 closes at once, and onLoadMore
     * uses 200 when no pages remain.
     */
    private void finishLoadMore(int delayed) {
        RefreshHelper.finishLoadMoreWithDelay(smartRefresh, delayed);
    }

    private void finishReFresh() {
        RefreshHelper.finishRefresh(smartRefresh);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The next page is requested only while its index stays within totalPages. Otherwise the
        // increment is undone and the footer closes after 200 ms. For example, with totalPages 3
        // and pageIndex 3, no request is sent.
        pageIndex++;
        if (pageIndex <= totalPages) {
            spikeFragmentPresenter.getPromotionCommodity(String.valueOf(promotionId), pageIndex, false);
        } else {
            pageIndex--;
            finishLoadMore(200);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes dealResult replace the list instead of appending to it.
        pageIndex=1;
        spikeFragmentPresenter.getPromotionCommodity(String.valueOf(promotionId), pageIndex, false);
    }
}
