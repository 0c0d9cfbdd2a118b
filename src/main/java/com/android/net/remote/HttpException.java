package com.android.net.remote;


/**
 * 业务错误：服务端返回的 code 不为 "0" 时抛出，携带服务端的 code 与 message
 */
public class HttpException extends RuntimeException {
    private final String code;

    public HttpException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
