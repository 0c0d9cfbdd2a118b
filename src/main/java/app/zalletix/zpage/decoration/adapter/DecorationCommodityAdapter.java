/*
 * Renders one decoration module's commodities inside a vlayout DelegateAdapter, using the cell
 * layout chosen by the constructor's type: 1 staggered grid cells, 3 vertical list rows, 4 a
 * single horizontally scrolling row, 5 big-picture cards, 7 one card view pager, and any other
 * value grid cells built from HorizontalScrollCommodityAdapter's normal holder. getItemViewType
 * reports that type for every position, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder sizes views from the LayoutHelper and fills them through chained
 * CommodityDealProxy calls. Setters only store configuration; setDataList and addDataList trigger
 * refreshes, and getItemCount and showBottomMore apply matching caps when this is not the last
 * module.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.zalletix.R;
import app.zalletix.cardviewpager.BannerScroller;
import app.zalletix.cardviewpager.BaseOverlayPageAdapter;
import app.zalletix.cardviewpager.OverlayViewPager;
import app.zalletix.common.RecycleCorner;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.entity.PromotionTextConfig;
import app.zalletix.entity.resulte.AddShopBeanRequest;
import app.zalletix.entity.resulte.BigPicEntity;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.entity.resulte.PriceConfig;
import app.zalletix.listener.OnAddShopCartListener;
import app.zalletix.proxy.CommodityDealProxy;
import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.customeview.DecorationTextView;
import app.zalletix.view.customeview.PlaceholderDrawable;
import app.zalletix.view.customeview.StockView;
import app.zalletix.view.customeview.SubscriptView;
import app.zalletix.view.customeview.TAGFlowLayout;
import app.zalletix.zpage.decoration.Decoration;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * requestOptions, placeholderDrawable, config and commodityAdapter are created lazily on the first
 * bind that needs them. After that, every later bind of this adapter shares them, so a new branch
 * must not assume they are fresh for each item.
 */
public class DecorationCommodityAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    // 布局参数
    private LayoutHelper layoutHelper;
    /**
     * Adapter for the type 4 inner row; it is built once on the first bind and fed the current
     * dataList on every bind.
     */
    private HorizontalScrollCommodityAdapter commodityAdapter;

    // 源数据
    private List<CategoryCommoditiesResult.ListBean> dataList;
    // 模板数据
    private DecorationEntity.DecorationModule decorationModule;
    /**
     * Only the staggered grid and vertical list branches pass this to addCommodityClick; the
     * big-picture branch passes null instead.
     */
    private BaseObserver<CategoryCommoditiesResult.ListBean> observer;
    /**
     * Glide options, built on the first bind as a center crop followed by rounded corners of dp_6.
     * They are then reused for every image and handed to the inner row adapter and the pager
     * adapter.
     */
    private RequestOptions requestOptions;
    // 促销文字配置
    private PromotionTextConfig config;

    /**
     * 默认占位图
     */
    private PlaceholderDrawable placeholderDrawable;

    //扩展配置
    private DecorationExtendEntity extendEntity;

    /**
     * Receives the add-to-cart request when an add succeeds in the grid, list or big-picture
     * branches; failures are not reported.
     */
    public interface AddCartResultListener{
        void onAddCartClick(AddShopBeanRequest addShopBeanRequest);
    }

    /**
     * Only the four-argument constructor sets this. While it is null, binds pass no
     * OnAddShopCartListener at all to addDefaultAddCartClick.
     */
    private AddCartResultListener addCartResultListener;

    //对应视图类型
    private int type;

    // 数据
    private boolean isLastOne = true;
    /**
     * Forwarded to dealAddCommodityToCart together with each item's own allowed-add-cart and
     * allowed-purchase flags, and also to the inner row adapter.
     */
    private boolean isShowShoppingCart;
    /**
     * Only the five-argument constructor sets this, otherwise it is null; it is forwarded with
     * groupType to the see-more adapter and the inner row adapter.
     */
    private String idValue;
    private int groupType;
    // 大图视图
    private HashMap<String, BigPicEntity> bigPicEntityHashMap;
    /**
     * Required for type 7: the card pager bind returns without drawing anything while this map is
     * null.
     */
    private HashMap<String, DecorationEntity.DecorationDetail> productLinkedValueMap;
    // 查看更多
    private SeeMoreAdapter middleAdapter;

    /**
     * Only the staggered grid (1) and big-picture (5) layouts call dealStartShop, so only they
     * refresh here. They refresh only when at least one item has an initial purchase count above
     * zero; with no such item, or a null list, nothing is redrawn.
     */
    public void notifyStartShop() {
        if ((type == 1 || type == 5) && dataList != null) {
            boolean isNoStartShop = true;
            // Stops at the first item with a positive count, since a single match is enough to
            // need the refresh.
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).getInitPurchasesNum() > 0) {
                    isNoStartShop = false;
                    break;
                }
            }
            if (!isNoStartShop) {
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Leaves the add-cart listener null, idValue null and groupType 0.
     */
    public DecorationCommodityAdapter(int type, LayoutHelper layoutHelper, boolean isShowShoppingCart) {
        this.type = type;
        this.layoutHelper = layoutHelper;
        this.isShowShoppingCart = isShowShoppingCart;
    }

    /**
     * Same as the three-argument form but with the add-cart listener; idValue stays null and
     * groupType stays 0.
     */
    public DecorationCommodityAdapter(int type, LayoutHelper layoutHelper, boolean isShowShoppingCart,
                                      AddCartResultListener addCartResultListener) {
        this.type = type;
        this.layoutHelper = layoutHelper;
        this.isShowShoppingCart = isShowShoppingCart;
        this.addCartResultListener = addCartResultListener;
    }


    /**
     * Supplies the ids passed on to the see-more adapter and the inner row adapter; no add-cart
     * listener is set.
     */
    public DecorationCommodityAdapter(int type, LayoutHelper layoutHelper, boolean isShowShoppingCart, String idValue,
                                      int groupType) {
        this.type = type;
        this.layoutHelper = layoutHelper;
        this.isShowShoppingCart = isShowShoppingCart;
        this.idValue = idValue;
        this.groupType = groupType;
    }

    /**
     * 绑定尾部查看更多
     *
     * @param middleAdapter
     */
    public void bindBottomMore(SeeMoreAdapter middleAdapter) {
        // idValue and groupType are copied into the see-more adapter only here, so it gets the
        // values given to the constructor. A null argument clears the stored see-more adapter and
        // skips the copy.
        this.middleAdapter = middleAdapter;
        if (middleAdapter != null) {
            middleAdapter.setIdValue(idValue, groupType);
        }
    }

    // 显示查看更多
    public void showBottomMore() {
        // Shows see-more only when getItemCount's caps actually hide items: above 10 items for
        // types 1, 3 and 5, and above 9 for type 2. For example, type 3 with 12 items shows it,
        // while type 3 with 10 items does not. Other types never show it here. For these types
        // dataList must already be set, because its size is read without a null check.
        if (middleAdapter != null) {
            if (type == 1 ||
                    type == 3 ||
                    type == 5) {
                if (dataList.size() > 10) {
                    middleAdapter.show();
                }
            }
            if(type == 2){
                if (dataList.size() > 9) {
                    middleAdapter.show();
                }
            }
        }
    }

    /**
     * This setter and the ones below only store the value; nothing is redrawn until the next bind.
     * The inner row adapter keeps the module and extend entity it received when it was created.
     */
    public void setDecorationModule(DecorationEntity.DecorationModule decorationModule) {
        this.decorationModule = decorationModule;
    }

    public void setExtendEntity(DecorationExtendEntity extendEntity) {
        this.extendEntity = extendEntity;
    }

    public void setObserver(BaseObserver<CategoryCommoditiesResult.ListBean> observer) {
        this.observer = observer;
    }

    /**
     * Big-picture lookups key this map by each item's commodity number; without the map, or
     * without an entry, type 5 cells are left unfilled.
     */
    public void setBigPicEntityHashMap(HashMap<String, BigPicEntity> bigPicEntityHashMap) {
        this.bigPicEntityHashMap = bigPicEntityHashMap;
    }

    /**
     * The default, true, shows every item; false makes getItemCount cap the count and lets
     * showBottomMore decide whether to show see-more.
     */
    public void setLastOne(boolean lastOne) {
        isLastOne = lastOne;
    }

    /**
     * A null list is ignored and the previous list is kept. Otherwise the given list itself is
     * stored, not a copy, and the whole adapter refreshes.
     */
    public void setDataList(List<CategoryCommoditiesResult.ListBean> dataList) {
        if (dataList != null) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }
    }


    /**
     * Appends into the current list, creating one when none exists; that list may be the caller's
     * list from setDataList. The argument must not be null. Example: 4 existing items plus 3 new
     * ones gives size 7 and an insert notice for positions 4 to 6.
     */
    public void addDataList(List<CategoryCommoditiesResult.ListBean> dataList) {
        if (this.dataList == null) {
            this.dataList = new ArrayList<>();
        }
        this.dataList.addAll(dataList);
        notifyItemRangeInserted(this.dataList.size() - dataList.size(), dataList.size());
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Switches on the stored type rather than viewType; the two are equal because
        // getItemViewType returns type for every position.
        if (type == 5) {
            return new BigPicViewHolder(Decoration.createView(parent.getContext(), R.layout.view_decoration_big_pic, parent, false));
        } else if (type == 3) {
            return new VerticalListViewHolder(Decoration.createView(parent.getContext(), R.layout.view_decoration_vlist_big));
        } else if (type == 4) {
            return new SingleLineScrollViewHolder(Decoration.createView(parent.getContext(), R.layout.view_decoration_horizontal));
        } else if (type == 1) {
            return new StaggeredGridViewHolder(Decoration.createView(parent.getContext(), R.layout.view_decoration_stagger));
        } else if (type == 7) {
            CardViewPagerHolder viewHolder = new CardViewPagerHolder(Decoration.createView(parent.getContext(), R.layout.view_decoration_card_view_pager));
            // Only pager cells get the custom scroller, and they get it once at creation rather
            // than on each bind.
            initViewPagerScroll(viewHolder);
            return viewHolder;
        } else {
            return new HorizontalScrollCommodityAdapter.HorizontalScrollCommodityNormalViewHolder(Decoration.createView(parent.getContext(), R.layout.view_commodity_normal_3));
        }
    }

    /**
     * Uses reflection to replace ViewPager's private mScroller field with a BannerScroller whose
     * duration is set to 1000. Any failure, such as the field not existing, is swallowed and the
     * pager keeps its own scroller.
     */
    private void initViewPagerScroll(CardViewPagerHolder viewPagerHolder) {
        try {
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            BannerScroller scroller = new BannerScroller(viewPagerHolder.mViewPager.getContext());
            scroller.setDuration(1000);
            mScroller.set(viewPagerHolder.mViewPager, scroller);
        } catch (Exception e) {
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every bind replaces the item's layout params with full-width, wrap-content
        // VirtualLayoutManager params, discarding whatever params inflation gave it.
        holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(VirtualLayoutManager.LayoutParams.MATCH_PARENT,
                VirtualLayoutManager.LayoutParams.WRAP_CONTENT));
        // Built on the first bind of any holder. Type 4 depends on this, because its inner adapter
        // is created with these options further down.
        if (requestOptions == null) {
            int corners = Decoration.getDistance(R.dimen.dp_6);
            requestOptions = new RequestOptions()
                    .transform(new CenterCrop(), new RoundedCorners(corners));
        }
        // Created from the first bound holder's context and reused by all later binds.
        if (placeholderDrawable == null) {
            placeholderDrawable = Decoration.createPlaceholderDrawable(holder.itemView.getContext());
        }
        if (holder instanceof StaggeredGridViewHolder) {
            StaggeredGridViewHolder realHolder = (StaggeredGridViewHolder) holder;
            // getItemCount never exceeds the list size for this type, but a missing item still
            // hides the cell with GONE instead of failing.
            if (dataList == null || position >= dataList.size()) {
                realHolder.itemView.setVisibility(View.GONE);
            } else {
                realHolder.itemView.setVisibility(View.VISIBLE);
                StaggeredGridLayoutHelper _layoutHelper = (StaggeredGridLayoutHelper) layoutHelper;
                // The lane count, gap and paddings feed calculatePictureHw, which divides the
                // screen width left after paddings and gaps by the lane count using integer
                // division. Example: a 1080 px screen, 2 lanes, a gap of 20 and paddings of 30
                // each give (1080 - 20 - 30 - 30) / 2 = 500.
                int spanCount = _layoutHelper.getLane();
                int hGap = _layoutHelper.getHGap();
                int paddingLeft = _layoutHelper.getPaddingLeft();
                int paddingRight = _layoutHelper.getPaddingRight();
                // 计算当前图片尺寸
                int picHeight_Width = calculatePictureHw(spanCount, hGap, paddingLeft, paddingRight);
                // Width and height are the same value, so the picture is square. The new params
                // object replaces commodityPic's params from the layout rather than editing them.
                ConstraintLayout.LayoutParams constraintLayoutParams = new ConstraintLayout.LayoutParams(picHeight_Width, picHeight_Width);
                realHolder.commodityPic.setLayoutParams(constraintLayoutParams);

                realHolder.commodityName.setMaxLines(2)
                        .setTextColor(R.color.tv_color_black, R.color.white)
                        .setTextSize(15f, 11f)
                        .setCustomerPadding(R.dimen.dp_2, R.dimen.dp_1)
                        .create();

                float fontSize = 12f;
                // config is one object shared by all binds, and each branch overwrites max ems and
                // text size before using it. Every holder of one adapter is the same kind, so an
                // adapter's config is only ever shaped by one branch, including the paddings that
                // no other branch sets.
                if (config == null) {
                    config = new PromotionTextConfig();
                }
                config.setMaxEms(8);
                config.setContentTextSize(fontSize);
                config.setPaddings(new int[]{
                        Decoration.getDistance(R.dimen.dp_4),
                        Decoration.getDistance(R.dimen.dp_1_5),
                        Decoration.getDistance(R.dimen.dp_4),
                        Decoration.getDistance(R.dimen.dp_1_5)
                });
                // The guard above keeps position within the list.
                CategoryCommoditiesResult.ListBean itemData = dataList.get(position);
                // The chain starts with with(context) and loadData(itemData), then the deal calls
                // fill the cell's views; the click handlers get this item, the module and the
                // observer. Compared with the vertical list, this grid passes true to
                // isShowNearlyBuy, passes null for goTogether and limitCount, and also calls
                // dealStartShop.
                CommodityDealProxy.getDefault()
                        .with(realHolder.itemView.getContext())
                        .loadData(itemData)
                        .addExtendConfig(extendEntity)
                        .settingPrice(realHolder.commodityPrice, 14f, 12f, 16, 20, 16)
                        .settingPromotionText(config)
                        .dealCommodityPic(realHolder.commodityPic, requestOptions, placeholderDrawable, 336, 336)
                        .dealSubscript(realHolder.commodityPicSub)
                        .isShowNearlyBuy(true)
                        .dealPromotion(realHolder.commodityTag, null, realHolder.commodityName, false, false, 100, true)
                        .dealAddCommodityToCart(realHolder.addCommodityToCart, isShowShoppingCart, itemData.isAllowedAddCart(), itemData.isAllowedPurchase())
                        .dealShareEarn(realHolder.earnLayout, realHolder.earnMoney)
                        .dealSellout(realHolder.sellOut)
                        .addCommodityClick(realHolder.commodityParent, itemData, decorationModule, observer)
                        .settingStockAndSale(true, false)
                        .dealSpecialByPromotion(null, realHolder.togetherCount, realHolder.addCommodityToCart, realHolder.extraPromotionData, null)
                        .dealSpecialTag(realHolder.tag)
                        .showWithPriority(realHolder.commodityPicSub, realHolder.earnLayout, realHolder.tag)
                        .addDefaultAddCartClick(realHolder.addCommodityToCart, realHolder.commodityPic, itemData, decorationModule, true, null,addCartResultListener==null?null:new OnAddShopCartListener() {
                            // Forwards a successful add to the adapter's listener; this object is
                            // only built when that listener is non-null.
                            @Override
                            public void onSuccess(AddShopBeanRequest addShopBeanRequest) {
                                if(addCartResultListener!=null){
                                    addCartResultListener.onAddCartClick(addShopBeanRequest);
                                }
                            }
                            // Failed adds are dropped without notifying anyone.
                            @Override
                            public void onFail() {

                            }
                        })
                        .dealStartShop(itemData, realHolder.startShop, realHolder.addCommodityToCart, realHolder.commodityPic)
                        .dealCommoditySalePoint(realHolder.salePoint)
                        .dealPrice(realHolder.commodityPrice,false,1,8);
            }
        } else if (holder instanceof HorizontalScrollCommodityAdapter.HorizontalScrollCommodityNormalViewHolder) {
            // Fallback branch for grid cells, which includes type 2.
            HorizontalScrollCommodityAdapter.HorizontalScrollCommodityNormalViewHolder realHolder = (HorizontalScrollCommodityAdapter.HorizontalScrollCommodityNormalViewHolder) holder;
            // Marking the holder non-recyclable keeps RecyclerView from returning it to the pool,
            // so each bound cell keeps its own holder.
            realHolder.setIsRecyclable(false);
            // Requires the helper to be a GridLayoutHelper; any other helper class throws
            // ClassCastException here.
            GridLayoutHelper _layoutHelper = (GridLayoutHelper) layoutHelper;
            Decoration.getDistance(R.dimen.dp_12);
            // 列数
            int spanCount = _layoutHelper.getSpanCount();
            Decoration.getDistance(R.dimen.dp_85);
            int hGap = _layoutHelper.getHGap();
            int paddingLeft = _layoutHelper.getPaddingLeft();
            int paddingRight = _layoutHelper.getPaddingRight();
            // 计算当前图片尺寸
            int picHeight_Width = calculatePictureHw(spanCount, hGap, paddingLeft, paddingRight);
            // Unlike the staggered branch, this edits the existing params, keeping the layout's
            // constraints and height and setting only the width.
            ConstraintLayout.LayoutParams constraintLayoutParams = (ConstraintLayout.LayoutParams) realHolder.commodityParent.getLayoutParams();
            constraintLayoutParams.width = picHeight_Width;
            realHolder.commodityParent.setLayoutParams(constraintLayoutParams);

            realHolder.commodityName.setMaxLines(2)
                    .setTextSize(13f, 10f)
                    .setTextColor(R.color.tv_color_222_two, R.color.white)
                    .setCustomerPadding(R.dimen.dp_2, R.dimen.dp_1)
                    .create();

            float fontSize = 11f;
            if (config == null) {
                config = new PromotionTextConfig();
            }
            config.setMaxEms(6);
            config.setContentTextSize(fontSize);

            // Here the proxy receives only price sizes and promotion text. Item loading, image
            // options and the list position go to HorizontalScrollCommodityAdapter.dealData
            // instead.
            CommodityDealProxy.getDefault()
                    .settingPrice(realHolder.commodityPrice, 12f, 11f, 13, 17, 13)
                    .settingPromotionText(config);
            HorizontalScrollCommodityAdapter.dealData(
                    realHolder,
                    dataList,
                    position,
                    isShowShoppingCart,
                    requestOptions,
                    placeholderDrawable,
                    244,
                    244,
                    R.drawable.item_corners,
                    false,
                    1,
                    decorationModule,
                    extendEntity
            );
        } else if (holder instanceof VerticalListViewHolder) {
            // No list guard is needed here: getItemCount returns 0 when the list is null and never
            // more than its size for type 3.
            VerticalListViewHolder realHolder = (VerticalListViewHolder) holder;
            realHolder.commodityName.setMaxLines(2)
                    .setTextSize(17f, 12f)
                    .setTextColor(R.color.tv_color_222_two, R.color.white)
                    .setCustomerPadding(R.dimen.dp_2, R.dimen.dp_1)
                    .create();
            CategoryCommoditiesResult.ListBean itemData = dataList.get(position);

            float fontSize = 13f;
            if (config == null) {
                config = new PromotionTextConfig();
            }
            config.setMaxEms(8);
            config.setContentTextSize(fontSize);
            // Same pipeline as the grid, but with isShowNearlyBuy false, goTogether and limitCount
            // passed to dealSpecialByPromotion, and no dealStartShop call.
            CommodityDealProxy.getDefault()
                    .with(holder.itemView.getContext())
                    .loadData(itemData)
                    .addExtendConfig(extendEntity)
                    .settingPromotionText(config)
                    .settingPrice(realHolder.commodityPrice, 15f, 13f, 21, 25, 21)
                    .dealCommodityPic(realHolder.commodityPic, requestOptions, placeholderDrawable, 300, 300)
                    .dealSubscript(realHolder.commodityPicSub)
                    .isShowNearlyBuy(false)
                    .dealPromotion(realHolder.commodityTag, null, realHolder.commodityName, false, true, 8, false)
                    .dealAddCommodityToCart(realHolder.addCommodityToCart, isShowShoppingCart, itemData.isAllowedAddCart(), itemData.isAllowedPurchase())
                    .dealShareEarn(realHolder.earnLayout, realHolder.earnMoney)
                    .dealSellout(realHolder.sellOut)
                    .dealSpecialTag(realHolder.tag)
                    .showWithPriority(realHolder.commodityPicSub,realHolder.earnLayout,realHolder.tag)
                    .dealSpecialByPromotion(realHolder.goTogether, realHolder.togetherCount, realHolder.addCommodityToCart, realHolder.extraPromotionData, realHolder.limitCount)
                    .addCommodityClick(realHolder.commodityParent, itemData, decorationModule, observer)
                    .addDefaultAddCartClick(realHolder.addCommodityToCart, realHolder.commodityPic, itemData, decorationModule, true, null,addCartResultListener==null?null:new OnAddShopCartListener() {
                        @Override
                        public void onSuccess(AddShopBeanRequest addShopBeanRequest) {
                            if(addCartResultListener!=null){
                                addCartResultListener.onAddCartClick(addShopBeanRequest);
                            }
                        }
                        @Override
                        public void onFail() {

                        }
                    }) // 默认的处理
                    .dealCommoditySalePoint(realHolder.salePoint)
                    .dealPrice(realHolder.commodityPrice,false,1,8);
        } else if (holder instanceof SingleLineScrollViewHolder) {
            // getItemCount returns 1 for type 4, so this one holder shows the entire list in its
            // inner horizontal RecyclerView.
            SingleLineScrollViewHolder realHolder = (SingleLineScrollViewHolder) holder;
            // Configured only on the first bind of each holder. Later binds reuse that holder's
            // manager, so the corner decoration is added once per list.
            if (realHolder.horizontalRecycle.getLayoutManager() == null) {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(realHolder.itemView.getContext());
                linearLayoutManager.setInitialPrefetchItemCount(4);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                realHolder.horizontalRecycle.setLayoutManager(linearLayoutManager);
                realHolder.horizontalRecycle.addItemDecoration(new RecycleCorner(Decoration.getDistance(R.dimen.dp_6)));
                realHolder.horizontalRecycle.setHasFixedSize(true);
            }
            // Created once, copying decorationModule and extendEntity at that moment, so later
            // setter calls on this adapter do not reach it.
            if (commodityAdapter == null) {
                commodityAdapter = new HorizontalScrollCommodityAdapter(requestOptions,isShowShoppingCart,idValue,2,groupType);
                commodityAdapter.setDecorationModule(decorationModule);
                commodityAdapter.setExtendEntity(extendEntity);
            }
            // Skips setAdapter when this adapter is already attached, since setting an adapter
            // again makes RecyclerView clear and rebuild its child views.
            if (realHolder.horizontalRecycle.getAdapter() != commodityAdapter) {
                realHolder.horizontalRecycle.setAdapter(commodityAdapter);
            }
            // Pushes the current list to the inner row on every bind of this holder.
            commodityAdapter.setDataList(dataList);
        } else if (holder instanceof BigPicViewHolder) {
            // Name styling runs first, even when the checks below end the bind early.
            BigPicViewHolder realHolder = (BigPicViewHolder) holder;
            realHolder
                    .commodityName
                    .setMaxLines(2)
                    .setTextSize(16f, 12f)
                    .setCustomerPadding(R.dimen.dp_3, R.dimen.dp_1)
                    .create();

            // Any early return here or below leaves the holder's views as they were after its
            // previous bind.
            if(dataList == null || bigPicEntityHashMap == null){
                return;
            }

            CategoryCommoditiesResult.ListBean itemData = dataList.get(position);
            if(itemData == null){
                return;
            }

            // The big picture comes from this map, keyed by commodity number. Without an entry,
            // the bind ends before any view other than the name style is touched.
            BigPicEntity bigPicEntity = bigPicEntityHashMap.get(itemData.getCommodityNo());
            PriceConfig priceConfig = new PriceConfig();
            priceConfig.setOriginalPriceUnderlineTextSize(16f);
            priceConfig.setOriginalPriceTextSize(13f);
            // 价格大小
            priceConfig.setPriceSize(new int[]{22, 26, 22});
            priceConfig.setNormalIconRes(R.drawable.icon_nonvip_price_big);
            priceConfig.setBjVipIconRes(R.drawable.icon_vip_price_big);
            priceConfig.setHjVipIconRes(R.drawable.icon_vip_price_big);
            priceConfig.setOriginalPriceLeftMargin(Decoration.getDp10());
            priceConfig.setExpandIconRes(R.drawable.spike_icon_big);
            priceConfig.setSpecialDeal(true);
            if(bigPicEntity == null){
                return;
            }

            // The image URL comes from the big-pic entry rather than the item, with 0, 0 as the
            // size arguments. bindType passes the layout type to the proxy, and price styling uses
            // the PriceConfig built above.
            CommodityDealProxy.getDefault()
                    .with(holder.itemView.getContext())
                    .loadData(itemData)
                    .addExtendConfig(extendEntity)
                    .dealCommodityPic(realHolder.bigPic,bigPicEntity.getPicUrl(), requestOptions, placeholderDrawable,0,0)
                    .dealSubscript(realHolder.commodityPicSub)
                    .isShowNearlyBuy(false)
                    .bindType(type)
                    .dealPromotion(realHolder.commodityTag, null, realHolder.commodityName, false, true, 8, false)
                    .dealAddCommodityToCart(realHolder.addCommodityToCart, isShowShoppingCart, itemData.isAllowedAddCart(), itemData.isAllowedPurchase())
                    .addDefaultCommodityClick(realHolder.parent, itemData, decorationModule, null)
                    .settingPrice(realHolder.commodityPrice, priceConfig)
                    .dealShareEarn(realHolder.earnLayout, realHolder.earnMoney)
                    .addDefaultCommodityClick(realHolder.parent, itemData, decorationModule, null)
                    .addDefaultAddCartClick(realHolder.addCommodityToCart, realHolder.bigPic, itemData, decorationModule, true, null ,addCartResultListener==null?null:new OnAddShopCartListener() {
                        @Override
                        public void onSuccess(AddShopBeanRequest addShopBeanRequest) {
                            if(addCartResultListener!=null){
                                addCartResultListener.onAddCartClick(addShopBeanRequest);
                            }
                        }
                        @Override
                        public void onFail() {

                        }
                    })
                    .dealSpecialTag(realHolder.tag)
                    .showWithPriority(realHolder.commodityPicSub,realHolder.earnLayout,realHolder.tag)
                    .dealSpecialByPromotion(realHolder.goTogether, null, realHolder.addCommodityToCart, realHolder.extraPromotionData,realHolder.limitCount)
                    .dealStartShop(itemData, realHolder.startShop, realHolder.addCommodityToCart, realHolder.bigPic)
                    .dealCommoditySalePoint(realHolder.salePoint)
                    .dealPrice(realHolder.commodityPrice,false,0);

        } else if (holder instanceof CardViewPagerHolder) {
            // Nothing is bound for a missing or empty list, which matches getItemCount returning 0
            // items for type 7 in that case.
            if (dataList == null || dataList.size() <= 0) {
                return;
            }
            if(productLinkedValueMap==null || decorationModule == null){
                return;
            }
            OverlayViewPager mViewPager = ((CardViewPagerHolder) holder).mViewPager;
            // Every bind builds a new page adapter from the current list, module and linked-value
            // map, replaces the pager's adapter and starts the pager again.
            BaseOverlayPageAdapter adapter = new BaseOverlayPageAdapter(mViewPager.getContext());
            adapter.addExtendConfig(extendEntity);
            adapter.setRequestOptions(requestOptions);
            adapter.setPlaceHolderDrawable(placeholderDrawable);
            adapter.setDecorationModule(decorationModule);
            adapter.setLinkedValueMap(productLinkedValueMap);
            adapter.setImgUrlsAndBindViewPager(mViewPager, dataList,3);
            mViewPager.setAdapter(adapter);
            mViewPager.start();
        }
    }

    // 计算图片宽高
    public static int calculatePictureHw
    (int laneInformation, int hGap, int paddingLeft, int paddingRight) {
        // 计算图片宽度
        return (Decoration.screenWidth() - (laneInformation - 1) * hGap - paddingLeft - paddingRight) / laneInformation;
    }

    /**
     * Every position reports the constructor's type, so each adapter creates only one kind of
     * holder.
     */
    @Override
    public int getItemViewType(int position) {
        return type;
    }

    @Override
    public int getItemCount() {
        // Types 4 and 7 put the whole list in one item. Type 4 keeps that item even with no data,
        // while type 7 drops to 0 items when the list is null or empty.
        if (type == 4 || type == 7) {
            if (type == 7 && (dataList == null || dataList.size() == 0)) {
                return 0;
            }
            return 1;
        }
        if (dataList != null) {
            // When this is the last module, every item is shown. Otherwise types 1, 3 and 5 cap at
            // 10 and type 2 caps at 9, the same thresholds showBottomMore uses; for example, type
            // 2 with 15 items shows 9, and see-more appears. Other types are not capped.
            if (isLastOne) {
                return dataList.size();
            }
            if (type == 1) {
                return dataList.size() > 10 ? 10 : dataList.size();
            } else if (type == 3 || type == 5) {
                return dataList.size() > 10 ? 10 : dataList.size();
            }else if (type == 2) {
                return dataList.size() > 9 ? 9 : dataList.size();
            }
            return dataList.size();
        }
        return 0;
    }


    class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Fields in these holders are package-private, so the generated _ViewBinding classes in this
     * package can assign them when ButterKnife.bind runs in each constructor.
     */
    class CardViewPagerHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_pager)
        OverlayViewPager mViewPager;

        public CardViewPagerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class MiddleMoreViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.commodityMiddleMore)
        ConstraintLayout commodityMiddleMore;

        public MiddleMoreViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Big-picture holder for type 5. Its ids mix app.zalletix.R and app.eldatix.hongtong.R and
     * must match its binding class. addCommodityToCart is a TextView here but an ImageView in the
     * grid and list holders.
     */
    class BigPicViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.parent)
        ConstraintLayout parent;
        @BindView(R.id.bigPic)
        ImageView bigPic;
        @BindView(app.eldatix.hongtong.R.id.commodityName)
        DecorationTextView commodityName;
        @BindView(app.eldatix.hongtong.R.id.commodityTag)
        TAGFlowLayout commodityTag;
        @BindView(app.eldatix.hongtong.R.id.commodityPrice)
        PriceTagsView commodityPrice;
        @BindView(app.eldatix.hongtong.R.id.addCommodityToCart)
        TextView addCommodityToCart;
        @BindView(app.eldatix.hongtong.R.id.earnLayout)
        LinearLayout earnLayout;
        @BindView(app.eldatix.hongtong.R.id.earnMoney)
        TextView earnMoney;
        @BindView(app.eldatix.hongtong.R.id.goTogether)
        TextView goTogether;
        @BindView(R.id.extraPromotionData)
        TextView extraPromotionData;
        @BindView(R.id.limitCount)
        StockView limitCount;
        @BindView(R.id.tag)
        TextView tag;
        @BindView(app.eldatix.hongtong.R.id.commodityPicSub)
        SubscriptView commodityPicSub;
        @BindView(app.eldatix.hongtong.R.id.startShop)
        TextView startShop;
        @BindView(R.id.salePoint)
        TextView salePoint;

        public BigPicViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Vertical list holder for type 3, filled from view_decoration_vlist_big.
     */
    class VerticalListViewHolder extends RecyclerView.ViewHolder {
        @BindView(app.eldatix.hongtong.R.id.commodityParent)
        ConstraintLayout commodityParent;
        @BindView(app.eldatix.hongtong.R.id.commodityPic)
        ImageView commodityPic;
        @BindView(app.eldatix.hongtong.R.id.commodityName)
        DecorationTextView commodityName;
        @BindView(app.eldatix.hongtong.R.id.commodityTag)
        TAGFlowLayout commodityTag;
        @BindView(app.eldatix.hongtong.R.id.commodityPrice)
        PriceTagsView commodityPrice;
        @BindView(app.eldatix.hongtong.R.id.addCommodityToCart)
        ImageView addCommodityToCart;
        @BindView(app.eldatix.hongtong.R.id.sellOut)
        ImageView sellOut;
        @BindView(app.eldatix.hongtong.R.id.earnLayout)
        LinearLayout earnLayout;
        @BindView(app.eldatix.hongtong.R.id.earnMoney)
        TextView earnMoney;
        @BindView(app.eldatix.hongtong.R.id.goTogether)
        TextView goTogether;
        @BindView(R.id.togetherCount)
        StockView togetherCount;
        @BindView(R.id.extraPromotionData)
        TextView extraPromotionData;
        @BindView(R.id.limitCount)
        StockView limitCount;
        @BindView(R.id.tag)
        TextView tag;
        @BindView(app.eldatix.hongtong.R.id.commodityPicSub)
        SubscriptView commodityPicSub;
        @BindView(app.eldatix.hongtong.R.id.startShop)
        TextView startShop;
        @BindView(R.id.salePoint)
        TextView salePoint;

        public VerticalListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Type 4 holder, holding only the inner RecyclerView, which is configured on its first bind.
     */
    class SingleLineScrollViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.horizontalRecycle)
        RecyclerView horizontalRecycle;

        public SingleLineScrollViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Staggered grid holder for type 1, inflated from view_decoration_stagger; its commodityPic is
     * resized to a square on every bind.
     */
    class StaggeredGridViewHolder extends RecyclerView.ViewHolder {
        @BindView(app.eldatix.hongtong.R.id.commodityParent)
        ConstraintLayout commodityParent;
        @BindView(app.eldatix.hongtong.R.id.commodityPic)
        ImageView commodityPic;
        @BindView(app.eldatix.hongtong.R.id.commodityName)
        DecorationTextView commodityName;
        @BindView(app.eldatix.hongtong.R.id.commodityTag)
        TAGFlowLayout commodityTag;
        @BindView(app.eldatix.hongtong.R.id.commodityPrice)
        PriceTagsView commodityPrice;
        @BindView(app.eldatix.hongtong.R.id.addCommodityToCart)
        ImageView addCommodityToCart;
        @BindView(app.eldatix.hongtong.R.id.sellOut)
        ImageView sellOut;
        @BindView(R.id.discountTag)
        TextView discountTag;
        @BindView(app.eldatix.hongtong.R.id.earnLayout)
        LinearLayout earnLayout;
        @BindView(app.eldatix.hongtong.R.id.earnMoney)
        TextView earnMoney;
        @BindView(R.id.togetherCount)
        StockView togetherCount;
        @BindView(R.id.extraPromotionData)
        TextView extraPromotionData;
        @BindView(R.id.tag)
        TextView tag;
        @BindView(app.eldatix.hongtong.R.id.commodityPicSub)
        SubscriptView commodityPicSub;
        @BindView(app.eldatix.hongtong.R.id.startShop)
        TextView startShop;
        @BindView(R.id.salePoint)
        TextView salePoint;

        public StaggeredGridViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Must be set before any type 7 bind can draw; it is stored without refreshing.
     */
    public void setProductLinkedValueMap(HashMap<String, DecorationEntity.DecorationDetail> productLinkedValueMap) {
        this.productLinkedValueMap = productLinkedValueMap;
    }
}
