/*
 * Callback that receives the result of activating membership.
 */
package app.zalletix.presenter.vip;

import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.ActivateVipResult;

/**
 * 激活会员回调
 */
public interface ActivateVipView extends BaseView {
    void getActivateVip(ActivateVipResult result);
}
