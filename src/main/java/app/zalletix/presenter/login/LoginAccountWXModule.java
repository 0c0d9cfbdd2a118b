/*
 * Carries a single authorization code; either build it empty and set the code, or pass the code to
 * the constructor.
 */
package app.zalletix.presenter.login;

import java.io.Serializable;

/**
 * 微信授权登录
 */
public class LoginAccountWXModule implements Serializable {
    private String code; //微信授权 code

    public LoginAccountWXModule() {
    }

    public LoginAccountWXModule(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
