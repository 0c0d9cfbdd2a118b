/*
 * Sends a nickname change through SERVICE_API_2 and forwards the result to a NickNameView, opening
 * the loading dialog before the request and closing it once data comes back.
 */
package app.zalletix.presenter.person;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.base.BaseView;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.entity.BaseResultEntity;
import app.zalletix.remote.NetFactory;

/**
 * 昵称
 */

public class NickNamePresenter extends BaseNPresenter {

    private NickNameView mNickNameView;

    /**
     * Casts the given BaseView, so it must implement NickNameView or a ClassCastException is
     * thrown.
     */
    public NickNamePresenter(BaseView view){
        mNickNameView = (NickNameView) view;
    }

    public void updateNickName(NickNameModule module){
        mNickNameView.showLoadingDialog();
        NetFactory.SERVICE_API_2.updateNickName(module)
                .subscribe(new BSuccessObserver<BaseResultEntity<String>>(this) {
                    @Override
                    public void onSuccess(BaseResultEntity<String> entity) {
                        mNickNameView.hintLoadingDialog();
                        mNickNameView.getNickNameView(entity.getData());
                    }

                    // The error path calls the base observer's onError first and then passes
                    // e.getMessage(), which can be null, to the view.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mNickNameView.onError(e.getMessage());
                    }
                });
    }
}
