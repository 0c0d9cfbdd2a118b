/*
 * Single callback carrying the raw result string of a password change.
 */
package app.zalletix.presenter.forget;

/**
 * 旧密码修改回调
 */
public interface OldPasswordView {
    void getOldSuccess(String result);
}
