/*
 * Review page callbacks: a count result with a refresh flag, the store-review status string, and
 * whether the save succeeded.
 */
package app.zalletix.presenter.publish;

import app.zalletix.entity.resulte.PublishNumberResult;

/**
 * 发表评价回调
 */
public interface PublishAssessmentView {
    void onNumberSuccess(PublishNumberResult result, boolean refreshFlag);

    void isCommentStore(String result);

    void saveComment(Boolean success);
}
