/*
 * Callback that receives the login result after registration also signs the user in.
 */
package app.zalletix.presenter.register;

import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.LoginResult;

/**
 * 注册并登录回调
 */
public interface RegisterView extends BaseView {
    void onRegAndLoginSuccess(LoginResult result);
}
