/*
 * Sends a birthday update to the server through SERVICE_API_2.updateBirthday and reports the
 * outcome to a BirthdayView. The loading dialog opens before the request and is closed with
 * hintLoadingDialog on both the success and error paths, before the returned data or the error
 * message is handed over.
 */
package app.zalletix.presenter.person;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.base.BaseView;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.entity.BaseResultEntity;
import app.zalletix.remote.NetFactory;

/**
 * 生日
 */

public class BirthdayPresenter extends BaseNPresenter {

    private BirthdayView mBirthdayView;

    /**
     * The view arrives as a BaseView and is cast, so a view that does not implement BirthdayView
     * throws ClassCastException here.
     */
    public BirthdayPresenter(BaseView view){
        mBirthdayView = (BirthdayView) view;
    }

    public void updateBirthday(BirthdayModule module){
        mBirthdayView.showLoadingDialog();
        NetFactory.SERVICE_API_2.updateBirthday(module)
                .subscribe(new BSuccessObserver<BaseResultEntity<String>>(this) {
                    @Override
                    public void onSuccess(BaseResultEntity<String> entity) {
                        mBirthdayView.hintLoadingDialog();
                        mBirthdayView.getUpdateBirthday(entity.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        mBirthdayView.hintLoadingDialog();
                        mBirthdayView.onError(e.getMessage());
                    }
                });
    }
}
