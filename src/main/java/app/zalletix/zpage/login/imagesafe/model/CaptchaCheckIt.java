package app.zalletix.zpage.login.imagesafe.model;

import java.io.Serializable;

/**
 * 校验滑块位置的结果
 */
public class CaptchaCheckIt implements Serializable {
    private String token;
    private boolean result;
}
