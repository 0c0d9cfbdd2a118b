/*
 * One bean serves three login paths, chosen by the constructor that fills it: phone, card number
 * and SMS code for code login or registration, or only the token for one-tap login. Fields that a
 * path does not use stay null.
 */
package app.zalletix.presenter.login;

import java.io.Serializable;

/**
 * 验证码登录 / 注册并登录 / 一键登录
 */
public class LoginAuthCodeModule implements Serializable {
    private String phone;
    private String cardNo; //美惠会员卡号
    private String code; //短信验证码
    private String fastLoginToken; //一键登录 token

    public LoginAuthCodeModule() {
    }

    /**
     * Only the token is set here; phone, cardNo and code stay null.
     */
    public LoginAuthCodeModule(String fastLoginToken) {
        this.fastLoginToken = fastLoginToken;
    }

    public LoginAuthCodeModule(String phone, String cardNo, String code) {
        this.phone = phone;
        this.cardNo = cardNo;
        this.code = code;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getFastLoginToken() {
        return fastLoginToken;
    }

    public void setFastLoginToken(String fastLoginToken) {
        this.fastLoginToken = fastLoginToken;
    }
}
