/*
 * Fetches a QR code string and a bar-code result from the second service API for a QRView, with a
 * loading dialog around each request. Both methods take the same path: they show the dialog and
 * subscribe. On success or error they hide the dialog, then pass the data or the error message to
 * the view.
 */
package app.zalletix.presenter.qr;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.base.BaseView;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.entity.BaseResultEntity;
import app.zalletix.entity.resulte.BarResult;
import app.zalletix.remote.NetFactory;

public class QRPresenter extends BaseNPresenter{

    private QRView mQRView;


    public QRPresenter(BaseView view){
        // The cast throws ClassCastException at construction if the given view is not a QRView.
        mQRView = (QRView) view;
    }


    public void getQR_Code(QRModule module){
        mQRView.showLoadingDialog();
        NetFactory.SERVICE_API_2.getQR_Code(module).subscribe(new BSuccessObserver<BaseResultEntity<String>>(this) {
            @Override
            public void onSuccess(BaseResultEntity<String> entity) {
                mQRView.hintLoadingDialog();
                mQRView.getQR_Code(entity.getData());
            }

            @Override
            public void onError(Throwable e) {
                // The base observer's own error handling runs before the dialog is hidden and the
                // message reaches the view.
                super.onError(e);
                mQRView.hintLoadingDialog();
                mQRView.onError(e.getMessage());
            }
        });
    }

    public void getBR_Code(BarModule module){
        mQRView.showLoadingDialog();
        NetFactory.SERVICE_API_2.getBR_Code(module).subscribe(new BSuccessObserver<BaseResultEntity<BarResult>>(this) {
            @Override
            public void onSuccess(BaseResultEntity<BarResult> entity) {
                mQRView.hintLoadingDialog();
                // The payload is passed on without a check, so a null data field reaches
                // getBR_Code as null.
                mQRView.getBR_Code(entity.getData());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mQRView.hintLoadingDialog();
                mQRView.onError(e.getMessage());
            }
        });
    }

}
