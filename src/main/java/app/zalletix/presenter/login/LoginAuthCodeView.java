/*
 * Reports login results: code login and authorization login each deliver a LoginResult, and
 * loginError carries the failure code along with its message.
 */
package app.zalletix.presenter.login;

import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.LoginResult;

/**
 * 验证码登录、微信登录回调
 */
public interface LoginAuthCodeView extends BaseView {
    void loginAuthCodeSuccess(LoginResult loginResult);

    void loginWXAuthCodeSuccess(LoginResult loginResult);

    /**
     * 微信登录失败，带失败的错误码
     */
    void loginError(String code, String errorMsg);
}
