/*
 * Confirms receipt of goods for one order and forwards the server's string reply to
 * OrderReceiptGoodsView. The activity is passed per call rather than stored, so it can differ
 * between calls.
 */
package app.zalletix.presenter.order;

import android.app.Activity;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.remote.NetFactory;

public class OrderReceiptGoodsPresenter extends BaseNPresenter {
    private OrderReceiptGoodsView mView;

    public OrderReceiptGoodsPresenter(OrderReceiptGoodsView mView) {
        this.mView = mView;
    }

    public void requestGoods(String orderNo, Activity activity){
        NetFactory.SERVICE_API.receiptGoods(orderNo)
                .subscribe(new BDialogObserver<String>(this,activity) {
                    @Override
                    public void onSuccess(String data) {
                        mView.receiptGoodsSuccess(data);
                    }
                });
    }
}
