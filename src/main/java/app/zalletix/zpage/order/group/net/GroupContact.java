/*
 * Declares the callbacks for the group order list: the presenter fetches a page of orders for a
 * tab, and the view receives that page, a deleted row's position or an error message.
 */
package app.zalletix.zpage.order.group.net;

import app.zalletix.entity.resulte.OrderBeanRequest;

public interface GroupContact {

    interface Presenter {
        void requestOrderData(int tab_position, int currentPage, int pageSize);

    }

    interface View {
        void onOrderDataPrePare(OrderBeanRequest orderResult);
        void deleteOrderSuccess(int position);
        void onError(String message);

    }
}
