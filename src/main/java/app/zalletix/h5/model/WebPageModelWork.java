/*
 * Creates an empty WebPageBean for callers to fill in; its type stays 0.
 */
package app.zalletix.h5.model;

import app.zalletix.h5.bean.WebPageBean;

public class WebPageModelWork {

    /**
     * 普通页面
     */
    public static WebPageBean createArticlePage() {
        return new WebPageBean();
    }

}
