/*
 * Serializable data holder that groups an ad code and a mark with a VIP type number, a page id and
 * a token. Each field has a plain getter and setter with no checks, so any value, including null,
 * is stored exactly as given.
 */
package app.zalletix.rn.module.result;

import java.io.Serializable;

public class MarkResult implements Serializable {
    private String adCode;
    private String mark;
    /**
     * A primitive int, so it reads as 0 until the setter is called.
     */
    private int vipType;
    private String pageId;
    private String token;

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public int getVipType() {
        return vipType;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
