/*
 * Wraps the commodity, promotion, coupon, article and store endpoints of ServerApi. Most methods
 * build a parameter map (usually with the current store id and paging) and pass the observable to
 * request(). request() maps the response, shows a loading dialog when given a live Activity, and
 * forwards onNext, onError and onComplete to the caller's BaseObserver. Tagged methods wrap the
 * result in a one-entry map keyed by the caller's tag, so one observer can tell several modules
 * apart. checkUserIsHavePayPwd subscribes on its own and turns failures into false instead of
 * errors.
 */
package app.zalletix.zpage.decoration;

import android.app.Activity;
import android.content.Context;

import app.zalletix.common.Constants;
import app.zalletix.common.LoginManager;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.common.observable.NetErrorUtils;
import app.zalletix.entity.ProductEntity;
import app.zalletix.entity.resulte.AddShopBeanRequest;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.CouponCommodityRequestEntity;
import app.zalletix.entity.resulte.CouponSecondResult;
import app.zalletix.entity.resulte.DecorationCouponEntity;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DiscountCouponResult;
import app.zalletix.entity.resulte.EatEntity;
import app.zalletix.entity.resulte.EatTabEntity;
import app.zalletix.entity.resulte.FightTogetherEntity;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.MacthedStoreEntity;
import app.zalletix.entity.resulte.OrderComeBatchResult;
import app.zalletix.entity.resulte.PageInationEntity;
import app.zalletix.entity.resulte.PromotionCommodityEntity;
import app.zalletix.entity.resulte.PromotionEntity;
import app.zalletix.presenter.shopcart.AddShopCartModule;
import app.zalletix.presenter.store.DiscountCouponModule;
import app.zalletix.remote.NetFactory;
import app.zalletix.view.customeview.dialog.CustomDialog;
import app.draleria.bussinessutils.utils.MapFactory;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 装修页、购物车、促销页共用的商品与活动请求：调用 ServerApi，结果交给调用方的 BaseObserver
 * （onNext 后 onComplete，失败时 onError）。带 tag 的请求把结果放进以 tag 为 key 的 HashMap，
 * 调用方据此找到对应的 adapter。
 */
public class CommodityRequest {

    /**
     * 分页请求的默认条数，返回不足一页即没有更多
     */
    public static final int pageSize = 20;

    /**
     * 广告位装修（红包配置 29、底部菜单 30 等）
     */
    public void getAdPage(String id, String pageType, BaseObserver<DecorationEntity> observer) {
        // No context, so no loading dialog; the response reaches the observer unchanged.
        request(NetFactory.SERVICE_API.getMyAdPage(id, pageType), null, entity -> entity, observer);
    }

    /**
     * 最优促销活动；promotionIds 为空时由服务端挑选当前门店进行中的活动
     */
    public void getOptimalPromotion(List<String> promotionIds, int promotionType, int status, BaseObserver<PromotionEntity> observer) {
        HashMap<String, Object> map = MapFactory.ofObjectMap();
        map.put("storeId", Constants.getStoreId());
        // A null list leaves out the key, but an empty non-null list is still sent as an empty
        // list.
        if (promotionIds != null) {
            map.put("promotionIdList", promotionIds);
        }
        map.put("promotionType", promotionType);
        map.put("status", status);
        request(NetFactory.SERVICE_API.getOptimalPromotion(map), null, entity -> entity, observer);
    }

    /**
     * 促销活动的商品，结果以 requestTagId 为 key
     */
    public void getPromotionCommodityById(String promotionId, int pageIndex, int requestTagId,
                                          BaseObserver<HashMap<Integer, CategoryCommoditiesResult>> observer) {
        // Promotion type 0 means the type key is left out of the query.
        getPromotionCommodityById(promotionId, 0, pageIndex, requestTagId, observer);
    }

    /**
     * @param promotionType 0 不按类型过滤
     */
    public void getPromotionCommodityById(String promotionId, int promotionType, int pageIndex, int requestTagId,
                                          BaseObserver<HashMap<Integer, CategoryCommoditiesResult>> observer) {
        HashMap<String, Object> map = MapFactory.ofObjectMap();
        map.put("storeId", Constants.getStoreId());
        map.put("promotionId", promotionId);
        // Zero leaves out the key, so the server applies no type filter.
        if (promotionType != 0) {
            map.put("promotionType", promotionType);
        }
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        // The result is keyed by the tag; for example, tag 3 reaches the observer as {3: result}.
        request(NetFactory.SERVICE_API.getPromotionCommodity(map), null, result -> tagged(requestTagId, result), observer);
    }

    /**
     * 按商品 id（groupType 为商品组时是组 id）取一页商品，每页 pageSize 条；pageType 为装修页类型
     */
    public void getCommodityDetailById(int groupType, List<String> ids, int pageIndex, BaseObserver<CategoryCommoditiesResult> observer,
                                       int pageType) {
        // Untagged variant with the class page size of 20.
        request(NetFactory.SERVICE_API.getCommodityDetailById(commodityQuery(groupType, ids, pageIndex, pageSize, pageType)), null,
                result -> result, observer);
    }

    /**
     * Tagged variant where the caller picks the page size.
     */
    public void getCommodityDetailById(int groupType, List<String> ids, int pageIndex, int size, int requestTagId,
                                       BaseObserver<HashMap<Integer, CategoryCommoditiesResult>> observer, int pageType) {
        request(NetFactory.SERVICE_API.getCommodityDetailById(commodityQuery(groupType, ids, pageIndex, size, pageType)), null,
                result -> tagged(requestTagId, result), observer);
    }

    public void getCommodityDetailById(List<String> ids, int pageIndex, int size, int requestTagId,
                                       BaseObserver<HashMap<Integer, CategoryCommoditiesResult>> observer) {
        // Plain id list: groupType 0 and pageType 0 go into the shared query.
        getCommodityDetailById(0, ids, pageIndex, size, requestTagId, observer, 0);
    }

    /**
     * 单个商品（装修链接 5），用于跳转前判断是否可售
     */
    public void getCommodityData(Context context, String commodityId, String storeId, BaseObserver<CategoryCommoditiesResult.ListBean> observer) {
        // Passing the context shows a loading dialog and reports errors through NetErrorUtils. It
        // differs from getC2mCommodityData in that and in the third argument, false here.
        request(NetFactory.SERVICE_API.getCommodityData(commodityId, storeId, false), context, bean -> bean, observer);
    }

    /**
     * C2M 单品（装修链接 27）
     */
    public void getC2mCommodityData(String commodityId, String storeId, BaseObserver<CategoryCommoditiesResult.ListBean> observer) {
        // No context, so failures reach only the observer, with no dialog or error handling.
        request(NetFactory.SERVICE_API.getCommodityData(commodityId, storeId, true), null, bean -> bean, observer);
    }

    /**
     * 领取卡券
     */
    public void getCardVoucher(DiscountCouponModule module, BaseObserver<DiscountCouponResult> observer) {
        request(NetFactory.SERVICE_API.getCardVoucher(module), null, result -> result, observer);
    }

    /**
     * 是否设置了支付密码：接口成功为 true，失败或未登录为 false
     */
    public void checkUserIsHavePayPwd(BaseObserver<Boolean> observer) {
        LoginResult.CustomerInfoBean userInfo = LoginManager.getInstance().getUserInfo();
        // Without a logged-in user, the answer is false and no request is made.
        if (userInfo == null) {
            if (observer != null) {
                observer.onNext(false);
                observer.onComplete();
            }
            return;
        }
        // Subscribes directly instead of through request(), so there is no dialog and no mapping;
        // any emitted value counts as having a password.
        NetFactory.SERVICE_API.isHavePay(userInfo.getPhone(), userInfo.getChannelNo())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object o) {
                        // Only onNext here; completion comes through the upstream onComplete
                        // below.
                        if (observer != null) observer.onNext(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure is reported as false followed by completion, so the observer's
                        // onError is never called on this path.
                        if (observer != null) {
                            observer.onNext(false);
                            observer.onComplete();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (observer != null) observer.onComplete();
                    }
                });
    }

    /**
     * 加入购物车（单个商品）
     */
    public void addShopCartSingle(AddShopCartModule module, BaseObserver<AddShopBeanRequest> observer) {
        request(NetFactory.SERVICE_API.addShopCartList(module), null, result -> result, observer);
    }

    /**
     * 整单加入购物车：有库存的商品各加起购数量（至少 1 件）
     */
    public void addShopCartByList(ArrayList<CategoryCommoditiesResult.ListBean> list, Activity activity,
                                  BaseObserver<List<OrderComeBatchResult>> observer) {
        // One map per cart line, sent together in a single batch request.
        List<HashMap<String, Object>> carts = new ArrayList<>();
        if (list != null) {
            for (CategoryCommoditiesResult.ListBean bean : list) {
                // Null entries and items with zero or negative stock are skipped; if all are
                // skipped, an empty list is still sent.
                if (bean == null || bean.getStock() <= 0) continue;
                HashMap<String, Object> cart = new HashMap<>();
                cart.put("commodityId", bean.getCommodityId());
                // A product without its own store id is added to the current store.
                cart.put("storeId", bean.getStoreId() != null ? bean.getStoreId() : Constants.getStoreId());
                // For example, an initial purchase number of 0 becomes 1, while 3 stays 3.
                cart.put("quantity", Math.max(1, bean.getInitPurchasesNum()));
                cart.put("cartType", 1);
                carts.add(cart);
            }
        }
        // The activity gets a loading dialog and error handling for the batch add.
        request(NetFactory.SERVICE_API.getComeBatch(carts), activity, result -> result, observer);
    }

    /**
     * 秒杀、拼团模块：活动信息交给 promotionObserver（可为空），活动商品以 requestTagId 为 key 交给 observer
     */
    public void getSpikeCommodity(int groupType, String promotionId, int size, int pageIndex, int requestTagId,
                                  BaseObserver<PromotionEntity> promotionObserver,
                                  BaseObserver<HashMap<Integer, CategoryCommoditiesResult>> observer) {
        // Promotion info is requested only when someone listens for it. The two requests are
        // independent, and their callbacks may arrive in either order.
        if (promotionObserver != null) {
            HashMap<String, Object> promotionMap = MapFactory.ofObjectMap();
            promotionMap.put("storeId", Constants.getStoreId());
            promotionMap.put("groupType", groupType);
            // The info request sends the split id list, while the commodity request below sends
            // promotionId as the raw string.
            promotionMap.put("promotionIdList", splitIds(promotionId));
            request(NetFactory.SERVICE_API.getSpikePromotion(promotionMap), null,
                    list -> list.isEmpty() ? new PromotionEntity() : list.get(0), promotionObserver);
        }
        HashMap<String, Object> map = MapFactory.ofObjectMap();
        map.put("storeId", Constants.getStoreId());
        map.put("groupType", groupType);
        map.put("promotionId", promotionId);
        map.put("pageIndex", pageIndex);
        map.put("pageSize", size);
        request(NetFactory.SERVICE_API.getPromotionCommodity(map), null, result -> tagged(requestTagId, result), observer);
    }

    /**
     * 秒杀样式二：promotionIds 为空时按 status 取活动
     */
    public void getSpikeData(int groupType, String[] promotionIds, int status, int size, int requestTagId,
                             BaseObserver<HashMap<Integer, List<PromotionCommodityEntity>>> observer) {
        HashMap<String, Object> map = MapFactory.ofObjectMap();
        map.put("storeId", Constants.getStoreId());
        map.put("groupType", groupType);
        // A null array leaves out the key, so the server picks by status alone.
        if (promotionIds != null) {
            map.put("promotionIdList", Arrays.asList(promotionIds));
        }
        map.put("status", status);
        map.put("pageSize", size);
        request(NetFactory.SERVICE_API.getSpikeData(map), null, result -> tagged(requestTagId, result), observer);
    }

    /**
     * 吃什么：按文章 id（逗号分隔）取文章
     */
    public void getMarketingList(String articleIds, boolean isLoadCategory, int pageIndex, int requestTagId,
                                 BaseObserver<HashMap<Integer, List<EatEntity>>> observer) {
        HashMap<String, Object> map = MapFactory.ofObjectMap();
        map.put("channelId", Constants.getChannelId());
        // For example, "12, ,34" is sent as ["12", "34"].
        map.put("ids", splitIds(articleIds));
        map.put("isLoadCategory", isLoadCategory);
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        request(NetFactory.SERVICE_API.getMarketingList(map), null, result -> tagged(requestTagId, result), observer);
    }

    /**
     * 吃什么：某个标签（isAll 时全部）下的一页文章，isLoadCategory 时一并返回分组
     */
    public void getMarketingTabList(String tabName, boolean isAll, int pageIndex, int requestTagId, boolean isLoadCategory,
                                    String groupId, BaseObserver<HashMap<Integer, EatTabEntity>> observer) {
        // Uses the class page size of 20 and does not restrict to liked articles.
        getMarketingTabList(tabName, isAll, pageIndex, requestTagId, isLoadCategory, groupId, pageSize, false, observer);
    }

    /**
     * @param size        本页条数
     * @param isLikedOnly 只取当前用户点赞过的文章
     */
    public void getMarketingTabList(String tabName, boolean isAll, int pageIndex, int requestTagId, boolean isLoadCategory,
                                    String groupId, int size, boolean isLikedOnly,
                                    BaseObserver<HashMap<Integer, EatTabEntity>> observer) {
        HashMap<String, Object> map = MapFactory.ofObjectMap();
        map.put("channelId", Constants.getChannelId());
        // When isAll is set, tabName is ignored and left out.
        if (!isAll) {
            map.put("tabName", tabName);
        }
        // A null group id is left out rather than sent as null.
        if (groupId != null) {
            map.put("groupId", groupId);
        }
        map.put("isLoadCategory", isLoadCategory);
        map.put("isLikedOnly", isLikedOnly);
        map.put("pageIndex", pageIndex);
        map.put("pageSize", size);
        request(NetFactory.SERVICE_API.getMarketingTabList(map), null, result -> tagged(requestTagId, result), observer);
    }

    /**
     * 装修优惠券模块：每张券及其可用商品，以 requestId 为 key
     */
    public void getCouponCommodity(Context context, List<CouponCommodityRequestEntity> requests, int requestId,
                                   BaseObserver<HashMap<Integer, List<DecorationCouponEntity>>> observer) {
        HashMap<String, Object> map = MapFactory.ofObjectMap();
        map.put("storeId", Constants.getStoreId());
        // The per-coupon requests are sent as given, with no filtering.
        map.put("couponCommodityQos", requests);
        request(NetFactory.SERVICE_API.getCouponCommodity(map), context, result -> tagged(requestId, result), observer);
    }

    /**
     * 装修最优券：多取一条，调用方据此判断是否还有更多
     */
    public void getBestCoupon(Context context, String[] couponIds, int pageIndex, int showNum, int requestId, int freshType,
                              BaseObserver<HashMap<Integer, PageInationEntity<CouponSecondResult>>> observer) {
        HashMap<String, Object> map = MapFactory.ofObjectMap();
        map.put("storeId", Constants.getStoreId());
        // A null id array is sent as an empty list, never as null.
        map.put("couponIds", couponIds == null ? new ArrayList<String>() : Arrays.asList(couponIds));
        map.put("freshType", freshType);
        map.put("pageIndex", pageIndex);
        // For example, showNum 4 asks for 5 rows; getting 5 back means there are more than 4.
        map.put("pageSize", showNum + 1);
        request(NetFactory.SERVICE_API.getBestCoupon(map), context, result -> tagged(requestId, result), observer);
    }

    /**
     * 附近门店
     */
    public void getStores(Activity activity, double lat, double lng, int pageIndex, int size,
                          BaseObserver<ProductEntity<MacthedStoreEntity>> observer) {
        // Coordinates and paging go straight to the endpoint; the activity gets a loading dialog.
        request(NetFactory.SERVICE_API.getStores(lat, lng, pageIndex, size), activity, result -> result, observer);
    }

    /**
     * 拼团活动里正在拼的团
     */
    public void getHasFightTogether(String promotionId, BaseObserver<List<FightTogetherEntity>> observer) {
        request(NetFactory.SERVICE_API.getHasFightTogether(promotionId), null, result -> result, observer);
    }

    /**
     * Shared by the getCommodityDetailById overloads; a null id list becomes an empty list.
     */
    private static HashMap<String, Object> commodityQuery(int groupType, List<String> ids, int pageIndex, int size, int pageType) {
        HashMap<String, Object> map = MapFactory.ofObjectMap();
        map.put("storeId", Constants.getStoreId());
        map.put("groupType", groupType);
        map.put("pageType", pageType);
        map.put("ids", ids == null ? new ArrayList<String>() : ids);
        map.put("pageIndex", pageIndex);
        map.put("pageSize", size);
        return map;
    }

    /**
     * "12,34" -> [12, 34]；空串为空列表
     */
    private static List<String> splitIds(String ids) {
        // A null input gives an empty list. Each piece is trimmed, and blank pieces are dropped,
        // so ",," yields nothing.
        List<String> list = new ArrayList<>();
        if (ids != null) {
            for (String id : ids.split(",")) {
                if (!id.trim().isEmpty()) list.add(id.trim());
            }
        }
        return list;
    }

    /**
     * Builds a new single-entry map for each response, so results for different tags never share a
     * map.
     */
    private static <T> HashMap<Integer, T> tagged(int tag, T value) {
        HashMap<Integer, T> map = new HashMap<>();
        map.put(tag, value);
        return map;
    }

    /**
     * 订阅请求并把结果转交 observer；context 是 Activity 时请求期间显示加载框
     */
    private <T, R> void request(Observable<T> source, Context context, Function<T, R> mapper, BaseObserver<R> observer) {
        // A dialog is used only for an Activity that is not finishing; any other context, or null,
        // runs the request silently.
        final CustomDialog dialog = context instanceof Activity && !((Activity) context).isFinishing()
                ? CustomDialog.getInstance(context) : null;
        // The mapper runs on each emitted value; if it throws, RxJava routes the exception to
        // onError below.
        source.map(mapper).subscribe(new Observer<R>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The dialog appears at subscription, before any response arrives.
                if (dialog != null) dialog.show();
            }

            @Override
            public void onNext(R r) {
                if (observer != null) observer.onNext(r);
            }

            @Override
            public void onError(Throwable e) {
                // The dialog closes before the error is reported, so error handling does not show
                // under a still-open dialog.
                dismiss();
                // 带加载框的请求像 DialogObserver 一样提示错误信息（如门店没有该商品）
                if (dialog != null) NetErrorUtils.handleError(e);
                if (observer != null) observer.onError(e);
            }

            @Override
            public void onComplete() {
                // The dialog closes before the caller hears of completion.
                dismiss();
                if (observer != null) observer.onComplete();
            }

            private void dismiss() {
                // Checking isShowing avoids dismissing a dialog that is already closed.
                if (dialog != null && dialog.isShowing()) dialog.dismiss();
            }
        });
    }
}
