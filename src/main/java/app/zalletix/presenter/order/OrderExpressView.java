/*
 * Callback the express presenter uses to deliver fetched tracking data.
 */
package app.zalletix.presenter.order;

import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.ExpressDataBean;

public interface OrderExpressView extends BaseView {
    void requestExpressDetailsSuccess(ExpressDataBean data);
}
