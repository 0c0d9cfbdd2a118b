/*
 * Holds a rich-text detail body as one content string, read-only.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 图文详情
 */
public class HtmlEntity implements Serializable {
    private String content;

    public String getContent() {
        return content;
    }
}
