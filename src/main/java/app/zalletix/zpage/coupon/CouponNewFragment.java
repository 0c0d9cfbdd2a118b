/*
 * A paged, lazily loaded coupon list for one coupon type passed in through the fragment arguments.
 * initData starts an automatic refresh. Refresh and load-more callbacks set pageIndex and call
 * loadData, and the presenter answers through getCoupon or onFail. Those callbacks replace or
 * append adapter data, adjust pageIndex and close the refresh or load-more indicators. pageIndex
 * and total are the shared paging state: total always sits one page past the last page that
 * returned items.
 */
package app.zalletix.zpage.coupon;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.center.RefreshHelper;
import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseLazyFragment;
import app.zalletix.entity.resulte.CouponNewResult;
import app.zalletix.entity.resulte.CouponNewVo;
import app.zalletix.presenter.coupon.PastCouponModule;
import app.zalletix.presenter.coupon.PastCouponPresenter;
import app.zalletix.presenter.coupon.PastCouponView;
import app.zalletix.zpage.decoration.DecorationAnimHeader;
import app.zalletix.zpage.store.NormalClassifyFooter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

public class CouponNewFragment extends BaseLazyFragment implements PastCouponView, OnLoadMoreListener, OnRefreshLoadMoreListener {
    private CouponNewAdapter couponNewAdapter;
    private PastCouponPresenter mPastCouponPresenter;
    private SmartRefreshLayout smartRefresh;
    private RecyclerView recyclerView;
    /**
     * One-based page of the latest request; it is stepped back whenever a request fails or returns
     * no list.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Highest page load-more may ask for; it stays 0 until a page returns items, so load-more is
     * refused until then.
     */
    private int total;
    private int mCouponType;


    public static CouponNewFragment newInstance(int couponType) {
        Bundle args = new Bundle();
        args.putInt("coupon", couponType);
        CouponNewFragment fragment = new CouponNewFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_coupon, container, false);
    }

    @Override
    protected void initPrepare(View mView) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recyclerView);
        smartRefresh = view.findViewById(R.id.smartRefresh);
        smartRefresh.setOnRefreshLoadMoreListener(this);
        smartRefresh.setRefreshHeader(new DecorationAnimHeader(getActivity()));
        smartRefresh.setRefreshFooter(new NormalClassifyFooter(getActivity()));

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // Reads the type stored by newInstance, falling back to 0 if the key is absent.
        mCouponType = getArguments().getInt("coupon", 0);
        couponNewAdapter = new CouponNewAdapter();
        recyclerView.setAdapter(couponNewAdapter);
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public void initData() {
        // autoRefresh runs the refresh callback, so the first page loads through onRefresh.
        smartRefresh.autoRefresh();
    }


    private void loadData() {
        if (mPastCouponPresenter == null) {
            // The presenter is created on first load and needs the host context to be an
            // RxAppCompatActivity, or the cast fails.
            mPastCouponPresenter = new PastCouponPresenter(this, (RxAppCompatActivity) getContext());
        }
        // Every parameter is sent as a string, e.g. type 2, page 3, size 10 become "2", "3", "10".
        mPastCouponPresenter.getPastCoupon(new PastCouponModule("" + mCouponType, "" + pageIndex, "" + pageSize, Constants.getChannelId()));
    }

    @Override
    public void getCoupon(CouponNewResult couponResult) {
        // Refresh is closed on every response. On a null result or a null list, load-more is
        // finished and the page index steps back to the last loaded page.
        finishReFresh();
        if (couponResult == null || couponResult.getList() == null) {
            if (pageIndex > 1) {
                pageIndex--;
            }
            finishLoadMore(0);
        }
        if (couponResult != null) {
            List<CouponNewVo> couponList = couponResult.getList();
            if (couponList != null) {
                if (couponNewAdapter != null) {
                    // Page 1 replaces the list so a refresh drops old rows; later pages append.
                    if (pageIndex == 1) {
                        couponNewAdapter.setNewData(couponList);
                    } else {
                        couponNewAdapter.addData(couponList);
                    }
                }

                // An empty page marks the end: the adapter shows its no-more state and the footer
                // stops offering load-more.
                if (couponList.isEmpty()) {
                    if (couponNewAdapter != null) {
                        couponNewAdapter.noMoreData();
                    }
                    RefreshHelper.finishLoadMoreWithNoMore(smartRefresh);
                } else {
                    // Allows exactly one more page: if page 2 has items, total becomes 3, so the
                    // next load-more may request page 3.
                    total = pageIndex + 1;
                    finishLoadMore(0);
                }
            }
        }
    }

    @Override
    public void onFail(Throwable throwable) {
        // Rolling back lets a retry request the same page again; page 1 is never decremented.
        if (pageIndex > 1) {
            pageIndex--;
        }
        finishReFresh();
        finishLoadMore(0);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Increments before checking: with total 0, pageIndex goes 1→2, fails the check, returns
        // to 1, and the footer closes with a delay of 100.
        pageIndex++;
        if (pageIndex <= total) {
            loadData();
        } else {
            pageIndex--;
            finishLoadMore(100);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh always restarts from page 1, and getCoupon then replaces the adapter contents.
        pageIndex = 1;
        loadData();
    }

    private void finishLoadMore(int time) {
        RefreshHelper.finishLoadMoreWithDelay(smartRefresh, time);
    }

    private void finishReFresh() {
        RefreshHelper.finishRefresh(smartRefresh);
    }

}
