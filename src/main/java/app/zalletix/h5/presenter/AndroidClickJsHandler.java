/*
 * Lets page script trigger native actions through clickOnAndroid. Type 1 opens customer-service
 * chat built from the stored login info, or shows a "not yet available" toast when no platform id
 * is configured. Type 2 asks the user to confirm a phone call to the number passed as title and
 * dials it on confirm.
 */
package app.zalletix.h5.presenter;

import android.os.Handler;
import android.webkit.JavascriptInterface;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.common.App;
import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.utils.DialogUtils;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.view.customeview.dialog.HintDialog;
import app.zalletix.xiaonengchat.CustomerServiceChatUtils;
import app.draleria.bussinessutils.utils.StringUtils;
import app.draleria.bussinessutils.utils.ToastUtils;

import cn.lorrolor.manager.bean.ChatParamsBody;

import com.belrotia.point.BPSDK;
import com.google.gson.Gson;

/**
 * 类描述：app接收js事件
 */

public class AndroidClickJsHandler {
    /**
     * The no-argument Handler binds to the constructing thread's Looper, so this object must be
     * created on the UI thread; the page's calls arrive on the bridge thread and post their
     * toast and dialog through it.
     */
    private Handler mHandler = new Handler();
    private BaseActivity baseActivity;

    public AndroidClickJsHandler(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    /**
     * Always returns 0 to the page. Type codes other than 1 and 2 do nothing.
     */
    @JavascriptInterface
    public int clickOnAndroid(int type, String title) {
        switch (type) {
            case 1:
                if (!StringUtils.isEmpty(Constants.getPlatFormId())) {
                    // The stored login info is parsed from JSON to supply the customer id and
                    // phone for the chat parameters.
                    LoginResult.CustomerInfoBean customerInfo =
                            new Gson().fromJson(Constants.getInfo(), LoginResult.CustomerInfoBean.class);
                    ChatParamsBody chatIntent = new ChatParamsBody();
                    chatIntent.templateId = Constants.getPlatFormId();
                    // The parts are joined with underscores: customer id 42, phone 555 and channel
                    // 7 give "42_1_1.1.3_Android_" + app name + "_555_7".
                    chatIntent.erpparam = customerInfo.getCustomerId() + "_1_1.1.3_Android_" + App.getContext().getString(R.string.app_name) + "_" + customerInfo.getPhone() + "_" +
                            Constants.getChannelId();
                    // Chat start and tracking run directly on the calling thread, unlike the toast
                    // and the dialog, which are posted.
                    CustomerServiceChatUtils.getInstance().startChat(baseActivity, chatIntent);
                    //埋点
                    BPSDK.getInstance().track(baseActivity, "service_online_click");
                } else {
                    mHandler.post(() -> ToastUtils.init().show("暂未开通，敬请期待~"));
                }
                break;
            case 2:
                // For type 2 the title argument carries the phone number to call.
                mHandler.post(() -> showDialog(title));
                break;
        }
        return 0;
    }

    /**
     * The left button only dismisses. The right button dismisses and then opens the phone screen
     * for the number. The centre button does nothing.
     */
    private void showDialog(String phoneNum) {
        HintDialog hintDialog = DialogUtils.getInstance().getHintDialog(baseActivity, phoneNum, "",
                "取消", "呼叫", null);
        hintDialog.setOnItemClickListener(new HintDialog.OnItemClickListener() {
            @Override
            public void onLeftClickListener() {
                hintDialog.dismiss();
            }

            @Override
            public void onRightClickListener() {
                hintDialog.dismiss();
                UIHelper.startToPhone(baseActivity, phoneNum);
            }

            @Override
            public void onCentreClickListener() {

            }
        });
        hintDialog.show();
    }
}
