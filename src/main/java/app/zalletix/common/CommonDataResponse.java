/*
 * Builds OkHttp clients that share one interceptor chain: a network-level logging interceptor,
 * then TokenErrorInterceptor, then a ParserRequestInterceptor. init rebuilds the process-wide
 * OkHttpClientFactory.defaultClient with that chain. defaultOkHttpClient creates a separate client
 * with 10-second timeouts.
 */
package app.zalletix.common;

import android.content.Context;

import app.zalletix.common.base.TokenErrorInterceptor;
import app.zalletix.remote.ParserRequestInterceptor;

import com.android.net.remote.OkHttpClientFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class CommonDataResponse {
    public static void init(Context context, Interceptor interceptor) {
        // A null interceptor leaves defaultClient unchanged. Otherwise newBuilder keeps the
        // existing client's settings and adds to them, so calling init twice would add the
        // interceptors twice.
        if (interceptor != null) {
            // Application interceptors run in the order they are added, so token-error handling
            // comes before the given interceptor. The logging interceptor runs at network level,
            // after both, and sees the request as it is sent.
            OkHttpClientFactory.defaultClient = OkHttpClientFactory.defaultClient.newBuilder()
                    .addNetworkInterceptor(getHttpLoggingInterceptor()) //打印返回值可以用 网络拦截器
                    .addInterceptor(new TokenErrorInterceptor())
                    .addInterceptor(interceptor)
                    .build();
        }
    }

    /**
     * 为okhttp 添加日志拦截器，可以实现第一时间 http 请求响应
     */
    public static OkHttpClient defaultOkHttpClient(boolean isAes) {

        // isAes is passed to the ParserRequestInterceptor constructor. Each call builds a new
        // client with its own connection pool.
        return new OkHttpClient().newBuilder()
                .addNetworkInterceptor(getHttpLoggingInterceptor()) //打印返回值可以用 网络拦截器
                .addInterceptor(new TokenErrorInterceptor())
                .addInterceptor(new ParserRequestInterceptor(isAes))
                .readTimeout(10, TimeUnit.SECONDS)//设置读取超时时间
                .writeTimeout(10, TimeUnit.SECONDS)//设置写的超时时间
                .connectTimeout(10, TimeUnit.SECONDS)//设置连接超时时间
                .build();
    }

    /**
     * 通过 HttpLoggingInterceptor 拦截器 来 查看请求和的响应
     */
    private static HttpLoggingInterceptor getHttpLoggingInterceptor() {
        // 仅调试环境打印请求和响应内容，避免令牌等敏感数据写入日志
        HttpLoggingInterceptor.Level level = Constants.isDebug
                ? HttpLoggingInterceptor.Level.BODY
                : HttpLoggingInterceptor.Level.NONE;

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // In release builds the interceptor stays in the chain at Level.NONE and passes traffic
        // through without logging.
        loggingInterceptor.setLevel(level);
        return loggingInterceptor;
    }
}
