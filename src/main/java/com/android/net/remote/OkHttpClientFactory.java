/*
 * Holds the shared default OkHttpClient with 10-second read, write and connect timeouts. The field
 * is public static and not final, so it can be reassigned.
 */
package com.android.net.remote;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 默认的 OkHttpClient；应用启动时（CommonDataResponse.init）在它上面加上日志、token 与解析拦截器
 */
public class OkHttpClientFactory {
    public static OkHttpClient defaultClient = new OkHttpClient.Builder()
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .connectTimeout(10, TimeUnit.SECONDS)
            .build();
}
