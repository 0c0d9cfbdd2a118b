/*
 * Loads paged orders, loads a short list of frequently bought goods, and deletes orders, reporting
 * each result to OrderListView. Order loading and deletion use SERVICE_API with dialog observers
 * tied to the caller's activity. The frequent-purchase list uses SERVICE_API_2, whose wrapped
 * result is checked here.
 */
package app.zalletix.presenter.order;

import android.app.Activity;

import app.zalletix.common.Constants;
import app.zalletix.common.LoginManager;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.entity.BaseResultEntity;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.OrderBeanRequest;
import app.zalletix.remote.NetFactory;
import app.draleria.bussinessutils.utils.MapFactory;

import java.util.HashMap;
import java.util.Map;

public class OrderListPresenter extends BaseNPresenter {
    private OrderListView orderListView;

    public OrderListPresenter(OrderListView orderListView) {
        this.orderListView = orderListView;
    }

    public void getOrderList(int types, int pageIndex, int pageSize, final Activity activity) {
        Map<String, Object> map = MapFactory.ofObjectMap();
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        // The types argument is sent under the key orderState.
        map.put("orderState", types);
        NetFactory.SERVICE_API.requestOrderData(map)
                .subscribe(new BDialogObserver<OrderBeanRequest>(this, activity) {
                    @Override
                    public void onSuccess(OrderBeanRequest data) {
                        orderListView.orderListSuccess(data);

                    }

                    @Override
                    protected boolean onFail(String code, String msg) {
                        // Failures are shown by the view and then still handled by the superclass,
                        // whose return value is passed through.
                        orderListView.onError(msg);
                        return super.onFail(code, msg);
                    }
                });
    }

    public void getOftenBuy() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("storeId", Constants.getStoreId());
        // Needs a logged-in user, because getUserInfo() is dereferenced directly.
        map.put("customerId", LoginManager.getInstance().getUserInfo().getCustomerId());
        // Always requests only the first page, with five items.
        map.put("pageIndex", 1);
        map.put("pageSize", 5);
        NetFactory.SERVICE_API_2.getCommonShop(map).subscribe(new BSuccessObserver<BaseResultEntity<CategoryCommoditiesResult>>(this) {
            @Override
            public void onSuccess(BaseResultEntity<CategoryCommoditiesResult> resulte) {
                // The wrapped result carries its own code. Only "0" reaches the view; any other
                // code is ignored with no callback.
                if ("0".equals(resulte.getCode())) {
                    orderListView.dealCommonShop(resulte.getData());
                }
            }
        });
    }

    public void deleteOrder(String orderId, final int position, Activity activity) {
        NetFactory.SERVICE_API.deleteOrder(orderId).subscribe(new BDialogObserver<Boolean>(this, activity) {
            @Override
            public void onSuccess(Boolean data) {
                // The position is echoed back unchanged to identify the row, and the server result
                // is not checked.
                orderListView.deleteOrderSuccess(position);
            }
        });
    }
}
