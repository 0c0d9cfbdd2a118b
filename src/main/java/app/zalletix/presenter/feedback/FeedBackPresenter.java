/*
 * Submits user feedback and reports the outcome to FeedBackView. Any delivered result calls
 * setFeedBackSuccuss whatever its content. An error runs the base handling and then hands the
 * exception message to onError.
 */
package app.zalletix.presenter.feedback;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.base.BaseView;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.entity.BaseResultEntity;
import app.zalletix.entity.resulte.FeedBackModule;
import app.zalletix.remote.NetFactory;

public class FeedBackPresenter extends BaseNPresenter {
    private FeedBackView mView;
    public FeedBackPresenter(BaseView view){
        // Throws ClassCastException unless the given BaseView also implements FeedBackView.
        mView=(FeedBackView) view;
    }
    public void setFeedback(FeedBackModule module){
        NetFactory.SERVICE_API_2.setFeedback(module).subscribe(new BSuccessObserver<BaseResultEntity<String>>(this) {
            @Override
            public void onSuccess(BaseResultEntity<String> result) {
                mView.setFeedBackSuccuss();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.onError(e.getMessage());
            }
        });
    }
}
