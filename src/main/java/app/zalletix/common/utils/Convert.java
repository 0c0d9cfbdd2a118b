/*
 * Wraps one shared Gson instance to turn JSON text into an instance of the given class. Null,
 * empty or malformed input yields null instead of an exception.
 */
package app.zalletix.common.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * JSON 转换
 */
public class Convert {

    private static final Gson GSON = new Gson();

    private Convert() {
    }

    /**
     * JSON 转对象；空串或格式不对返回 null
     */
    public static <T> T fromJson(String json, Class<T> type) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}
