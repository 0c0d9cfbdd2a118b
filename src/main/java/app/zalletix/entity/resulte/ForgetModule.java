/*
 * Data for checking a password-reset SMS code: the phone number and the code, both settable and
 * null until set.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 忘记密码：校验短信验证码
 */
public class ForgetModule implements Serializable {
    private String phone;
    private String code;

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
}
