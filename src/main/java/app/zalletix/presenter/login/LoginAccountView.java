/*
 * Callbacks for account login: a LoginResult on success, or the server's code and message on
 * failure.
 */
package app.zalletix.presenter.login;

import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.LoginResult;

public interface LoginAccountView extends BaseView{
    void loginAccountSuccess(LoginResult loginResult);

    void loginError(String code, String errorMsg);
}
