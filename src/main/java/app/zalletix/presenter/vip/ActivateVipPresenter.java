/*
 * Sends a VIP activation request built from an ActivateVipModule on the second service API and
 * reports the outcome to an ActivateVipView. Both the success and the error path close the loading
 * dialog first, then pass on either the unwrapped result data or the error message.
 */
package app.zalletix.presenter.vip;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.base.BaseView;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.entity.BaseResultEntity;
import app.zalletix.entity.resulte.ActivateVipResult;
import app.zalletix.remote.NetFactory;

public class ActivateVipPresenter extends BaseNPresenter {

    private ActivateVipView mActivateVipView;

    public ActivateVipPresenter(BaseView baseView) {
        // The cast runs at construction, so passing a BaseView that is not an ActivateVipView
        // throws ClassCastException here rather than later.
        mActivateVipView = (ActivateVipView) baseView;
    }

    public void getActivateVip(ActivateVipModule module) {
        NetFactory.SERVICE_API_2.getActivateVip(module)
                .subscribe(new BSuccessObserver<BaseResultEntity<ActivateVipResult>>(this){
                    @Override
                    public void onSuccess(BaseResultEntity<ActivateVipResult> bean) {
                        mActivateVipView.hintLoadingDialog();
                        // Only the inner data reaches the view; the BaseResultEntity wrapper is
                        // dropped.
                        mActivateVipView.getActivateVip(bean.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first so the base observer's own handling happens
                        // before the view is told.
                        super.onError(e);
                        mActivateVipView.hintLoadingDialog();
                        mActivateVipView.onError(e.getMessage());
                    }
                });
    }
}
