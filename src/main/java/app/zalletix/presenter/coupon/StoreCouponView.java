/*
 * Callbacks for the store coupon screen: one delivers the claimable coupon list, the other a
 * DiscountCouponResult.
 */
package app.zalletix.presenter.coupon;

import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.DiscountCouponResult;
import app.zalletix.entity.resulte.StoreCouponReceiveBean;
import java.util.List;

/**
 * 店铺可领优惠券回调
 */
public interface StoreCouponView extends BaseView {
    void showStoreCouponList(List<StoreCouponReceiveBean> list);

    void getCardVoucher(DiscountCouponResult result);
}
