/*
 * Requests an SMS code through getMsgCodeNew. It builds the SMSBody from the phone, the flag, the
 * captcha and a message sign read from the msg_name string resource, then gives the returned
 * SMSBean to the view.
 */
package app.zalletix.presenter.msgcode;

import android.app.Activity;

import app.zalletix.R;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.entity.resulte.SMSBean;
import app.zalletix.entity.resulte.SMSBody;
import app.zalletix.remote.NetFactory;

public class GetMsgCodePresenter extends BaseNPresenter {
    private GetMsgCodeView mView;

    public GetMsgCodePresenter(GetMsgCodeView view) {
        this.mView = view;
    }

    public void getMsgCode(String phone, int flag, SMSBody.CaptchaBean captchaBean , Activity activity){
        SMSBody smsBody = new SMSBody();
        smsBody.setPhone(phone);
        smsBody.setFlag(flag);
        // The activity must be non-null: this resource read happens before the request, so a null
        // activity throws here and nothing is sent.
        smsBody.setMessageSign(activity.getResources().getString(R.string.msg_name));
        smsBody.setCaptcha(captchaBean);
        NetFactory.SERVICE_API.getMsgCodeNew(smsBody).subscribe(new BDialogObserver<SMSBean>(this ,activity){
            @Override
            public void onSuccess(SMSBean smsBean) {
                mView.smsCodeSuccess(smsBean);
            }
        });
    }
}
