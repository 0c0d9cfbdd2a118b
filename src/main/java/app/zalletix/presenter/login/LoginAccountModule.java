/*
 * Phone-and-password login bean; the empty constructor allows filling it field by field, and the
 * two-argument one sets both at once.
 */
package app.zalletix.presenter.login;

import java.io.Serializable;

/**
 * 账号密码登录
 */
public class LoginAccountModule implements Serializable {
    private String phone;
    private String password;

    /**
     * The no-argument constructor leaves both fields null.
     */
    public LoginAccountModule() {
    }

    public LoginAccountModule(String phone, String password) {
        this.phone = phone;
        this.password = password;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
