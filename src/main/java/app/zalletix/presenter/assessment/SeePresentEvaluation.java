/*
 * Loads one comment's detail through SERVICE_API and deletes a list of comments through
 * SERVICE_API_2, reporting to the SeetView given at construction. The Activity is passed with each
 * call to its BDialogObserver. A delete can end in deleteEvaluationFail in two ways: a response
 * that is null or not successful, or a failed request.
 */
package app.zalletix.presenter.assessment;

import android.app.Activity;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.entity.BaseResultEntity;
import app.zalletix.entity.resulte.CommodityEvaluateResult;
import app.zalletix.remote.NetFactory;

import java.util.List;

public class SeePresentEvaluation extends BaseNPresenter {
    private SeetView view;

    public SeePresentEvaluation(SeetView view) {
        this.view = view;
    }

    public void getCommentDetail(String commentId, Activity activity) {
        NetFactory.SERVICE_API
                .getCommentDetail(commentId)
                .subscribe(new BDialogObserver<CommodityEvaluateResult>(this, activity) {
                    @Override
                    public void onSuccess(CommodityEvaluateResult commodityEvaluateResult) {
                        view.getCommentDetail(commodityEvaluateResult);
                    }
                });
    }

    public void deleteEvaluation(List<String> ids, Activity activity) {
        NetFactory.SERVICE_API_2
                .deleteEvaluation(ids)
                .subscribe(new BDialogObserver<BaseResultEntity>(this, activity) {
                    @Override
                    public void onSuccess(BaseResultEntity baseResultEntity) {
                        // A delivered response still counts as a failure unless it is non-null and
                        // isSuccess returns true.
                        if (baseResultEntity != null && baseResultEntity.isSuccess()) {
                            view.deleteEvaluationSuccess();
                        } else {
                            view.deleteEvaluationFail();
                        }
                    }

                    @Override
                    protected boolean onFail(String code, String msg) {
                        view.deleteEvaluationFail();
                        // The view is told before the base onFail decides the return value.
                        return super.onFail(code, msg);
                    }
                });
    }
}
