/*
 * Describes where a push should land: postExtMap.urlType picks the kind of page, and data carries
 * the value that page needs, such as a product id.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 推送落地页配置
 */
public class PageDecorationResult implements Serializable {
    private String data; //商品 id 等落地数据
    private PostExtMap postExtMap;

    public String getData() {
        return data;
    }

    public PostExtMap getPostExtMap() {
        return postExtMap;
    }

    public static class PostExtMap implements Serializable {
        private int urlType; //1 商品详情 3 装修页

        public int getUrlType() {
            return urlType;
        }
    }
}
