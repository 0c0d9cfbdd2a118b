/*
 * Callback that ConfirmPresenter uses to deliver the checked shop list, a reason text and the
 * specialDeal flag.
 */
package app.zalletix.presenter.confirmorder;

import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.ConfirmShopBean;

import java.util.List;

public interface ConfirmView extends BaseView {
    void orderCheck(List<ConfirmShopBean> shopList, String tmsErrorReason, boolean specialDeal);
}
