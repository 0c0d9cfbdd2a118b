/*
 * Holds the server reply envelope as read by Gson: a code, a message stored in msg, and a typed
 * data payload. isSuccess only checks the code.
 */
package app.zalletix.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * 服务端返回的完整信封 {code, message, data}；code 为 "0" 表示成功
 */
public class BaseResultEntity<T> implements Serializable {
    private String code;
    /**
     * Maps the JSON key "message" to the field msg.
     */
    @SerializedName("message")
    private String msg;
    private T data;

    public boolean isSuccess() {
        // Only the exact string "0" counts as success; a null code gives false.
        return "0".equals(code);
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
