/*
 * Success callback for the refundable-items request.
 */
package app.zalletix.presenter.order;

import app.zalletix.entity.resulte.OrderRefundableBeanRequest;

public interface OrderRefundableView {

    void orderRefundableSuccess(OrderRefundableBeanRequest data);
}
