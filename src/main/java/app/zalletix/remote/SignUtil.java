/*
 * Signs a request by building a string from its parameters, appending the current time in
 * milliseconds as a nonce, and adding that nonce and the SHA-256 of the string from SHAUtils as
 * headers on the given builder.
 */
package app.zalletix.remote;

import android.text.TextUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.Charset;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import okio.Buffer;

public class SignUtil {


    /**
     * Only POST, PUT, GET and DELETE are signed; other methods, and POST or PUT without a body,
     * get no headers.
     */
    public static void sign(Request request, Request.Builder requestBuilder) {
        if (request == null || requestBuilder == null) return;
        RequestBody requestBody = request.body();
        StringBuilder builder = null;
        if (request.method().equals("POST") || request.method().equals("PUT")) {
            if (requestBody == null) {
                return;
            }
            if (requestBody instanceof FormBody) {
                builder = new StringBuilder();
                FormBody formBody = (FormBody) requestBody;
                // Names and values are joined with no separators, e.g. fields a=1 and b=2 give
                // a1b2.
                for (int i = 0; i < formBody.size(); i++) {
                    builder.append(formBody.encodedName(i));
                    builder.append(formBody.encodedValue(i));
                }

            } else {
                builder = new StringBuilder();
                Buffer buffer = new Buffer();
                try {
                    // If writing fails the exception is printed and whatever reached the buffer is
                    // still signed.
                    requestBody.writeTo(buffer);

                } catch (IOException e) {
                    e.printStackTrace();
                }
                Charset charset = Charset.forName("UTF-8");

                MediaType contentType = requestBody.contentType();
                if (contentType != null) {
                    // The content type's charset is used when it names one, otherwise UTF-8.
                    charset = contentType.charset(Charset.forName("UTF-8"));
                }
                if (charset != null) {
                    builder.append(buffer.readString(charset));
                }

            }
        } else if (request.method().equals("GET") || request.method().equals("DELETE")) {
            builder = new StringBuilder();
            String url = request.url().url().toString();
            if (url.contains("?")) {
                // Separators are stripped before decoding, e.g. ?a=1&b=x%26y gives a1bx%26y, which
                // decodes to a1bx&y. A URL without ? is still signed over the nonce alone.
                String param = url.substring(url.indexOf("?") + 1);
                param = param.replaceAll("&", "");
                param = param.replaceAll("=", "");
                try {
                    builder.append(URLDecoder.decode(param, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

            }
        }

        if (builder != null) {
            String nonce = String.valueOf(System.currentTimeMillis());
            // With nonce 123, the GET example above signs a1bx&y123.
            String source = builder.append(nonce).toString();
            requestBuilder.addHeader("x-qqw-request-nonce", nonce);
            String sign = null;
            try {
                sign = SHAUtils.getSHA256Str(source);
                if (!TextUtils.isEmpty(sign)) {
                    requestBuilder.addHeader("x-qqw-request-sign", sign);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
