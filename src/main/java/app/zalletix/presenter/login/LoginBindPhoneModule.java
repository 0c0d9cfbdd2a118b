/*
 * Holds the four values sent to bind a phone number after a WeChat login. Fill it with the full
 * constructor, or with the no-arg one and the setters.
 */
package app.zalletix.presenter.login;

import java.io.Serializable;

/**
 * 微信登录后绑定手机号
 */
public class LoginBindPhoneModule implements Serializable {
    private String phone;
    private String code; //短信验证码
    private String openId;
    private String unionId;

    /**
     * Any field that is never set through a setter stays null and is sent that way.
     */
    public LoginBindPhoneModule() {
    }

    public LoginBindPhoneModule(String phone, String code, String openId, String unionId) {
        this.phone = phone;
        this.code = code;
        this.openId = openId;
        this.unionId = unionId;
    }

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

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }
}
