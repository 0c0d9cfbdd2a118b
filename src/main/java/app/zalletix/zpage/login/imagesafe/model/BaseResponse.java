package app.zalletix.zpage.login.imagesafe.model;

import java.io.Serializable;

/**
 * 验证码接口的返回：{"repCode":"0000","repMsg":"","repData":{...}}，repCode 为 "0000" 表示成功
 */
public class BaseResponse<T> implements Serializable {
    private static final String SUCCESS_CODE = "0000";

    private String repCode;
    private String repMsg;
    private T repData;

    public T getRepData() {
        return repData;
    }

    public boolean isError() {
        return !SUCCESS_CODE.equals(repCode);
    }
}
