/*
 * Callbacks PastCouponPresenter uses for a coupon result or a failed request.
 */
package app.zalletix.presenter.coupon;

import app.zalletix.entity.resulte.CouponNewResult;

public interface PastCouponView {
    void onFail(Throwable e);
    void getCoupon(CouponNewResult newResult);
}
