/*
 * Shows a paged list of promotion commodities inside a pull-to-refresh layout. The promotion id
 * and type come in as fragment arguments, are read in initData, and a first load starts only when
 * an id was supplied. onRefresh goes back to page 1, and onLoadMore moves forward only while the
 * page stays within the page count from the last response. Each response replaces the adapter's
 * list for page 1 and appends for later pages. pageIndex and totalCount are shared between the
 * listener callbacks and the request observer, and a failed later-page load steps pageIndex back.
 */
package app.zalletix.zpage.but_gifts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.center.ToastCenter;
import app.zalletix.common.base.BaseLazyFragment;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.zpage.decoration.CommodityRequest;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.DecorationAnimHeader;
import app.zalletix.zpage.decoration.adapter.DecorationCommodityAdapter;
import app.zalletix.zpage.decoration.help.DivideHelper;
import app.zalletix.zpage.store.NormalClassifyFooter;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;

public class BuyGiftsListFragment extends BaseLazyFragment implements OnRefreshLoadMoreListener {

    private static int dp15 = Decoration.getDp15();
    private static int dp10 = Decoration.getDp10();

    RecyclerView recyclerView;
    SmartRefreshLayout smartRefresh;

    private DecorationCommodityAdapter commodityAdapter;//商品列表

    private int promotionId;
    /**
     * Default type that is used until initData reads the "type" argument, which also falls back to
     * 7.
     */
    private int promotionType = 7;

    private int pageIndex = 1;
    /**
     * Number of pages taken from getPages, not a count of items. It stays 0 until the first
     * response, so onLoadMore refuses every page until then.
     */
    private int totalCount;
    private CommodityRequest commodityRequest;

    /**
     * The keys "promotionIds" and "type" must match the ones read in initData, or the defaults -1
     * and 7 are used.
     */
    public static BuyGiftsListFragment newInstance(int promotionIds,int type) {
        Bundle args = new Bundle();
        args.putInt("promotionIds", promotionIds);
        args.putInt("type", type);
        BuyGiftsListFragment fragment = new BuyGiftsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_docoration, container, false);
    }

    @Override
    protected void initPrepare(View view) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.decorationRecyclerView);
        smartRefresh = view.findViewById(R.id.decorationSmartRefresh);
        smartRefresh.setRefreshHeader(new DecorationAnimHeader(getActivity()));
        smartRefresh.setRefreshFooter(new NormalClassifyFooter(getActivity()));
        // This fragment handles both pull-down and pull-up through onRefresh and onLoadMore.
        smartRefresh.setOnRefreshLoadMoreListener(this);

        LinearLayoutHelper commodityHelper= new LinearLayoutHelper();
        commodityHelper.setPaddingLeft(dp15);
        commodityHelper.setPaddingRight(dp15);
        commodityHelper.setPaddingBottom(dp10);

        commodityHelper.setDividerHeight(dp10);
        commodityHelper.setBgColor(DivideHelper.COLOR_GRAY);

        commodityAdapter = new DecorationCommodityAdapter(3,commodityHelper,true);

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());
        layoutManager.setOrientation(VirtualLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);

        // One DelegateAdapter wraps the single commodity adapter. The VirtualLayoutManager lays it
        // out with the padding, divider and background set on commodityHelper.
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.addAdapter(commodityAdapter);
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected void initData() {
        // -1 marks a missing id; loadData checks it again, so a refresh without an id requests
        // nothing.
        promotionId = getArguments().getInt("promotionIds",-1);
        promotionType = getArguments().getInt("type",7);
        if (promotionId != -1){
            loadData();
        }
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Example: with pageIndex 2 and totalCount 2, the index becomes 3, which is greater than
        // 2, so it goes back to 2 and only the footer animation is closed after 200 ms.
        pageIndex +=1;
        if (pageIndex <= totalCount){
            loadData();
        }else {
            pageIndex -=1;
            if (smartRefresh.getState() == RefreshState.Loading){
                smartRefresh.finishLoadMore(200);
            }
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageIndex = 1;
        loadData();
    }

    /**
     * Returns when onViewCreated has not yet assigned smartRefresh. Otherwise it closes whichever
     * animation is running, so one helper serves both refresh and load-more results.
     */
    private void finishLoading(){
        if (null == smartRefresh) return;
        if (smartRefresh.getState() == RefreshState.Loading){
            smartRefresh.finishLoadMore();
        }
        if (smartRefresh.getState() == RefreshState.Refreshing){
            smartRefresh.finishRefresh();
        }
    }

    private void loadData(){
        if (promotionId == -1){
            return;
        }
        // The request object is created on the first load and reused for every later page.
        if (null == commodityRequest){
            commodityRequest = new CommodityRequest();
        }

        commodityRequest.getPromotionCommodityById(promotionId+"",promotionType, pageIndex, 0, new BaseObserver<HashMap<Integer, CategoryCommoditiesResult>>() {
            @Override
            public void onNext(HashMap<Integer, CategoryCommoditiesResult> resultHashMap) {
                super.onNext(resultHashMap);
                finishLoading();
                if (null != resultHashMap){
                    // The page data is read from the map under key 0; a null map or a missing
                    // entry leaves the list and totalCount unchanged.
                    CategoryCommoditiesResult commoditiesResult = resultHashMap.get(0);
                    if (null != commoditiesResult){
                        totalCount = commoditiesResult.getPages();
                        if(commodityAdapter != null){
                            // pageIndex is read when the response arrives. Page 1 replaces the
                            // list (a refresh), and any later page is appended.
                            if (pageIndex > 1){
                                commodityAdapter.addDataList(commoditiesResult.getList());
                            } else {
                                commodityAdapter.setDataList(commoditiesResult.getList());
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Stepping back lets the next pull-up ask for the same page again; page 1 is never
                // lowered.
                if (pageIndex > 1){
                    pageIndex -= 1;
                }
                finishLoading();
                ToastCenter.init().showCenter(e.getMessage());
            }
        });
    }
}
