/*
 * Single callback whose boolean says whether a payment password already exists.
 */
package app.zalletix.presenter.pay;

import app.zalletix.common.base.BaseView;

/**
 * 是否已设置支付密码
 */
public interface PayView extends BaseView {
    void getIsPay(boolean isPay);
}
