/*
 * Sets or changes the payment password through SERVICE_API_2, showing the view's loading dialog
 * before each request and passing the raw result entity to dealResult on success. Each password is
 * first run through MD5Util.encrypt, and that output goes through RsaCenter.encryptByPublicKey, so
 * the server receives only the transformed value.
 */
package app.zalletix.presenter.pay;

import app.zalletix.center.RsaCenter;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.base.BaseView;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.entity.BaseResultEntity;
import app.zalletix.remote.NetFactory;
import app.draleria.bussinessutils.utils.MD5Util;

import java.util.HashMap;

/**
 * 忘记密码
 */
public class PayFindPresenter extends BaseNPresenter {

    private PayFindView mPayFindView;

    public PayFindPresenter(BaseView baseView) {
        // The cast requires the supplied BaseView to be a PayFindView; any other view throws
        // ClassCastException here.
        this.mPayFindView = (PayFindView) baseView;
    }

    /**
     * 设置支付密码
     */
    public void setPayPassWord(String phone,String channelNo, String code,String password){
        mPayFindView.showLoadingDialog();
        HashMap<String ,Object> map =  new HashMap<>();
        map.put("account", phone);
        map.put("channelNo", channelNo);
        map.put("password", RsaCenter.encryptByPublicKey(MD5Util.encrypt(password)));
        map.put("validCode", code);
        // Network errors reach the view as the throwable's message; a throwable without a message
        // passes null.
        NetFactory.SERVICE_API_2.setPayPassWord(map).subscribe(new BSuccessObserver<BaseResultEntity<String>>(this) {

            @Override
            public void onSuccess(BaseResultEntity<String> result) {
                mPayFindView.dealResult(result);
            }
            @Override
            public void onError(Throwable error) {
                mPayFindView.onError(error.getMessage());
            }
        });
    }

    /**
     * 弹窗修改
     */
    public void modifyPayPassWord(String phone, String channelId, String password, String originPassWord){
        mPayFindView.showLoadingDialog();
        HashMap<String ,Object> params = new HashMap<>();
        params.put("account",phone);
        params.put("channelNo",channelId);
        params.put("password", RsaCenter.encryptByPublicKey(MD5Util.encrypt(password)));
        // The old password goes through the same two encrypt calls as the new one, so both are
        // sent in the same form.
        params.put("originalBalancePassword", RsaCenter.encryptByPublicKey(MD5Util.encrypt(originPassWord)));
        NetFactory.SERVICE_API_2.updatePayPassWord(params).subscribe(new BSuccessObserver<BaseResultEntity<String>>(this) {
            @Override
            public void onSuccess(BaseResultEntity<String> result) {
                mPayFindView.dealResult(result);
            }

            @Override
            public void onError(Throwable error) {
                // The base observer handles the error first, and then the view gets the message.
                super.onError(error);
                mPayFindView.onError(error.getMessage());
            }
        });

    }
}
