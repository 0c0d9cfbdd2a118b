/*
 * Shows a pageable list of commodities for one anchor tab, loading pages from CommodityRequest and
 * growing the list through SmartRefreshLayout's load-more. newInstance stores the ids, cart flag,
 * tag id, cache flag, style, background colour and group type as arguments. The module,
 * big-picture map and extend entity setters must run before onViewCreated, which passes them to
 * the DecorationCommodityAdapter it builds. initData fills that adapter from CommodityHelper's
 * cache or calls getData. onLoadMore raises pageIndex up to totalPage, and getData's observer
 * appends or replaces adapter data and rolls pageIndex back on errors.
 */
package app.zalletix.zpage.decoration;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.zalletix.R;
import app.zalletix.common.base.BaseLazyFragment;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.entity.resulte.BigPicEntity;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.listener.OnDataChangeListener;
import app.zalletix.view.customeview.ChildRecyclerView;
import app.zalletix.zpage.decoration.adapter.DecorationCommodityAdapter;
import app.zalletix.zpage.decoration.help.CommodityHelper;
import app.zalletix.zpage.decoration.help.NumHelper;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.HashMap;
import java.util.List;

public class DecorationAnchorFragment extends BaseLazyFragment implements OnLoadMoreListener, OnDataChangeListener {

    /**
     * Argument keys shared by newInstance and the readers in initData and onViewCreated; writer
     * and readers must use the same key strings.
     */
    private static final String ID = "id";
    private static final String SHOW = "showCart";
    private static final String TAGID = "tagId";
    private static final String CACHE = "cahce";
    private static final String STYLE = "style";
    private static final String BG = "bg";
    private static final String GROUP = "group";

    private ChildRecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * One-based page last requested; onLoadMore raises it, and it is lowered back when the next
     * page does not exist or its request fails.
     */
    private int pageIndex = 1;
    /**
     * Page count from the last cached or network result; it stays 0 until one arrives, so
     * load-more before that only finishes the footer.
     */
    private int totalPage;
    /**
     * Raw id string from the arguments, converted by CommodityHelper.getCommodityIds on every
     * request.
     */
    private String ids;
    /**
     * Created on the first getData call and reused for later pages.
     */
    private CommodityRequest commodityRequest;

    private HashMap<String, BigPicEntity> bigPicEntityHashMap;
    private DecorationEntity.DecorationModule module;
    private DecorationExtendEntity extendEntity;
    /**
     * Sent as the first argument of every commodity request; it is 0 when the GROUP argument is
     * absent.
     */
    private int groupType = 0;

    public static DecorationAnchorFragment newInstance(String ids, boolean showCart, int tagId, boolean cache, int style, String bg, int groupType) {
        Bundle bundle = new Bundle();
        bundle.putString(ID, ids);
        bundle.putBoolean(SHOW, showCart);
        bundle.putInt(TAGID, tagId);
        bundle.putBoolean(CACHE, cache);
        bundle.putInt(STYLE, style);
        bundle.putString(BG, bg);
        bundle.putInt(GROUP, groupType);
        DecorationAnchorFragment fragment = new DecorationAnchorFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private DecorationCommodityAdapter commodityAdapter;
    private int tagId;

    private String TAG = getClass().getSimpleName();

    /**
     * Sent as the last argument of every request, so it must be set before data loads to affect
     * it.
     */
    private int pageType = 0;

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    /**
     * Like the other setters below, it only stores the value; it reaches the adapter in
     * onViewCreated, so a later call does not change the adapter already built.
     */
    public void setModule(DecorationEntity.DecorationModule module) {
        this.module = module;
    }


    public void setBigPicEntityHashMap(HashMap<String, BigPicEntity> bigPicEntityHashMap) {
        this.bigPicEntityHashMap = bigPicEntityHashMap;
    }

    public void setExtendEntity(DecorationExtendEntity extendEntity) {
        this.extendEntity = extendEntity;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_docoration_anchor, container, false);
    }

    @Override
    protected void initPrepare(View rootView) {

    }

    @Override
    protected void initData() {
        // With no arguments nothing loads; tagId falls back to -1 and is also the key for the
        // local cache.
        if (getArguments() != null) {
            ids = getArguments().getString(ID);
            tagId = getArguments().getInt(TAGID, -1);
            groupType = getArguments().getInt(GROUP, 0);
            // With caching on, a cached result skips the network; only a cache miss falls through
            // to getData.
            if (getArguments().getBoolean(CACHE, false)) {
                Log.e(TAG, "锚点使用本地缓存");
                CategoryCommoditiesResult result = CommodityHelper.getCache(tagId);
                if (result != null) {
                    Log.e(TAG, "锚点本地缓存不为空");
                    totalPage = result.getPages();
                    // If the adapter does not exist yet, the cached list is not shown, but
                    // totalPage is still kept for load-more.
                    if (commodityAdapter != null) {
                        commodityAdapter.setDataList(result.getList());
                    }
                } else {
                    Log.e(TAG, "锚点本地缓存为空,开始请求网络数据");
                    getData();
                }
            } else {
                getData();
            }
        }
    }

    @Override
    public void onNeedfresh() {
    }

    private void getData() {
        if (commodityRequest == null) {
            commodityRequest = new CommodityRequest();
        }
        commodityRequest.getCommodityDetailById(groupType, CommodityHelper.getCommodityIds(ids), pageIndex, new BaseObserver<CategoryCommoditiesResult>() {
            @Override
            public void onNext(CategoryCommoditiesResult result) {
                super.onNext(result);
                if (result != null) {
                    totalPage = result.getPages();
                    List<CategoryCommoditiesResult.ListBean> list = result.getList();
                    // A page with fewer items than CommodityRequest.pageSize is treated as the
                    // last, so the footer shows its no-more-data state; a null list finishes
                    // normally.
                    if (list != null && list.size() < CommodityRequest.pageSize) {
                        finishLoadMoreWithNoMoreData();
                    } else {
                        finishLoadMore();
                    }
                    if (commodityAdapter != null) {
                        // Later pages are appended; page one replaces the list and is the only
                        // page saved under tagId, which is what initData reads back when caching
                        // is on.
                        if (pageIndex > 1) {
                            commodityAdapter.addDataList(result.getList());
                        } else {
                            commodityAdapter.setDataList(result.getList());
                            CommodityHelper.saveCache(tagId, result);
                        }
                        // Hands each newly received batch to the shared NumHelper instance.
                        NumHelper.getInstance().bindPurchase(result.getList());
                    }
                } else {
                    finishLoadMore();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Undoes onLoadMore's increment so the next load-more asks for the same page
                // again; page one is never lowered.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                finishLoadMore();
            }
        }, pageType);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.childRecyclerView);
        smartRefreshLayout = view.findViewById(R.id.childSmartRefresh);
        // Only pull-up loading is used; pull-down refresh is off, and DecorationFooter shows
        // progress or the end state.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setRefreshFooter(new DecorationFooter(getContext()));
        smartRefreshLayout.setOnLoadMoreListener(this);
        // These defaults apply only without arguments; with arguments, a missing STYLE reads as 0
        // and takes the staggered branch.
        int style = 1;
        String bg = "#f5f5f5";
        if (getArguments() != null) {
            style = getArguments().getInt(STYLE);
            bg = getArguments().getString(BG);
        }
        BaseLayoutHelper layoutHelper;

        // 5: single-column grid, 3: linear list, others: two-column staggered grid
        switch (style) {
            case 5:
                layoutHelper = new GridLayoutHelper(1);
                GridLayoutHelper helper = (GridLayoutHelper) layoutHelper;
                helper.setBgColor(Color.parseColor(bg));
                helper.setVGap(Decoration.getDp10());
                helper.setPaddingLeft(Decoration.getDp15());
                helper.setPaddingRight(Decoration.getDp15());
                break;
            case 3:
                layoutHelper = new LinearLayoutHelper();
                LinearLayoutHelper helper2 = (LinearLayoutHelper) layoutHelper;
                helper2.setBgColor(Color.parseColor(bg));
                helper2.setPaddingLeft(Decoration.getDp15());
                helper2.setPaddingRight(Decoration.getDp15());
                helper2.setDividerHeight(Decoration.getDp10());
                break;
            default:
                layoutHelper = new StaggeredGridLayoutHelper();
                // Two staggered columns on the parsed background colour.
                CommodityHelper.initStaggerSetting((StaggeredGridLayoutHelper) layoutHelper, 2, Color.parseColor(bg));
                break;
        }
        // The cart flag defaults to true when absent.
        commodityAdapter = new DecorationCommodityAdapter(style, layoutHelper, getArguments().getBoolean(SHOW, true));
        commodityAdapter.setBigPicEntityHashMap(bigPicEntityHashMap);
        commodityAdapter.setDecorationModule(module);
        commodityAdapter.setExtendEntity(extendEntity);
        // The commodity adapter is the only delegate in the vlayout DelegateAdapter, so the layout
        // helper chosen above decides the arrangement.
        VirtualLayoutManager manager = new VirtualLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(manager);
        delegateAdapter.addAdapter(commodityAdapter);
        recyclerView.setAdapter(delegateAdapter);
        Fragment fragment = getParentFragment();
        // When nested in a DecorationFragment, the child list is tagged with the parent's tag
        // index through bindParentRecycleTag.
        if (fragment instanceof DecorationFragment) {
            recyclerView.bindParentRecycleTag(((DecorationFragment) fragment).getTagIndex());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Example: with totalPage 3 and pageIndex 3, the increment gives 4, which is past the end,
        // so the index returns to 3 and the footer finishes after 500 ms.
        pageIndex = pageIndex + 1;
        if (pageIndex <= totalPage) {
            getData();
        } else {
            pageIndex--;
            if (smartRefreshLayout != null) {
                smartRefreshLayout.finishLoadMore(500);
            }
        }
    }

    /**
     * smartRefreshLayout is null until onViewCreated runs, so responses arriving earlier are
     * ignored here and in finishLoadMore.
     */
    private void finishLoadMoreWithNoMoreData() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    private void finishLoadMore() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishLoadMore();
        }
    }

    /**
     * When set, onNeedfresh runs once the next time the fragment becomes visible, and then the
     * flag is cleared.
     */
    private boolean isNeedFresh = false;

    @Override
    protected void onInvisible() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!isHidden() && isNeedFresh) {
            onNeedfresh();
            isNeedFresh = false;
        }
    }
}
