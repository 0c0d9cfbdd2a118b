/*
 * Carries a decoration page's availability as a single status code.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 装修页面信息
 */
public class PageInfoResult implements Serializable {
    private int status; //1 可用

    public int getStatus() {
        return status;
    }
}
