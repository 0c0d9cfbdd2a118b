/*
 * Loads one page of coupon commodities from the second service API and passes it to the view.
 * Single available items are added to the cart through an injected AddShopCartPresenter. The query
 * map is created once and reused, so each loadData call overwrites the same four keys. Toasts go
 * through a ToastUtils instance that is created on first use.
 */
package app.zalletix.product.coupon;

import android.util.Log;

import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.SuccessObserver;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.presenter.shopcart.AddShopCartModule;
import app.zalletix.presenter.shopcart.AddShopCartPresenter;
import app.zalletix.remote.BaseFuc;
import app.zalletix.remote.NetFactory;
import app.draleria.bussinessutils.utils.ToastUtils;

import com.google.gson.Gson;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.HashMap;
import java.util.List;

public class CouponProductPresenter extends BaseNPresenter implements CouponProductContract.Presenter {


    private CouponProductContract.View view;
    /**
     * Created on first use and reused; loadData writes the same four keys every time, so no other
     * keys collect in it.
     */
    private HashMap<String, Object> map;
    private ToastUtils fToastUtils;
    private AddShopCartPresenter addShopCartPresenter;
    /**
     * Shared by both buildProductQueryMap overloads, so keys written by one stay in place when the
     * other runs.
     */
    private HashMap<String, Object> productMap;
    private Gson gson;

    /**
     * The activity argument is not stored; only the view and a Gson instance are kept.
     */
    public CouponProductPresenter(CouponProductContract.View view, RxAppCompatActivity activity) {
        this.view = view;
        gson = new Gson();
    }

    @Override
    public void loadData(String storeId, String couponId, int pageIndex, int pageSize) {
        // The dialog opens before the request; onSuccess closes it directly, while the failure
        // path leaves that to view.onError.
        view.showLoadingDialog();
        if (map == null) {
            map = new HashMap<>();
        }
        map.put("couponId", couponId);
        map.put("storeId", storeId);
        map.put("pageSize", pageSize);
        map.put("pageIndex", pageIndex);
        // BaseFuc maps the raw response to CategoryCommoditiesResult before the observer sees it.
        NetFactory.SERVICE_API_2.getCommodityInfo(map)
                .map(new BaseFuc<>())
                .subscribe(new SuccessObserver<CategoryCommoditiesResult>() {
                    @Override
                    public void onSuccess(CategoryCommoditiesResult categoryCommoditiesResult) {
                        view.hintLoadingDialog();
                        // A null result closes the dialog but never reaches showData, so the list
                        // is not updated for it.
                        if (categoryCommoditiesResult != null) {
                            view.showData(categoryCommoditiesResult);
                        }
                    }

                    @Override
                    protected boolean onFail(String code, String msg) {
                        view.onError(msg);
                        return true;
                    }
                });
    }

    @Override
    public void addShopCardControl(AddShopCartPresenter addShopCartPresenter) {
        this.addShopCartPresenter = addShopCartPresenter;
    }

    @Override
    public void addShopCard(CategoryCommoditiesResult.ListBean listbean) {
        // Unavailable items only show a toast; available ones become a one-quantity request with
        // cartType 1 for the current store.
        if (listbean.isAvailable()) {
            AddShopCartModule module = new AddShopCartModule();
            module.setCartType(1);
            module.setQuantity(1);
            // Prefixing with "" turns the id into a String whatever its type, e.g. 1024 becomes
            // "1024".
            module.setCommodityId("" + listbean.getCommodityId());
            module.setStoreId(Constants.getStoreId());
            // If addShopCardControl was never called, the add is skipped without any message.
            if (addShopCartPresenter != null) {
                addShopCartPresenter.addShopCartList(module);
            }
        } else {
            showMessage("该商品不能加入购物车", true);
        }
    }

    @Override
    public void showMessage(String message, boolean isShort) {
        // isShort is not used; every message goes through the same ToastUtils instance.
        if (fToastUtils == null) {
            fToastUtils = ToastUtils.init();
        }
        fToastUtils.show(message);
    }


    /**
     * Puts the id list and the paging values into the shared productMap and logs the map as JSON
     * at error level.
     */
    private HashMap<String, Object> buildProductQueryMap(List<String> storeCommodityIds,int pageIndex,int pageSize) {
        if (productMap == null) {
            productMap = new HashMap<>();
        }
        productMap.put("storeCommodityIds", storeCommodityIds);
        productMap.put("pageIndex",pageIndex);
        productMap.put("pageSize",pageSize);
        Log.e("map", gson.toJson(productMap));
        return productMap;
    }

    /**
     * Writes storeId and couponId into the same productMap, so id list and paging keys from the
     * other overload remain in it.
     */
    private HashMap<String, Object> buildProductQueryMap(String storeId,String couponId) {
        if (productMap == null) {
            productMap = new HashMap<>();
        }
        productMap.put("storeId", storeId);
        productMap.put("couponId", couponId);
        Log.e("map", gson.toJson(productMap));
        return productMap;
    }

}
