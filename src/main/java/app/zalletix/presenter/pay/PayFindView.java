/*
 * View for PayFindPresenter; dealResult receives the server's raw result entity.
 */
package app.zalletix.presenter.pay;

import app.zalletix.common.base.BaseView;
import app.zalletix.entity.BaseResultEntity;

public interface PayFindView extends BaseView {
    void dealResult(BaseResultEntity result);
}
