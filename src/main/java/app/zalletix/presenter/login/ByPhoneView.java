/*
 * Single callback; the flag is a boxed Boolean, so it can be null.
 */
package app.zalletix.presenter.login;

/**
 * 手机号是否已注册回调
 */
public interface ByPhoneView {
    void getByPhone(Boolean isRegister);
}
