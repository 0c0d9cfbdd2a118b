/*
 * Drives the start screen: one request fetches the start ad list from SERVICE_API_2 by gid and
 * another checks login through SERVICE_API, and both hand their results to the StartAdView given
 * at construction. Both calls are asynchronous and report through their observers rather than by
 * return value. Nothing here orders the two calls.
 */
package app.zalletix.presenter.ad;

import android.text.TextUtils;

import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observable.BSuccessObserver;
import app.zalletix.entity.BaseResultEntity;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.remote.NetFactory;
import app.draleria.bussinessutils.utils.StringConstantUtils;

import java.util.List;

public class StartAdPresenter extends BaseNPresenter {

    /**
     * Must not be null, because both observers call it without a check.
     */
    private StartAdView mStartAdView;

    public StartAdPresenter(StartAdView startAdView) {
        mStartAdView = startAdView;
    }

    public void getStartADPage(String gid) {
        NetFactory.SERVICE_API_2.getStartADPage(gid)
                .subscribe(new BSuccessObserver<BaseResultEntity<List<StartADModule>>>(this) {

                    @Override
                    public void onSuccess(BaseResultEntity<List<StartADModule>> entity) {

                        // Only a response whose code is exactly "0" reaches the view. A null
                        // entity or any other code, such as "1", produces no callback at all, so
                        // the view hears neither success nor error.
                        if (entity != null && entity.getCode().equals("0")) {
                            mStartAdView.AdSuccess(entity.getData());
                        }
                    }

                    @Override
                    protected boolean onFail(String code, String msg) {
                        // Only the message reaches the view; the code is dropped.
                        mStartAdView.onAdError(msg);
                        return false;
                    }
                });
    }

    public void getLoginCheck() {
        NetFactory.SERVICE_API.getLoginCheck()
                .subscribe(new BSuccessObserver<LoginResult>(this) {

                    @Override
                    public void onSuccess(LoginResult entity) {
                        // The result is passed on as-is with no code check, unlike the ad request.
                        mStartAdView.getLoginCheck(entity);
                    }

                    // Any valid, non-empty code except TOKEN_ERR_CODE (invalid token) sends the
                    // view to jumpPage. An invalid or empty code, or TOKEN_ERR_CODE, does nothing.
                    @Override
                    protected void onFailDetail(String code, String msg, boolean isCodeValid, boolean isShowError, Throwable e) {
                        if( isCodeValid && !TextUtils.isEmpty(code) && !code.equals(StringConstantUtils.TOKEN_ERR_CODE)){
                            mStartAdView.jumpPage();
                        }
                    }

                    @Override
                    protected boolean onFail(String code, String msg) {
                        return false;
                    }
                });
    }
}
