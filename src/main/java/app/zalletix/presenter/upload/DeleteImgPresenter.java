/*
 * Sends a delete request for one image URL through the shared service API and hands the server's
 * string reply to the view. The observer is given this presenter and the activity.
 */
package app.zalletix.presenter.upload;

import android.app.Activity;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.remote.NetFactory;

public class DeleteImgPresenter extends BaseNPresenter {

    private DeleteImgView mDeleteImgView;
    private Activity activity;

    public DeleteImgPresenter(DeleteImgView baseView, Activity activity) {
        mDeleteImgView = baseView;
        this.activity = activity;
    }

    public void deleteImg(String imgUrl) {
        NetFactory.SERVICE_API.deleteImg(imgUrl)
                .subscribe(new BDialogObserver<String>(this,activity) {
                    @Override
                    public void onSuccess(String bean) {
                        // Only the success path is handled here, so any failure handling comes
                        // from BDialogObserver itself.
                        mDeleteImgView.deleteImg(bean);
                    }
                });
    }
}
