/*
 * Builds Retrofit clients and exposes them as three static service proxies created when the class
 * is first loaded. createRetrofit gives each one a base URL, the given OkHttp client, Gson
 * conversion and two RxJava call-adapter factories.
 */
package app.zalletix.remote;

import app.zalletix.common.CommonDataResponse;
import app.zalletix.common.Constants;

import com.android.net.remote.ObserveOnMainCallAdapterFactory;
import com.android.net.remote.OkHttpClientFactory;
import com.android.net.remote.RXJavaUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetFactory {

    public static class ServiceRetrofit{
        public Retrofit getINSTANCE() {
            return createRetrofit(Constants.URL, OkHttpClientFactory.defaultClient);
        }
        public Retrofit getINSTANCE2() {
            return createRetrofit(Constants.URL, CommonDataResponse.defaultOkHttpClient(false));
        }
    }
    public static class UpdateRetrofit{
        public Retrofit getINSTANCE() {
            return createRetrofit(Constants.UPDATE_URL, OkHttpClientFactory.defaultClient);
        }
    }

    /**
     * Retrofit tries call-adapter factories in the order added, so ObserveOnMainCallAdapterFactory
     * is offered each return type before the RxJava2 factory, which subscribes on
     * RXJavaUtils.network.
     */
    public static Retrofit createRetrofit(String baseUrl, OkHttpClient okHttpClient) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addCallAdapterFactory(new ObserveOnMainCallAdapterFactory(AndroidSchedulers.mainThread()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(RXJavaUtils.network))
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
    /**
     * SERVICE_API and SERVICE_API_2 share Constants.URL and differ only in their OkHttp client;
     * each getINSTANCE call builds a new Retrofit.
     */
    public static ServerApi SERVICE_API = new ServiceRetrofit().getINSTANCE().create(ServerApi.class);
    public static ServerApi SERVICE_API_2 = new ServiceRetrofit().getINSTANCE2().create(ServerApi.class);
    public static UpdateApi UPDATE_API = new UpdateRetrofit().getINSTANCE().create(UpdateApi.class);
}
