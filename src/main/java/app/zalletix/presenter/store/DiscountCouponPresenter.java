/*
 * Fetches coupon data through two separate requests. getCardVoucherList uses the second service
 * API with a BaseResultEntity wrapper. getCardVoucher uses the first service API and its plain
 * result. Both show the loading dialog first and hide it on success and on error. On error, both
 * run the base handling before passing the message to the view.
 */
package app.zalletix.presenter.store;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.base.BaseView;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.entity.BaseResultEntity;
import app.zalletix.entity.resulte.CardVoucherResult;
import app.zalletix.entity.resulte.DiscountCouponResult;
import app.zalletix.remote.NetFactory;

/**
 * 优惠券
 */

public class DiscountCouponPresenter extends BaseNPresenter {
    private DiscountCouponView mDiscountCouponView;

    public DiscountCouponPresenter(BaseView discountCouponView) {
        mDiscountCouponView = (DiscountCouponView) discountCouponView;
    }


    public void getCardVoucherList(CardVoucherModule module) {
        mDiscountCouponView.showLoadingDialog();
        NetFactory.SERVICE_API_2.getCardVoucherList(module).subscribe(new BSuccessObserver<BaseResultEntity<CardVoucherResult>>(this) {
            @Override
            public void onSuccess(BaseResultEntity<CardVoucherResult> result) {
                mDiscountCouponView.hintLoadingDialog();
                CardVoucherResult data = result.getData();
                // A null payload still hides the dialog, but the view then receives neither a
                // result nor an error.
                if (data != null) {
                    mDiscountCouponView.getCardVoucherResult(data);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mDiscountCouponView.hintLoadingDialog();
                mDiscountCouponView.onError(e.getMessage());
            }
        });
    }

    public void getCardVoucher(DiscountCouponModule discountCouponModule) {
        mDiscountCouponView.showLoadingDialog();
        // This response is not wrapped, so it goes to the view as received, with no null check.
        NetFactory.SERVICE_API.getCardVoucher(discountCouponModule).subscribe(new BSuccessObserver<DiscountCouponResult>(this) {
            @Override
            public void onSuccess(DiscountCouponResult result) {
                mDiscountCouponView.hintLoadingDialog();
                mDiscountCouponView.getCardVoucher(result);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mDiscountCouponView.hintLoadingDialog();
                mDiscountCouponView.onError(e.getMessage());
            }
        });
    }
}
