/*
 * Turns coupon decoration modules into vlayout adapters and fills them with data loaded in the
 * background. startDecoration parses each module's detail JSON with Gson, appends a CouponAdapter
 * (module type 23) or a CouponSecondAdapter with an optional title adapter (types 26 and 33) to
 * the caller's list, and registers each one in sparseArray under a fresh request tag. Every load
 * carries that tag, and each response arrives as a map keyed by it, which is how the callback
 * finds the adapter to fill. When a CouponSecondAdapter fires onReceived, the same query is sent
 * again with the tag it passes back.
 */
package app.zalletix.zpage.decoration.help;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.SparseArray;

import app.zalletix.R;
import app.zalletix.common.Constants;
import app.zalletix.common.LoginManager;
import app.zalletix.common.MatchedStoreInfoHelper;
import app.zalletix.common.base.BaseDecorationHelper;
import app.zalletix.common.base.BaseObserver;
import app.zalletix.entity.resulte.CouponCommodityRequestEntity;
import app.zalletix.entity.resulte.CouponSecondDecoration;
import app.zalletix.entity.resulte.CouponSecondResult;
import app.zalletix.entity.resulte.DecorationCouponBasicEntity;
import app.zalletix.entity.resulte.DecorationCouponEntity;
import app.zalletix.entity.resulte.DecorationCouponNewResult;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.entity.resulte.HomePageEntity;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.PageInationEntity;
import app.zalletix.remote.NetFactory;
import app.zalletix.zpage.decoration.CommodityRequest;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.adapter.CouponAdapter;
import app.zalletix.zpage.decoration.adapter.CouponSecondAdapter;
import app.zalletix.zpage.decoration.adapter.CouponSecondTitleAdapter;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.MapFactory;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * des:装修优惠券模版
 */

public class CouponHelper implements BaseDecorationHelper {

    /**
     * Request tag to the adapter that a response carrying that tag should fill. Created on the
     * first module that registers an adapter.
     */
    private SparseArray<DelegateAdapter.Adapter> sparseArray;
    /**
     * Created on first use by loadData or loadSecondCouponData and reused for later requests.
     */
    private CommodityRequest commodityRequest;
    /**
     * Raised once per registered adapter, so the first tag is 1 and no two adapters share a tag.
     */
    private int requestTagId = 0;
    /**
     * Padding on all four sides of the grid layouts used by styles 2 and 3.
     */
    private int dp15 = Decoration.getDp15();
    private Context context;

    public CouponHelper(Context context) {
        this.context = context;
    }

    /**
     * Created in startDecoration before any load starts, so the loadSecondData callback can use it
     * without a null check.
     */
    private Gson gson;

    @Override
    public void startDecoration(List<DelegateAdapter.Adapter> mAdapterList, DecorationEntity.DecorationModule decorationModule, DecorationExtendEntity decorationExtendEntity) {
        // A null module adds nothing to the list.
        if (decorationModule == null) {
            return;
        }
        if (gson == null) {
            gson = new Gson();
        }
        // Type 23 is only handled for style 1; other styles of that type add no adapter.
        if (decorationModule.getModuleType() == 23) {
            if (decorationModule.getStyle() == 1) {
                List<DecorationEntity.DecorationDetail> details = decorationModule.getDetails();

                if (!ListUtils.isEmpty(details)) {
                    List<CouponCommodityRequestEntity> requestNews = new ArrayList<>();
                    for (DecorationEntity.DecorationDetail bean : details) {
                        if (!TextUtils.isEmpty(bean.getValue())) {
                            // Each non-empty detail value is a JSON object holding a title, coupon
                            // id and comma-separated commodity ids.
                            DecorationCouponBasicEntity decorationCouponBasicEntity = gson.fromJson(bean.getValue(), DecorationCouponBasicEntity.class);
                            if (decorationCouponBasicEntity != null) {
                                CouponCommodityRequestEntity request = new CouponCommodityRequestEntity();
                                request.setTitle(decorationCouponBasicEntity.getTitle());
                                request.setCouponId(decorationCouponBasicEntity.getCouponId());
                                // For example, "11,12" becomes ["11", "12"].
                                request.setCommodityIds(decorationCouponBasicEntity.getCommodityIds().split(","));
                                requestNews.add(request);
                            }
                        }
                    }
                    if (sparseArray == null) {
                        sparseArray = new SparseArray<>();
                    }
                    // The tag is raised before loadData so that the request and the sparseArray
                    // entry use the same value.
                    requestTagId++;
                    // If no detail could be parsed, no request is sent, but the adapter is still
                    // added and registered without a list.
                    if (requestNews.size() > 0) {
                        loadData(requestNews, requestTagId);
                    }
                    CouponAdapter couponAdapter = new CouponAdapter(decorationExtendEntity);
                    couponAdapter.setModule(decorationModule);
                    mAdapterList.add(couponAdapter);
                    sparseArray.put(requestTagId, couponAdapter);
                }
            }
        } else if (decorationModule.getModuleType() == 26 ||
                decorationModule.getModuleType() == 33) {
            // Only the first detail of these module types is read.
            List<DecorationEntity.DecorationDetail> details = decorationModule.getDetails();
            DecorationEntity.DecorationDetail detail = null;
            if (!ListUtils.isEmpty(details)) {
                detail = details.get(0);
            }
            if (detail != null) {
                if (sparseArray == null) {
                    sparseArray = new SparseArray<>();
                }
                final CouponSecondDecoration couponSecondDecoration = gson.fromJson(detail.getValue(), CouponSecondDecoration.class);
                if (couponSecondDecoration != null) {
                    // The parsed decoration is stored on the detail again as JSON, and the detail
                    // is attached to the decoration, so each can reach the other.
                    detail.setExtendStr(gson.toJson(couponSecondDecoration));
                    couponSecondDecoration.setDetail(detail);
                    CouponSecondAdapter couponSecondAdapter = null;
                    // The style value is also passed to CouponSecondAdapter as its layout mode.
                    // Any style other than 1 to 3 leaves the adapter null, so the module adds
                    // nothing.
                    switch (decorationModule.getStyle()) {//装修优惠券样式：1-一列，2-三列，3-两列
                        case 1:
                            LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
                            // getColor must be a string that Color.parseColor accepts, such as
                            // "#FFFFFF"; otherwise parseColor throws.
                            layoutHelper.setBgColor(Color.parseColor(couponSecondDecoration.getColor()));
                            couponSecondAdapter = new CouponSecondAdapter(layoutHelper, 1, couponSecondDecoration);

                            break;
                        case 2:
                            // The title adapter is added to the list before the grid adapter, so
                            // it sits above the grid. It may be null.
                            CouponSecondTitleAdapter titleAdapter = addTitle(mAdapterList, couponSecondDecoration, decorationModule);
                            GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
                            gridLayoutHelper.setHGap(Decoration.getDistance(R.dimen.dp_11));
                            gridLayoutHelper.setPadding(dp15, dp15, dp15, dp15);
                            // Turning off auto-expand keeps the items in a partly filled last row
                            // at column width.
                            gridLayoutHelper.setAutoExpand(false);
                            gridLayoutHelper.setBgColor(Color.parseColor(couponSecondDecoration.getColor()));
                            couponSecondAdapter = new CouponSecondAdapter(gridLayoutHelper, 2, couponSecondDecoration);
                            couponSecondAdapter.bindTitleAdapter(titleAdapter);
                            break;
                        case 3:
                            CouponSecondTitleAdapter titleAdapter1 = addTitle(mAdapterList, couponSecondDecoration, decorationModule);
                            GridLayoutHelper gridLayoutHelper1 = new GridLayoutHelper(2);
                            gridLayoutHelper1.setHGap(Decoration.getDistance(R.dimen.dp_11));
                            gridLayoutHelper1.setBgColor(Color.parseColor(couponSecondDecoration.getColor()));
                            gridLayoutHelper1.setPadding(dp15, dp15, dp15, dp15);
                            gridLayoutHelper1.setAutoExpand(false);

                            couponSecondAdapter = new CouponSecondAdapter(gridLayoutHelper1, 3, couponSecondDecoration);
                            couponSecondAdapter.bindTitleAdapter(titleAdapter1);
                            break;

                    }
                    if (couponSecondAdapter != null) {
                        couponSecondAdapter.setModule(decorationModule);
                        mAdapterList.add(couponSecondAdapter);
                        // Pre-increment makes the adapter's requestId, the tag of the first load
                        // and the sparseArray key the same number.
                        couponSecondAdapter.requestId = ++requestTagId;
                        couponSecondAdapter.setOnReceivedCouponListener(new CouponSecondAdapter.OnReceivedCouponListener() {
                            @Override
                            public void onReceived(int requestId) {
                                // Sends the same coupon query again, with the tag the adapter
                                // passes back, so its response goes to the same adapter.
                                loadSecondData(couponSecondDecoration.getComInfo(), requestId, couponSecondDecoration.getShowNum());
                            }
                        });
                        loadSecondData(couponSecondDecoration.getComInfo(), requestTagId, couponSecondDecoration.getShowNum());

                        sparseArray.put(requestTagId, couponSecondAdapter);
                    }
                }
            }
        }
    }

    /**
     * Adds a title adapter only when the list and the decoration are non-null and both title and
     * subtitle are non-empty. Otherwise it returns null, and callers pass that null to
     * bindTitleAdapter unchanged.
     */
    private CouponSecondTitleAdapter addTitle(List<DelegateAdapter.Adapter> mAdapterList, CouponSecondDecoration couponSecondDecoration, DecorationEntity.DecorationModule module) {
        CouponSecondTitleAdapter titleAdapter = null;
        if (mAdapterList != null && couponSecondDecoration != null && !TextUtils.isEmpty(couponSecondDecoration.getTitle())
                && !TextUtils.isEmpty(couponSecondDecoration.getSubtitle())) {
            titleAdapter = new CouponSecondTitleAdapter(couponSecondDecoration);
            titleAdapter.setModule(module);
            mAdapterList.add(titleAdapter);
        }
        return titleAdapter;
    }


    /**
     * Asks CommodityRequest for the coupon commodities of a type 23 module under the given tag.
     * The response map's first key is taken as the tag. A tag with no registered CouponAdapter is
     * ignored.
     */
    private void loadData(List<CouponCommodityRequestEntity> requestEntity, int requestId) {
        if (commodityRequest == null) {
            commodityRequest = new CommodityRequest();
        }
        commodityRequest.getCouponCommodity(context, requestEntity, requestId, new BaseObserver<HashMap<Integer, List<DecorationCouponEntity>>>() {
            @Override
            public void onNext(HashMap<Integer, List<DecorationCouponEntity>> map) {
                super.onNext(map);
                if (map != null) {
                    // Only the first key is read, so the map is expected to hold exactly the
                    // request's tag.
                    int tag = map.keySet().iterator().next();
                    if (sparseArray != null) {
                        DelegateAdapter.Adapter adapter = sparseArray.get(tag);
                        if (adapter instanceof CouponAdapter) {
                            ((CouponAdapter) adapter).setList(map.get(tag));
                        }
                    }
                }
            }

            // Errors are left to BaseObserver; the adapter keeps whatever data it already had.
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        });
    }

    /**
     * Loads best coupons for the given commodity ids under a tag, then passes the result list to
     * the matching CouponSecondAdapter.
     */
    private void loadSecondCouponData(String[] cidList, int requestId, int showNum, int freshType) {
        if (commodityRequest == null) {
            commodityRequest = new CommodityRequest();
        }
        commodityRequest.getBestCoupon(context, cidList, 1, showNum, requestId, freshType, new BaseObserver<HashMap<Integer, PageInationEntity<CouponSecondResult>>>() {
            @Override
            public void onNext(HashMap<Integer, PageInationEntity<CouponSecondResult>> map) {
                super.onNext(map);
                if (map != null) {
                    int tag = map.keySet().iterator().next();
                    if (sparseArray != null) {
                        DelegateAdapter.Adapter adapter = sparseArray.get(tag);
                        if (adapter instanceof CouponSecondAdapter) {
                            CouponSecondAdapter couponSecondAdatpter = ((CouponSecondAdapter) adapter);
                            PageInationEntity<CouponSecondResult> pageInationEntity = map.get(tag);
                            if (pageInationEntity != null) {
                                if (!ListUtils.isEmpty(pageInationEntity.getList())) {
                                    // The flag is true only when more results than showNum came
                                    // back; for example, showNum 4 with 5 results gives true. An
                                    // empty list leaves the adapter unchanged.
                                    couponSecondAdatpter.setData(pageInationEntity.getList(), pageInationEntity.getList().size() > showNum);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        });
    }

    /**
     * Builds the coupon-and-commodity request from the decoration's ComInfo list. A null or empty
     * list sends no request.
     */
    private void loadSecondData(final List<CouponSecondDecoration.ComInfo> comInfoList, final int requestId, final int showNum) {
        if (comInfoList == null || comInfoList.isEmpty()) {
            return;
        }
        // Keyed by coupon id, so a duplicate id keeps its last ComInfo and appears only once in
        // couponIds. The response is matched against this map later.
        final Map<String, CouponSecondDecoration.ComInfo> comInfoMap = new HashMap<>();
        for (CouponSecondDecoration.ComInfo comInfo : comInfoList) {
            comInfoMap.put(comInfo.getCouponId(), comInfo);
        }

        Map<String, Object> params = MapFactory.ofObjectMap();
        // The user info is dereferenced without a null check, so a logged-in user is needed here.
        LoginResult.CustomerInfoBean loginResultEntity = LoginManager.getInstance().getUserInfo();
        params.put("storeId", Constants.getStoreId());
        params.put("couponIds", comInfoMap.keySet());
        params.put("customerId", loginResultEntity.getUserId());

        // The channel of the saved matched store is used when one exists; otherwise the user's own
        // channel is used.
        HomePageEntity.MatchedStore saveMatcherStoreInfo = MatchedStoreInfoHelper.Companion.getINSTANCE().getSaveMatcherStoreInfo();
        if (saveMatcherStoreInfo != null) {
            params.put("channelId", saveMatcherStoreInfo.getChannelId());
        } else {
            params.put("channelId", loginResultEntity.getChannelId());
        }
        params.put("comInfoQos", comInfoList);
        // zip pairs the fixed tag with the single API result, giving the same one-entry
        // tag-to-list map shape that the CommodityRequest callbacks receive. The request runs on
        // the io scheduler and the result is delivered on the main thread.
        Observable.zip(Observable.just(requestId), NetFactory.SERVICE_API.getDecorationCouponAndCommodityInfo(params), (tag, decorationCouponNewResults) -> {
            HashMap<Integer, List<DecorationCouponNewResult>> result = new HashMap<>();
            result.put(tag, decorationCouponNewResults);
            return result;
        }).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result != null) {
                        int tag = result.keySet().iterator().next();
                        if (sparseArray != null) {
                            DelegateAdapter.Adapter adapter = sparseArray.get(tag);
                            if (adapter instanceof CouponSecondAdapter) {
                                CouponSecondAdapter couponSecondAdatpter = ((CouponSecondAdapter) adapter);
                                List<DecorationCouponNewResult> list = result.get(tag);
                                if (!ListUtils.isEmpty(list)) {
                                    CouponSecondResult couponSecondResult;
                                    List<CouponSecondResult> couponSecondResults = new ArrayList<>();

                                    for (DecorationCouponNewResult decorationCouponNewResult : list) {
                                        couponSecondResult = new CouponSecondResult();
                                        couponSecondResult.setListBean(decorationCouponNewResult.getStoreCommodityInfo());
                                        DecorationCouponEntity.DecorationCouponResult couponResult = null;
                                        // Each returned coupon is matched by coupon id to the
                                        // ComInfo configured for it.
                                        CouponSecondDecoration.ComInfo comInfo = comInfoMap.get(decorationCouponNewResult.getCouponId());
                                        if (comInfo != null) {
                                            // Copies the configured ComInfo into a coupon result
                                            // by round-tripping it through JSON, so fields with
                                            // matching names carry over. The live values from the
                                            // response are then set over them.
                                            couponResult = gson.fromJson(gson.toJson(comInfo), new TypeToken<DecorationCouponEntity.DecorationCouponResult>() {
                                            }.getType());
                                            couponResult.setNum(decorationCouponNewResult.getNum());
                                            couponResult.setGetNum(decorationCouponNewResult.getGetNum());
                                            couponResult.setSendStartTime(decorationCouponNewResult.getSendStartTime());
                                            couponResult.setSendEndTime(decorationCouponNewResult.getSendEndTime());
                                            couponResult.setStatus(decorationCouponNewResult.getCouponStatus());
                                            couponResult.setLimitNum(decorationCouponNewResult.getLimitNum());
                                            couponResult.setDiscountMoney(decorationCouponNewResult.getDiscountMoney());
                                            couponResult.setDiscount(decorationCouponNewResult.getDiscount());
                                            couponResult.setAllowedRepeat(decorationCouponNewResult.isAllowedRepeat());
                                            couponResult.setHasReceivedNum(decorationCouponNewResult.getHasReceivedNum());
                                            // The numeric use type is stored as text; for example,
                                            // 2 becomes "2".
                                            couponResult.setCouponUseType(decorationCouponNewResult.getCouponUseType() + "");
                                            couponResult.setType(decorationCouponNewResult.getCouponType());
                                            couponResult.setUseStartTime(decorationCouponNewResult.getUseStartTime());
                                            couponResult.setUseEndTime(decorationCouponNewResult.getUseEndTime());
                                            couponResult.setValidityStartDay(decorationCouponNewResult.getValidityStartDay());
                                        } else {
                                            // With no matching ComInfo, the whole response object
                                            // is converted the same way.
                                            couponResult = gson.fromJson(gson.toJson(decorationCouponNewResult)
                                                    , new TypeToken<DecorationCouponEntity.DecorationCouponResult>() {
                                                    }.getType());
                                        }
                                        couponSecondResult.setCouponResult(couponResult);
                                        couponSecondResults.add(couponSecondResult);
                                    }
                                    // Same more-than-showNum flag as above; for example, showNum 3
                                    // with exactly 3 results gives false.
                                    couponSecondAdatpter.setData(couponSecondResults, couponSecondResults.size() > showNum);
                                }
                            }
                        }
                    }
                });

    }
}
