package app.zalletix.sdk.umeng.push;

import java.io.Serializable;

/**
 * 推送消息 extra.url 里的跳转信息：urlType 跳转类型，urlValue 跳转参数(页面 id、商品 id 或网址)
 */
public class PushResult implements Serializable {

    private int urlType;
    private String urlValue;

    public int getUrlType() {
        return urlType;
    }

    public String getUrlValue() {
        return urlValue;
    }
}
