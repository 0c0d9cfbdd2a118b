/*
 * Loads data for a boost activity screen and reports it to an ISupportContact view. The main call
 * builds two request maps from the current customer and store, sends the boost-commodity and
 * time-scoped promotion requests together, and delivers both lists in one view callback. The other
 * calls each send a single request (boost commodities by id, recommended goods, carousel entries)
 * and forward the result to a matching view method. The view and activity given to the constructor
 * are held for the life of the presenter and used by the callbacks.
 */
package app.zalletix.zpage.zhuli.presenter;

import android.app.Activity;

import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.common.Constants;
import app.zalletix.common.LoginManager;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.entity.resulte.BoostLunBo;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.StartTimeScopePromotionBean;
import app.zalletix.presenter.search.GoodsSearchModule;
import app.zalletix.remote.NetFactory;
import app.draleria.bussinessutils.utils.MapFactory;
import app.draleria.bussinessutils.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SupportActivePresenter extends BaseNPresenter implements ISupportContact.IPresenter {
    private ISupportContact.IView mIView;
    private Activity mActivity;

    public SupportActivePresenter(ISupportContact.IView mIView, Activity activity) {
        this.mIView = mIView;
        this.mActivity = activity;
    }

    @Override
    public void getSupportFromMeAndSupportingData(String promotionIds) {
        HashMap<String, Object> map = MapFactory.ofObjectMap();
        LoginResult.CustomerInfoBean userInfo = LoginManager.getInstance().getUserInfo();
        // customerId stays 0 when no user info is available, so both requests still go out without
        // a customer.
        int customerId = 0;
        if (userInfo != null) {
            customerId = userInfo.getCustomerId();
        }

        map.put("storeId", Constants.getStoreId());
        map.put("customerId", customerId);

        Observable<List<CategoryCommoditiesResult.ListBean>> SupportFromMeObservable = NetFactory.SERVICE_API.getBoostCommodities(map);


        HashMap<String, Object> map2 = MapFactory.ofObjectMap();
        map2.put("customerId", customerId);
        map2.put("storeId", Constants.getStoreId());
        map2.put("boostGoalType", 1);

        // promotionIds is a comma-separated list split as it stands: "12,34" becomes ["12","34"].
        // Under String.split rules a trailing comma adds nothing, but "12,,34" yields an empty
        // middle entry. When promotionIds is empty, the promotionIdList key is left out of the
        // request entirely.
        if (!StringUtils.isEmpty(promotionIds)) {
            ArrayList<String> promotionIdList = new ArrayList<>();
            String[] labels = promotionIds.split(",");

            if (labels != null) {

                for (String label : labels) {
                    promotionIdList.add(label);
                }
                map2.put("promotionIdList", promotionIdList);
            }
        }

        Observable<List<StartTimeScopePromotionBean>> SupportActiveObservable = NetFactory.SERVICE_API.getStartTimeScopeCommodities(map2);

        // zip waits until both requests have emitted and pairs their results. If either one
        // errors, no pair is built and the error handler runs instead, with the throwable's text
        // appended to a fixed prefix. The two lists are boxed in a map under keys 0 and 1 and cast
        // back in the subscriber, so those keys must stay in step.
        Disposable disposable = Observable.zip(SupportFromMeObservable, SupportActiveObservable, new BiFunction<List<CategoryCommoditiesResult.ListBean>, List<StartTimeScopePromotionBean>, HashMap<Integer, Object>>() {
            @Override
            public HashMap<Integer, Object> apply(List<CategoryCommoditiesResult.ListBean> listBeans, List<StartTimeScopePromotionBean> startTimeScopePromotionBeans) throws Exception {

                HashMap<Integer, Object> maps = new HashMap<>();
                maps.put(0, listBeans);
                maps.put(1, startTimeScopePromotionBeans);
                return maps;
            }
        })
                .subscribeOn(Schedulers.io())
                .subscribe(map1 -> {
                    List<CategoryCommoditiesResult.ListBean> listBeans = (List<CategoryCommoditiesResult.ListBean>) map1.get(0);
                    List<StartTimeScopePromotionBean> startTimeScopePromotionBeans = (List<StartTimeScopePromotionBean>) map1.get(1);
                    mIView.onGetSupportFromMeAndSupportingSuccess(listBeans, startTimeScopePromotionBeans);
                }, throwable -> {
                    mIView.onError("getSupportFromMeAndSupportingData error" + throwable.toString());
                });
        // Only this method keeps its Disposable and passes it to addSubscribe; the single requests
        // below hand this presenter to their observer instead.
        addSubscribe(disposable);
    }




    /**
     * Always asks for the first page of 30 products with isBoostInvoke set, so at most 30 products
     * for the given ids can come back in one call.
     */
    @Override
    public void getCommodities(List<String> storeCommodityIds, int index) {
        HashMap<String, Object> map = MapFactory.ofObjectMap();
        map.put("isBoostInvoke", true);
        map.put("storeCommodityIds", storeCommodityIds);
        map.put("pageIndex", 1);
        map.put("pageSize", 30);
        NetFactory.SERVICE_API.getCouponProduct(map).subscribe(new BDialogObserver<CategoryCommoditiesResult>(this, mActivity) {
            @Override
            public void onSuccess(CategoryCommoditiesResult categoryCommoditiesResult) {
                mIView.onGetCommoditiesSuccess(categoryCommoditiesResult);
            }
        });
    }

    @Override
    public void getRecommendForU(String storeId, int pageIndex, int pageSize) {
        GoodsSearchModule goodsSearchModule = new GoodsSearchModule();
        goodsSearchModule.setStoreId(storeId);
        goodsSearchModule.setPageIndex(pageIndex);
        goodsSearchModule.setPageSize(pageSize);
        NetFactory.SERVICE_API.getSearchGoodsList(goodsSearchModule).subscribe(new BDialogObserver<CategoryCommoditiesResult>(this, mActivity) {
            @Override
            protected boolean onFail(String code, String msg) {
                mIView.onError(msg);
                return super.onFail(code, msg);
            }

            @Override
            public void onSuccess(CategoryCommoditiesResult categoryCommoditiesResult) {
                mIView.onGetRecommendForU(categoryCommoditiesResult);
            }
        });
    }

    @Override
    public void getBoostLunBo() {
        LoginResult.CustomerInfoBean userInfo = LoginManager.getInstance().getUserInfo();
        // The channel defaults to the app's easy_channel_no string. It is replaced by the
        // customer's channel whenever user info exists, whatever that value is.
        String channelNo = App.getContext().getString(R.string.easy_channel_no);
        if (userInfo != null) {
            channelNo = userInfo.getChannelNo();
        }

        NetFactory.SERVICE_API.getBoostLunBo(channelNo).subscribe(new BDialogObserver<List<BoostLunBo>>(this, mActivity) {
            @Override
            protected boolean onFail(String code, String msg) {

                return super.onFail(code, msg);
            }

            @Override
            public void onSuccess(List<BoostLunBo> boostLunBos) {
                mIView.onGetLunBo(boostLunBos);
            }
        });
    }
}
