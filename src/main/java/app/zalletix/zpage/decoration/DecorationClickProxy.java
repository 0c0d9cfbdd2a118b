/*
 * Routes taps on decoration-page modules to screens, network lookups or toasts, and adds products
 * to the shopping cart. Callers share one instance from getInstance, so the isCanDealClick flag
 * set through setCanDealClick turns off every navigation and add-to-cart entry point for all of
 * them at once. The jumpByLinkType overloads all funnel into the five-argument version. It logs
 * the click and records a module_click tracking event when a module is given, then switches on the
 * link type. Some types open a screen directly, some first fetch data and act in the callback, and
 * the rest are handed back through the optional observer. The other jump helpers build intents
 * that go through the private startActivity, and addShopCart ends in notifyShop to refresh the
 * cart badge.
 */
package app.zalletix.zpage.decoration;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import app.zalletix.MainActivity;
import app.zalletix.center.ToastCenter;
import app.zalletix.center.UIHelper;
import app.zalletix.common.App;
import app.zalletix.common.AppManager;
import app.zalletix.common.BusinessCommon;
import app.zalletix.common.CommodityRecordPointEventManager;
import app.zalletix.common.Constants;
import app.zalletix.common.SpManager;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.common.observable.SuccessObserver;
import app.zalletix.common.utils.CallServiceUtils;
import app.zalletix.common.utils.CardAnim;
import app.zalletix.common.utils.ProductStockUtils;
import app.zalletix.dialog.HomeDecCouponDialog;
import app.zalletix.entity.resulte.AddShopBeanRequest;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.CouponInfoVo;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.entity.resulte.DiscountCouponResult;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.h5.presenter.WebPageHandlePresenter;
import app.zalletix.listener.OnAddShopCartListener;
import app.zalletix.more.MoreProductActivity;
import app.zalletix.more.eat.EatMoreTabActivity;
import app.zalletix.presenter.shopcart.AddShopCartModule;
import app.zalletix.presenter.store.DiscountCouponModule;
import app.zalletix.product.coupon.CouponProductActivity;
import app.zalletix.remote.NetFactory;
import app.zalletix.rn.module.event.ClassifyEvent;
import app.zalletix.rn.module.result.DiscountResult;
import app.zalletix.zpage.active.activity.ActiveMoneyOffActivity;
import app.zalletix.zpage.balance.BalanceActivity;
import app.zalletix.zpage.balance.ReChargeActivity;
import app.zalletix.zpage.commodity.SpecialCommodityActivity;
import app.zalletix.zpage.coupon.CouponReceiveCenterActivity;
import app.zalletix.zpage.coupon.buy.CouponPackageBuyActivity;
import app.zalletix.zpage.giftscard.activity.GiftsCardMallActivity;
import app.zalletix.zpage.integral.IntegralActivity;
import app.zalletix.zpage.invitenew.InviteNewGetCouponActivity;
import app.zalletix.zpage.live.LiveActivity;
import app.zalletix.zpage.me.activity.CouponActivity;
import app.zalletix.zpage.me.activity.PlatinumActivity;
import app.zalletix.zpage.me.activity.RiseCardActivity;
import app.zalletix.zpage.prodetails.CombinationActivity;
import app.zalletix.zpage.prodetails.ProDetailsActivity;
import app.zalletix.zpage.pull_new.PullNewH5Activity;
import app.zalletix.zpage.search.SearchResultActivity;
import app.zalletix.zpage.settlement.SettlementActivity;
import app.zalletix.zpage.sharenew.ShareNewActivity;
import app.zalletix.zpage.shopcart.event.ShoppingCartEvent;
import app.zalletix.zpage.spike.SpikeActivity;
import app.zalletix.zpage.store.activity.StoreClassifyActivity;
import app.draleria.bussinessutils.rxbus.RxBus;
import app.draleria.bussinessutils.utils.MapFactory;
import app.draleria.bussinessutils.utils.StringUtils;

import com.belrotia.point.BPSDK;
import com.google.gson.Gson;

import java.util.HashMap;

/**
 * 功能描述：装修模块点击处理
 */

public class DecorationClickProxy {
    /**
     * Lazily created singleton. It is volatile so the double-checked locking in getInstance
     * publishes a fully built object to other threads.
     */
    private static volatile DecorationClickProxy instance;
    /**
     * One Gson shared by every parse here: customer info for VIP links, DiscountResult for
     * activity links and the module extend payload in jumpMore.
     */
    private Gson gson = new Gson();
    /**
     * Created lazily by the link handlers for types 5, 16, 23 and 27, but replaced with a new
     * instance on every addShopCart call.
     */
    private CommodityRequest commodityRequest;
    private String TAG = this.getClass().getSimpleName();
    private BusinessCommon businessCommon;
    /**
     * Global click gate, true by default. Every public jump method and the full addShopCart check
     * it first and return silently when it is false. notifyShop is the only public action that
     * ignores it.
     */
    private boolean isCanDealClick = true;

    /**
     * The first null check skips the lock once the instance exists. The second, inside the lock,
     * stops two threads that both saw null from creating two instances.
     */
    public static DecorationClickProxy getInstance() {
        if (instance == null) {
            synchronized (DecorationClickProxy.class) {
                if (instance == null) {
                    instance = new DecorationClickProxy();
                }
            }
        }
        return instance;
    }

    /**
     * Because the instance is a singleton, setting false blocks clicks for every caller until
     * someone sets it back to true. Callbacks from network requests that are still running
     * re-check the flag when they call jumpProDetail.
     */
    public void setCanDealClick(boolean canDealClick) {
        isCanDealClick = canDealClick;
    }

    /**
     * Passing null resolves to the three-argument overload taking a DecorationModule. That chain
     * goes on to bannerIndex -1 and a null observer, so no tracking event is recorded and
     * pass-through link types are dropped.
     */
    public void jumpByLinkType(Context context, final DecorationEntity.DecorationDetail linkInfo) {
        jumpByLinkType(context, linkInfo, null);
    }

    /**
     * Fills in a null observer, so link types that are only handed back to the caller do nothing
     * on this path.
     */
    public void jumpByLinkType(Context context, final DecorationEntity.DecorationDetail linkInfo, DecorationEntity.DecorationModule module, int bannerIndex) {
        jumpByLinkType(context, linkInfo, module, bannerIndex, null);
    }

    /**
     * 跳转逻辑——主要是带埋点需求
     * 除了特殊需求——都返回出来不做处理
     *
     * @param context
     * @param linkInfo
     * @param module
     * @param bannerIndex
     * @param observer
     */
    public void jumpByLinkType(final Context context, final DecorationEntity.DecorationDetail linkInfo, DecorationEntity.DecorationModule module, int bannerIndex, final BaseObserver<Integer> observer) {
        // The gate is checked before the null check and before tracking, so a blocked click
        // neither navigates nor records a module_click event.
        if (!isCanDealClick) return;
        if (linkInfo == null) return;
        int linkType = linkInfo.getLinkType();
        Log.e(TAG,  "jumpByLinkType：" + linkType+"，"+linkInfo.getLinkValue());
        // Tracking runs only with a module, because every private property is read from it.
        // linkType and linkValue are added as the shared properties.
        if (module != null) {
            HashMap<String, Object> map = MapFactory.ofObjectMap();
//            私有属性
            map.put("storeID", Constants.getStoreId());
            map.put("pageID", module.getPageId());
            map.put("sort", module.getSort());
            map.put("模块ID", module.getModuleType());
            // -1 marks a click outside a banner, and the Banner_index key is then left out
            // entirely. For example, bannerIndex 2 adds Banner_index=2.
            if (bannerIndex != -1) map.put("Banner_index", bannerIndex);
            map.put("styleID", module.getStyle());
            map.put("title", module.getTitle());
//            公共属性
            map.put("linkType", linkType);
            map.put("linkValue", linkInfo.getValue());
            BPSDK.getInstance().track(context, "module_click", map);
        }
        // Final so the anonymous observers in the recharge case can still set its class when the
        // async result arrives.
        final Intent intent = new Intent();
        // Link types are checked in two levels. Types not matched here fall into the default
        // branch and its nested switch. Any type matched in neither level reaches the observer,
        // the same as the explicit pass-through group.
        switch (linkType) {
            case 1://单品
            case 6://大家在逛
            case 7://商家所有商品
            case 13://新品
            case 15://会员卡
            case 18://智能货架
            case 17:
                // These types need caller-specific handling, so the type number is only passed
                // back. For example, a type 7 click calls observer.onNext(7) and nothing else
                // happens here.
                if (observer != null) observer.onNext(linkType);
                break;
            case 2://h5
                String linkV = linkInfo.getLinkValue();
                // A link value containing pullCustomer opens the pull-new H5 screen with the raw
                // link in the pull_new extra. Any other URL is handed to
                // WebPageHandlePresenter.startPage.
                if (linkV.contains("pullCustomer")) {
                    intent.setClass(context, PullNewH5Activity.class);
                    intent.putExtra("pull_new", linkV);
                    context.startActivity(intent);
                } else {
                    WebPageHandlePresenter webPageHandlePresenter = new WebPageHandlePresenter(context);
                    webPageHandlePresenter.startPage(linkV);
                }
                break;
            case 3://开通vip
            case 4://续费vip
                // Opening and renewing a VIP share the same routing. The cached customer-info JSON
                // is parsed on each click to read the current VIP tier.
                LoginResult.CustomerInfoBean mCustomInfo = gson.fromJson(Constants.getInfo(), LoginResult.CustomerInfoBean.class);
                // Tier 1 opens RiseCardActivity and tier 2 opens PlatinumActivity. Any other tier
                // value leaves the click with no effect.
                if (mCustomInfo.getVipType().getVipType() == 1) {
                    intent.setClass(context, RiseCardActivity.class);
                    context.startActivity(intent);
                } else if (mCustomInfo.getVipType().getVipType() == 2) {
                    intent.setClass(context, PlatinumActivity.class);
                    context.startActivity(intent);
                }
                break;
            case 5://商品
                if (!StringUtils.isEmpty(linkInfo.getLinkValue())) {
                    // The commodity is looked up by the link value and the current store id. Only
                    // an available commodity leads to its detail page; otherwise its buyError text
                    // is shown. A null result is ignored.
                    if (commodityRequest == null) commodityRequest = new CommodityRequest();
                    commodityRequest.getCommodityData(context, linkInfo.getLinkValue()
                            , Constants.getStoreId(), new BaseObserver<CategoryCommoditiesResult.ListBean>() {
                        @Override
                        public void onNext(CategoryCommoditiesResult.ListBean commodity) {
                            super.onNext(commodity);
                            if (commodity != null) {
                                if (commodity.isAvailable()) {
                                    jumpProDetail(context, commodity.getStoreCommodityId());
                                } else {
                                    showMessage(commodity.getBuyError());
                                }
                            }
                        }
                    });
                }
                break;
            case 8://单页面模板
            case 9:
            case 10:
                intent.setClass(context, DecorationSecondActivity.class);
                // The page id and the store-page flag are cached in Constants before
                // DecorationSecondActivity starts, rather than put in the intent.
                Constants.cachePageId(linkInfo.getLinkValue());
                Constants.cacheIsStorePageId(true);
                // When a module is known, the source page, floor (sort) and module type are stored
                // on the commodity point-event manager for this navigation.
                if (module != null) {
//                    自定义字段设置
                    CommodityRecordPointEventManager.Companion.getINSTANCE().setDecorationSourcePageId(module.getPageId() + "");
                    // The source event id is set to home_view only when the click comes while
                    // MainActivity is the current activity. From other screens this field is not
                    // touched here.
                    if (AppManager.getAppManager().currentActivity() instanceof MainActivity) {
                        CommodityRecordPointEventManager.Companion.getINSTANCE().setDecorationSourceEventId("home_view");
                    }
                    CommodityRecordPointEventManager.Companion.getINSTANCE().setDecorationSourceFloorId(module.getSort() + "");
                    CommodityRecordPointEventManager.Companion.getINSTANCE().setDecorationSourceModuleType(module.getModuleType() + "");
                }
                startActivity(context, intent);
                break;
            case 21://分类
                // The classify code is stored on the application object before
                // StoreClassifyActivity starts, and then also posted as a RefreshClassifyEvent
                // with refresh set to true.
                String classifyCode = linkInfo.getLinkValue();
                App.getContext().catageCode = classifyCode;
                StoreClassifyActivity.start(context);
                RxBus.getDefault().post(new ClassifyEvent().new RefreshClassifyEvent(true, classifyCode));
                break;
            case 39://礼品卡商城
                // Gift-card mall entry depends on a stored switch. When it is off, a centred toast
                // is shown instead of navigating.
                if (SpManager.getInstance().isOpenGiftCard()) {
                    intent.setClass(context, GiftsCardMallActivity.class);
                    startActivity(context, intent);
                } else {
                    ToastCenter.init().showCenter("礼品卡商城未开始，敬请期待~");
                }
                break;
            case 41://超省包邮
                // Fixed arguments: buyGifts 2, empty data, showAll true and group type 0. buyGifts
                // 2 also makes jumpSpecialCommodity add FLAG_ACTIVITY_CLEAR_TOP.
                jumpSpecialCommodity(context, 2, "", true, 0);
                break;
            case 43://优惠套餐
                CombinationActivity.Companion.startDiscountPackageActivity(context, "", linkInfo.getLinkValue());
                break;
            case 44: //h5抽奖
                intent.setClass(context, PullNewH5Activity.class);
                intent.putExtra("pull_new", PullNewH5Activity.Companion.getLotteryUrl(context));
                context.startActivity(intent);
                break;
            case 11://活动
            case 12:
                // For activity links the link value holds JSON. Its activityType and idStr are
                // passed on to jumpByActivityType, which ignores any activity type it does not
                // list.
                DiscountResult discountResult = gson.fromJson(linkInfo.getLinkValue(), DiscountResult.class);
                jumpByActivityType(context, discountResult.getActivityType(), discountResult.getIdStr());
                break;
            case 14://领券中心
                intent.setClass(context, CouponReceiveCenterActivity.class);
                context.startActivity(intent);
                break;
            case 16://领取优惠券
                if (!StringUtils.isEmpty(linkInfo.getLinkValue())) {
                    if (commodityRequest == null) commodityRequest = new CommodityRequest();
                    // Claims the coupon whose id is the link value, for the current store. A
                    // non-null result shows a success toast, and a failure shows the throwable's
                    // message as the toast text.
                    commodityRequest.getCardVoucher(new DiscountCouponModule(linkInfo.getLinkValue(), Constants.getStoreId()), new BaseObserver<DiscountCouponResult>() {
                        @Override
                        public void onNext(DiscountCouponResult discountCouponResult) {
                            super.onNext(discountCouponResult);
                            if (discountCouponResult != null) {
                                showMessage("领取卡券成功！");
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            showMessage(t.getMessage());
                        }
                    });
                }
                break;
            case 45: //优惠券包购买
                intent.setClass(context, CouponPackageBuyActivity.class);
                // The coupon package id travels to the purchase screen in the id extra.
                intent.putExtra("id", linkInfo.getLinkValue());
                context.startActivity(intent);
                break;
            case 46: //邀新领取红包
                intent.setClass(context, InviteNewGetCouponActivity.class);
                context.startActivity(intent);
                break;
            default:
                // Second-level switch for the remaining link types. Its own default hands unknown
                // types back to the observer, the same way as the first group of the outer switch.
                switch (linkType) {
                    case 23: //充值
                        if (commodityRequest == null) commodityRequest = new CommodityRequest();
                        // Whether the user has a payment password decides the destination only
                        // after the async check returns. The captured final intent gets its class
                        // at that point.
                        commodityRequest.checkUserIsHavePayPwd(new BaseObserver<Boolean>() {
                            @Override
                            public void onNext(Boolean result) {
                                super.onNext(result);
                                // true opens the recharge screen; false opens the balance screen
                                // instead.
                                if (result) {
                                    intent.setClass(context, ReChargeActivity.class);
                                    startActivity(context, intent);
                                } else {
                                    intent.setClass(context, BalanceActivity.class);
                                    startActivity(context, intent);
                                }
                            }
                        });
                        break;
                    case 24://直播
                        intent.setClass(context, LiveActivity.class);
                        // The link value must be a decimal integer string. It is stored as an
                        // Integer liveId, so for example "12" becomes 12.
                        intent.putExtra("liveId", Integer.valueOf(linkInfo.getLinkValue()));
                        startActivity(context, intent);
                        break;
                    case 25: //优惠券领取
                        intent.setClass(context, CouponListActivity.class);
                        // The extend string goes as extra_data. The module's page type is added as
                        // pageTag only when a module is known, so the coupon list can tell the
                        // source page.
                        intent.putExtra("extra_data", linkInfo.getExtendStr());
                    /*
                    判断新老
                     */
                        if (module != null)
                            intent.putExtra("pageTag", module.getPageType());
                        startActivity(context, intent);
                        break;
                    case 26://已领取的优惠券列表
                        intent.setClass(context, CouponActivity.class);
                        startActivity(context, intent);
                        break;
                    case 27://c2m单品
                        // Same flow as type 5, but the lookup uses the C2M commodity request,
                        // which takes no context.
                        if (!StringUtils.isEmpty(linkInfo.getLinkValue())) {
                            if (commodityRequest == null) commodityRequest = new CommodityRequest();
                            commodityRequest.getC2mCommodityData(linkInfo.getLinkValue()
                                    , Constants.getStoreId(), new BaseObserver<CategoryCommoditiesResult.ListBean>() {
                                @Override
                                public void onNext(CategoryCommoditiesResult.ListBean commodity) {
                                    super.onNext(commodity);
                                    if (commodity != null) {
                                        if (commodity.isAvailable()) {
                                            jumpProDetail(context, commodity.getStoreCommodityId());
                                        } else {
                                            showMessage(commodity.getBuyError());
                                        }
                                    }
                                }
                            });
                        }
                        break;
                    case 28://通过优惠券id查询优惠券信息--dialog展示
                        // Fetches coupon info by the coupon id in the link value and shows it in a
                        // HomeDecCouponDialog. Only onSuccess is overridden, and a null payload
                        // shows nothing.
                        NetFactory.SERVICE_API.getCouponInfo(linkInfo.getLinkValue(), Constants.getStoreId())
                                .subscribe(new SuccessObserver<CouponInfoVo>() {
                                    @Override
                                    public void onSuccess(CouponInfoVo data) {
                                        if (null != data) {
                                            HomeDecCouponDialog dialog = new HomeDecCouponDialog(context);
                                            dialog.setData(data);
                                            dialog.show();
                                        }
                                    }
                                });
                        break;
                    case 29://通过优惠券id查询优惠券信息--跳转到分享页面
                        // Same coupon lookup as type 28, but a non-null result opens the share
                        // screen with the coupon id converted to a string.
                        NetFactory.SERVICE_API.getCouponInfo(linkInfo.getLinkValue(), Constants.getStoreId())
                                .subscribe(new SuccessObserver<CouponInfoVo>() {
                                    @Override
                                    public void onSuccess(CouponInfoVo data) {
                                        if (null != data) {
                                            ShareNewActivity.start(context, data.getId() + "");
                                        }
                                    }
                                });
                        break;
                    case 30://积分商城
                        // Integral mall entry depends on a stored switch. When it is off, a
                        // "coming soon" toast is shown instead.
                        if (SpManager.getInstance().getIsOpenIntegral()) {
                            intent.setClass(context, IntegralActivity.class);
                            startActivity(context, intent);
                        } else {
                            ToastCenter.init().showCenter("积分商城正在创建中，敬请期待");
                        }
                        break;
                    case 31://联系商家
//                        在线咨询
                        CallServiceUtils.getInstance().callServiceNew(context);
                        break;
                    default:
                        // Any link type not handled at either switch level is passed back to the
                        // caller. With a null observer the click has no effect.
                        if (observer != null) observer.onNext(linkType);
                        break;
                }
                break;
        }
    }

    /**
     * Defaults bannerIndex to -1, so tracking records no Banner_index for clicks from this
     * overload.
     */
    public void jumpByLinkType(Context context, final DecorationEntity.DecorationDetail linkInfo, DecorationEntity.DecorationModule module) {
        jumpByLinkType(context, linkInfo, module, -1);
    }

    /**
     * Dispatches promotion links by activity type. Types 1 and 12 use UIHelper pages with idStr,
     * and 5 and 6 open ActiveMoneyOffActivity. Any other type does nothing.
     */
    public void jumpByActivityType(final Context context, int activityType, final String idStr) {
        if (!isCanDealClick) return;
        final Intent intent = new Intent();
        switch (activityType) {
            case 1://单品打折
                UIHelper.startToPromotionPage(context, idStr, null, null, null, 1);
                break;
            case 5://满折
                intent.setClass(context, ActiveMoneyOffActivity.class);
                // Types 5 and 6 share one screen, which is told which rule to show through the
                // mark extra, 5 or 6.
                intent.putExtra("mark", 5);
                startActivity(context, intent);
                break;
            case 6://满件打折
                intent.setClass(context, ActiveMoneyOffActivity.class);
                intent.putExtra("mark", 6);
                startActivity(context, intent);
                break;
            case 12://套餐活动
                UIHelper.startToSupportActivitiesPage(context, idStr);
                break;
        }
    }

    /**
     * @param context
     * @param productIdStr 商品id字符串
     * @param status       分组类型
     */
    public void jumpMore(Context context, String productIdStr, int status, DecorationEntity.DecorationModule module) {
        // Also gated, so a blocked click records no module_more_click event.
        if (!isCanDealClick) return;
//        埋点
        if (module != null) {
            // The "more" event has the same private properties as module_click but no linkType,
            // linkValue or Banner_index.
            HashMap<String, Object> map = MapFactory.ofObjectMap();
//            私有属性
            map.put("storeID", Constants.getStoreId());
            map.put("pageID", module.getPageId());
            map.put("sort", module.getSort());
            map.put("模块ID", module.getModuleType());
            map.put("styleID", module.getStyle());
            map.put("title", module.getTitle());
            BPSDK.getInstance().track(context, "module_more_click", map);
        }
        Intent intent = new Intent();
        intent.setClass(context, MoreProductActivity.class);
        intent.putExtra("products", productIdStr);
        intent.putExtra("group_type", status);
        // Page type and extend data are attached only when a module is given. Without one, the
        // screen gets just the product ids and group type.
        if (module != null) {
            intent.putExtra("pageType", module.getPageType());
            // The module's extend JSON is parsed here. The null check covers an extend payload
            // that parses to nothing, in which case no extra data is added.
            DecorationExtendEntity extendEntity = gson.fromJson(module.getExtend(), DecorationExtendEntity.class);
            if (extendEntity != null) {
                intent.putExtra("extra_data", extendEntity.getLookMoreImgUrl());
                DecorationExtendEntity.LookMoreLinkInfo linkInfo = extendEntity.getLookMoreLinkInfo();
                if (linkInfo != null) {
                    // The look-more link from the extend data is copied into a new
                    // DecorationDetail, so the "more" screen receives it as extra_data_other in
                    // the same form as other links.
                    DecorationEntity.DecorationDetail detail = new DecorationEntity.DecorationDetail();
                    detail.setLinkType(linkInfo.getLinkType());
                    detail.setLinkValue(linkInfo.getLinkValue());
                    intent.putExtra("extra_data_other", detail);
                }
            }
        }
        startActivity(context, intent);
    }


    /**
     * Every helper jump goes through this method. A BaseActivity gets its two-argument
     * startActivity with false; any other context takes the plain Android path.
     */
    private void startActivity(Context context, Intent intent) {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).startActivity(intent, false);
        } else {
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
            // non-Activity context such as the application context. Without it the start call
            // would throw.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * 跳转到商品详情
     * @param context
     * @param productId
     */
    public void jumpProDetail(Context context, String productId) {
        // Reached directly and from the commodity lookups for link types 5 and 27. The flag is
        // checked again when the async result arrives.
        if (!isCanDealClick) return;
        Intent intent = new Intent();
        intent.setClass(context, ProDetailsActivity.class);
        intent.putExtra("storeCommodityId", productId);
        startActivity(context, intent);
    }

    /**
     * 跳转到秒杀
     *
     * @param context     上下文
     * @param spikeIdStr  活动id字符串
     * @param spikeSource 分组类型
     */
    public void jumpSpike(Context context, String spikeIdStr, int spikeSource) {
        if (!isCanDealClick) return;
        Intent spikeIntent = new Intent();
        spikeIntent.setClass(context, SpikeActivity.class);
        spikeIntent.putExtra("promotionIds", spikeIdStr);
        spikeIntent.putExtra("group_type", spikeSource);
        startActivity(context, spikeIntent);
    }


    public void jumpEatMore(Context context, String ids, boolean categoryStatus) {
        if (!isCanDealClick) return;
        Intent intent = new Intent();
        intent.setClass(context, EatMoreTabActivity.class);
        intent.putExtra("eat", ids);
        // An empty or null id list sets EAT_IS_GET_DATA_FROM_CHANNEL to true. For example, ""
        // gives true and "3,5" gives false.
        intent.putExtra("EAT_IS_GET_DATA_FROM_CHANNEL", TextUtils.isEmpty(ids));
        intent.putExtra("eat_more_is_show_category", categoryStatus);
        startActivity(context, intent);
    }

    public void jumpEatMoreFromProDetail(Context context) {
        if (!isCanDealClick) return;
        Intent intent = new Intent();
        intent.setClass(context, EatMoreTabActivity.class);
        // Always an empty id list with channel loading forced on, plus a flag marking the product
        // detail page as the source.
        intent.putExtra("eat", "");
        intent.putExtra("EAT_IS_GET_DATA_FROM_CHANNEL", true);
        intent.putExtra("eat_more_from_pro_detail", true);
        startActivity(context, intent);
    }

    public void jumpEatMoreWithTabConfig(Context context, String ids, boolean categoryStatus, String tabBackgroundColor, String tabTextColor, String tabTextCheckedColor) {
        if (!isCanDealClick) return;
        Intent intent = new Intent();
        intent.setClass(context, EatMoreTabActivity.class);
        intent.putExtra("eat", ids);
        // Same channel rule as jumpEatMore. The three colour strings are passed on unchanged for
        // the tab bar.
        intent.putExtra("EAT_IS_GET_DATA_FROM_CHANNEL", TextUtils.isEmpty(ids));
        intent.putExtra("eat_more_is_show_category", categoryStatus);
        intent.putExtra("eat_more_tab_background_color", tabBackgroundColor);
        intent.putExtra("eat_more_tab_text_color", tabTextColor);
        intent.putExtra("eat_more_tab_text_checked_color", tabTextCheckedColor);
        startActivity(context, intent);
    }

    /**
     * 缓存页面id并跳转到装修二级页面
     *
     * @param context
     * @param productId
     * @param pageTag
     */
    public void jumpEatProDetail(Context context, String productId, int pageTag) {
        if (!isCanDealClick) return;
        // The id is cached as the page id for DecorationSecondActivity, like link types 8 to 10.
        // Unlike them, the store-page flag is not set here and pageTag goes in the intent.
        Constants.cachePageId(productId);
        Intent intent = new Intent();
        intent.setClass(context, DecorationSecondActivity.class);
        intent.putExtra("pageTag", pageTag);
        startActivity(context, intent);
    }

    /**
     * 跳转到超省包邮
     * @param context
     * @param buyGifts
     */
    public void jumpSpecialCommodity(Context context, int buyGifts, String buyGiftsData,
                                     boolean showAll, int groupType) {
        if (!isCanDealClick) return;
        Intent intent = new Intent();
        intent.setClass(context, SpecialCommodityActivity.class);
        intent.putExtra("buy_gifts", buyGifts);
        intent.putExtra("buy_gifts_data", buyGiftsData);
        intent.putExtra("show_all", showAll);
        intent.putExtra("group_type", groupType);
        // Only buyGifts 2, the value used for link type 41, clears activities above an existing
        // SpecialCommodityActivity instance.
        if (buyGifts == 2) intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(context, intent);
    }

    /**
     * Adds one unit with the fly-to-cart animation and no listener.
     */
    public void addShopCart(View addView, CategoryCommoditiesResult.ListBean cartResult) {
        addShopCart(addView, cartResult, 1, true, null);
    }

    /**
     * Adds one unit, with the animation chosen by the caller and no listener.
     */
    public void addShopCart(View addView, CategoryCommoditiesResult.ListBean cartResult, boolean showAnim) {
        addShopCart(addView, cartResult, 1, showAnim, null);
    }

    /**
     * The parameters are final or effectively final, so the anonymous observer can read the view,
     * the product and the listener when the request finishes.
     */
    public void addShopCart(final View addView, final CategoryCommoditiesResult.ListBean cartResult, int selectNum, boolean hasAnim, OnAddShopCartListener addShopCartListener) {
        if (!isCanDealClick) return;
        // Stock is checked first against the quantity of this product already recorded in the
        // cart, then availability. Each failure shows its own toast, and no request is sent.
        if (ProductStockUtils.getInstance().isAddCard(cartResult.getStock(), ProductStockUtils.getInstance()
                .getCartItemNum(cartResult.getStoreCommodityId()))) {
            if (cartResult.isAvailable()) {
                final Context context = addView.getContext();
                final AddShopCartModule module = new AddShopCartModule();
                module.setCartType(1);
                // A quantity of zero or less is clamped to 1. For example, selectNum 0 sends 1 and
                // selectNum 3 sends 3. The same rule decides the count saved after success.
                module.setQuantity(selectNum <= 0 ? 1 : selectNum);
                module.setCommodityId(cartResult.getCommodityId() + "");
                module.setStoreId(Constants.getStoreId());
                // The animation runs only on screens that expose a cart view as the target,
                // MainActivity and ProDetailsActivity. On other screens hasAnim has no visible
                // effect.
                if (hasAnim && context instanceof MainActivity) {
                    MainActivity mainActivity = (MainActivity) context;
                    CardAnim.addPicCard(mainActivity, addView, mainActivity.getShopCart());
                }
                if (hasAnim && context instanceof ProDetailsActivity) {
                    ProDetailsActivity proDetailsActivity = (ProDetailsActivity) context;
                    CardAnim.addPicCard(proDetailsActivity, addView, proDetailsActivity.getShopCart());
                }
                // The animation starts before the request, so it plays even if the add later
                // fails.
                commodityRequest = new CommodityRequest();
                commodityRequest.addShopCartSingle(module, new BaseObserver<AddShopBeanRequest>() {
                    @Override
                    public void onNext(AddShopBeanRequest addShopBeanRequest) {
                        super.onNext(addShopBeanRequest);
                        // The listener hears about success before the cart badge is refreshed.
                        if (addShopCartListener != null) addShopCartListener.onSuccess(addShopBeanRequest);
                        // On these screens the badge is refreshed without a toast, because
                        // notifyShop("") skips the message. Any other screen gets the default
                        // success toast.
                        if (context instanceof MainActivity || context instanceof ProDetailsActivity
                                || context instanceof SpikeActivity || context instanceof CouponProductActivity
                                || context instanceof SearchResultActivity || context instanceof SettlementActivity) {
                            notifyShop("");
                        } else {
                            notifyShop();
                        }
                        //保存购物车数量 按本次加入的数量记录
                        ProductStockUtils.getInstance().saveItemNumber(cartResult.getStoreCommodityId(), String.valueOf(selectNum <= 0 ? 1 : selectNum));
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // On failure only the listener is told. No toast is shown and no count is
                        // saved.
                        if (addShopCartListener != null) addShopCartListener.onFail();
                    }
                });
            } else {
                showMessage("该商品不能加入购物车");
            }
        } else {
            showMessage("库存不足！");
        }
    }

    /**
     * Refreshes the cart badge and shows the default success toast.
     */
    public void notifyShop() {
        notifyShop("加入购物车成功");
    }

    /**
     * Not gated by isCanDealClick, so the badge is still refreshed after an add that completes
     * while clicks are blocked.
     */
    public void notifyShop(String msg) {
        //刷新购物车小标
        if (AppManager.getActivity(MainActivity.class) != null) {
            RxBus.getDefault().post(new ShoppingCartEvent().new RefreshCartNum(true));
        } else {
            if (businessCommon == null) businessCommon = new BusinessCommon();
            businessCommon.getShopCarNum();
        }
        // An empty or null message skips the toast, so notifyShop("") only refreshes the badge.
        if (!TextUtils.isEmpty(msg)) showMessage(msg);
    }

    /**
     * Every user message in this class goes through the centred toast.
     */
    private void showMessage(String msg) {
        ToastCenter.init().showCenter(msg);
    }
}
