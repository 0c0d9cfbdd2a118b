/*
 * Single callback carrying the raw result string once the code check passes.
 */
package app.zalletix.presenter.forget;

/**
 * 忘记密码（校验验证码）回调
 */
public interface ForgetView {
    void getForgetSuccess(String result);
}
