/*
 * Single callback carrying the raw result string of a password reset.
 */
package app.zalletix.presenter.forget;

/**
 * 重置密码回调
 */
public interface ForgetResetView {
    void getResetSuccess(String result);
}
