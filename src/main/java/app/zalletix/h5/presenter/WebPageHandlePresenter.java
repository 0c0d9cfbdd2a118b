/*
 * Builds a WebPageBean for a URL and launches QQWWebViewActivity with it under the extra key
 * "WEB_PAGE_BEAN". The receiving activity must read that same key. The two startPage overloads
 * differ only in choosing the back image or the back text.
 */
package app.zalletix.h5.presenter;

import android.content.Context;
import android.content.Intent;

import app.zalletix.common.base.BaseActivity;
import app.zalletix.h5.QQWWebViewActivity;
import app.zalletix.h5.bean.WebPageBean;
import app.zalletix.h5.model.WebPageModelWork;

public class WebPageHandlePresenter {

    private Context context;

    public WebPageHandlePresenter(Context context) {
        this.context = context;
    }

    public void startPage(String url) {
        WebPageBean webPageBean = WebPageModelWork.createArticlePage();
        webPageBean.setWebPageUrl(url);
        webPageBean.setTitle("");
        startWebPage(webPageBean);
    }

    /**
     * isIvback true shows the back image; false shows the back text.
     */
    public void startPage(String url, boolean isIvback) {
        WebPageBean webPageBean = WebPageModelWork.createArticlePage();
        webPageBean.setWebPageUrl(url);
        webPageBean.setTitle("");
        webPageBean.setIvBack(isIvback);
        startWebPage(webPageBean);
    }


    public void startWebPage(WebPageBean pageBean) {
        Intent intentToWeb = new Intent(context, QQWWebViewActivity.class);
        // The bean travels as a Serializable extra, so the activity receives a deserialized copy.
        intentToWeb.putExtra("WEB_PAGE_BEAN", pageBean);
        // BaseActivity contexts use their own two-argument startActivity. Any other context needs
        // FLAG_ACTIVITY_NEW_TASK, because Android rejects starting an activity from outside an
        // activity without it.
        if(context instanceof BaseActivity){
            ((BaseActivity) context).startActivity(intentToWeb,false);
        }else{
            // 添加该标识，从非activity的上下文跳转页面
            intentToWeb.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intentToWeb);
        }

    }

}
