/*
 * Loads a promotion's commodities through two chained requests. The first sends the store, the
 * promotion and the page and returns a list of id strings; the second sends that list and returns
 * the page of commodities shown on the view. Page size is fixed at 30 in both requests, and
 * loading goes through the three-argument overload because the contract's four-argument loadData
 * does nothing here. Adding to the cart and toasts work the same as in CouponProductPresenter.
 */
package app.zalletix.product.coupon;

import android.util.Log;

import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.base.BaseView;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.presenter.shopcart.AddShopCartModule;
import app.zalletix.presenter.shopcart.AddShopCartPresenter;
import app.zalletix.remote.NetFactory;
import app.draleria.bussinessutils.utils.ToastUtils;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

public class SubtractPresenter extends BaseNPresenter implements CouponProductContract.Presenter {


    private CouponProductContract.View view;
    private ToastUtils fToastUtils;
    private AddShopCartPresenter addShopCartPresenter;
    private HashMap<String, Object> productMap;
    private Gson gson;

    /**
     * The cast runs at construction, so a BaseView that is not a CouponProductContract.View throws
     * ClassCastException here.
     */
    public SubtractPresenter(BaseView view) {
        this.view = (CouponProductContract.View) view;
        gson = new Gson();
    }

    /**
     * Left empty: this presenter takes a promotion id and no page size, so it loads through the
     * overload below.
     */
    @Override
    public void loadData(String storeId, String couponId, int pageIndex, int pageSize) {
    }

    public void loadData(String storeId, String promotionId, int pageIndex) {
        // The dialog opens once and is closed only by the inner success or by either error path.
        view.showLoadingDialog();
        NetFactory.SERVICE_API.getStorePromotion(buildProductQueryMap(storeId,promotionId,pageIndex))
                .subscribe(new BSuccessObserver<List<String>>(this) {
                    @Override
                    public void onSuccess(List<String> list) {
                        // The second request starts only inside the first one's onSuccess and uses
                        // the same pageIndex; e.g. page 2 asks for page 2 of the ids, then page 2
                        // of the commodities for that list.
                        NetFactory.SERVICE_API.getCouponProduct(buildProduct(list,pageIndex))
                                .subscribe(new BSuccessObserver<CategoryCommoditiesResult>(SubtractPresenter.this) {
                                    @Override
                                    public void onSuccess(CategoryCommoditiesResult result) {
                                        view.hintLoadingDialog();
                                        view.showData(result);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // Each error handler calls super first, then closes the
                                        // dialog and forwards e.getMessage(), which can be null
                                        // for a Throwable.
                                        super.onError(e);
                                        view.hintLoadingDialog();
                                        view.onError(e.getMessage());
                                    }
                                });
                    }

                    // A failure of the first request ends the chain here, and the second request
                    // is never sent.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.hintLoadingDialog();
                        view.onError(e.getMessage());
                    }
                });
    }

    @Override
    public void addShopCardControl(AddShopCartPresenter addShopCartPresenter) {
        this.addShopCartPresenter = addShopCartPresenter;
    }

    @Override
    public void addShopCard(CategoryCommoditiesResult.ListBean listbean) {
        if (listbean.isAvailable()) {
            AddShopCartModule module = new AddShopCartModule();
            module.setCartType(1);
            module.setQuantity(1);
            module.setCommodityId("" + listbean.getCommodityId());
            module.setStoreId(Constants.getStoreId());
            if (addShopCartPresenter != null) {
                addShopCartPresenter.addShopCartList(module);
            }
        } else {
            showMessage("该商品不能加入购物车", true);
        }
    }

    @Override
    public void showMessage(String message, boolean isShort) {
        if (fToastUtils == null) {
            fToastUtils = ToastUtils.init();
        }
        fToastUtils.show(message);
    }

    private HashMap<String, Object> buildProduct(List<String> storeCommodityIds,int pageIndex) {
        // Each build replaces productMap with a fresh map, so keys never carry over between the
        // two requests.
        productMap = new HashMap<>();
        productMap.put("storeCommodityIds", storeCommodityIds);
        productMap.put("pageIndex", pageIndex);
        // Fixed page size of 30, the same value the first request uses.
        productMap.put("pageSize", 30);
        Log.e("map", gson.toJson(productMap));
        return productMap;
    }

    private HashMap<String, Object> buildProductQueryMap(String storeId,String promotionId,int pageIndex) {
        productMap = new HashMap<>();
        productMap.put("storeId", storeId);
        productMap.put("pageIndex", pageIndex);
        productMap.put("pageSize", 30);
        productMap.put("promotionId", promotionId);
        // Logs the request map as JSON at error level before it is sent.
        Log.e("map", gson.toJson(productMap));
        return productMap;
    }

}
