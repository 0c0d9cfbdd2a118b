/*
 * Uploads a new avatar value wrapped in a PhotoModule through SERVICE_API_2.updatePhoto and
 * reports back to an UpdateImgView. The loading dialog is shown before the request and closed by
 * hintLoadingDialog on both the success and error paths.
 */
package app.zalletix.presenter.person;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.base.BaseView;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.entity.BaseResultEntity;
import app.zalletix.remote.NetFactory;

/**
 * 头像
 */

public class PhotoPresenter extends BaseNPresenter {

    private UpdateImgView mUpdateImgView;

    /**
     * The BaseView is cast to UpdateImgView; any other view type fails here with
     * ClassCastException.
     */
    public PhotoPresenter(BaseView view){
        mUpdateImgView = (UpdateImgView) view;
    }

    public void updatePhoto(PhotoModule module){
        mUpdateImgView.showLoadingDialog();
        NetFactory.SERVICE_API_2.updatePhoto(module)
                .subscribe(new BSuccessObserver<BaseResultEntity<String>>(this) {
                    @Override
                    public void onSuccess(BaseResultEntity<String> entity) {
                        mUpdateImgView.hintLoadingDialog();
                        mUpdateImgView.getUpdatePhoto(entity.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        mUpdateImgView.hintLoadingDialog();
                        mUpdateImgView.onError(e.getMessage());
                    }
                });
    }
}
