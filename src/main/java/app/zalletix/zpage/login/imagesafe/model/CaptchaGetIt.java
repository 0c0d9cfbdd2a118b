package app.zalletix.zpage.login.imagesafe.model;

import java.io.Serializable;

/**
 * 取滑块验证码：底图、滑块图（Base64 的 png）、本次的 token 和加密密钥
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
