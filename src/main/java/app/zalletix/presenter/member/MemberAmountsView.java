/*
 * Single callback that receives the member aggregate amounts bean after a successful request.
 */
package app.zalletix.presenter.member;

import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.MemberAggregateAmountsBean;

public interface MemberAmountsView extends BaseView {
    void getMemberAmountsSuccess(MemberAggregateAmountsBean bean);
}
