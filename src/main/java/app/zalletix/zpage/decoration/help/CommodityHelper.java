/*
 * Builds the vlayout sub-adapters for one commodity decoration module and fetches the goods they
 * show. startDecoration reads the module style and its detail rows. It appends an optional title,
 * then either anchor adapters (style 1 with anchors, 6 and 8) or one DecorationCommodityAdapter
 * laid out for the style, and sometimes a see-more row. Each commodity adapter is registered under
 * an incrementing tag, and loadData's response carries that tag back to pick the adapter; the
 * first page is cached by store, page and tag. When load-more is on, onLoadMore pages the latest
 * registered module until pageIndex passes the page total reported for the last load-more module.
 * pageIndex, total, type and tagId are shared by every module this instance decorates.
 */
package app.zalletix.zpage.decoration.help;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentManager;

import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseDecorationHelper;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.entity.resulte.BigPicEntity;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.DecorationEntity.DecorationDetail;
import app.zalletix.entity.resulte.DecorationEntity.DecorationModule;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.entity.resulte.DecorationStickTitleEntity;
import app.zalletix.zpage.decoration.CommodityRequest;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.adapter.CommodityTitleAdapter;
import app.zalletix.zpage.decoration.adapter.DecorationCommodityAdapter;
import app.zalletix.zpage.decoration.adapter.SeeMoreAdapter;
import app.zalletix.zpage.decoration.adapter.StickyAnchorAdapter;
import app.zalletix.zpage.decoration.adapter.StickyBottomAdapter;
import app.draleria.bussinessutils.utils.ListUtils;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class CommodityHelper implements BaseDecorationHelper, OnLoadMoreListener {
    private String TAG = getClass().getSimpleName();
    /**
     * Read once when the class loads, so a later change to Decoration's density values is not seen
     * by these static helpers.
     */
    private static int dp15 = Decoration.getDp15();
    private static int dp10 = Decoration.getDp10();

    private Context context;
    private Gson gson = new Gson();
    //当前页 从1开始
    private int pageIndex = 1;
    //总页数
    private int total = 1;
    private SmartRefreshLayout smartRefreshLayout;
    private CommodityRequest commodityRequest;
    /**
     * Ids reused by every load-more request; set only when load-more is enabled for a module whose
     * style is not 4.
     */
    private List<String> PageCommodityIds;
    //是否开启上拉加载
    private boolean isEnableLoadMore = false;
    /**
     * Tag of the latest module built while load-more was enabled; isLast compares against it, and
     * because tags start at 1 its initial 0 matches no adapter.
     */
    private int lastTagId;
    /**
     * When true, startDecoration first uses a stored first page for the tag and requests only when
     * none is stored.
     */
    private boolean isCache = false;
    private FragmentManager fragmentManager;
    //模块明细的位置 从0开始 也是通过Tag 回调adapter key值
    private int tagId = 0;
    //数据的来源类型 32组合商品id来源
    private int type = 0;
    // 按tag记录需要更新数据的adapter
    private HashMap<Integer, DecorationCommodityAdapter> commodityAdapterHashMap = new HashMap<>();
    /**
     * Page size sent with every request; it is reset on each startDecoration and compared with the
     * returned count to detect the final page.
     */
    private int defaultSize = CommodityRequest.pageSize;
    private int pageType = 0;

    public CommodityHelper(Context context) {
        this.context = context;
    }

    public void bindPageType(int bindPageType) {
        this.pageType = bindPageType;
    }

    public void setSmartRefreshLayout(SmartRefreshLayout smartRefreshLayout) {
        this.smartRefreshLayout = smartRefreshLayout;
    }

    /**
     * Read inside startDecoration, so it must be set before the module it should affect is
     * decorated.
     */
    public void setEnableLoadMore(boolean enableLoadMore) {
        isEnableLoadMore = enableLoadMore;
    }

    /**
     * Without a fragment manager the anchor styles add only the anchor row and no sticky bottom
     * adapter.
     */
    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void setCache(boolean cache) {
        isCache = cache;
    }

    /**
     * 恢复吸顶adapter 商品列表adapter
     * 获取商品数据
     */
    @Override
    public void startDecoration(List<DelegateAdapter.Adapter> mAdapters, DecorationModule decorationModule, DecorationExtendEntity detailEntity) {
        int style = decorationModule.getStyle();
        boolean isShowAnchor = detailEntity.isShowAnchor();
        //是否展示购物车
        boolean isShowShoppingCart = detailEntity.isShowShoppingCart();
        List<DecorationDetail> decorationDetails = decorationModule.getDetails();
        // A module without detail rows adds nothing, not even its title.
        if (ListUtils.isEmpty(decorationDetails)) {
            return;
        }

        //最重要的就是获取到分组id
        String groupIds;
        //分组id其实是存在详情的
        DecorationDetail decorationDetail = decorationDetails.get(0);
        groupIds = decorationDetail.getValue();
        //组合商品
        type = decorationDetail.getLinkType();
        // For link type 32 the comma-separated ids come from the first detail's link value instead
        // of its value; only the first detail is read for the ids.
        if (type == 32) {
            groupIds = decorationDetail.getLinkValue();
        }
        // Null for an empty string, otherwise split on commas, so "12,34" gives ["12", "34"].
        List<String> commodityIds = getCommodityIds(groupIds);

        //添加商品Title
        addCommodityTitle(mAdapters, decorationModule, groupIds, detailEntity, type);

        defaultSize = CommodityRequest.pageSize;

        /**
         style ==1 且展示锚点时 添加锚点
         */
        decorationModule.setPageType(pageType);
        // Stays null for the anchor styles and for styles 1 to 4 with no ids; a null adapter skips
        // registration and loading below.
        DecorationCommodityAdapter adapter = null;
        switch (style) {
            case 1:
                if (isShowAnchor) {
                    List<DecorationStickTitleEntity> titles = new ArrayList<>();
                    DecorationStickTitleEntity entity;
                    for (DecorationDetail detail : decorationDetails) {
                        String value = detail.getValue();
                        if (!TextUtils.isEmpty(value)) {
                            // Each non-empty detail value is parsed as a JSON sticky title and
                            // tagged with that detail's link type; empty values are skipped.
                            entity = gson.fromJson(value, DecorationStickTitleEntity.class);
                            if (entity != null) {
                                entity.setGroupType(detail.getLinkType());
                                titles.add(entity);
                            }
                        }
                    }

                    LinearLayoutHelper llh = new LinearLayoutHelper();
                    StickyAnchorAdapter sba = new StickyAnchorAdapter(llh, titles, detailEntity);
                    mAdapters.add(sba);

                    // The sticky bottom receives the current tagId, which anchor styles never
                    // increment, so it shares the tag of the last registered commodity adapter.
                    if (fragmentManager != null) {
                        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
                        mAdapters.add(new StickyBottomAdapter(singleLayoutHelper, sba, isShowShoppingCart, fragmentManager, tagId, isCache, decorationModule, detailEntity, style, detailEntity.getBackgroundColor(), pageType));
                    }
                } else {
                    //添加商品
                    if (!ListUtils.isEmpty(commodityIds)) {
                        StaggeredGridLayoutHelper staggeredGridLayoutHelper1 = new StaggeredGridLayoutHelper();
                        // Two lanes; Color.parseColor throws IllegalArgumentException if the
                        // background colour string cannot be parsed, as in every other layout
                        // here.
                        initStaggerSetting(staggeredGridLayoutHelper1, 2, Color.parseColor(detailEntity.getBackgroundColor()));
                        adapter = createAdapter(style, staggeredGridLayoutHelper1, isShowShoppingCart, groupIds, type);
                        adapter.setLastOne(isEnableLoadMore);
                    }
                }
                break;
            case 2:
                //3列grid
                if (ListUtils.isEmpty(commodityIds)) {
                    break;
                }
                int gridColumnsNum = 3;
                // Three columns with 10 dp gaps in both directions; auto-expand is off so a short
                // last row is not stretched across the width.
                GridLayoutHelper gridLayoutHelper1 = new GridLayoutHelper(gridColumnsNum);
                gridLayoutHelper1.setBgColor(Color.parseColor(detailEntity.getBackgroundColor()));
                gridLayoutHelper1.setPadding(dp15, 0, dp15, 0);
                gridLayoutHelper1.setGap(dp10);
                gridLayoutHelper1.setHGap(dp10);
                gridLayoutHelper1.setAutoExpand(false);


                adapter = createAdapter(style, gridLayoutHelper1, isShowShoppingCart, groupIds, type);
                adapter.setLastOne(isEnableLoadMore);
                break;
            case 3:
                /*添加商品 1列 左右间距15*/
                if (ListUtils.isEmpty(commodityIds)) {
                    break;
                }
                LinearLayoutHelper linearLayoutHelper1 = new LinearLayoutHelper();
                linearLayoutHelper1.setBgColor(Color.parseColor(detailEntity.getBackgroundColor()));
                linearLayoutHelper1.setPaddingLeft(dp15);
                linearLayoutHelper1.setPaddingRight(dp15);
                // One item per row with 15 dp side padding and a 10 dp divider between items.
                linearLayoutHelper1.setDividerHeight(dp10);

                adapter = createAdapter(style, linearLayoutHelper1, isShowShoppingCart, groupIds, type);
                adapter.setLastOne(isEnableLoadMore);
                break;
            case 4:
                if (ListUtils.isEmpty(commodityIds)) {
                    break;
                }
                SingleLayoutHelper singleLayoutHelper1 = new SingleLayoutHelper();
                singleLayoutHelper1.setBgColor(Color.parseColor(detailEntity.getBackgroundColor()));
                singleLayoutHelper1.setPaddingLeft(dp15);
                singleLayoutHelper1.setPaddingRight(dp15);

                // Style 4 gets no setLastOne call and is excluded from see-more and load-more
                // below, though its data is still loaded.
                adapter = createAdapter(style, singleLayoutHelper1, isShowShoppingCart, groupIds, type);
                break;
            case 5:
                /**
                 1列 大图商品 商品id需要从明细中单独解析
                 获取商品id 并添加到adapter
                 */
                StringBuilder goodIds = new StringBuilder();
                HashMap<String, BigPicEntity> bigPicEntityHashMap = null;
                //重置商品id
                if (!ListUtils.isEmpty(decorationDetails)) {
                    if (commodityIds != null) {
                        commodityIds.clear();
                    }

                    if (commodityIds == null) {
                        commodityIds = new ArrayList<>();
                    }
                    bigPicEntityHashMap = new HashMap<>();
                    BigPicEntity bigPicEntity;
                    for (DecorationDetail detail : decorationDetails) {
                        if (!TextUtils.isEmpty(detail.getValue())) {
                            bigPicEntity = gson.fromJson(detail.getValue(), BigPicEntity.class);
                            if (bigPicEntity != null) {
                                //按商品编号记录大图配置
                                bigPicEntityHashMap.put(bigPicEntity.getCommodityNo(), bigPicEntity);
                                commodityIds.add(bigPicEntity.getCommodityId());
                                //拼接商品id
                                goodIds.append(bigPicEntity.getCommodityId()).append(",");
                            }
                        }
                    }
                }

                if (!ListUtils.isEmpty(commodityIds)) {
                    GridLayoutHelper gridLayoutHelper2 = new GridLayoutHelper(1);
                    gridLayoutHelper2.setBgColor(Color.parseColor(detailEntity.getBackgroundColor()));
                    gridLayoutHelper2.setVGap(dp10);

                    gridLayoutHelper2.setPaddingLeft(dp15);
                    gridLayoutHelper2.setPaddingRight(dp15);

                    // Trims the trailing comma: ids 101 and 102 build "101,102," which becomes
                    // "101,102".
                    String reRequestGoodsIds = goodIds.toString();
                    if (reRequestGoodsIds.contains(",")) {
                        reRequestGoodsIds = reRequestGoodsIds.substring(0, reRequestGoodsIds.lastIndexOf(","));
                    }

                    adapter = createAdapter(style, gridLayoutHelper2, isShowShoppingCart, reRequestGoodsIds, type);
                    if (bigPicEntityHashMap != null) {
                        adapter.setBigPicEntityHashMap(bigPicEntityHashMap);
                    }
                    adapter.setLastOne(isEnableLoadMore);
                }
                break;
            case 6:
            case 8:
                //添加锚点
                List<DecorationStickTitleEntity> anchors = new ArrayList<>();
                // Set by the subscriber when any parsed anchor has no picture URL.
                AtomicBoolean isEmptyPic = new AtomicBoolean(false);
                // No scheduler is applied, so the subscription runs synchronously and anchors is
                // complete before the adapter below is built.
                Observable.fromIterable(decorationDetails)
                        .map(DecorationDetail::getValue)
                        .subscribe(value -> {
                            DecorationStickTitleEntity stickTitle1Entity = gson.fromJson(value, DecorationStickTitleEntity.class);
                            if (stickTitle1Entity != null) {
                                anchors.add(stickTitle1Entity);
                                if (TextUtils.isEmpty(stickTitle1Entity.getAnchorPicUrl())) {
                                    isEmptyPic.set(true);
                                }
                            }
                        });
                LinearLayoutHelper llh = new LinearLayoutHelper();
                StickyAnchorAdapter sba = new StickyAnchorAdapter(llh, anchors, detailEntity);
                //style8 只要有元素无图标就使用不带图标的锚点,其余情况按样式本身展示
                if (style == 8 && isEmptyPic.get()) {
                    sba.setStyle(StickyAnchorAdapter.DEFAULT_ANCHOR);
                } else {
                    sba.setStyle(style);
                }
                mAdapters.add(sba);
                if (fragmentManager != null) {
                    SingleLayoutHelper singleLayoutHelper2 = new SingleLayoutHelper();
                    //style为8时底部使用样式3 否则使用样式5
                    int bottomStyle = style == 8 ? 3 : 5;
                    StickyBottomAdapter stickyBottomAdapter = new StickyBottomAdapter(singleLayoutHelper2, sba, isShowShoppingCart, fragmentManager, tagId, isCache, decorationModule, detailEntity, bottomStyle, detailEntity.getBackgroundColor(), pageType);
                    //style8 只要有元素无图标就使用不带图标的锚点,其余情况按样式本身展示
                    if (style == 8 && isEmptyPic.get()) {
                        stickyBottomAdapter.setStyle(StickyAnchorAdapter.DEFAULT_ANCHOR);
                    } else {
                        stickyBottomAdapter.setStyle(style);
                    }
                    mAdapters.add(stickyBottomAdapter);
                }
                break;
            case 7:
                //组合商品
                HashMap<String, DecorationDetail> productLinkedValueMap = new HashMap<>();
                // Keyed by link value; a duplicate link value keeps the later detail.
                for (DecorationDetail entity : decorationDetails) {
                    productLinkedValueMap.put(entity.getLinkValue(), entity);
                }

                // Ids come from every detail's link value. The adapter receives the list's
                // toString form, so ["7", "9"] is passed as "[7, 9]".
                commodityIds = getCommodityIds(decorationDetails);

                SingleLayoutHelper helper = new SingleLayoutHelper();
                helper.setBgColor(detailEntity.getBackgroundColorInt());
                adapter = createAdapter(style, helper, isShowShoppingCart, commodityIds.toString(), type);
                adapter.setProductLinkedValueMap(productLinkedValueMap);
                adapter.setLastOne(isEnableLoadMore);
                break;
        }

        //带锚点的样式1以及样式6、样式8到此结束
        if (isShowAnchor && style == 1 || style == 6 || style == 8) {
            return;
        }

        //每一页从1开始
        pageIndex = 1;
        if (adapter != null) {
            adapter.setDecorationModule(decorationModule);
            adapter.setExtendEntity(detailEntity);
            // tagId is incremented before use, so the first registered adapter gets tag 1; the
            // map, the cache and the request all use this value.
            tagId++;
            if (isEnableLoadMore) {
                // Each later load-more module overwrites lastTagId, so only the latest one updates
                // total and settles the refresh footer.
                lastTagId = tagId;
            }
            commodityAdapterHashMap.put(tagId, adapter);
            mAdapters.add(adapter);
            // Styles 1, 2, 3 and 5 ask for a see-more row, but addCommodityBottom adds it only
            // when load-more is off.
            if (style == 1 || style == 2 || style == 3 || style == 5) {
                //添加底部更多
                addCommodityBottom(mAdapters, adapter, decorationModule, detailEntity);
            }

            if (isCache) {
                Log.e(TAG, "使用方式是缓存");
                // On a cache hit no request is made, so showBottomMore and the purchase binding
                // done in loadData's callback are not run for this page.
                CategoryCommoditiesResult entity = getCache(tagId);
                if (entity != null) {
                    Log.e(TAG, "本地有缓存数据，开始处理");

                    if (isLast(tagId)) {
                        total = entity.getPages();
                    }
                    adapter.setDataList(entity.getList());
                } else {
                    Log.e(TAG, "本地无缓存数据，开始加载数据");
                    loadData(type, commodityIds, tagId, defaultSize);
                }
            } else {
                loadData(type, commodityIds, tagId, defaultSize);
            }
        }


        // Load-more is wired only with a refresh layout, load-more enabled and a style other than
        // 4. The helper is the listener itself, so later pages always use the ids stored here by
        // the latest such module.
        if (smartRefreshLayout != null) {
            if (isEnableLoadMore) {
                if (style != 4) {
                    PageCommodityIds = commodityIds;
                    smartRefreshLayout.setEnableLoadMore(true);
                    smartRefreshLayout.setOnLoadMoreListener(this);
                }
            }
        }
    }


    // 取明细的linkValue作为商品组合id
    private List<String> getCommodityIds(List<DecorationDetail> details) {
        // Returns null rather than an empty list when there are no details.
        List<String> commodityIds = null;
        if (details != null && details.size() > 0) {
            commodityIds = new ArrayList<>();
            for (int i = 0; i < details.size(); i++) {
                commodityIds.add(details.get(i).getLinkValue());
            }
        }
        return commodityIds;
    }

    //添加商品details Title
    private void addCommodityTitle(List<DelegateAdapter.Adapter> mAdapters, DecorationModule decorationModule, String groupIds, DecorationExtendEntity detailEntity, int linkType) {
        SingleLayoutHelper helper;
        String iconTitle = decorationModule.getIcon();
        // The title row is added only when the module has a non-empty icon value; it receives the
        // group ids and the link type of the first detail.
        if (!TextUtils.isEmpty(iconTitle)) {
            helper = new SingleLayoutHelper();
            helper.setBgColor(Color.parseColor(detailEntity.getBackgroundColor()));
            helper.setPaddingLeft(Decoration.getDp15());
            helper.setPaddingRight(Decoration.getDp15());
            CommodityTitleAdapter commodityTitleAdapter = new CommodityTitleAdapter(helper, iconTitle, decorationModule.getStyle(), groupIds, linkType);
            commodityTitleAdapter.setDecorationModule(decorationModule);
            mAdapters.add(commodityTitleAdapter);
        }
    }

    private void addCommodityBottom(List<DelegateAdapter.Adapter> mAdapters, DecorationCommodityAdapter decorationCommodityAdapter, DecorationModule decorationModule, DecorationExtendEntity detailEntity) {
        // Any exception, such as parseColor rejecting the background colour, is printed and no
        // see-more row is added.
        try {
            if (!isEnableLoadMore) {
                SingleLayoutHelper helper = new SingleLayoutHelper();
                helper.setBgColor(Color.parseColor(detailEntity.getBackgroundColor()));
                SeeMoreAdapter bottomAdapter = new SeeMoreAdapter(decorationModule, helper);
                // Links this row to the commodity adapter, whose showBottomMore is called once its
                // first page is set in loadData.
                decorationCommodityAdapter.bindBottomMore(bottomAdapter);
                mAdapters.add(bottomAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private DecorationCommodityAdapter createAdapter(int style, LayoutHelper layoutHelper, boolean isShowShoppingCart, String ids, int type) {
        return new DecorationCommodityAdapter(style, layoutHelper, isShowShoppingCart, ids, type);
    }


    /**
     * Returns null for null or empty input; String.split drops trailing empty entries, so "12,34,"
     * also yields two ids.
     */
    public static List<String> getCommodityIds(String groupIds) {
        List<String> commodityIds = null;
        if (!TextUtils.isEmpty(groupIds)) {
            commodityIds = new ArrayList<>();
            commodityIds.addAll(Arrays.asList(groupIds.split(",")));
        }
        return commodityIds;
    }

    /**
     * Padding is 15 dp left, right and bottom with none on top, items are 10 dp apart, and lane
     * sets the column count.
     */
    public static void initStaggerSetting(StaggeredGridLayoutHelper staggeredGridLayoutHelper, int lane, int bgColorInt) {
        staggeredGridLayoutHelper.setBgColor(bgColorInt);
        staggeredGridLayoutHelper.setPadding(dp15, 0, dp15, dp15);
        staggeredGridLayoutHelper.setGap(dp10);
        staggeredGridLayoutHelper.setLane(lane);
    }

    public static void initStaggerSetting(StaggeredGridLayoutHelper staggeredGridLayoutHelper, int lane) {
        // Uses DivideHelper.COLOR_GRAY as the background.
        initStaggerSetting(staggeredGridLayoutHelper, lane, DivideHelper.COLOR_GRAY);
    }

    public static CategoryCommoditiesResult getCache(int tagId) {
        // Entries are looked up by store id, the page being decorated and the tag, so equal tags
        // on different pages use separate entries.
        return CacheHelper.getInstance().getCommodityByTag(Constants.getStoreId(), Decoration.getCurrentDealPageId(), tagId);
    }

    public static void saveCache(int tagId, CategoryCommoditiesResult result) {
        CacheHelper.getInstance().saveCommodity(Constants.getStoreId(), Decoration.getCurrentDealPageId(), tagId, result);
    }

    /**
     * 加载数据
     *
     * @param ids      商品id
     * @param tagId    当前模块的位置
     * @param pageSize 此次请求大小
     */
    private void loadData(int type, List<String> ids, int tagId, int pageSize) {
        // Created on first use and reused for later modules and pages.
        if (commodityRequest == null) {
            commodityRequest = new CommodityRequest();
        }
        /**
         * 使用返回的tag而不是ids来匹配对应的adapter
         * */
        commodityRequest.getCommodityDetailById(type, ids, pageIndex, pageSize, tagId, new BaseObserver<HashMap<Integer, CategoryCommoditiesResult>>() {
            @Override
            public void onNext(HashMap<Integer, CategoryCommoditiesResult> result) {
                super.onNext(result);
                if (result != null) {
                    // Only the first key of the returned map is used, and it selects the adapter
                    // rather than the tagId passed in.
                    int tag = result.keySet().iterator().next();
                    Log.e(TAG, "tag请求标签：" + tag);
                    CategoryCommoditiesResult commoditiesResult = result.get(tag);

                    DecorationCommodityAdapter commodityAdapter = commodityAdapterHashMap.get(tag);
                    if (commodityAdapter != null && commoditiesResult != null) {
                        // Only the last load-more module updates the page total that onLoadMore
                        // checks.
                        if (isLast(tag)) {
                            total = commoditiesResult.getPages();
                        }
                        //从第二页开始添加数据
                        if (pageIndex > 1) {
                            commodityAdapter.addDataList(commoditiesResult.getList());
                        } else {
                            commodityAdapter.setDataList(commoditiesResult.getList());
                            commodityAdapter.showBottomMore();
                            //缓存第一页
                            saveCache(tagId, commoditiesResult);
                        }

                        //根据商品绑定起购数量信息
                        NumHelper.getInstance().bindPurchase(commoditiesResult.getList());


                    }


                    // Only the last load-more module settles the footer: with pageSize 20, 12
                    // returned goods mark no more data, while 20 keeps loading enabled.
                    if (isLast(tag)) {
                        if (commoditiesResult != null) {
                            List<CategoryCommoditiesResult.ListBean> goods = commoditiesResult.getList();
                            //返回数量不足一页即没有更多数据
                            if (goods != null && goods.size() < pageSize) {
                                finishLoadMoreWithNoMoreData();
                            } else {
                                finishLoadMore();
                            }
                        } else {
                            finishLoadMore();
                        }
                    }

                } else {
                    finishLoadMore();
                }
            }


            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed further page is retried by the next load-more.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                // The footer is closed even after a failure, so the load-more spinner does not
                // stay open.
                finishLoadMore();
            }
        }, pageType);

    }

    //是否为开启上拉加载的最后一个模块
    private boolean isLast(int id) {
        return lastTagId == id;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // With total 3 and pageIndex 3 the index steps to 4, exceeds total, is restored to 3 and
        // the footer closes after 500 ms. Otherwise the latest tag, type and stored ids are
        // requested with the new page.
        pageIndex++;
        if (pageIndex <= total) {
            loadData(type, PageCommodityIds, tagId, defaultSize);
        } else {
            pageIndex--;
            if (smartRefreshLayout != null) {
                smartRefreshLayout.finishLoadMore(500);
            }
        }
    }

    private void finishLoadMoreWithNoMoreData() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * Both finish helpers do nothing when no refresh layout was set.
     */
    private void finishLoadMore() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishLoadMore();
        }
    }
}
