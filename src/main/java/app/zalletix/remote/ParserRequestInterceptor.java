/*
 * OkHttp interceptor that adds token, signature, channel, version and client-type headers to each
 * request and, unless built with false, unwraps the server's JSON envelope. A response whose code
 * is anything but 0 becomes an HttpException, and a successful one has its body replaced by its
 * data field.
 */
package app.zalletix.remote;

import android.text.TextUtils;

import app.zalletix.BuildConfig;
import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.common.Constants;
import app.zalletix.common.LoginManager;
import app.draleria.bussinessutils.utils.DeviceUtils;

import com.android.net.remote.GsonProvider;
import com.android.net.remote.HttpException;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ParserRequestInterceptor implements Interceptor {

    private JsonParser parser = GsonProvider.getInstance().getParser();
    /**
     * Defaults to true, so the no-argument constructor unwraps responses.
     */
    private volatile boolean isNeedDealResponse = true;

    public ParserRequestInterceptor(boolean isNeedDealResponse) {
        this.isNeedDealResponse = isNeedDealResponse;
    }

    public ParserRequestInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        String token = Constants.getToken();
        String channelNo = App.getContext().getString(R.string.easy_channel_no);
        Request.Builder requestBuilder = chain.request().newBuilder();
        if (!TextUtils.isEmpty(token)) {
            requestBuilder.addHeader("x-qqw-token", token);

        }
        // SignUtil reads the original request rather than the builder, so the hash covers the body
        // or query exactly as the caller built them; it adds its headers to this same builder.
        SignUtil.sign(chain.request(), requestBuilder);
        if (!TextUtils.isEmpty(channelNo)) {
            requestBuilder.addHeader("x-qqw-channel-no", channelNo);
            requestBuilder.addHeader("channelNo", channelNo);
        }
        if (!TextUtils.isEmpty(BuildConfig.VERSION_NAME)) {
            requestBuilder.addHeader("clentVersion", BuildConfig.VERSION_NAME);
        }

        requestBuilder.addHeader("clentType", DeviceUtils.getPhoneModel());
        requestBuilder.addHeader("x-qqw-client-type", DeviceUtils.getPhoneModel());
        if (!TextUtils.isEmpty(channelNo) && !TextUtils.isEmpty(BuildConfig.VERSION_NAME)) {
            requestBuilder.addHeader("x-qqw-client-version", "android-" + channelNo + "-" + BuildConfig.VERSION_NAME);
        }
        Response response = chain.proceed(requestBuilder.build());

        return isNeedDealResponse ? dealBaseResponse(response) : response;
    }

    /**
     * Example: {code:0,data:{id:1}} becomes the body {id:1}; {code:0,data:null}, or no data field,
     * keeps the whole object; a body without code counts as success. The original body is read and
     * closed here, so a new body with the same content type has to replace it.
     */
    private Response dealBaseResponse(Response response) {
        ResponseBody body = response.body();
        if (body != null) {
            JsonElement rootElement = parser.parse(body.charStream());
            body.close();
            if (rootElement.isJsonObject()) {
                JsonObject jsonObject = rootElement.getAsJsonObject();
                if (jsonObject.get("code") != null) {
                    String code = jsonObject.get("code").getAsString();
                    String message =  jsonObject.get("message") != null ? jsonObject.get("message").getAsString() : "";
                    if (!code.equals("0")) {
                        //TOken失效
                        if (code.equals(Constants.TOKEN_ERROR_CODE)) {
                            // The token error reaches LoginManager before the exception is thrown,
                            // whichever call hit it.
                            LoginManager.getInstance().dealTokenInvalid();
                        }
                        throw new HttpException(code, message);
                    }
                }
                String resultString = jsonObject.toString();
                if(jsonObject.has("data")) {
                    JsonElement data = jsonObject.get("data");
                    if (!data.isJsonNull()) {
                        resultString = data.toString();
                    }
                }
                return response.newBuilder().body(ResponseBody.create(body.contentType(), resultString)).build();
            } else {
                // Array or primitive roots are rejected rather than passed through.
                throw new JsonParseException("Root is not JsonObject");
            }
        }
        return response;
    }
}
