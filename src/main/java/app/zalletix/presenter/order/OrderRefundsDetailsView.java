/*
 * Callbacks for the refund-detail screen: details loaded, refund cancelled with the server's
 * reply, and recommended goods received.
 */
package app.zalletix.presenter.order;

import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.OrderRefundsDetailRequest;

public interface OrderRefundsDetailsView {

    void orderRefundsDetailsSuccess(OrderRefundsDetailRequest data);

    void cancelRefundsSuccess(String data);

    void getRecommendSuccess(CategoryCommoditiesResult resulte);
}
