/*
 * Builds one Retrofit from builder settings: a base URL, interceptors and a logging switch.
 * Interceptors run in the order they were added, and header logging comes last. Calls are adapted
 * by RxJava2.
 */
package com.android.net;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 按配置（地址、拦截器、是否打印日志）创建 Retrofit
 */
public class RetrofitProvide {
    private final Retrofit retrofit;

    private RetrofitProvide(Builder builder) {
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS);
        // Added in the order the builder received them, which is the order they see each request.
        for (Interceptor interceptor : builder.interceptors) {
            client.addInterceptor(interceptor);
        }
        if (builder.logAble) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            //下载内容不打印 body
            logging.setLevel(HttpLoggingInterceptor.Level.HEADERS);
            // Added after the custom interceptors, so it logs requests as they have already
            // changed them.
            client.addInterceptor(logging);
        }
        // The RxJava2 call adapter lets interface methods return RxJava types, such as the
        // Flowable in ApiService.
        retrofit = new Retrofit.Builder()
                .baseUrl(builder.url)
                .client(client.build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public Retrofit get() {
        return retrofit;
    }

    public static class Builder {
        private String url;
        private final List<Interceptor> interceptors = new ArrayList<>();
        private boolean logAble;

        /**
         * Appends a trailing slash when missing, so "a/b" becomes "a/b/"; the argument must not be
         * null.
         */
        public Builder addUrl(String url) {
            //Retrofit 要求 baseUrl 以 / 结尾
            this.url = url.endsWith("/") ? url : url + "/";
            return this;
        }

        public Builder addInterceptor(Interceptor interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        public Builder setLogAble(boolean logAble) {
            this.logAble = logAble;
            return this;
        }

        public RetrofitProvide build() {
            return new RetrofitProvide(this);
        }
    }
}
