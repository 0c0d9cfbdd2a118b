/*
 * Callbacks for the order-list screen: a loaded page, a deleted row identified by the position
 * given to deleteOrder, and the frequent-purchase list.
 */
package app.zalletix.presenter.order;

import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.OrderBeanRequest;

public interface OrderListView extends BaseView {
    void orderListSuccess(OrderBeanRequest data);

    void deleteOrderSuccess(int position);

    void dealCommonShop(CategoryCommoditiesResult resulte);
}
