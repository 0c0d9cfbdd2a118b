/*
 * Contract between an order detail screen and its presenter. Each presenter request, keyed by
 * order number or by store filters, has a matching View success callback: details, deletion, write
 * list, third-party phone, self-pickup back time and delivery info.
 */
package app.zalletix.presenter.order;

import android.app.Activity;

import app.zalletix.entity.resulte.DepositInfoBean;
import app.zalletix.entity.resulte.OrderDetailsBeanRequest;
import app.zalletix.entity.resulte.SelfPickBackTimeVo;
import app.zalletix.entity.resulte.ThirdDeliveryInfoBean;
import app.zalletix.entity.resulte.WriteStoreVo;

import java.util.List;

public interface OrderDetailContact {
    interface Presenter {
        void getOrderDetails(String orderNo, Activity activity);

        void deleteOrder(String orderNo, Activity activity);

        /**
         * pageIndex and pageSize are passed through with the other filters. Each call needs an
         * Activity.
         */
        void getWriteList(String channelId, String storeNo, String difIndusMerchantId, String commodityId, Activity activity, int pageIndex, int pageSize);

        /**
         * Unlike the first three requests, this one and the next two take only the order number
         * and no Activity.
         */
        void getThirdPhone(String orderNo);

        void getSelfPickBackTime(String orderNo);

        void getThirdDeliveryInfo(String orderNo);
    }

    interface View {
        void onOrderDetailsSuccess(OrderDetailsBeanRequest bean);

        void onDeleteOrderSuccess();

        void onWriteListSuccess(List<WriteStoreVo.ListBean> bean);

        void onThirdPhoneSuccess(String res);

        void onPickBackTimeSuccess(SelfPickBackTimeVo res);

        void onThirdDeliveryInfoSuccess(ThirdDeliveryInfoBean res);

        /**
         * No Presenter method in this contract pairs with this callback.
         */
        void onDepositInfoBeanSuccess(DepositInfoBean res);
    }
}
