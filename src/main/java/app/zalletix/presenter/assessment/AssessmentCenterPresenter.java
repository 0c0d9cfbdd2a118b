/*
 * Loads one page of comments, filtered by state, through SERVICE_API. It sends either the result
 * or the error message to the AssessmentCenterView given at construction. The Activity is taken
 * with each call rather than stored.
 */
package app.zalletix.presenter.assessment;

import android.app.Activity;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.entity.resulte.OrderBeanRequest;
import app.zalletix.remote.NetFactory;

public class AssessmentCenterPresenter extends BaseNPresenter {

    private AssessmentCenterView mAssessmentCenterView;

    public AssessmentCenterPresenter(AssessmentCenterView assessmentCenterView) {
        mAssessmentCenterView = assessmentCenterView;
    }
    public void getCommentList(int pageSize,int pagerIndex,int commentState,Activity activity){
        NetFactory.SERVICE_API
                .getCommentList(6, pageSize, pagerIndex, commentState)
                .subscribe(new BDialogObserver<OrderBeanRequest>(this,activity) {
                    @Override
                    public void onSuccess(OrderBeanRequest orderBeanRequest) {
                        mAssessmentCenterView.getCommentList(orderBeanRequest);
                    }

                    @Override
                    protected boolean onFail(String code, String msg) {
                        mAssessmentCenterView.onError(msg);
                        // The view is told first, then the result of the base onFail is returned.
                        return super.onFail(code, msg);
                    }
                });
    }
}
