/*
 * Fetches the platform category list and hands it to the view. getCategoryList subscribes to
 * SERVICE_API.getCategoryList with a BDialogObserver built from this presenter and the activity
 * stored at construction, and on success passes the list unchanged to
 * ClassifyView.getCategoryList.
 */
package app.zalletix.presenter.calssify;

import android.app.Activity;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.entity.resulte.PlatformClassifyResult;
import app.zalletix.remote.NetFactory;

import java.util.List;

public class ClassifyPresenter extends BaseNPresenter {

    private ClassifyView mClassifyView;

    private Activity activity;

    public ClassifyPresenter(ClassifyView classifyView, Activity activity) {
        this.mClassifyView = classifyView;
        this.activity = activity;
    }

    public void getCategoryList() {
        NetFactory.SERVICE_API.getCategoryList()
                .subscribe(new BDialogObserver<List<PlatformClassifyResult>>(this, activity) {
                    @Override
                    public void onSuccess(List<PlatformClassifyResult> platformClassifyResults) {
                        // Only the success path is handled here; every other outcome is left to
                        // BDialogObserver.
                        mClassifyView.getCategoryList(platformClassifyResults);
                    }
                });
    }
}
