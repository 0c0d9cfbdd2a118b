/*
 * Delivers a loaded evaluation and reports whether deleting it succeeded or failed, with no error
 * detail passed.
 */
package app.zalletix.presenter.assessment;

import app.zalletix.entity.resulte.CommodityEvaluateResult;

/**
 * 查看评价回调
 */
public interface SeetView {
    void getCommentDetail(CommodityEvaluateResult commodityEvaluateResult);

    void deleteEvaluationSuccess();

    void deleteEvaluationFail();
}
