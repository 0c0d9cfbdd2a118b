/*
 * Reset-password data: the phone, the SMS code and the new password, all settable. It repeats
 * ForgetModule's two fields and adds the password, so the code travels along with the new
 * password.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 忘记密码：设置新密码
 */
public class ForgetResetModule implements Serializable {
    private String phone;
    private String code;
    private String password;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
