/*
 * Review list page callbacks: one receives the review list and the other receives the review count
 * result.
 */
package app.zalletix.presenter.publish;

import app.zalletix.entity.resulte.AllPublishNumberResult;
import app.zalletix.entity.resulte.AllPublishResult;

/**
 * 全部评价回调
 */
public interface AllPublishView {
    void getAllPublish(AllPublishResult result);

    void getAllNumber(AllPublishNumberResult result);
}
