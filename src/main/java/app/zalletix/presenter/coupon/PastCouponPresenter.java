/*
 * Requests coupon lists for the coupon screen and hands each response to PastCouponView. Both
 * request methods subscribe with a BDialogObserver built from this presenter and the Activity
 * given at construction. Each sends a CouponNewResult to getCoupon on success. On error each runs
 * the base handling first and then passes the Throwable to onFail, so the view gets one callback
 * for either outcome.
 */
package app.zalletix.presenter.coupon;

import android.app.Activity;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.entity.resulte.CouponNewResult;
import app.zalletix.entity.resulte.MyCouponListRequestBody;
import app.zalletix.remote.NetFactory;

public class PastCouponPresenter extends BaseNPresenter {
    private PastCouponView mPastCouponView;
    private Activity  activity;
    public PastCouponPresenter (PastCouponView pastCouponView, Activity activity) {
        this.mPastCouponView = pastCouponView;
        this.activity = activity;
    }

    public void getPastCoupon(PastCouponModule module){
        // Result and error routing are the same as in getCouponList; only the endpoint and the
        // request object differ.
        NetFactory.SERVICE_API.getPastCoupon(module).subscribe(new BDialogObserver<CouponNewResult>(this,activity){
            @Override
            public void onSuccess(CouponNewResult newResult) {
              mPastCouponView.getCoupon(newResult);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mPastCouponView.onFail(e);
            }

            // Returns false for error codes without telling the view; what false means is decided
            // by BDialogObserver.
            @Override
            protected boolean onFail(String errCode, String errMsg) {
                return false;
            }
        });
    }
    public void getCouponList(MyCouponListRequestBody body){
        NetFactory.SERVICE_API.getMyCouponList(body).subscribe(new BDialogObserver<CouponNewResult>(this,activity){
            @Override
            public void onSuccess(CouponNewResult newResult) {
                mPastCouponView.getCoupon(newResult);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mPastCouponView.onFail(e);
            }

            @Override
            protected boolean onFail(String errCode, String errMsg) {
                return false;
            }
        });
    }
}
