/*
 * Read-only result of a verification-code send; an absent code reads as 0, which the field comment
 * treats as success.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 发送验证码结果
 */
public class SMSBean implements Serializable {
    private int code; //0 成功
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
