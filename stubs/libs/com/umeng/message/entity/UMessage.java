// Stand-in for Umeng push (U-Push) 6.x's com.umeng.message.entity.UMessage: one push message, parsed
// from the JSON the push channel delivers ({"msg_id", "display_type", "body": {...}, "extra": {...}}).
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UMessage {

    public static final String DISPLAY_TYPE_NOTIFICATION = "notification";
    public static final String DISPLAY_TYPE_CUSTOM = "custom";

    public static final String NOTIFICATION_GO_APP = "go_app";
    public static final String NOTIFICATION_GO_URL = "go_url";
    public static final String NOTIFICATION_GO_ACTIVITY = "go_activity";
    public static final String NOTIFICATION_GO_CUSTOM = "go_custom";

    public String msg_id;
    public String display_type;
    public String title;
    public String text;
    public String ticker;
    /** 通知样式编号, 0 为默认样式 */
    public int builder_id;
    public String after_open;
    public String url;
    public String activity;
    public String custom;
    public Map<String, String> extra = new HashMap<>();

    private final JSONObject raw;

    public UMessage(JSONObject json) throws JSONException {
        raw = json;
        msg_id = json.optString("msg_id");
        display_type = json.optString("display_type", DISPLAY_TYPE_NOTIFICATION);
        JSONObject body = json.getJSONObject("body");
        title = body.optString("title");
        text = body.optString("text");
        ticker = body.optString("ticker");
        builder_id = body.optInt("builder_id", 0);
        after_open = body.optString("after_open", NOTIFICATION_GO_APP);
        url = body.optString("url");
        activity = body.optString("activity");
        custom = body.optString("custom");
        JSONObject ext = json.optJSONObject("extra");
        if (ext != null) {
            Iterator<String> keys = ext.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                extra.put(key, ext.optString(key));
            }
        }
    }

    /** 收到的原始 JSON */
    public JSONObject getRaw() {
        return raw;
    }

    @Override
    public String toString() {
        return raw.toString();
    }
}
