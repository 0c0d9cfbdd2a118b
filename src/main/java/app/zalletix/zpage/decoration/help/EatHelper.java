/*
 * Builds the list adapters for an eat-style decoration module and fills them from
 * CommodityRequest.getMarketingTabList responses. Style 1 adds a title and an EatAdapter for the
 * tab named by the first detail. Style 2 takes one of two shapes: a sticky anchor header with a
 * bottom adapter when the last-decoration flag and the category flag are both set, or otherwise a
 * plain EatAdapter with either a see-more footer or pull-up paging. Each request carries an
 * integer tag, and sparseArray maps that tag back to the adapter the asynchronous response fills.
 * setSmartRefreshLayout, setFragmentManager and setDecorationLast are read during startDecoration,
 * so they take effect only if called before it.
 */
package app.zalletix.zpage.decoration.help;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.fragment.app.FragmentManager;

import app.zalletix.center.RefreshHelper;
import app.zalletix.common.base.BaseDecorationHelper;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.entity.resulte.DecorationStickTitleEntity;
import app.zalletix.entity.resulte.EatEntity;
import app.zalletix.entity.resulte.EatGroupEntity;
import app.zalletix.entity.resulte.EatTabEntity;
import app.zalletix.zpage.decoration.CommodityRequest;
import app.zalletix.zpage.decoration.adapter.EatAdapter;
import app.zalletix.zpage.decoration.adapter.EatStickyBottomAdapter;
import app.zalletix.zpage.decoration.adapter.EatTitleAdapter;
import app.zalletix.zpage.decoration.adapter.SeeMoreAdapter;
import app.zalletix.zpage.decoration.adapter.StickyAnchorAdapter;
import app.draleria.bussinessutils.utils.ListUtils;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Tag and page counters live in the instance and are never reset here, so they keep counting
 * across every module this helper decorates.
 */
public class EatHelper implements BaseDecorationHelper, OnLoadMoreListener {
    private Context context;
    /**
     * 请求数据的标记id
     */
    private int requestTagId = 0;
    /**
     * Null until setSmartRefreshLayout is called; while null, paging is never switched on and both
     * finish helpers do nothing.
     */
    private SmartRefreshLayout smartRefreshLayout;
    private boolean isEnableLoadMore = false;
    /**
     * Shared by the bottom list and the sticky titles request. It starts at 1; onLoadMore raises it
     * and a failed further page lowers it again.
     */
    private int pageIndex = 1;
    /**
     * Maps a request tag to the EatAdapter its response fills; created on the first
     * startDecoration call. Style-1 tags count up from 1, so they stay apart from the style-2 tags
     * that start at 100001.
     */
    private SparseArray<EatAdapter> sparseArray;
    /**
     * Needed by the sticky style-2 layout; while it is null only the anchor header is added and no
     * titles request is sent.
     */
    private FragmentManager fragmentManager;
    /**
     * Created by whichever load method runs first, then reused for every later request.
     */
    private CommodityRequest commodityRequest;
    /**
     * Together with isShowCategory this selects the sticky branch of style 2.
     */
    private boolean isDecorationLast;
    /**
     * Tags for style 2, kept apart from the counting style-1 tags. The middle tag counts up per module.
     */
    private int lastRequestTagId = 100001;//底部更多请求标记
    private int middleMoreAdapterRequestTagId = 100002;//中间点击更多请求标记

    public EatHelper(Context context) {
        this.context = context;
    }

    @Override
    public void startDecoration(List<DelegateAdapter.Adapter> adapters, DecorationEntity.DecorationModule module, DecorationExtendEntity extendEntity) {
        List<DecorationEntity.DecorationDetail> details = module.getDetails();
        if (sparseArray == null) {
            sparseArray = new SparseArray<>();
        }
        // Styles other than 1 and 2 add nothing.
        switch (module.getStyle()) {
            //风格一
            case 1:
                if (ListUtils.isEmpty(details)) {
                    return;
                }
                DecorationEntity.DecorationDetail detail = details.get(0);
                if (detail == null) {
                    return;
                }
                // Raised before use, so the first style-1 module gets tag 1 and the second tag 2;
                // a module with no usable first detail returns above and consumes no tag.
                requestTagId++;
                String tabName = detail.getValue();
                EatAdapter eatAdapter = new EatAdapter(2);
                eatAdapter.setExtendEntity(extendEntity);
                sparseArray.put(requestTagId, eatAdapter);
                // The title adapter goes in before the list adapter so the tab name sits above its
                // items.
                adapters.add(new EatTitleAdapter(tabName, extendEntity));
                adapters.add(eatAdapter);
                // Always asks for page 1; style-1 modules have no load-more path.
                loadData(tabName, 1, requestTagId, extendEntity.isShowCategory());
                break;
            case 2:
                // Taken only when setDecorationLast(true) was called and the module asks for
                // categories; otherwise the module becomes a plain list.
                if (isDecorationLast && extendEntity.isShowCategory()) {
                    LinearLayoutHelper titleHelper = new LinearLayoutHelper();
                    // The anchor colors are copied from the module's own colors so the sticky
                    // header matches it; this changes the same extendEntity the bottom adapter
                    // receives.
                    extendEntity.setAnchorBackgroundColor(extendEntity.getBackgroundColor());
                    extendEntity.setAnchorTextColor(extendEntity.getTextColor());
                    extendEntity.setAnchorCheckedTextColor(extendEntity.getCheckedTextColor());
                    StickyAnchorAdapter stickyAnchorAdapter = new StickyAnchorAdapter(titleHelper, new ArrayList<>(), extendEntity);
                    adapters.add(stickyAnchorAdapter);
                    if (fragmentManager != null) {
                        SingleLayoutHelper bottomHelper = new SingleLayoutHelper();
                        // The bottom adapter is tied to the anchor adapter and to the fixed tag
                        // 100001, the same tag the load-more path uses.
                        EatStickyBottomAdapter eatStickyBottomAdapter = new EatStickyBottomAdapter(bottomHelper, stickyAnchorAdapter, fragmentManager, lastRequestTagId, module, extendEntity);
                        adapters.add(eatStickyBottomAdapter);
                        // A null tabName makes the request's empty-name flag true; the response
                        // fills only the anchor titles and registers nothing in sparseArray.
                        getStickTitle(adapters, module, extendEntity, stickyAnchorAdapter, eatStickyBottomAdapter, null, pageIndex, lastRequestTagId, extendEntity.isShowCategory());
                    }
                } else {
                    EatAdapter eatAdapter1 = new EatAdapter(0);
                    eatAdapter1.setExtendEntity(extendEntity);
                    adapters.add(eatAdapter1);
                    // addMore appends a see-more footer only for modules that are not last, so the
                    // last module ends in pull-up paging instead.
                    addMore(adapters, eatAdapter1, module, extendEntity);
                    // Paging is switched on only for the last module and only when a refresh
                    // layout was supplied; pull-ups then reach onLoadMore.
                    if (smartRefreshLayout != null && extendEntity.isDecorationLastModule()) {
                        smartRefreshLayout.setEnableLoadMore(true);
                        smartRefreshLayout.setOnLoadMoreListener(this);
                    }
                    if (extendEntity.isDecorationLastModule()) {
                        // Remembered so onLoadMore repeats the same category flag for later pages.
                        loadMoreModuleIsShowCategory = extendEntity.isShowCategory();
                        // Registering under 100001 lets the first page and every onLoadMore page
                        // land in the same adapter; a second last module would replace this entry.
                        sparseArray.put(lastRequestTagId, eatAdapter1);
                        // isLoadModule true means later pages are appended and each response
                        // updates the load-more state.
                        loadDataNoTab(null, pageIndex, lastRequestTagId, extendEntity.isShowCategory(), true);
                    } else {
                        // Post-increment: the first middle module gets 100002, the next 100003.
                        int middleTagId = middleMoreAdapterRequestTagId++;
                        sparseArray.put(middleTagId, eatAdapter1);
                        // isLoadModule false means the response is cut to at most 10 items and
                        // never touches the load-more state.
                        loadDataNoTab(null, pageIndex, middleTagId, extendEntity.isShowCategory(), false);
                    }
                }
                break;
        }
    }

    /**
     * Passes the extra arguments 2 and false, which the other two call sites leave out by using a
     * shorter overload of getMarketingTabList.
     */
    public void loadData(String tabName, int pageIndex, int requestTagId, boolean isLoadCategory) {
        if (commodityRequest == null) {
            commodityRequest = new CommodityRequest();
        }
        commodityRequest.getMarketingTabList(
                tabName, TextUtils.isEmpty(tabName), pageIndex, requestTagId, isLoadCategory, null, 2,
                false, new BaseObserver<HashMap<Integer, EatTabEntity>>() {
                    @Override
                    public void onNext(HashMap<Integer, EatTabEntity> result) {
                        super.onNext(result);
                        if (result == null) {
                            return;
                        }
                        // The tag is taken from the response map's first key, so it selects which
                        // registered adapter to fill.
                        int _requestTagId = result.keySet().iterator().next();
                        EatTabEntity tabEntity = result.get(_requestTagId);
                        if (tabEntity == null) {
                            return;
                        }
                        List<EatEntity> dataList = tabEntity.getMarketList();
                        // An empty or missing market list leaves the adapter's current items as
                        // they were.
                        if (!ListUtils.isEmpty(dataList) && sparseArray != null) {
                            EatAdapter adapter = sparseArray.get(_requestTagId);
                            if (adapter != null) {
                                adapter.setDataList(dataList);
                            }
                        }
                    }
                });
    }

    /**
     * isLoadModule marks the paged last module: its pages append and it reports load-more
     * completion, while middle modules show a fixed preview.
     */
    public void loadDataNoTab(String tabName, int pageIndex, int requestTagId, boolean isLoadCategory, boolean isLoadModule) {
        if (commodityRequest == null) {
            commodityRequest = new CommodityRequest();
        }
        commodityRequest.getMarketingTabList(
                tabName, TextUtils.isEmpty(tabName), pageIndex, requestTagId, isLoadCategory, null, new BaseObserver<HashMap<Integer, EatTabEntity>>() {
                    @Override
                    public void onNext(HashMap<Integer, EatTabEntity> result) {
                        super.onNext(result);
                        if (result == null) {
                            return;
                        }
                        // Unlike loadData, both lookups use the captured requestTagId rather than
                        // the map's first key.
                        EatTabEntity eatTabEntity = result.get(requestTagId);
                        EatAdapter eatAdapter = sparseArray.get(requestTagId);
                        if (eatTabEntity != null) {
                            if (eatTabEntity.getMarketList().size() > 0) {
                                // Example: a middle module receiving 25 items shows the first 10;
                                // the last module is never trimmed.
                                if (eatTabEntity.getMarketList().size() > 10 && !isLoadModule) {
                                    eatAdapter.setDataList(eatTabEntity.getMarketList().subList(0, 10));
                                } else {
                                    // Page 1 replaces the list; later pages from onLoadMore are
                                    // appended after it.
                                    if (pageIndex > 1) {
                                        eatAdapter.addDataList(eatTabEntity.getMarketList());
                                    } else {
                                        eatAdapter.setDataList(eatTabEntity.getMarketList());
                                    }
                                }
                                if (isLoadModule) {
                                    // A page with fewer than CommodityRequest.pageSize items ends
                                    // paging, while a full page keeps it open.
                                    if (eatTabEntity.getMarketList().size() < CommodityRequest.pageSize) {
                                        finishLoadMoreWithNoMoreData();
                                    } else {
                                        finishLoadMore();
                                    }
                                }
                            } else {
                                // An empty page on the last module also ends paging; middle
                                // modules ignore it.
                                if (isLoadModule) {
                                    finishLoadMoreWithNoMoreData();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed further page is retried by the next load-more.
                        if (isLoadModule && pageIndex > 1) {
                            // EatHelper.this is needed because the pageIndex parameter shadows the
                            // field; a failed page 3 sets the field back to 2, so the next pull-up
                            // asks for page 3 again.
                            EatHelper.this.pageIndex--;
                            finishLoadMore();
                        }
                    }
                });
    }

    /**
     * Turns the response's group list into anchor titles, sets them on the anchor header and then
     * tells the bottom adapter to rebuild.
     */
    public void getStickTitle(List<DelegateAdapter.Adapter> adapters, DecorationEntity.DecorationModule module, DecorationExtendEntity extendEntity, StickyAnchorAdapter stickyAnchorAdapter,
                              EatStickyBottomAdapter eatStickyBottomAdapter, String tabName, int pageIndex, int requestTagId, boolean isLoadCategory) {
        if (commodityRequest == null) {
            commodityRequest = new CommodityRequest();
        }
        commodityRequest.getMarketingTabList(
                tabName, TextUtils.isEmpty(tabName), pageIndex, requestTagId, isLoadCategory, null,
                new BaseObserver<HashMap<Integer, EatTabEntity>>() {
                    @Override
                    public void onNext(HashMap<Integer, EatTabEntity> result) {
                        super.onNext(result);
                        if (result == null) {
                            return;
                        }
                        int requestTag = result.keySet().iterator().next();
                        EatTabEntity eatTabEntity = result.get(requestTag);
                        if (eatTabEntity != null && eatTabEntity.getGroupList() != null) {
                            List<EatGroupEntity> list = eatTabEntity.getGroupList();
                            List<DecorationStickTitleEntity> stickTitleEntityList = new ArrayList<>();
                            // Titles follow the server's group order, and each group id is stored
                            // as text, so group 7 becomes "7".
                            for (EatGroupEntity entity : list) {
                                DecorationStickTitleEntity stickTitleEntity = new DecorationStickTitleEntity();
                                stickTitleEntity.setName(entity.getGroupName());
                                stickTitleEntity.setIdStr(entity.getGroupId() + "");
                                stickTitleEntityList.add(stickTitleEntity);
                            }
                            stickyAnchorAdapter.setStickTitleEntityList(stickTitleEntityList, extendEntity);
                            // Called after the titles are set, so the bottom adapter is given the
                            // anchor adapter with the new list.
                            eatStickyBottomAdapter.setNewData(lastRequestTagId, stickyAnchorAdapter, module, extendEntity);
                        }
                    }
                });
    }

    /**
     * 完成加载更多
     */
    private void finishLoadMore() {
        // Both finish helpers do nothing when no refresh layout was supplied.
        if (smartRefreshLayout != null) {
            RefreshHelper.finishLoadMore(smartRefreshLayout);
        }
    }

    /**
     * 完成加载更多，没有更多数据
     */
    private void finishLoadMoreWithNoMoreData() {
        if (smartRefreshLayout != null) {
            RefreshHelper.finishLoadMoreWithNoMore(smartRefreshLayout);
        }
    }

    /**
     * Must be set before startDecoration for the last style-2 module to get pull-up paging.
     */
    public void setSmartRefreshLayout(SmartRefreshLayout smartRefreshLayout) {
        this.smartRefreshLayout = smartRefreshLayout;
    }

    public void setEnableLoadMore(boolean enableLoadMore) {
        isEnableLoadMore = enableLoadMore;
    }

    /**
     * Must be set before startDecoration; without it the sticky branch adds only the anchor
     * header.
     */
    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Stays false until the last style-2 module is decorated.
     */
    private boolean loadMoreModuleIsShowCategory = false;

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The shared counter is raised first, so the first pull-up after the initial page 1 asks
        // for page 2.
        pageIndex++;
        loadDataNoTab(null, pageIndex, lastRequestTagId, loadMoreModuleIsShowCategory, true);
    }

    /**
     * Read during startDecoration, so it must be set before that call to route style 2 to the
     * sticky layout.
     */
    public void setDecorationLast(boolean decorationLast) {
        isDecorationLast = decorationLast;
    }

    private Gson gson = new Gson();

    private void addMore(List<DelegateAdapter.Adapter> adapters, EatAdapter adapter, DecorationEntity.DecorationModule module, DecorationExtendEntity extendEntity) {
        try {
            if (!extendEntity.isDecorationLastModule()) {
                SingleLayoutHelper helper = new SingleLayoutHelper();
                // Color.parseColor throws on an unparsable background color; the catch then skips
                // the see-more footer instead of failing the whole decoration.
                helper.setBgColor(Color.parseColor(extendEntity.getBackgroundColor()));
                SeeMoreAdapter seeMoreAdapter = new SeeMoreAdapter(module, helper);
                seeMoreAdapter.show();
                seeMoreAdapter.setExtendEntity(extendEntity);
                adapters.add(seeMoreAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
