/*
 * Page callback that receives the login result once the bound account has signed in.
 */
package app.zalletix.presenter.login;

import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.LoginWxResult;

/**
 * 微信登录绑定手机号回调
 */
public interface LoginWXAccountView extends BaseView {
    void loginAccountSuccess(LoginWxResult loginResult);
}
