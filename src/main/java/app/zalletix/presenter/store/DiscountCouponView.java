/*
 * Coupon page callbacks: one receives the store's coupon list, and the other receives the result
 * of claiming a coupon.
 */
package app.zalletix.presenter.store;

import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.CardVoucherResult;
import app.zalletix.entity.resulte.DiscountCouponResult;

/**
 * 卡券回调
 */
public interface DiscountCouponView extends BaseView {
    void getCardVoucherResult(CardVoucherResult result);

    void getCardVoucher(DiscountCouponResult result);
}
