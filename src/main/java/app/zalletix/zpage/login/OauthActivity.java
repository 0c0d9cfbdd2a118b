/*
 * Runs a one-tap carrier login through the JVerification SDK as soon as the screen is created,
 * then turns the SDK token into an app session. If the SDK cannot verify on this network, or
 * returns any code other than 6000, control falls back to LoginActivity. On SDK success the token
 * goes to getRegAndLogin, and the result is routed by its card list. With no cards, loginIn opens
 * MainActivity. With exactly one card, loginMeihui logs in again with that card. With several
 * cards, VipCardBindActivity lets the user choose, and its reply comes back through
 * onActivityResult into loginMeihui. Errors from either login request go to accountCanceling.
 */
package app.zalletix.zpage.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import app.zalletix.MainActivity;
import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.common.Constants;
import app.zalletix.common.JiGuangHelp;
import app.zalletix.common.LoginManager;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.ext.DialogExtKt;
import app.zalletix.common.observable.SuccessObserver;
import app.zalletix.entity.BaseResultEntity;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.VipCardBean;
import app.zalletix.presenter.login.LoginAuthCodeModule;
import app.zalletix.remote.NetFactory;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.LoginSettings;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.android.net.remote.HttpException;
import com.belrotia.point.BPSDK;

import java.util.HashMap;

/**
 * @Desc 极光秒登后台检验页面
 */

public class OauthActivity extends BaseActivity {


    /**
     * No extras are passed, so everything the screen needs comes from the SDK callback.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, OauthActivity.class));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_oauth, 0);
        // Called on every onCreate, so a re-created activity requests the auth page again.
        oauth();
    }

    private void oauth() {
        // Checked first so loginAuth is never called when verification is unavailable; this
        // fallback opens LoginActivity without the isShow extra.
        if (isVerifyUnavailable()) {
            startActivity(new Intent(this, LoginActivity.class));
            finishAnimation();
        } else {
            LoginSettings settings = new LoginSettings();
            // With auto-finish off, the SDK page stays open until dismissLoginAuthActivity runs in
            // the first request's onSuccess.
            settings.setAutoFinish(false);
            // 15 * 1000 = 15000 ms.
            settings.setTimeout(15 * 1000);//设置超时时间 15s

            settings.setAuthPageEventListener(new AuthPageEventListener() {
                @Override
                public void onEvent(int cmd, String msg) {
                }
            });
            JVerificationInterface.loginAuth(OauthActivity.this, settings, new VerifyListener() {
                @Override
                public void onResult(int code, String content, String operator) {
                    // On 6000, content carries the token sent to the server and forwarded to the
                    // card flows; on other codes it is logged as the message.
                    if (code == 6000) {
                        App.getContext().isJiGaung = true;
                        Log.e("极光认证信息======>loginAuth", "code=" + code + " ,operator=" + operator);
                        NetFactory.SERVICE_API.getRegAndLogin(new LoginAuthCodeModule(content)).subscribe(new SuccessObserver<LoginResult>() {
                            @Override
                            public void onSuccess(LoginResult result) {
                                // A null body returns before tracking, routing or dismissing the
                                // SDK page.
                                if (result == null) return;
                                BPSDK.getInstance().track(OauthActivity.this, "register_success_count");
                                //是否是美惠用户
                                if (result.getWjhCards() != null && result.getWjhCards().size() > 0) {
                                    // Exactly one card logs in directly with that card number; two
                                    // or more open the chooser with request code 1, passing the
                                    // token so the login can finish after the user picks.
                                    if (result.getWjhCards().size() == 1) {
                                        loginMeihui(result.getWjhCards().get(0).getCardNo(), content);
                                    } else {
                                        Intent intent = new Intent(OauthActivity.this, VipCardBindActivity.class);
                                        intent.putParcelableArrayListExtra("cardList", result.getWjhCards());
                                        intent.putExtra("token", content);
                                        startActivityForResult(intent, 1);
                                    }

                                } else {
                                    loginIn(result);
                                }
                                // Runs after routing on every non-null result, whichever branch
                                // was taken.
                                JVerificationInterface.dismissLoginAuthActivity();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // Only an HttpException whose code is "1029" adds the dialog;
                                // other errors get just the base observer handling.
                                accountCanceling(e);
                            }
                        });

                    } else {
                        // The flag is cleared before falling back, and isShow=true is passed to
                        // LoginActivity.
                        App.getContext().isJiGaung = false;
                        Log.e("极光认证信息======>loginAuth", "code=" + code + ", message=" + content);
                        Intent intent = new Intent(OauthActivity.this, LoginActivity.class);
                        intent.putExtra("isShow", true);
                        startActivity(intent);
                        finishAnimation();
                    }
                }
            });
            JiGuangHelp.jiguang(OauthActivity.this);
        }
    }

    /**
     * Second login request carrying the chosen card number together with the carrier token; its
     * success goes straight to loginIn.
     */
    private void loginMeihui(String cardNo, String token) {
        LoginAuthCodeModule codeModule = new LoginAuthCodeModule();
        codeModule.setCardNo(cardNo);
        codeModule.setFastLoginToken(token);
        NetFactory.SERVICE_API.getRegAndLogin(codeModule).subscribe(new SuccessObserver<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                loginIn(result);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                accountCanceling(e);
            }
        });
    }

    private void accountCanceling(Throwable e) {
        if (e instanceof HttpException && ((HttpException) e).getCode().equals("1029")) {
            DialogExtKt.showAccountCancelingLoginTipDialog(this);
        }
    }

    private void loginIn(LoginResult result) {
        LoginManager.getInstance().loginIn(result);
        // Runs after LoginManager has stored the session.
        App.getContext().isNewcomer = result.isNewcomer();
        // The sharing relation is reported only when a sharer id is stored; its reply is ignored.
        if (!TextUtils.isEmpty(Constants.getSharUsreId())) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("sharingCustomerId", Constants.getSharUsreId());
            map.put("sharedCustomerId", result.getCustomerInfo().getCustomerId());
            NetFactory.SERVICE_API_2.userRegisterSharing(map).subscribe(new SuccessObserver<BaseResultEntity<Boolean>>() {
                @Override
                public void onSuccess(BaseResultEntity<Boolean> result) {

                }
            });
        }
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Continues only for request code 1 with result code 0 and non-null data, reading the
        // cardNo and token extras the chooser must return.
        if (requestCode == 1 && resultCode == 0 && data != null) {
            loginMeihui(data.getStringExtra("cardNo"), data.getStringExtra("token"));
        }


    }

    /**
     * Returns true only when checkVerifyEnable reports false, logging that case.
     */
    private boolean isVerifyUnavailable() {
        boolean verifyEnable = JVerificationInterface.checkVerifyEnable(this);
        if (verifyEnable) {
            return false;
        }
        Log.e("极光认证信息-------。", "当前网络环境不支持认证");
        return true;
    }
}
