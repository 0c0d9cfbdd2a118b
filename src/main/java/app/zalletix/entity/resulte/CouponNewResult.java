/*
 * Wraps one page of coupons; the list stays null when the data carries none.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;
import java.util.List;

/**
 * 我的优惠券分页
 */
public class CouponNewResult implements Serializable {
    private List<CouponNewVo> list;

    public List<CouponNewVo> getList() {
        return list;
    }
}
