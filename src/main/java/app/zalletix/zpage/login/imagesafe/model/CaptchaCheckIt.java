/*
 * Read-only holder for a captcha check result: the verification token and a pass flag. It has no
 * setters, so its values come from deserialization.
 */
package app.zalletix.zpage.login.imagesafe.model;

import java.io.Serializable;

/**
 * 滑块验证码校验结果
 */
public class CaptchaCheckIt implements Serializable {
    private String token;
    private boolean result;

    public String getToken() {
        return token;
    }

    public boolean isResult() {
        return result;
    }
}
