/*
 * Callbacks for the refund list: a loaded page and a cancelled refund.
 */
package app.zalletix.presenter.order;

import app.zalletix.entity.resulte.OrderRefundsRequest;

public interface OrderRefundsListView {

    void orderRefundsListSuccess(OrderRefundsRequest data);

    void cancelRefundsSuccess(String data);
}
