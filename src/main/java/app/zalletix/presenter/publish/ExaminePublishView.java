/*
 * Page callback that receives the reviews still waiting for approval.
 */
package app.zalletix.presenter.publish;

import app.zalletix.entity.resulte.ExaminePublishResult;

/**
 * 审核中评价回调
 */
public interface ExaminePublishView {
    void getExaminePublish(ExaminePublishResult result);
}
