/*
 * Generic Gson envelope for captcha responses that maps the JSON keys code, message and data onto
 * repCode, repMsg and repData. isError treats any code other than "0" as a failure, including a
 * missing code.
 */
package app.zalletix.zpage.login.imagesafe.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 验证码接口的完整返回（SERVICE_API_2 不拆信封）：code 为 "0" 表示成功
 */
public class BaseResponse<T> implements Serializable {
    @SerializedName("code")
    private String repCode;
    @SerializedName("message")
    private String repMsg;
    @SerializedName("data")
    private T repData;

    public String getRepCode() {
        return repCode;
    }

    public String getRepMsg() {
        return repMsg;
    }

    public T getRepData() {
        return repData;
    }

    public boolean isError() {
        return !"0".equals(repCode);
    }
}
