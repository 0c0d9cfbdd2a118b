/*
 * Page callback that receives the server message once the return shipping details are saved.
 */
package app.zalletix.presenter.order;

import app.zalletix.common.base.BaseView;

/**
 * 填写退货物流回调
 */
public interface OrderExpressUpdateView extends BaseView {
    void orderExpressSuccess(String msg);
}
