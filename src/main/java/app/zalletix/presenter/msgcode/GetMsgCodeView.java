/*
 * Receives the SMSBean returned when a code request succeeds.
 */
package app.zalletix.presenter.msgcode;

import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.SMSBean;

public interface GetMsgCodeView extends BaseView {
    void smsCodeSuccess(SMSBean bean);
}
