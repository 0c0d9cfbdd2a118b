/*
 * Builds a scrolling page from a list of server-described modules. bindRecycleView installs a
 * VirtualLayoutManager and a shared recycle pool, and the other bind and with methods store the
 * refresh layout, anchor view and fragment manager. startDecoration walks the modules, picks or
 * reuses one helper per module type and passes each helper the shared adapter list. After the last
 * module it sets a DelegateAdapter on the RecyclerView and signals the finish observer.
 * Product-detail mode reorders modules first and swaps in detail-specific helpers. bindRecycleView
 * must run before startDecoration. Static members hold externally set layout heights plus
 * dimension, inflation and Glide loading utilities.
 */
package app.zalletix.zpage.decoration;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.center.PictureDealCenter;
import app.zalletix.common.App;
import app.zalletix.common.base.BaseDecorationHelper;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.common.ext.ImageCropExtKt;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.entity.resulte.ShareConfig;
import app.zalletix.view.customeview.AnchorTitleView;
import app.zalletix.view.customeview.PlaceholderDrawable;
import app.zalletix.zpage.decoration.adapter.CountDownTimerAdapter;
import app.zalletix.zpage.decoration.adapter.DecorationErrorAdapter;
import app.zalletix.zpage.decoration.adapter.ProdetailPicAndVideoAdapter;
import app.zalletix.zpage.decoration.adapter.SpikeAdapter;
import app.zalletix.zpage.decoration.help.AdvertHelper;
import app.zalletix.zpage.decoration.help.CommodityHelper;
import app.zalletix.zpage.decoration.help.CountDownTimerHelper;
import app.zalletix.zpage.decoration.help.CouponHelper;
import app.zalletix.zpage.decoration.help.DivideHelper;
import app.zalletix.zpage.decoration.help.EatHelper;
import app.zalletix.zpage.decoration.help.FightTogetherHelper;
import app.zalletix.zpage.decoration.help.GradientHelper;
import app.zalletix.zpage.decoration.help.HtmlHelper;
import app.zalletix.zpage.decoration.help.NavigationHelper;
import app.zalletix.zpage.decoration.help.PicAndVideoHelper;
import app.zalletix.zpage.decoration.help.PreSaleHelper;
import app.zalletix.zpage.decoration.help.ProdetailCommodityHelper;
import app.zalletix.zpage.decoration.help.ProdetailRecommendHelper;
import app.zalletix.zpage.decoration.help.ProdetailTitleHelper;
import app.zalletix.zpage.decoration.help.SpikeHelper;
import app.zalletix.zpage.decoration.help.VideoHelper;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.LinkedList;
import java.util.List;

/**
 * @description 装修主业务类
 */
public class Decoration {

    /**
     * Value of `from` for a normal decorated page; only in this mode are CommodityHelper and
     * EatHelper given the refresh layout, fragment manager and load-more flag.
     */
    public static final int FROM_DECORATION = 0;

    /**
     * Value of `from` for product detail: turns on module reordering in startDecoration and the
     * detail-specific helpers for module types 1 and 4.
     */
    public static final int FROM_PRODETAIL = 1;

    /**
     * 复用池中设置的view类型数量
     */
    private static final int VIEW_TYPE_COUNT = 10;
    /**
     * 每种view类型最多缓存20个
     */
    private static final int MAX_RECYCLED_PER_TYPE = 20;
    /**
     * Maps currentColumnCount 1–6 to a column count; keys 1–3 and 4–6 give the same 3, 4, 5
     * sequence, and any other key gets null from SparseArray.get, which callers must handle.
     */
    public static final SparseArray<Integer> navigationColumnCount = new SparseArray<Integer>(){
        /**
         * currentColumnCount  1   2   3   4   5   6
         * 列数                 3	4	5	3	4	5
         * */
        {
            put(1, 3);
            put(2, 4);
            put(3, 5);
            put(4, 3);
            put(5, 4);
            put(6, 5);
        }
    };
    /**
     * 3-100dp,4-75dp,5-50dp
     */
    public static final SparseArray<Integer> itemHeight = new SparseArray<Integer>(){
        {
            // Pixel heights keyed by column count (3, 4, 5), read from dimension resources while
            // the class initializes, so App.getContext() must already be usable when Decoration is
            // first touched.
            put(3, getDistance(R.dimen.dp_100));
            put(4, getDistance(R.dimen.dp_75));
            put(5, getDistance(R.dimen.dp_50));
        }
    };

    /**
     * Set by bindRecycleView and passed to the helpers that need it; cleared by unBind.
     */
    private Context context;
    private FragmentManager fragmentManager;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private AnchorTitleView anchorTitleView;
    private VirtualLayoutManager virtualLayoutManager;
    /**
     * Shared list the helpers receive in module order and that becomes the DelegateAdapter's
     * content; rebuilt as a new LinkedList on every run.
     */
    private List<DelegateAdapter.Adapter> adapters;
    private DecorationEntity decorationEntity;
    /**
     * Remembers whether the current run came from cached data; forwarded to
     * CommodityHelper.setCache on normal pages.
     */
    private boolean isCache = false;
    private Gson gson = new Gson();
    /**
     * One helper per module type for the current run, so several modules of the same type share a
     * single helper instance.
     */
    private SparseArray<BaseDecorationHelper> helperSparseArray;
    /**
     * Rebuilt on every run and by dealErrorDecoration; it is the adapter actually set on the
     * RecyclerView.
     */
    private DelegateAdapter delegateAdapter;
    /**
     * Its onComplete is called once per run, only when the module list is non-empty.
     */
    private BaseObserver<Boolean> finishObserver;

    /**
     * 当前处理装修页面的标识id
     */
    private static String currentDealPageId = "";

    /**
     * Static layout values are shared by all instances and written only through their setters.
     */
    private static int topMargin;
    private static int calculateMainHeight;
    private static int calculateSecondHeight;
    /**
     * 展开时的高度
     */
    private static int calculateDecorationRealHeightOfExpansion;
    /**
     * 折叠时的高度
     */
    private static int calculateDecorationRealHeightOfFlod;
    /**
     * 其他页面的装修高度
     */
    private static int notMainPageCalculateDecorationRealHeight;
    private static int calculateInterestingLifePageHeight;

    /**
     * Holds the first detail of the most recent non-empty type-30 module; a later run without such
     * a module does not clear it.
     */
    private DecorationEntity.DecorationDetail mHomeSupsenDetail;


    /**
     * 绑定recycleView
     *
     * @param recyclerView
     */
    public void bindRecycleView(RecyclerView recyclerView, Context context){
        this.recyclerView = recyclerView;
        this.context = context;
        // The layout manager must exist before startDecoration, which builds each DelegateAdapter
        // on it.
        virtualLayoutManager  = new VirtualLayoutManager(context);
        recyclerView.setLayoutManager(virtualLayoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // Raises the cache limit to 20 views for view types 0–9 only; other view types keep the
        // pool's default limit.
        for (int i = 0; i < VIEW_TYPE_COUNT; i++)
            viewPool.setMaxRecycledViews(i, MAX_RECYCLED_PER_TYPE);
        recyclerView.setRecycledViewPool(viewPool);
    }

    /**
     * 绑定下拉刷新
     *
     * @param refreshLayout
     */
    public void bindSmartRefresh(SmartRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    /**
     * 绑定锚点view
     *
     * @param anchorTitleView
     */
    public void bindAnchorTitleView(AnchorTitleView anchorTitleView){
        this.anchorTitleView = anchorTitleView;
    }

    /**
     * 绑定FragmentManager
     *
     * @param fragmentManager
     */
    public void withFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * 解绑资源
     */
    public void unBind() {
        // Drops every view and context reference so this object no longer holds the screen.
        refreshLayout = null;
        recyclerView = null;
        context = null;
        anchorTitleView = null;
        fragmentManager = null;
        virtualLayoutManager = null;
        // Video and timer adapters are released before the list is dropped, so playback and
        // countdowns stop rather than keep running unseen.
        if (adapters != null) {
            releaseVideoAdapters();
            adapters = null;
        }
        helperSparseArray = null;
        finishObserver = null;
    }

    /**
     * 视频模块需要释放相关资源，秒杀和倒计时模块要停掉计时
     */
    private void releaseVideoAdapters() {
        // Only the three adapter kinds checked here hold media or timers; other adapters are left
        // alone.
        for (int i = 0; i < adapters.size(); i++) {
            DelegateAdapter.Adapter adapter = adapters.get(i);
            if (adapter instanceof ProdetailPicAndVideoAdapter) {
                ((ProdetailPicAndVideoAdapter) adapter).release();
            } else if (adapter instanceof SpikeAdapter) {
                ((SpikeAdapter) adapter).release();
            } else if (adapter instanceof CountDownTimerAdapter) {
                ((CountDownTimerAdapter) adapter).release();
            }
        }
    }

    /**
     * 返回每个装修对应的页面主题
     *
     * @return
     */
    public String getTitle() {
        // Returns an empty string before any run and after a run with a null entity.
        return decorationEntity != null ? decorationEntity.getTitle() : "";
    }

    /**
     * 核心-主要分发处理入口  from 0 来自主页装修   from 1 来自商品详情
     *
     * @param decorationEntity
     */
    public void startDecoration(final DecorationEntity decorationEntity, int from) {
        // Live (non-cached) run for the given source mode.
        startDecoration(decorationEntity, false, from);
    }

    /**
     * 核心-主要分发处理入口
     *
     * @param decorationEntity
     */
    public void startDecoration(final DecorationEntity decorationEntity) {
        // Live run in normal page mode.
        startDecoration(decorationEntity, false, FROM_DECORATION);
    }

    /**
     * Shared path for live and cached runs; isCache only changes what CommodityHelper is told.
     */
    private void startDecoration(final DecorationEntity decorationEntity, boolean isCache, int from) {
        // Both fields are stored before the null check, so a null entity still clears the previous
        // entity and getTitle then returns "".
        this.isCache = isCache;
        this.decorationEntity = decorationEntity;
        // A null entity leaves the existing adapter on the RecyclerView untouched.
        if (decorationEntity == null) return;
        //初始化存放数据，先释放上一次的视频模块资源、停掉秒杀和倒计时模块的计时
        if (adapters != null) {
            // Stops the previous run's videos and timers before their adapters are discarded
            // below.
            releaseVideoAdapters();
        }
        adapters = new LinkedList<>();
        helperSparseArray = new SparseArray<>();
        // New helpers and a new adapter per run, so nothing from the previous page is reused.
        delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        //开启装修处理
        List<DecorationEntity.DecorationModule> moduleDatas = decorationEntity.getModuleDatas();
        if (moduleDatas != null) {
            //商品详情：类型1的模块移到最前，类型39的模块移到类型19的模块之后
            if (from == FROM_PRODETAIL) {
                // Only the first type-1 module moves to the front; e.g. types [19, 4, 1] become
                // [1, 19, 4].
                int indexNeedMove = 0;
                int indexNeedToMovePrev = -1;
                int indexNeedToMoveBack = -1;
                DecorationEntity.DecorationModule moduleNeedMove = null;
                for (int i = 0; i < moduleDatas.size(); i++) {
                    DecorationEntity.DecorationModule module = moduleDatas.get(i);
                    if (module.getModuleType() == 1) {
                        indexNeedMove = i;
                        moduleNeedMove = module;
                        break;
                    }
                }
                //需要移动则先移动
                if (moduleNeedMove != null) {
                    moduleDatas.remove(indexNeedMove);
                    moduleDatas.add(0, moduleNeedMove);
                }
                // The loop overwrites the indexes, so it records the last type-19 and last type-39
                // positions after the type-1 move.
                for (int i = 0; i < moduleDatas.size(); i++) {
                    DecorationEntity.DecorationModule module = moduleDatas.get(i);
                    if (module.getModuleType() == 19) {
                        indexNeedToMovePrev = i;
                    }
                    if (module.getModuleType() == 39) {
                        indexNeedToMoveBack = i;
                    }
                }
                //删除广告位模块，移动到详情模块下
                if (indexNeedToMovePrev != -1 && indexNeedToMoveBack - indexNeedToMovePrev > 1) {
                    DecorationEntity.DecorationModule module = moduleDatas.get(indexNeedToMoveBack);
                    moduleDatas.remove(indexNeedToMoveBack);
                    moduleDatas.add(indexNeedToMovePrev + 1, module);
                }
            }
            // Size is fixed before the loop, and lastItem is decided by index, so a final module
            // skipped as newcomer-only still counts as the last one.
            int size = moduleDatas.size();
            for (int i = 0; i < size; i++) {
                DecorationEntity.DecorationModule module = moduleDatas.get(i);
                //装修收藏状态及数量 ，特别处理
                module.setIsCustomerLike(decorationEntity.getIsCustomerLike());
                module.setLikeCount(decorationEntity.getLikeCount());
                //分享配置
                if (!TextUtils.isEmpty(decorationEntity.getExtend())) {
                    if (gson == null) {
                        gson = new Gson();
                    }
                    ShareConfig shareConfig = gson.fromJson(decorationEntity.getExtend(), ShareConfig.class);
                    module.setShareConfig(shareConfig);
                }
                //标识是否最后一个装修元素
                dealDecorationByModuleType(module.getModuleType(), module, i == size - 1, from);
                // The adapter is installed only after the last module has been handled, so an
                // empty or null module list sets nothing and never calls the observer.
                if (i == size - 1) {
                    delegateAdapter.setAdapters(adapters);
                    recyclerView.setAdapter(delegateAdapter);
                    if (finishObserver != null) finishObserver.onComplete();
                }
            }
        }
    }

    /**
     * 处理缓存的装修数据
     *
     * @param decorationEntity
     */
    public void startDecorationByCache(final DecorationEntity decorationEntity) {
        // Cached run in normal page mode.
        startDecorationByCache(decorationEntity, FROM_DECORATION);
    }

    /**
     * 处理缓存的装修数据
     *
     * @param decorationEntity
     * @param from
     */
    public void startDecorationByCache(final DecorationEntity decorationEntity, int from) {
        // Same path as a live run with isCache set to true.
        startDecoration(decorationEntity, true, from);
    }

    public void notifyStartShop() {

    }

    /**
     * 设置结束页面的回调observer
     *
     * @param finishObserver
     */
    public void setFinishObserver(BaseObserver<Boolean> finishObserver) {
        // The observer is kept until unBind and fires at the end of every later run.
        this.finishObserver = finishObserver;
    }

    /**
     * 处理错误的信息页
     *
     * @param width
     * @param height
     * @param message
     */
    public void dealErrorDecoration(int width, int height, String message) {
        // Replaces the page with a single error adapter; the adapter list and helpers are kept, so
        // unBind can still release their videos and timers.
        if (recyclerView != null) {
            DecorationErrorAdapter errorAdapter = new DecorationErrorAdapter(message, width, height);
            delegateAdapter = new DelegateAdapter(virtualLayoutManager);
            delegateAdapter.addAdapter(errorAdapter);
            recyclerView.setAdapter(delegateAdapter);
        }
    }

    /**
     * 使用默认提示语处理错误的信息页
     *
     * @param width
     * @param height
     */
    public void dealErrorDecoration(int width, int height) {
        // Default error message shown when none is given.
        dealErrorDecoration(width, height, "抱歉，数据出现问题啦，下拉刷新试试");
    }

    /**
     * 处理装修模块
     *
     * @param moduleType
     * @param module
     */
    public void dealDecorationByModuleType(final int moduleType,
                                           final DecorationEntity.DecorationModule module, boolean lastItem, int from) {
        // Module extend JSON parsed per module; a null or empty extend makes Gson return null,
        // which is replaced by an empty entity below.
        DecorationExtendEntity decorationExtendEntity = gson.fromJson(module.getExtend(), DecorationExtendEntity.class);
        // Every module gets the page title and page type before any filtering.
        module.setTitle(getTitle());
        if (decorationEntity != null) module.setPageType(decorationEntity.getType());
        if (decorationExtendEntity == null) {
            decorationExtendEntity = new DecorationExtendEntity();
        }
        // Helpers read this flag to know whether this module is the page's final one.
        decorationExtendEntity.setDecorationLastModule(lastItem);

        // showType "1" marks a newcomer-only module; for other users it returns before any helper
        // is made, so the module adds no adapter.
        if (!TextUtils.isEmpty(decorationExtendEntity.getShowType()) && decorationExtendEntity.getShowType().equals("1")) {
            //1.仅新人可见
            if (!App.getContext().isNewcomer) {
                return;
            }
        }
        // Reuses the helper already created for this type in the current run.
        BaseDecorationHelper helper = helperSparseArray.get(moduleType);
        if (helper == null) {
            switch (moduleType) {
                //分栏item
                case 2:
                    helper = new DivideHelper();
                    break;
                case 3:
                    helper = new NavigationHelper();
                    break;
                case 7:
                    helper = new FightTogetherHelper(context);
                    break;
                case 4:
                    if (from == FROM_PRODETAIL) {
                        helper = new ProdetailCommodityHelper(context, anchorTitleView);
                    } else {
                        helper = new CommodityHelper(context);
                    }
                    break;
                case 5:
                    helper = new SpikeHelper(context);
                    break;
                // Type 30 creates no helper; the null stored below makes each later type-30 module
                // run this case again and update mHomeSupsenDetail when its details are non-empty.
                case 30:
                    List<DecorationEntity.DecorationDetail> listBeans = module.getDetails();
                    if (listBeans != null && !listBeans.isEmpty())
                        mHomeSupsenDetail = listBeans.get(0);
                    break;
                case 8:
                    helper = new PreSaleHelper();
                    break;
                // The three coupon types share a helper class, but each type gets its own instance
                // because the array is keyed by moduleType.
                case 23:
                case 26:
                case 33:
                    helper = new CouponHelper(context);
                    break;
                case 27:
                    helper = new CountDownTimerHelper();
                    break;
                // Type 31 always uses CommodityHelper bound to the page type, even in detail mode
                // where type 4 switches helper.
                case 31:
                    helper = new CommodityHelper(context);
                    if (decorationEntity != null) {
                        ((CommodityHelper) helper).bindPageType(decorationEntity.getType());
                    }
                    break;
                case 22:
                    helper = new EatHelper(context);
                    break;
                case 38:
                    helper = new VideoHelper();
                    break;
                case 19:
                    helper = new ProdetailTitleHelper();
                    break;
                case 24:
                    helper = new GradientHelper();
                    break;
                // In detail mode type 1 becomes a media banner wired to the RecyclerView; type 39
                // is always an AdvertHelper with margins; type 1 on normal pages is a plain
                // AdvertHelper.
                case 1:
                case 39:
                    //商品详情中 广告位插入media-banner
                    if (from == FROM_PRODETAIL && moduleType != 39) {
                        helper = new PicAndVideoHelper();
                        ((PicAndVideoHelper) helper).setRecyclerView(recyclerView);
                    } else {
                        helper = new AdvertHelper();
                        if (moduleType == 39) {
                            // Side margins and corner radius both use the dp_10 pixel size, and
                            // the divider uses dp_6.
                            int margin = getDp10();
                            ((AdvertHelper) helper).setDivideDp(getDp6());
                            ((AdvertHelper) helper).setMargins(margin, margin);
                            ((AdvertHelper) helper).setRoundCorner(margin);
                            ((AdvertHelper) helper).setIgnoreHorizontalMarginOfRoundCorner(false);
                            ((AdvertHelper) helper).setNeedItemDecoration(true);
                        }
                    }
                    break;
                case 20:
                    helper = new HtmlHelper(context, anchorTitleView);
                    break;
                case 21:
                    helper = new ProdetailRecommendHelper(context, anchorTitleView);
                    break;
                // Unknown types get no helper; the null is stored and the module shows nothing.
                default:
                    break;
            }
            helperSparseArray.put(moduleType, helper);
        }
        if (helper != null) {
            //特殊处理
            if (from == FROM_DECORATION) {
                if (helper instanceof CommodityHelper) {
                    ((CommodityHelper) helper).setSmartRefreshLayout(refreshLayout);
                    ((CommodityHelper) helper).setEnableLoadMore(lastItem);
                    ((CommodityHelper) helper).setFragmentManager(fragmentManager);
                    ((CommodityHelper) helper).setCache(isCache);
                } else if (helper instanceof EatHelper) {
                    ((EatHelper) helper).setSmartRefreshLayout(refreshLayout);
                    ((EatHelper) helper).setEnableLoadMore(lastItem);
                    ((EatHelper) helper).setDecorationLast(lastItem);
                    ((EatHelper) helper).setFragmentManager(fragmentManager);
                }
            }
            // The helper receives the shared adapter list, the module and its parsed extend.
            helper.startDecoration(adapters, module, decorationExtendEntity);
        }
    }

    /**
     * May be null, or left over from an earlier run (see the field).
     */
    public DecorationEntity.DecorationDetail getHomeSupsenDetail() {
        return mHomeSupsenDetail;
    }

    public List<CategoryCommoditiesResult.ListBean> getAllProdetailCommodityData() {
        if (helperSparseArray != null) {
            // Call only after a product-detail run: on normal pages type 4 holds a
            // CommodityHelper, and this cast would throw ClassCastException.
            ProdetailCommodityHelper commodityHelper = (ProdetailCommodityHelper) helperSparseArray.get(4);
            if (commodityHelper != null) {
                return commodityHelper.getAllCommodityData();
            }
        }
        // Null before any run, after unBind, or when no type-4 module was handled.
        return null;
    }

    /**
     * 统一处理添加锚点view项
     *
     * @param anchorTitleView
     * @param adapters
     * @param title
     */
    public static void addAnchorTitle(AnchorTitleView anchorTitleView, List<DelegateAdapter.Adapter> adapters, String title, boolean show) {
        // The anchor points at the last adapter added; e.g. 3 adapters gives index 2, and an empty
        // list gives 0. build runs only when show is true.
        if (anchorTitleView != null && adapters != null) {
            int index = adapters.size() - 1;
            if (index < 0) index = 0;
            anchorTitleView.addItem(title, index);
            if (show) {
                anchorTitleView.build();
            }
        }
    }

    /**
     * dp 高度
     *
     * @return
     */
    public static int getDp5() {
        // Pixel size of dp_5, truncated to int by getDistance.
        return getDistance(R.dimen.dp_5);
    }

    /**
     * dp 高度
     *
     * @return
     */
    public static int getDp6() {
        return getDistance(R.dimen.dp_6);
    }

    /**
     * dp 高度
     *
     * @return
     */
    public static int getDp10() {
        return getDistance(R.dimen.dp_10);
    }

    /**
     * dp 高度
     *
     * @return
     */
    public static int getDp15() {
        return getDistance(R.dimen.dp_15);
    }

    /**
     * 动态获取距离
     *
     * @param resId
     * @return
     */
    public static int getDistance(int resId) {
        // getDimension returns pixels as a float; the cast truncates, e.g. 10dp at density 2.75 is
        // 27.5 and becomes 27.
        return (int) App.getContext().getResources().getDimension(resId);
    }

    /**
     * 高度取半后按屏幕密度换算
     *
     * @return
     */
    public static int dealParamsHeight(int height) {
        float density = App.getContext().getResources().getDisplayMetrics().density;
        // Integer halving happens before scaling, so odd heights lose 1: height 101 → 50 → 150 at
        // density 3.
        return (int) ((height / 2) * density);
    }

    public static float getDensity() {
        return App.getContext().getResources().getDisplayMetrics().density;
    }

    public static int screenWidth() {
        // Raw display width and height in pixels from the application's resources.
        return App.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int screenHeight() {
        return App.getContext().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 创建视图
     *
     * @param context
     * @param resId
     * @return
     */
    public static View createView(Context context, int resId) {
        // With a null root the layout's own root layout_ attributes are not turned into
        // LayoutParams; use the other overload when they matter.
        return LayoutInflater.from(context).inflate(resId, null);
    }

    /**
     * 创建视图
     *
     * @param context
     * @param resId
     * @param root
     * @param attachToRoot
     * @return
     */
    public static View createView(Context context, int resId, ViewGroup root, boolean attachToRoot) {
        // Passes root and attachToRoot straight to LayoutInflater.
        return LayoutInflater.from(context).inflate(resId, root, attachToRoot);
    }


    /**
     * Static height accessors store values computed elsewhere; they read 0 until a setter runs.
     */
    public static int getTopMargin() {
        return topMargin;
    }

    public static void setTopMargin(int topMargin) {
        Decoration.topMargin = topMargin;
    }

    public static int getCalculateMainHeight() {
        return calculateMainHeight;
    }

    public static void setCalculateMainHeight(int calculateMainHeight) {
        Decoration.calculateMainHeight = calculateMainHeight;
    }

    public static int getCalculateSecondHeight() {
        return calculateSecondHeight;
    }

    public static void setCalculateSecondHeight(int calculateSecondHeight) {
        Decoration.calculateSecondHeight = calculateSecondHeight;
    }

    /**
     * Identifies which page is being decorated; starts as an empty string and is shared by all
     * instances.
     */
    public static String getCurrentDealPageId() {
        return currentDealPageId;
    }

    public static void setCurrentDealPageId(String currentDealPageId) {
        Decoration.currentDealPageId = currentDealPageId;
    }

    public static PlaceholderDrawable createPlaceholderDrawable(Context context) {
        return new PlaceholderDrawable(context);
    }

    public static RequestOptions createRequestOptions() {
        // Default corner radius is dp_6 in pixels, with center-crop.
        return createRequestOptions(getDistance(R.dimen.dp_6));
    }

    public static RequestOptions createRequestOptions(int roundPx) {
        return PictureDealCenter.createRequestOptions(new CenterCrop(), new RoundedCorners(roundPx));
    }

    public static void dealPic(Context context, String url, ImageView iv,
                               int width, int height, RequestOptions requestOptions,
                               Drawable placeholderDrawable) {

        // A null or empty url loads nothing and leaves the ImageView as it is.
        if (TextUtils.isEmpty(url)) return;

        // The url is rewritten for the target size before loading, and the gif check below runs on
        // the rewritten url.
        url = ImageCropExtKt.cropWithImage(url, width, height);

        // Any url containing ".gif", even in its query, is loaded as an animated GifDrawable.
        if (url.contains(".gif")) {
            RequestBuilder<GifDrawable> builder = Glide.with(context)
                    .asGif()
                    .load(url);
            if (requestOptions != null) {
                builder = builder.apply(requestOptions);
            }
            if (placeholderDrawable != null) {
                builder = builder.placeholder(placeholderDrawable);
            }
            // Without an ImageView the request is built but never started.
            if (iv != null) {
                builder.into(iv);
            }
        } else {
            RequestBuilder<Drawable> builder = Glide.with(context).load(url);
            if (requestOptions != null) {
                builder = builder.apply(requestOptions);
            }
            if (placeholderDrawable != null) {
                builder = builder.placeholder(placeholderDrawable);
            }
            if (iv != null) {
                builder.into(iv);
            }
        }

    }

    /**
     * Expanded and folded heights are stored separately; readers pick the one matching the current
     * state.
     */
    public static void setCalculateDecorationRealHeightOfExpansion(int calculateDecorationRealHeightOfExpansion) {
        Decoration.calculateDecorationRealHeightOfExpansion = calculateDecorationRealHeightOfExpansion;
    }

    public static void setCalculateDecorationRealHeightOfFlod(int calculateDecorationRealHeightOfFlod) {
        Decoration.calculateDecorationRealHeightOfFlod = calculateDecorationRealHeightOfFlod;
    }

    public static int getCalculateDecorationRealHeightOfExpansion() {
        return calculateDecorationRealHeightOfExpansion;
    }

    public static int getCalculateDecorationRealHeightOfFlod() {
        return calculateDecorationRealHeightOfFlod;
    }

    public static int getNotMainPageCalculateDecorationRealHeight() {
        return notMainPageCalculateDecorationRealHeight;
    }

    /**
     * Height for decorated pages other than the main one.
     */
    public static void setNotMainPageCalculateDecorationRealHeight(int notMainPageCalculateDecorationRealHeight) {
        Decoration.notMainPageCalculateDecorationRealHeight = notMainPageCalculateDecorationRealHeight;
    }

    public static int getCalculateInterestingLifePageHeight() {
        return calculateInterestingLifePageHeight;
    }

    /**
     * Stored separately from the other heights; read back by
     * getCalculateInterestingLifePageHeight.
     */
    public static void setCalculateInterestingLifePageHeight(int calculateInterestingLifePageHeight) {
        Decoration.calculateInterestingLifePageHeight = calculateInterestingLifePageHeight;
    }

}
