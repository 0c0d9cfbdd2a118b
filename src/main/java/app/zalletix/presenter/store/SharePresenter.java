/*
 * Reports a share by the signed-in customer. It parses the customer JSON stored in Constants with
 * Gson and sends that customer's id as sharingCustomerId. The boolean response is then passed to
 * ShareView.
 */
package app.zalletix.presenter.store;

import android.app.Activity;

import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.remote.NetFactory;

import com.google.gson.Gson;

import java.util.HashMap;

public class SharePresenter extends BaseNPresenter {

    private ShareView sharView;

    public SharePresenter(ShareView shareView) {
        sharView = shareView;
    }

    /**
     * 分享请求
     */
    public void userSharing(Activity activity) {
        HashMap<String, Object> params = new HashMap();
        Gson gson = new Gson();
        // Gson returns null for a null or empty string, and getCustomerId would then throw
        // NullPointerException. Customer info must therefore be stored before this is called.
        LoginResult.CustomerInfoBean customerInfoBean = gson.fromJson(Constants.getInfo(), LoginResult.CustomerInfoBean.class);
        // Concatenating with an empty string turns the id into text, so 1001 becomes "1001".
        String customerId = customerInfoBean.getCustomerId() + "";
        params.put("sharingCustomerId", customerId);
        NetFactory.SERVICE_API.userSharing(params).subscribe(new BSuccessObserver<Boolean>(this) {
            @Override
            public void onSuccess(Boolean result) {
                    sharView.userSharing(result);
            }
        });
    }
}
