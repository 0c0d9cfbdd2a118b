/*
 * Delivers the card list, unwrapped from its result envelope, once the request succeeds.
 */
package app.zalletix.presenter.login.bindcard;

import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.VipCardBean;

import java.util.ArrayList;

public interface VipCardView extends BaseView{
    void onCardListSuccess(ArrayList<VipCardBean> cardBeans);
}
