/*
 * Watches HTTP responses for the session-expired code without changing them. After the request
 * proceeds, the body is read only when its content type is JSON or has no type. Gson parses it,
 * and a top-level "code" equal to TOKEN_INVALID_CODE triggers LoginManager's token-invalid
 * handling. Parse errors are swallowed, and the response from chain.proceed is what gets returned.
 */
package app.zalletix.common.base;

import app.zalletix.common.LoginManager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 登录失效拦截：返回 code 为 990406 时按 token 失效处理（退出登录并回到登录页），响应本身原样返回
 */
public class TokenErrorInterceptor implements Interceptor {

    /**
     * token 失效的返回码
     */
    private static final String TOKEN_INVALID_CODE = "990406";

    /**
     * Caps the peeked copy at 1 MiB (1024 × 1024 bytes). A longer body is parsed truncated, and
     * the resulting parse error is ignored by the catch below.
     */
    private static final long MAX_PEEK = 1024 * 1024;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        ResponseBody body = response.body();
        if (body == null) {
            return response;
        }
        MediaType type = body.contentType();
        if (type != null && !"json".equalsIgnoreCase(type.subtype())) {
            return response;
        }
        try {
            // peekBody buffers a separate copy, so the caller can still read the real body
            // afterwards.
            String content = response.peekBody(MAX_PEEK).string();
            JsonElement root = new JsonParser().parse(content);
            if (root != null && root.isJsonObject()) {
                JsonObject object = root.getAsJsonObject();
                JsonElement code = object.get("code");
                // getAsString also matches a JSON number 990406, since its string form is
                // compared. A non-primitive code throws, and the catch below absorbs it.
                if (code != null && !code.isJsonNull() && TOKEN_INVALID_CODE.equals(code.getAsString())) {
                    LoginManager.getInstance().dealTokenInvalid();
                }
            }
        } catch (RuntimeException e) {
            // 不是 JSON 的返回不处理
        }
        return response;
    }
}
