/*
 * Read-only share request raised by a web page: title, content, link and image URL.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * H5 发起的分享
 */
public class ShareEntity implements Serializable {
    private String title;
    private String content;
    private String url;
    private String imgUrl;

    @Override
    public String toString() {
        // Prints only title and url, so content and imgUrl stay out of log output.
        return "ShareEntity{title='" + title + "', url='" + url + "'}";
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
