/*
 * Shows one product's detail page and routes the user to buying, carting, coupons, packages,
 * recipes, group buys and posters. initView reads the ids and an optional live stream path from
 * the intent and wires the click handlers. initData registers for cart-count changes and loads the
 * product by storeCommodityId when present, else by commodityId, else reports failure. showDetail
 * stores the result in detailBean, fills the views, sets the button states and starts the coupon,
 * package and recipe loads, plus group loading for group-buy promotions. Handlers that need the
 * product return early while detailBean is null. SkuPop reports back through onSkuPopBuy and
 * NumHelper through onResult, while onDestroy undoes the registration and releases the group
 * layout and the live player.
 */
package app.zalletix.zpage.prodetails;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.ToastCenter;
import app.zalletix.center.UIHelper;
import app.zalletix.common.App;
import app.zalletix.common.Constants;
import app.zalletix.common.LoginManager;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.common.utils.CallServiceUtils;
import app.zalletix.common.observable.SuccessObserver;
import app.zalletix.common.utils.BusinessUtils;
import app.zalletix.common.utils.GlideNUtils;
import app.zalletix.common.utils.PopUtils;
import app.zalletix.entity.BaseResultEntity;
import app.zalletix.entity.CookBookListEntity;
import app.zalletix.entity.GroupCommodityEntity;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.DiscountCouponResult;
import app.zalletix.entity.resulte.GroupBuyInfoBean;
import app.zalletix.entity.resulte.StoreCouponReceiveBean;
import app.zalletix.floatview.FloatUtils;
import app.zalletix.presenter.confirmorder.BuyShopNowModule;
import app.zalletix.presenter.confirmorder.ConfirmSubmitModule;
import app.zalletix.presenter.coupon.StoreCouponModule;
import app.zalletix.presenter.store.DiscountCouponModule;
import app.zalletix.remote.NetFactory;
import app.zalletix.view.customeview.pop.SkuPop;
import app.zalletix.zpage.confirmorder.ConfirmOrderActivity;
import app.zalletix.zpage.decoration.CommodityRequest;
import app.zalletix.zpage.decoration.DecorationClickProxy;
import app.zalletix.zpage.decoration.help.NumHelper;
import app.zalletix.zpage.groupbuy.widget.GroupBuyLooperLayout;
import app.zalletix.zpage.me.activity.AllPublishAssessmentCenterActivity;
import app.zalletix.zpage.prodetails.manager.DiscountPackageRequest;
import app.zalletix.zpage.prodetails.widget.CombinationView;
import app.zalletix.zpage.prodetails.widget.CouponListPop;
import app.zalletix.zpage.prodetails.widget.ProDetailsMorePopWindow;
import app.zalletix.zpage.prodetails.widget.ProDetailsSelaPopWindow;
import app.zalletix.zpage.prodetails.widget.ProRecommendMenu;
import app.zalletix.zpage.settlement.SettlementActivity;
import app.draleria.bussinessutils.utils.MapFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 商品详情: 按 storeCommodityId（或 commodityId）取商品，展示图片、价格、库存、促销，
 * 领券、查看门店、优惠套餐、推荐菜谱、分享海报，拼团商品可参加的团，底部加入购物车/立即购买（规格数量在 SkuPop 里选）。
 */
public class ProDetailsActivity extends BaseActivity implements SkuPop.OnSkuPopBuyListener, NumHelper.OnShopNumChangeListener {

    /**
     * SkuPop 样式：1 加入购物车，2 立即购买
     */
    private static final String STYLE_ADD_CART = "1";
    private static final String STYLE_BUY_NOW = "2";
    /**
     * 拼团活动的促销类型
     */
    private static final int PROMOTION_GROUP_BUY = 8;

    private ImageView ivPic;
    private TextView tvPrice;
    private TextView tvSourcePrice;
    private TextView tvName;
    private TextView tvSalePoint;
    private TextView tvStock;
    private TextView tvLimitBuy;
    private TextView tvPromotion;
    private TextView tvCoupon;
    private TextView tvShopNum;
    private View ivShop;
    private TextView tvAddCart;
    private TextView tvBuyNow;
    private CombinationView combinationView;
    private ProRecommendMenu recommendMenu;
    private GroupBuyLooperLayout groupBuyLayout;

    /**
     * Taken from the intent and replaced by the loaded product's own id in showDetail.
     */
    private String storeCommodityId;
    private String commodityId;
    private String livePath;
    /**
     * Null until showDetail runs, and still null after a failed load, which is why the click
     * handlers check it before use.
     */
    private CategoryCommoditiesResult.ListBean detailBean;
    /**
     * Filled by loadCoupons and shared with the coupon popup; receiveCoupon updates its entries in
     * place.
     */
    private List<StoreCouponReceiveBean> couponList = new ArrayList<>();
    /**
     * Kept so receiveCoupon can refresh a row of the popup that is currently open.
     */
    private CouponListPop couponListPop;

    /**
     * 按商品 id（非门店商品 id）打开详情
     */
    public static void startWithCommodityId(Context context, String commodityId) {
        // Only commodityId is set, so initData takes the commodityId branch.
        Intent intent = new Intent(context, ProDetailsActivity.class);
        intent.putExtra("commodityId", commodityId);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_pro_details, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        setTitleContent("商品详情");
        // When both ids are present, storeCommodityId takes precedence in initData.
        storeCommodityId = getIntent().getStringExtra("storeCommodityId");
        commodityId = getIntent().getStringExtra("commodityId");
        // 从直播间进来时带着直播流地址，详情页上继续小窗播放
        livePath = getIntent().getStringExtra("livePath");

        ivPic = findViewById(R.id.iv_pro_pic);
        tvPrice = findViewById(R.id.tv_pro_price);
        tvSourcePrice = findViewById(R.id.tv_pro_source_price);
        tvName = findViewById(R.id.tv_pro_name);
        tvSalePoint = findViewById(R.id.tv_pro_sale_point);
        tvStock = findViewById(R.id.tv_pro_stock);
        tvLimitBuy = findViewById(R.id.tv_pro_limit_buy);
        tvPromotion = findViewById(R.id.tv_pro_promotion);
        tvCoupon = findViewById(R.id.tv_pro_coupon);
        tvShopNum = findViewById(R.id.tv_pro_shop_num);
        ivShop = findViewById(R.id.iv_pro_shop);
        tvAddCart = findViewById(R.id.tv_pro_add_cart);
        tvBuyNow = findViewById(R.id.tv_pro_buy_now);
        combinationView = findViewById(R.id.pro_discount_package_layout);
        recommendMenu = findViewById(R.id.pro_recommend_menu);
        groupBuyLayout = findViewById(R.id.pro_group_buy_layout);
        // Each join request from the group layout hands a group order number to joinGroup.
        groupBuyLayout.setOnGroupBuyListener(this::joinGroup);

        TextView tvMore = findViewById(R.id.tv_rightBtn);
        tvMore.setVisibility(View.VISIBLE);
        tvMore.setText("更多");
        // The title bar's right button becomes a More menu anchored on itself.
        tvMore.setOnClickListener(v -> showMorePop(v));
        findViewById(R.id.tv_pro_store).setOnClickListener(v -> {
            if (detailBean != null) ChooseStoreActivity.startForPro(this, detailBean.getStoreCommodityId());
        });
        // 全部评价（按商品 id）
        findViewById(R.id.tv_pro_comment).setOnClickListener(v -> {
            if (detailBean == null || TextUtils.isEmpty(detailBean.getCommodityId())) return;
            Intent intent = new Intent(this, AllPublishAssessmentCenterActivity.class);
            // The id is passed as an int parsed from the string; the empty check above keeps
            // parseInt from receiving an empty string.
            intent.putExtra("COMMODITYID", Integer.parseInt(detailBean.getCommodityId()));
            startActivity(intent);
        });
        tvPromotion.setOnClickListener(v -> showPromotionPop());
        tvCoupon.setOnClickListener(v -> showCouponPop());
        ivShop.setOnClickListener(v -> UIHelper.startShop(this));
        // 在线客服: 按门店取客服模板后进入会话（C2M 商品走平台客服）
        findViewById(R.id.tv_pro_service).setOnClickListener(v -> {
            if (detailBean == null) return;
            // The first flag is true when the product has a C2M supplier id; the store number and
            // a page label go along with it.
            CallServiceUtils.getInstance().startXiaoNengChat(this, !TextUtils.isEmpty(detailBean.getC2mSupplierId()),
                    Constants.getStoreNo(), "商品详情");
        });
        // Both buttons open the same SkuPop and differ only by style, which onSkuPopBuy later uses
        // to pick the action.
        tvAddCart.setOnClickListener(v -> showSkuPop(STYLE_ADD_CART));
        tvBuyNow.setOnClickListener(v -> showSkuPop(STYLE_BUY_NOW));
    }

    @Override
    public void initData() {
        super.initData();
        // Registered before loading so that cart changes update the badge; the matching unregister
        // is in onDestroy.
        NumHelper.getInstance().registShopNumChangeListener(this);
        if (!TextUtils.isEmpty(storeCommodityId)) {
            List<String> ids = new ArrayList<>();
            ids.add(storeCommodityId);
            new CommodityRequest().getCommodityDetailById(0, ids, 1, new BaseObserver<CategoryCommoditiesResult>() {
                @Override
                public void onNext(CategoryCommoditiesResult result) {
                    super.onNext(result);
                    // Only the first product of the result is shown; a null or empty result
                    // disables buying.
                    if (result == null || result.getList() == null || result.getList().isEmpty()) {
                        showLoadFail();
                    } else {
                        showDetail(result.getList().get(0));
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    showLoadFail();
                }
            }, 0);
        } else if (!TextUtils.isEmpty(commodityId)) {
            // The commodity-id path looks the product up in the current store.
            new CommodityRequest().getCommodityData(this, commodityId, Constants.getStoreId(), new BaseObserver<CategoryCommoditiesResult.ListBean>() {
                @Override
                public void onNext(CategoryCommoditiesResult.ListBean bean) {
                    super.onNext(bean);
                    if (bean == null) showLoadFail(); else showDetail(bean);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    showLoadFail();
                }
            });
        } else {
            // With neither id there is nothing to load, so buying is disabled at once.
            showLoadFail();
        }
        // The live float starts independently of the product load.
        if (!TextUtils.isEmpty(livePath)) {
            FloatUtils.getInstance().showLiveFloat(this, livePath);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NumHelper.getInstance().unRegistShopNumChangeListener(this);
        // Releasing the group layout and, when a live path was given, the player mirrors what
        // initView and initData set up.
        groupBuyLayout.release();
        if (!TextUtils.isEmpty(livePath)) {
            FloatUtils.getInstance().releaseVideoPlayer();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the page, so the cart badge picks up changes made elsewhere.
        DetailsHelper.getInstance().getShoppingCartNum(this, tvShopNum);
    }

    /**
     * Only disables the two buttons; the other views keep their layout content.
     */
    private void showLoadFail() {
        ToastCenter.init().showCenter("商品信息获取失败");
        tvAddCart.setEnabled(false);
        tvBuyNow.setEnabled(false);
    }

    private void showDetail(CategoryCommoditiesResult.ListBean bean) {
        detailBean = bean;
        // Keeps the field in step with the product actually shown, including when the page was
        // opened by commodityId.
        storeCommodityId = bean.getStoreCommodityId();
        GlideNUtils.loadImage(this, bean.getCommodityUrl(), ivPic);
        tvName.setText(bean.getCommodityName());
        tvSalePoint.setText(bean.getSalePoint());
        tvSalePoint.setVisibility(TextUtils.isEmpty(bean.getSalePoint()) ? View.GONE : View.VISIBLE);
        tvPrice.setText("¥" + BusinessUtils.getInstance().getPrice(bean.getFinalPrice()));
        // This is a string comparison, so the original price is shown only when it is non-empty
        // and textually different from the final price.
        if (TextUtils.isEmpty(bean.getSourcePrice()) || bean.getSourcePrice().equals(bean.getFinalPrice())) {
            tvSourcePrice.setVisibility(View.GONE);
        } else {
            tvSourcePrice.setVisibility(View.VISIBLE);
            tvSourcePrice.setText("¥" + BusinessUtils.getInstance().getPrice(bean.getSourcePrice()));
            // setFlags replaces the paint flags with strike-through plus anti-aliasing instead of
            // adding to them.
            tvSourcePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
        tvStock.setText("库存 " + bean.getStock() + "  已售 " + bean.getSaleCount());
        List<CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean> promotions = bean.getPromotionSummaryInfos();
        if (promotions == null || promotions.isEmpty()) {
            tvPromotion.setVisibility(View.GONE);
        } else {
            // Limit-purchase text is handled only when promotions exist; with none, tvLimitBuy
            // keeps its layout state.
            DetailsHelper.getInstance().dealPurchase(promotions, tvLimitBuy);
            tvPromotion.setVisibility(View.VISIBLE);
            // The first promotion names the row: three promotions whose first is Fresh read 促销
            // Fresh 等3个活动, while a single one has no suffix.
            tvPromotion.setText("促销  " + promotions.get(0).getPromotionName()
                    + (promotions.size() > 1 ? " 等" + promotions.size() + "个活动" : ""));
            // The break keeps loadGroups to one call even if several promotions are group buys.
            for (CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean promotion : promotions) {
                if (promotion.getPromotionType() == PROMOTION_GROUP_BUY) {
                    loadGroups();
                    break;
                }
            }
        }

        // An unavailable product or a stock of zero or less disables both buttons. A buyable
        // product still needs each button's own permission flag, so it may allow adding to the
        // cart but not buying now.
        boolean canBuy = bean.isAvailable() && bean.getStock() > 0;
        tvAddCart.setEnabled(canBuy && bean.isAllowedAddCart());
        tvBuyNow.setEnabled(canBuy && bean.isAllowedPurchase());
        if (!canBuy) {
            // The server's buy error replaces the add-cart label when present, otherwise a default
            // out-of-stock text is used; a buyable product keeps its label.
            tvAddCart.setText(TextUtils.isEmpty(bean.getBuyError()) ? "暂时缺货" : bean.getBuyError());
        }
        // These loads read detailBean, so they must stay after it is assigned above.
        loadCoupons();
        loadCombination();
        loadRecipes();
    }

    /**
     * 用到本商品的菜谱（第一页）
     */
    private void loadRecipes() {
        // Asks for the first page of recipes that use this product in the current channel and
        // store.
        HashMap<String, Object> map = MapFactory.ofObjectMap();
        map.put("channelId", Constants.getChannelId());
        map.put("storeId", Constants.getStoreId());
        map.put("commodityId", detailBean.getCommodityId());
        map.put("pageIndex", 1);
        map.put("pageSize", CommodityRequest.pageSize);
        NetFactory.SERVICE_API.getCookBookList(map).subscribe(new SuccessObserver<CookBookListEntity>() {
            @Override
            public void onSuccess(CookBookListEntity entity) {
                if (entity != null && entity.getList() != null && !entity.getList().isEmpty()) {
                    // The menu is filled only when at least one recipe comes back; otherwise it
                    // keeps its layout state.
                    recommendMenu.initMenu(ProDetailsActivity.this, entity);
                }
            }
        });
    }

    /**
     * 拼团商品：还可参加的团
     */
    private void loadGroups() {
        // Called only from showDetail when a group-buy promotion exists; the layout is shown only
        // for a non-empty group list.
        NetFactory.SERVICE_API.getGroupBuyInfo(detailBean.getStoreCommodityId()).subscribe(new SuccessObserver<GroupBuyInfoBean>() {
            @Override
            public void onSuccess(GroupBuyInfoBean info) {
                if (info == null || info.getList() == null || info.getList().isEmpty()) return;
                groupBuyLayout.setVisibility(View.VISIBLE);
                groupBuyLayout.setGroupData(info.getList());
            }
        });
    }

    /**
     * 参团：本商品一件立即购买，确认订单带着团单号下单
     */
    private void joinGroup(String groupOrderNo) {
        // Joining always buys one unit. The product's store id is used when set, else the current
        // store, and the address and coordinates come from the app context, with lat and lng
        // turned into strings.
        BuyShopNowModule module = new BuyShopNowModule();
        module.setCommodityId(detailBean.getCommodityId());
        module.setStoreId(TextUtils.isEmpty(detailBean.getStoreId()) ? Constants.getStoreId() : detailBean.getStoreId());
        module.setQuantity(1);
        module.setAddressId(App.getContext().addressId);
        module.setLat(App.getContext().customerLat + "");
        module.setLng(App.getContext().customerLng + "");
        Intent intent = new Intent(this, ConfirmOrderActivity.class);
        intent.putExtra("buyNowModule", module);
        // The confirm page receives the buy-now module, the buyNow type and the group order number
        // to join.
        intent.putExtra("confirmType", "buyNow");
        intent.putExtra("groupOrderNo", groupOrderNo);
        startActivity(intent);
    }

    /**
     * 门店可领的券
     */
    private void loadCoupons() {
        // Coupons are requested for the current store and channel, not for this product.
        StoreCouponModule module = new StoreCouponModule();
        module.setStoreId(Constants.getStoreId());
        module.setChannelId(Constants.getChannelId());
        NetFactory.SERVICE_API_2.getStoreCouponReceiveList(module).subscribe(new SuccessObserver<BaseResultEntity<List<StoreCouponReceiveBean>>>() {
            @Override
            public void onSuccess(BaseResultEntity<List<StoreCouponReceiveBean>> result) {
                // Clearing first keeps repeated loads from stacking duplicates; a null result
                // leaves the list empty and hides the row.
                couponList.clear();
                if (result != null && result.getData() != null) couponList.addAll(result.getData());
                tvCoupon.setVisibility(couponList.isEmpty() ? View.GONE : View.VISIBLE);
                // The count text is set even when the row is hidden; two coupons give 领券  2张可领.
                tvCoupon.setText("领券  " + couponList.size() + "张可领");
            }
        });
    }

    /**
     * 优惠套餐（要登录，请求带客户 id）
     */
    private void loadCombination() {
        // Needs both the login flag and loaded user info; missing either hides the package view
        // without a request.
        if (!Constants.getLoginStatus() || LoginManager.getInstance().getUserInfo() == null) {
            combinationView.setVisibility(View.GONE);
            return;
        }
        new DiscountPackageRequest().getGroupCommodity(detailBean.getCommodityId(), null, 1, this, new BaseObserver<GroupCommodityEntity>() {
            @Override
            public void onNext(GroupCommodityEntity entity) {
                super.onNext(entity);
                // Any response shows the view, whatever its package list holds; errors leave the
                // view in its layout state.
                combinationView.setVisibility(View.VISIBLE);
                combinationView.initMenu(ProDetailsActivity.this, entity, 0, detailBean.getCommodityId());
            }
        });
    }

    private void showPromotionPop() {
        // Does nothing until the product has loaded with a promotion list.
        if (detailBean == null || detailBean.getPromotionSummaryInfos() == null) return;
        ProDetailsSelaPopWindow pop = PopUtils.getInstance().getProDetailsSelaPopWindow(this, R.style.PopAnim);
        pop.setData(detailBean.getPromotionSummaryInfos());
        pop.showAtLocation(tvPromotion, Gravity.BOTTOM, 0, 0);
    }

    private void showCouponPop() {
        if (couponList.isEmpty()) return;
        // A popup is fetched on each open and stored in the field, so a later coupon response
        // updates the one that is open.
        couponListPop = PopUtils.getInstance().getProDetailsCouponPopWindow(this, R.style.PopAnim);
        couponListPop.setData(couponList);
        couponListPop.setOnReceiveListener((position, bean) -> receiveCoupon(position, bean));
        couponListPop.showAtLocation(tvCoupon, Gravity.BOTTOM, 0, 0);
    }

    private void receiveCoupon(int position, StoreCouponReceiveBean bean) {
        // Only the login flag is checked here, unlike loadCombination, which also needs user info.
        if (!Constants.getLoginStatus()) {
            ToastCenter.init().showCenter("请先登录");
            return;
        }
        new CommodityRequest().getCardVoucher(new DiscountCouponModule(bean.getCouponNo(), Constants.getStoreId()), new BaseObserver<DiscountCouponResult>() {
            @Override
            public void onNext(DiscountCouponResult result) {
                super.onNext(result);
                if (result == null) return;
                ToastCenter.init().showCenter("领取成功");
                // The received counts are copied onto the same bean held in couponList, so
                // reopening the popup shows them too.
                bean.setGetNum(result.getGetNum());
                bean.setNum(result.getNum());
                bean.setLimitNum(result.getLimitNum());
                bean.setHasReceivedNum(result.getHasReceivedNum());
                bean.setAllowedRepeat(result.isAllowedRepeat());
                // The popup is told which row changed by its position.
                if (couponListPop != null) couponListPop.notifyItemChanged(position, bean);
            }
        });
    }

    private void showMorePop(View anchor) {
        ProDetailsMorePopWindow pop = PopUtils.getInstance().getProDetailsMorePopWindow(this, R.style.PopAnim);
        pop.setOnMoreItemClickListener(which -> {
            switch (which) {
                case ProDetailsMorePopWindow.ITEM_HOME:
                    UIHelper.startHome(this);
                    break;
                case ProDetailsMorePopWindow.ITEM_POSTER:
                    // Product posters are non-boost, so no boost number or detail is passed.
                    if (detailBean != null) PosterActivity.start(this, false, "", detailBean, null);
                    break;
                case ProDetailsMorePopWindow.ITEM_STORE:
                    if (detailBean != null) ChooseStoreActivity.startForPro(this, detailBean.getStoreCommodityId());
                    break;
            }
        });
        pop.showAsDropDown(anchor);
    }

    private void showSkuPop(String style) {
        if (detailBean == null) return;
        // Only buy-now requires login at this point; add-to-cart opens the popup for guests too.
        if (STYLE_BUY_NOW.equals(style) && !Constants.getLoginStatus()) {
            ToastCenter.init().showCenter("请先登录");
            return;
        }
        // This activity is the buy listener, so the confirmation returns to onSkuPopBuy with the
        // chosen product, count and style.
        SkuPop pop = PopUtils.getInstance().getSkuPopWindow(this, detailBean, style, this);
        pop.showAtLocation(tvAddCart, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onSkuPopBuy(CategoryCommoditiesResult.ListBean productBean, int num, String style) {
        // Any style other than buy-now is treated as add-to-cart.
        if (STYLE_BUY_NOW.equals(style)) {
            buyNow(productBean, num);
        } else {
            DecorationClickProxy.getInstance().addShopCart(tvAddCart, productBean, num, true, null);
        }
    }

    /**
     * 加购（规格弹窗、菜谱一键加购）后购物车数量变化，刷新角标
     */
    @Override
    public void onResult(String shopNum, String maxNum) {
        // An empty or 0 count uses INVISIBLE instead of GONE, so the badge keeps its space; a
        // count of 3 shows 3.
        tvShopNum.setVisibility(TextUtils.isEmpty(shopNum) || "0".equals(shopNum) ? View.INVISIBLE : View.VISIBLE);
        tvShopNum.setText(shopNum);
    }

    /**
     * 立即购买: 按规格弹窗选的数量进结算页（立即购买结算）
     */
    private void buyNow(CategoryCommoditiesResult.ListBean bean, int num) {
        // Falls back to the current store when the product carries no store id.
        String storeId = TextUtils.isEmpty(bean.getStoreId()) ? Constants.getStoreId() : bean.getStoreId();
        ConfirmSubmitModule.CommodityInfo commodity = new ConfirmSubmitModule.CommodityInfo();
        commodity.setStoreId(storeId);
        commodity.setCommodityId(bean.getCommodityId());
        commodity.setCommodityNo(bean.getCommodityNo());
        commodity.setQuantity(String.valueOf(num));
        ConfirmSubmitModule module = new ConfirmSubmitModule();
        // The single item is wrapped in an ArrayList, so the module gets a modifiable list.
        module.setCommodityList(new ArrayList<>(Collections.singletonList(commodity)));
        module.setCommodityNo(bean.getCommodityNo());
        module.setStoreId(storeId);
        module.setAddressId(App.getContext().addressId);
        module.setLat(App.getContext().customerLat + "");
        module.setLng(App.getContext().customerLng + "");
        // Settlement starts from the module alone; unlike joinGroup, no group order number is
        // involved.
        SettlementActivity.Companion.startSettlementPagerFromProdetail(this, module);
    }

    /**
     * 加购动画的终点
     */
    public View getShopCart() {
        return ivShop;
    }
}
