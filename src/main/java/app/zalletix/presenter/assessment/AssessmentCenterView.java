/*
 * Extends BaseView with one callback that receives a page of comments.
 */
package app.zalletix.presenter.assessment;

import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.OrderBeanRequest;

public interface AssessmentCenterView extends BaseView{
    void getCommentList(OrderBeanRequest orderBeanRequest);
}
