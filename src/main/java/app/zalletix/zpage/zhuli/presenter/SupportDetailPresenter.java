/*
 * Drives a boost detail screen through SupportDetailContact. It fetches one commodity's boost
 * detail, loads a page of recommended goods, starts a boost for a promotion, and submits checkout
 * for a single item. Each method builds its request, subscribes with an observer tied to this
 * presenter and forwards the decoded result to the matching View callback. assemblyParam prepares
 * the BuyShopNowModule that checkout takes, filling address, delivery and location from app-wide
 * state.
 */
package app.zalletix.zpage.zhuli.presenter;

import android.app.Activity;

import app.zalletix.center.ToastCenter;
import app.zalletix.common.App;
import app.zalletix.common.Constants;
import app.zalletix.common.LoginManager;
import app.zalletix.common.MatchedStoreInfoHelper;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.entity.BaseResultEntity;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.ConfirmShopBean;
import app.zalletix.presenter.confirmorder.BuyShopNowModule;
import app.zalletix.presenter.search.GoodsSearchModule;
import app.zalletix.presenter.shopcart.AddShopCartModule;
import app.zalletix.remote.NetFactory;

import java.util.HashMap;
import java.util.List;

public class SupportDetailPresenter extends BaseNPresenter implements SupportDetailContact.Presenter {


    private SupportDetailContact.View mView;
    private Activity mActivity;

    public SupportDetailPresenter(SupportDetailContact.View view, Activity mActivity) {
        this.mView = view;
        this.mActivity = mActivity;
    }

    @Override
    public void getBoostDetail(String commodityId, String promotionBoostNo) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("promotionBoostNo", promotionBoostNo);
        // commodityId must parse as a long, otherwise NumberFormatException is thrown before any
        // request is sent. User info must also be present, since getCustomerId is called on it
        // directly.
        map.put("commodityId", Long.parseLong(commodityId));
        map.put("storeId", Constants.getStoreId());
        map.put("customerId", LoginManager.getInstance().getUserInfo().getCustomerId());
        NetFactory.SERVICE_API.getBoostDetail(map).subscribe(new BSuccessObserver<CategoryCommoditiesResult.ListBean>(this) {
            @Override
            public void onSuccess(CategoryCommoditiesResult.ListBean listBean) {
                mView.onBoostDetailSuccess(listBean);
            }
        });
    }


    @Override
    public void getCartForU(String storeId, int pageIndex, int pageSize) {

        GoodsSearchModule goodsSearchModule = new GoodsSearchModule();
        goodsSearchModule.setStoreId(storeId);
        goodsSearchModule.setPageSize(pageSize);
        goodsSearchModule.setPageIndex(pageIndex);

        // Failures are not passed to the view here: onFail returns false without calling super.
        NetFactory.SERVICE_API.getSearchGoodsList(goodsSearchModule).subscribe(new BSuccessObserver<CategoryCommoditiesResult>(this) {
            @Override
            protected boolean onFail(String code, String msg) {
                return false;
            }

            @Override
            public void onSuccess(CategoryCommoditiesResult categoryCommoditiesResult) {
                mView.onCartForUSuccess(categoryCommoditiesResult);
            }
        });
    }

    @Override
    public void launchBoost(String promotionId, String commodityId) {
        HashMap<String, Object> map = new HashMap<>();
        // Ids are sent as strings here, while getBoostDetail sends the commodity id as a long;
        // customer info must be present, as above.
        map.put("boostGoalType", 1);
        map.put("customerId", LoginManager.getInstance().getUserInfo().getCustomerId());
        map.put("promotionId", promotionId);
        map.put("commodityId", commodityId);
        NetFactory.SERVICE_API.postBoostInit(map).subscribe(new BSuccessObserver<CategoryCommoditiesResult.ListBean.PromotionBoostInfo.PromotionBoost>(this) {
            @Override
            public void onSuccess(CategoryCommoditiesResult.ListBean.PromotionBoostInfo.PromotionBoost boost) {
                mView.onLaunchBoostSuccess(boost);
            }
        });
    }

    /**
     * 确认订单提交
     *
     * @param buyShopNowModule
     * @param activity
     */
    @Override
    public void checkout(BuyShopNowModule buyShopNowModule, Activity activity) {
        // Checkout goes through SERVICE_API_2 and receives the whole BaseResultEntity, so its code
        // field is inspected in onSuccess.
        NetFactory.SERVICE_API_2.checkout(buyShopNowModule)
                .subscribe(new BDialogObserver<BaseResultEntity<List<ConfirmShopBean>>>(this, activity) {
                    @Override
                    public void onSuccess(BaseResultEntity<List<ConfirmShopBean>> listBaseResultEntity) {
                        // Only code "0" reaches the view. Any other code, such as "1", just shows
                        // the server message in a centred toast.
                        if (listBaseResultEntity.getCode().equals("0")) {
                            mView.onCheckoutSuccess(buyShopNowModule, listBaseResultEntity.getData());
                        } else {
                            ToastCenter.init().showCenter(listBaseResultEntity.getMsg());
                        }
                    }
                });
    }


    /**
     * Builds a one-unit purchase of the given item. Store and commodity ids pass through an
     * AddShopCartModule with cart type 1 and quantity 1, and only commodity id, store id and
     * quantity are copied onto the result.
     */
    public BuyShopNowModule assemblyParam(CategoryCommoditiesResult.ListBean listBean) {
        AddShopCartModule shopCartModule = new AddShopCartModule();
        shopCartModule.setStoreId(listBean.getStoreId());
        shopCartModule.setCommodityId(listBean.getCommodityId());
        shopCartModule.setCartType(1);
        shopCartModule.setQuantity(1);
        BuyShopNowModule buyShopNowModule = new BuyShopNowModule();
        buyShopNowModule.setCommodityId(shopCartModule.getCommodityId());
        buyShopNowModule.setStoreId(shopCartModule.getStoreId());
        buyShopNowModule.setQuantity(shopCartModule.getQuantity());
        // Address, delivery config and coordinates are read from app-wide state at the moment of
        // the call. The coordinates are turned into strings by concatenation, so they are sent in
        // Java's default string form of the number.
        buyShopNowModule.setAddressId(App.getContext().addressId);
        buyShopNowModule.setDeliveryConfigId(MatchedStoreInfoHelper.Companion.getINSTANCE().getDeliveryConfigId());
        buyShopNowModule.setLat(App.getContext().customerLat + "");
        buyShopNowModule.setLng(App.getContext().customerLng + "");
        return buyShopNowModule;
    }
}
