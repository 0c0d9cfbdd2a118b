/*
 * Builds the body of a request that sends a verification code. The caller sets the phone, the
 * business flag, the slider-check result and the SMS signature, then the object is serialized as
 * one unit. CaptchaBean is created separately and attached through setCaptcha.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 发送验证码
 */
public class SMSBody implements Serializable {
    private String phone;
    private int flag; //业务类型
    private CaptchaBean captcha;
    /**
     * Write-only here: it has a setter but no getter.
     */
    private String messageSign; //短信签名

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public CaptchaBean getCaptcha() {
        return captcha;
    }

    public void setCaptcha(CaptchaBean captcha) {
        this.captcha = captcha;
    }

    public void setMessageSign(String messageSign) {
        this.messageSign = messageSign;
    }

    /**
     * 滑块验证结果
     */
    public static class CaptchaBean implements Serializable {
        /**
         * Token from the slider check; set it on a CaptchaBean, then attach that bean with
         * setCaptcha.
         */
        private String captchaVerification;

        public String getCaptchaVerification() {
            return captchaVerification;
        }

        public void setCaptchaVerification(String captchaVerification) {
            this.captchaVerification = captchaVerification;
        }
    }
}
