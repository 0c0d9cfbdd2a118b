// Stand-in for the customer-service chat SDK's cn.lorrolor.http.NHttpUitls: a blocking HTTP GET. The
// answer is a map that holds the body under key "10" when the server answered 200, and is empty
// otherwise.
package cn.lorrolor.http;

import com.lorrolor.nttools.NLogger.NLogger;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class NHttpUitls {

    /** 响应体在结果中的键 */
    private static final String KEY_BODY = "10";
    private static final int TIMEOUT_MS = 10000;

    private static final NHttpUitls INSTANCE = new NHttpUitls();

    private NHttpUitls() {
    }

    public static NHttpUitls getInstance() {
        return INSTANCE;
    }

    public Map<String, Object> doGet(String url) {
        return doGet(url, null);
    }

    public Map<String, Object> doGet(String url, Map<String, String> headers) {
        Map<String, Object> result = new HashMap<>();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("GET");
            connection.setRequestProperty("Charset", "UTF-8");
            if (headers != null) {
                for (Map.Entry<String, String> h : headers.entrySet()) {
                    connection.setRequestProperty(h.getKey(), h.getValue());
                }
            }
            int code = connection.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                    result.put(KEY_BODY, new String(out.toByteArray(), StandardCharsets.UTF_8));
                }
            } else {
                NLogger.t("http").e("GET %s -> %d", url, code);
            }
        } catch (Exception e) {
            NLogger.t("http").e("GET %s failed: %s", url, e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return result;
    }
}
