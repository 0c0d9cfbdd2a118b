/*
 * Requests the commission summary on each getCommissionInfo call and hands the result to the view
 * passed in at construction.
 */
package app.zalletix.zpage.commission.presenter;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.entity.resulte.CommissionBean;
import app.zalletix.remote.NetFactory;
import app.zalletix.zpage.commission.contact.CommissionContact;

/**
 * 我的佣金：取佣金汇总交给页面
 */
public class CommissionPresenter extends BaseNPresenter implements CommissionContact.Presenter {

    private CommissionContact.View view;

    public CommissionPresenter(CommissionContact.View view) {
        this.view = view;
    }

    @Override
    public void getCommissionInfo() {
        NetFactory.SERVICE_API.getCommissionInfo()
                .subscribe(new BSuccessObserver<CommissionBean>(this) {
                    @Override
                    public void onSuccess(CommissionBean model) {
                        // A null summary is dropped, so the view is only called with a real bean
                        // and keeps whatever it showed before.
                        if (model != null) {
                            view.showCommissionInfo(model);
                        }
                    }
                });
    }
}
