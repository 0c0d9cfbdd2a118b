/*
 * Fetches group orders page by page and deletes single orders over the network, reporting results
 * to the group order view. requestOrderData turns a tab index into order-state filters on a fixed
 * order type. deleteOrder carries the row position through the request so the view can drop that
 * row once the server confirms.
 */
package app.zalletix.zpage.order.group.net;

import android.app.Activity;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.entity.resulte.OrderBeanRequest;
import app.zalletix.remote.NetFactory;
import app.draleria.bussinessutils.utils.MapFactory;

import java.util.Map;

public class GroupNPresenter extends BaseNPresenter implements GroupContact.Presenter{

    private GroupContact.View view;
    private Activity activity;

    public GroupNPresenter(GroupContact.View view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    @Override
    public void requestOrderData(int tab_position, int currentPage,int pageSize) {
        Map<String, Object> objectMap = MapFactory.ofObjectMap();
        objectMap.put("pageIndex", currentPage);
        objectMap.put("pageSize",pageSize);
        objectMap.put("orderType", 8);
        // each tab maps to an order state filter
        switch (tab_position){
            case 0:
                objectMap.put("orderState", 5);
                break;
            case 1:
                objectMap.put("orderState", 7);
                break;
            case 2:
                objectMap.put("orderState", 14);
                objectMap.put("isGroupFinish", 0);
                break;
            case 3:
                objectMap.put("orderState", 8);
                objectMap.put("isGroupFinish", 1);
                break;
        }
        NetFactory.SERVICE_API
                .requestOrderData(objectMap)
                .subscribe(new BSuccessObserver<OrderBeanRequest>(this) {
                    @Override
                    public void onSuccess(OrderBeanRequest orderBeanRequest) {
                        view.onOrderDataPrePare(orderBeanRequest);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's error handling runs before the view is given the
                        // message.
                        super.onError(e);
                        view.onError(e.getMessage());
                    }
                });
    }
    /**
     * Only success is overridden, so this presenter calls no view method when deletion fails. The
     * dialog observer is tied to the activity passed in, not to the field set in the constructor.
     */
    public void deleteOrder(String orderId, final int position, final Activity activity){
        NetFactory.SERVICE_API.deleteOrder(orderId)
                .subscribe(new BDialogObserver<Boolean>(this,activity) {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        view
                                .deleteOrderSuccess(position);
                    }
                });
    }
}
