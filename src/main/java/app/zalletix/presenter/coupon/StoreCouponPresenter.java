/*
 * Loads store coupons and card vouchers for a view that must implement StoreCouponView. Each
 * request subscribes with a BSuccessObserver tied to this presenter. A success goes to its own
 * view method. An error runs the base handling and then passes only the exception message to the
 * view's onError.
 */
package app.zalletix.presenter.coupon;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.base.BaseView;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.entity.BaseResultEntity;
import app.zalletix.entity.resulte.DiscountCouponResult;
import app.zalletix.entity.resulte.StoreCouponReceiveBean;
import app.zalletix.presenter.store.DiscountCouponModule;
import app.zalletix.remote.NetFactory;

import java.util.List;

public class StoreCouponPresenter extends BaseNPresenter {
    private StoreCouponView mView;

    public StoreCouponPresenter(BaseView v){
        // The cast throws ClassCastException when the given BaseView does not also implement
        // StoreCouponView.
        this.mView=(StoreCouponView) v;
    }

    public void getStoreCouponList(StoreCouponModule module){
        NetFactory.SERVICE_API_2.getStoreCouponReceiveList(module).subscribe(new BSuccessObserver<BaseResultEntity<List<StoreCouponReceiveBean>>>(this) {
            @Override
            public void onSuccess(BaseResultEntity<List<StoreCouponReceiveBean>> result) {
                // The data list is passed on as it stands; the result code is not checked here.
                mView.showStoreCouponList(result.getData());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.onError(e.getMessage());
            }
        });
    }

    public void getCardVoucher(DiscountCouponModule module){
        // The loading dialog opened here is hidden on both the success path and the error path
        // below.
        mView.showLoadingDialog();
        NetFactory.SERVICE_API.getCardVoucher(module).subscribe(new BSuccessObserver<DiscountCouponResult>(this) {
            @Override
            public void onSuccess(DiscountCouponResult discountCouponResult) {
                mView.hintLoadingDialog();
                mView.getCardVoucher(discountCouponResult);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hintLoadingDialog();
                mView.onError(e.getMessage());
            }
        });
    }
}
