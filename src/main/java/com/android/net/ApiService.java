/*
 * Declares a streaming GET download for a full URL, returned as a Flowable that emits the raw
 * response body.
 */
package com.android.net;

import io.reactivex.Flowable;
import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 下载接口
 */
public interface ApiService {
    @Streaming
    @GET
    Flowable<ResponseBody> downLoadFile(@Url String url);
}
