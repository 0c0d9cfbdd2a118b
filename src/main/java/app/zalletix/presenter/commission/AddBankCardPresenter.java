/*
 * Submits a new bank card through SERVICE_API_2 and reports back to an AddBankCardView. The
 * loading dialog is opened before the request and closed in both onSuccess and onError, so either
 * reply ends the loading state.
 */
package app.zalletix.presenter.commission;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.base.BaseView;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.entity.BaseResultEntity;
import app.zalletix.remote.NetFactory;

public class AddBankCardPresenter extends BaseNPresenter {


    AddBankCardView addBankView;

    public AddBankCardPresenter(BaseView baseView) {
        // The caller must pass an AddBankCardView; any other BaseView fails this cast with
        // ClassCastException.
        addBankView = (AddBankCardView) baseView;
    }


    public void addBankCard(AddBankCardModel model) {
        addBankView.showLoadingDialog();
        NetFactory.SERVICE_API_2
                .addBankCard(model)
                .subscribe(new BSuccessObserver<BaseResultEntity<String>>(this) {
                    @Override
                    public void onSuccess(BaseResultEntity<String> resultEntity) {
                        addBankView.hintLoadingDialog();
                        addBankView.addBankSuccess(resultEntity.getData());

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Base handling runs first, then the dialog closes and the exception
                        // message, which may be null, goes to the view.
                        super.onError(e);
                        addBankView.hintLoadingDialog();
                        addBankView.onError(e.getMessage());
                    }
                });
    }
}
