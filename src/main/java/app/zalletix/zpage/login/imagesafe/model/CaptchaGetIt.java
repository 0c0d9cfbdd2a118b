/*
 * Read-only holder for one captcha challenge. It carries the two Base64 images, the token for this
 * attempt and the secretKey used to encrypt the answer. It has no setters, so its values come from
 * deserialization.
 */
package app.zalletix.zpage.login.imagesafe.model;

import java.io.Serializable;

/**
 * 滑块验证码：底图（带缺口）、滑块图、本次验证的 token 和加密坐标用的 key
 */
public class CaptchaGetIt implements Serializable {
    private String originalImageBase64;
    private String jigsawImageBase64;
    private String token;
    private String secretKey;

    public String getOriginalImageBase64() {
        return originalImageBase64;
    }

    public String getJigsawImageBase64() {
        return jigsawImageBase64;
    }

    public String getToken() {
        return token;
    }

    public String getSecretKey() {
        return secretKey;
    }
}
