/*
 * Callbacks through which PlatinumPresenter delivers the platinum screen's data: the district
 * list, the page time string, the order confirmation, the member card types and the customer info.
 */
package app.zalletix.presenter.platinum;

import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.CustomersInfoResult;
import app.zalletix.entity.resulte.DistrictResult;
import app.zalletix.entity.resulte.MemberCardTypeBean;
import app.zalletix.presenter.confirmorder.ConfirmSuccessBean;

import java.util.List;

/**
 * 铂金会员
 */

public interface PlatinumView extends BaseView {
    /**
     * 铂金会员列表
     */
    void getPlatinum(DistrictResult districtResult);

    /**
     * 铂金会员页面时间
     */
    void getPlatinumDay(String time);

    /**
     * 支付信息
     */
    void getPayMsgSuccess(ConfirmSuccessBean bean);

    /**
     * Receives the card type list from getIntegralInfo as returned.
     */
    void showMemberCardList(List<MemberCardTypeBean> list);

    void showInfo(CustomersInfoResult result);
}
