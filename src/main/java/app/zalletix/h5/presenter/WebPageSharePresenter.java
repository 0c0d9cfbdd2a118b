/*
 * Declares the share steps for a page: setters for the target URL, image URL, title and summary,
 * then share with a WebPageBean and an activity. It keeps the WebSourceJsHandler that can pull
 * those values from the loaded page.
 */
package app.zalletix.h5.presenter;

import android.app.Activity;

import app.zalletix.h5.bean.WebPageBean;

public class WebPageSharePresenter {
    private WebSourceJsHandler webSourceJsHandler;
    public WebPageSharePresenter(WebSourceJsHandler webSourceJsHandler) {
        this.webSourceJsHandler = webSourceJsHandler;
    }

    public void getHidShareParams(WebPageBean webPageBean) {
    }

    public void setShareTargetUrl(String targetUrl) {

    }

    public void setImageUrl(String imageUrl) {

    }

    public void setTitle(String title) {

    }

    public void setSummary(String summary) {

    }

    public void share(WebPageBean webPageBean, Activity activity) {
    }
}
