/*
 * The presenter checks a shareable coupon package by order id, and the view receives the resulting
 * CouponPackageBean.
 */
package app.zalletix.zpage.order.contact;

import app.zalletix.entity.resulte.CouponPackageBean;

/**
 * 订单页的分享红包：查询订单有没有可分享的券包
 */
public interface OrderContact {

    interface View {
        void hasSharePacket(CouponPackageBean data);
    }

    interface Presenter {
        void hasSharePacket(String orderId);
    }
}
