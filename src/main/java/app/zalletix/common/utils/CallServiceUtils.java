/*
 * Sends the user to customer service, either as an in-app chat through CustomerServiceChatUtils or
 * as a phone call behind a confirmation dialog, chosen by UIHelper.isShowService. Every chat gets
 * a ChatParamsBody: templateId holds the platform id, and erpparam joins the customer id, fixed
 * fields, app name, phone and channel id with underscores. The platform id is read from the
 * Constants cache, or in the store overload it is fetched from the server and cached before the
 * chat opens. The class holds no state beyond its lazy singleton and reads Constants, LoginManager
 * and SpManager.
 */
package app.zalletix.common.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.common.Constants;
import app.zalletix.common.LoginManager;
import app.zalletix.common.SpManager;
import app.zalletix.common.observable.SuccessObserver;
import app.zalletix.entity.resulte.HomePageEntity;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.TemplatedBean;
import app.zalletix.remote.NetFactory;
import app.zalletix.view.customeview.dialog.HintDialog;
import app.zalletix.xiaonengchat.CustomerServiceChatUtils;
import app.zalletix.zpage.confirmorder.ConfirmHelp;
import app.draleria.bussinessutils.utils.StringUtils;

import cn.lorrolor.manager.bean.ChatParamsBody;

import com.google.gson.Gson;

import java.util.HashMap;

public class CallServiceUtils {

    public static CallServiceUtils callInstance;

    public static CallServiceUtils getInstance(){
        if (callInstance==null){
            synchronized (CallServiceUtils.class){
                callInstance=new CallServiceUtils();
                return callInstance;
            }
        }
        return callInstance;
    }
    /**
     * 联系我们
     *
     * @param context
     */
    public void startService(Activity context) {
        // Chat uses the cached platform id and silently does nothing if none is cached. Otherwise
        // the user is asked to call the channel_phone string resource.
        if (UIHelper.isShowService(context)) {
            startXiaoNengChat(context);
        } else {
            startCallPhone(context,context.getResources().getString(R.string.channel_phone));
        }
    }
    /**
     * 拨打电话
     *
     * @param context
     * @param phone
     */
    public void startCallPhone(Activity context, String phone) {
        //弹窗
        HintDialog hintDialog = DialogUtils.getInstance().getHintDialog(context, phone, "", "取消", "呼叫", null);
        // The left button only dismisses the dialog. The right button dismisses it and then dials
        // through UIHelper.startToPhone. The centre button does nothing.
        hintDialog.setOnItemClickListener(new HintDialog.OnItemClickListener() {
            @Override
            public void onLeftClickListener() {
                hintDialog.dismiss();
            }

            @Override
            public void onRightClickListener() {
                hintDialog.dismiss();
                UIHelper.startToPhone(context, phone);
            }

            @Override
            public void onCentreClickListener() {
            }
        });
        hintDialog.show();
    }

    /**
     * Requests the template id for storeNo, sending it both as an argument and in the body map
     * with isPlatFormC2m. On success the platform id is cached in Constants first, so later calls
     * to startXiaoNengChat(Context) and callServiceNew can reuse it without a request.
     */
    public void startXiaoNengChat(Context context,boolean isPlatFormC2m,final String storeNo,String ChatEntrance){
        HashMap<String, Object> map = new HashMap<>();
        map.put("isPlatFormC2m", isPlatFormC2m);
        map.put("storeNo", storeNo);
        NetFactory.SERVICE_API.getTemplatedId(storeNo, map)
                .subscribe(new SuccessObserver<TemplatedBean>() {
                    @Override
                    protected boolean onFail(String errorCode, String msg) {
                        return false;
                    }

                    @Override
                    public void onSuccess(TemplatedBean result) {
                        Constants.cachePlatFormId(result.getPlatForm());
                        // Customer id and phone come from the JSON profile cached in
                        // Constants.getInfo, parsed with Gson, not from LoginManager.
                        LoginResult.CustomerInfoBean customerInfoBean = new Gson().fromJson(Constants.getInfo(), LoginResult.CustomerInfoBean.class);

                        ChatParamsBody chatParamsBody = new ChatParamsBody();
                        chatParamsBody.templateId=result.getPlatForm();
                        // Example: customer id "7", app name "Shop", phone "555" and channel "c1"
                        // give "7_2_1.1.3_Android_Shop_555_c1".
                        chatParamsBody.erpparam=customerInfoBean.getCustomerId()+"_2_1.1.3_Android_"+context.getResources().getString(R.string.app_name)+"_" + customerInfoBean.getPhone()+"_"+Constants.getChannelId();
                        CustomerServiceChatUtils.getInstance().startChat(context,chatParamsBody);
                    }
                });
    }

    public void startXiaoNengChat(final Context context) {
        // Nothing opens unless an earlier call has cached a platform id.
        if (StringUtils.isEmpty(Constants.getPlatFormId())) {
            return;
        }
        LoginResult.CustomerInfoBean customerInfoBean = new Gson().fromJson(Constants.getInfo(), LoginResult.CustomerInfoBean.class);

        ChatParamsBody chatParamsBody = new ChatParamsBody();
        chatParamsBody.templateId=Constants.getPlatFormId();
        chatParamsBody.erpparam=customerInfoBean.getCustomerId()+"_2_1.1.3_Android_"+context.getResources().getString(R.string.app_name)+"_" + customerInfoBean.getPhone()+"_"+Constants.getChannelId();
        CustomerServiceChatUtils.getInstance().startChat(context,chatParamsBody);
    }

    /**
     * 调用在线客服
     * @param context
     */
    public void callServiceNew(Context context) {
        if (UIHelper.isShowService(context)) {
            if (!StringUtils.isEmpty(Constants.getPlatFormId())) {
                // This path takes the profile from LoginManager instead of parsing
                // Constants.getInfo.
                LoginResult.CustomerInfoBean userInfo = LoginManager.getInstance().getUserInfo();
                ChatParamsBody chatParamsBody = new ChatParamsBody();
                chatParamsBody.templateId=Constants.getPlatFormId();
                chatParamsBody.erpparam=userInfo.getCustomerId()+"_2_1.1.3_Android_"+context.getResources().getString(R.string.app_name)+"_" + userInfo.getPhone()+"_"+Constants.getChannelId();
                CustomerServiceChatUtils.getInstance().startChat(context,chatParamsBody);
            }
        } else {
            // Later non-empty values override earlier ones: the channel_phone resource, then the
            // store's contactTel, then contactPhone. So a store with tel "100" and phone "200"
            // yields "200".
            String phoneNum = context.getResources().getString(R.string.channel_phone);
            HomePageEntity.MatchedStore currentStore = SpManager.getInstance().getCurrentStore();
            if (currentStore != null) {
                if (!TextUtils.isEmpty(currentStore.getContactTel())) {
                    phoneNum = currentStore.getContactTel();
                }
                if (!TextUtils.isEmpty(currentStore.getContactPhone())) {
                    phoneNum = currentStore.getContactPhone();
                }
            }
            // context must be an Activity here, or the cast throws ClassCastException.
            ConfirmHelp.getInstance().showHintDialog(phoneNum, (Activity) context);
        }
    }
}
