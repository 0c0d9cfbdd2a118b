/*
 * Tells the second service API that one customer shared registration with another, sending both
 * ids in a map, and passes the Boolean result to a ShareUserView. No loading dialog is shown here,
 * but one is hidden on both success and failure.
 */
package app.zalletix.presenter.register;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.base.BaseView;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.entity.BaseResultEntity;
import app.zalletix.remote.NetFactory;

import java.util.HashMap;

public class ShareUserPresenter extends BaseNPresenter{

    private ShareUserView sharUserView;

    public ShareUserPresenter(BaseView view){
        sharUserView = (ShareUserView) view;
    }

    public void userRegisterSharing(String sharingCustomerId,String sharedCustomerId){
        // HashMap accepts null values, so a null id is sent under its key rather than dropped.
        HashMap<String, Object> map = new HashMap<>();
        map.put("sharingCustomerId", sharingCustomerId);
        map.put("sharedCustomerId", sharedCustomerId);
        NetFactory.SERVICE_API_2.userRegisterSharing(map).subscribe(new BSuccessObserver<BaseResultEntity<Boolean>>(this) {
            @Override
            public void onSuccess(BaseResultEntity<Boolean> entity) {
                sharUserView.hintLoadingDialog();
                sharUserView.shareUser(entity.getData());
            }

            @Override
            public void onError(Throwable e) {
                // super.onError is not called, so the base observer's error handling is skipped
                // for this request.
                sharUserView.onError(e.getMessage());
                sharUserView.hintLoadingDialog();
            }
        });
    }
}
