/*
 * Drives a refund-detail screen. It loads one refund's details, cancels the refund, and requests
 * recommended goods based on the refunded commodities, sending each result to
 * OrderRefundsDetailsView. The first two calls use the activity-bound dialog observer. The
 * recommendation call uses a plain success observer and drops failures.
 */
package app.zalletix.presenter.order;

import android.app.Activity;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.ext.ListExtKt;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.OrderRefundsDetailRequest;
import app.zalletix.remote.NetFactory;

import java.util.HashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;

public class OrderRefundsDetailsPresenter extends BaseNPresenter {

    private OrderRefundsDetailsView orderRefundsDetailsView;
    private Activity activity;

    public OrderRefundsDetailsPresenter(OrderRefundsDetailsView orderRefundsDetailsView,Activity activity) {
        this.orderRefundsDetailsView = orderRefundsDetailsView;
        this.activity=activity;
    }

    public void getRefundsDetails(String orderNo,String refundsNo){
        // The order number and the refund number are sent together to select the refund.
        NetFactory.SERVICE_API.getRefundsDetails(orderNo,refundsNo)
                .subscribe(new BDialogObserver<OrderRefundsDetailRequest>(this,activity) {
                    @Override
                    public void onSuccess(OrderRefundsDetailRequest data) {
                        orderRefundsDetailsView.orderRefundsDetailsSuccess(data);
                    }
                });
    }

    public void cancelRefunds(String refundsNo){
        NetFactory.SERVICE_API.cancelRefunds(refundsNo)
                .subscribe(new BDialogObserver<String>(this,activity) {
                    @Override
                    public void onSuccess(String data) {
                        orderRefundsDetailsView.cancelRefundsSuccess(data);
                    }
                });
    }

    /*
     * 售后推荐
     * **/
    public void getRecommend(String storeId, List<OrderRefundsDetailRequest.OrderBackCommodity> commodities) {
        // Fixed query: first page, 10 items, type 9.
        HashMap<String, Object> params = new HashMap<>();
        params.put("storeId", storeId);
        params.put("pageSize", 10);
        params.put("pageIndex", 1);
        params.put("type", 9);

        // Names and ids are mapped in the same order, one entry per commodity, so commodities must
        // be non-null.
        List<String> names = CollectionsKt.map(commodities, OrderRefundsDetailRequest.OrderBackCommodity::getCommodityName);
        List<String> ids = CollectionsKt.map(commodities, OrderRefundsDetailRequest.OrderBackCommodity::getCommodityId);
        // At most the first three names form the search text. Example: names A, B, C, D give "A B
        // C"; names A, B give "A B"; an empty list joins an empty list.
        List<String> slice = names.size() > 3 ? names.subList(0, 3) : names;

        // All ids are sent, not only the first three, so the ids and the name text can cover
        // different commodities.
        params.put("extendCommodityIds", ids);
        params.put("commodityName", ListExtKt.join(slice, " "));
        NetFactory.SERVICE_API.getRecommendList(params)
                .subscribe(new BSuccessObserver<CategoryCommoditiesResult>(this) {
                    @Override
                    public void onSuccess(CategoryCommoditiesResult resulte) {
                        orderRefundsDetailsView.getRecommendSuccess(resulte);
                    }

                    @Override
                    protected boolean onFail(String code, String msg) {
                        // Failures skip the view entirely and return false instead of the
                        // superclass result.
                        return false;
                    }
                });
    }
}
