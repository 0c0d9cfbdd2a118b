/*
 * Asks the second service API whether an order has a coupon share packet, and hands the packet
 * data to the order view when the response code is "0".
 */
package app.zalletix.zpage.order.presenter;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.entity.BaseResultEntity;
import app.zalletix.entity.resulte.CouponPackageBean;
import app.zalletix.remote.NetFactory;
import app.zalletix.zpage.order.contact.OrderContact;

public class OrderSharePacketPresenter extends BaseNPresenter implements OrderContact.Presenter{


    private OrderContact.View view;

    public OrderSharePacketPresenter(OrderContact.View view) {
        this.view = view;
    }

    @Override
    public void hasSharePacket(String orderId) {
        NetFactory.SERVICE_API_2
                .couponPackage(orderId)
                .subscribe(new BSuccessObserver<BaseResultEntity<CouponPackageBean>>(this) {
                    @Override
                    public void onSuccess(BaseResultEntity<CouponPackageBean> couponPackageBeanBaseResultEntity) {
                        // Any other code is dropped without notice, and there is no onError
                        // override here, so the view hears back only on a "0" code.
                        if ("0".equals(couponPackageBeanBaseResultEntity.getCode()))
                            view
                                    .hasSharePacket(couponPackageBeanBaseResultEntity.getData());

                    }
                });


    }
}
