/*
 * Pairs one commodity entry with one coupon record, both settable, so code can fill each half
 * separately. DecorationCouponEntity holds the same two parts plus a title.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 装修优惠券与其商品
 */
public class CouponSecondResult implements Serializable {
    /**
     * Null until set.
     */
    private CategoryCommoditiesResult.ListBean listBean;
    private DecorationCouponEntity.DecorationCouponResult couponResult;

    public CategoryCommoditiesResult.ListBean getListBean() {
        return listBean;
    }

    public void setListBean(CategoryCommoditiesResult.ListBean listBean) {
        this.listBean = listBean;
    }

    public DecorationCouponEntity.DecorationCouponResult getCouponResult() {
        return couponResult;
    }

    public void setCouponResult(DecorationCouponEntity.DecorationCouponResult couponResult) {
        this.couponResult = couponResult;
    }
}
