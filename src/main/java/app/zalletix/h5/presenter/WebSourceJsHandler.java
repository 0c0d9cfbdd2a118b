/*
 * Reads page metadata across the WebView bridge in two steps. Each get method runs script that
 * calls window.local_obj.showSource with a type code and a value taken from the DOM, either the
 * title tag or a hidden input. showSource then hands the value to the WebSourceLoader on the UI
 * thread. The handler must be exposed to the page under the name local_obj, and setWebSourceLoader
 * must be called before any value arrives.
 */
package app.zalletix.h5.presenter;

import android.app.Activity;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import app.draleria.bussinessutils.utils.StringUtils;

/**
 * 类描述：网页分享页面js交互操作
 */

public class WebSourceJsHandler {
    /**
     * Each code is written into a get method's script and matched again in showSource's switch, so
     * both sides always agree. The numbering runs 1 to 7, with 5 for share title.
     */
    private static final int SOURCE_TYPE_TITLE = 1;
    private static final int SOURCE_TYPE_SHARE_CONTENT = 2;
    private static final int SOURCE_TYPE_SHARE_PIC_URL = 3;
    private static final int SOURCE_TYPE_LIKE = 4;
    private static final int SOURCE_TYPE_APP_TITLE = 6;
    private static final int SOURCE_TYPE_TARGET_URL = 7;
    private static final int SOURCE_TYPE_SHARE_TITLE = 5;
    private WebView webView;
    private Activity activity;
    private WebSourceLoader sourceLoader;

    private static final String TAG = WebSourceJsHandler.class.getName();

    public WebSourceJsHandler(WebView webView, Activity activity) {
        this.webView = webView;
        this.activity = activity;
    }

    public void setWebSourceLoader(WebSourceLoader sourceLoader) {
        this.sourceLoader = sourceLoader;
    }

    @JavascriptInterface
    public void showSource(final int sourceType, final String content) {
        // Empty values are dropped before the thread hop, so a blank hidden field never reaches
        // the loader.
        if (StringUtils.isEmpty(content)) {
            return;
        }
        // Bridge calls arrive on a background thread, and the loader updates views, so dispatch
        // moves to the UI thread. Codes with no case are ignored.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (sourceType) {
                    case SOURCE_TYPE_TITLE:
                        sourceLoader.loadTitle(content);
                        Log.d(TAG, "showSource title:" + content);
                        break;
                    case SOURCE_TYPE_SHARE_TITLE:
                        sourceLoader.loadShareTitle(content);
                        Log.d(TAG, "showSource shareTitle:" + content);
                        break;
                    case SOURCE_TYPE_SHARE_CONTENT:
                        sourceLoader.loadShareContent(content);
                        Log.d(TAG, "showSource shareContent:" + content);
                        break;
                    case SOURCE_TYPE_SHARE_PIC_URL:
                        sourceLoader.loadSharePic(content);
                        Log.d(TAG, "showSource picUrl:" + content);
                        break;
                    case SOURCE_TYPE_LIKE:
                        // Parsed after trimming and ignoring case: "True " gives true, while "1"
                        // or "yes" give false.
                        boolean like = content.trim().equalsIgnoreCase("true");
                        sourceLoader.loadLike(like);
                        Log.d(TAG, "showSource like:" + content);
                        break;
                    case SOURCE_TYPE_APP_TITLE:
                        sourceLoader.loadAppTitle(content);
                        Log.d(TAG, "showSource appTitle:" + content);
                        break;
                    case SOURCE_TYPE_TARGET_URL:
                        sourceLoader.loadShareTargetUrl(content);
                        Log.d(TAG, "showSource shareUrl:" + content);
                        break;
                }
            }
        });

    }

    public void getTitle() {
        // The page runs showSource(1, <title text>). If the page has no title element, the script
        // throws in the page and showSource is never called.
        webView.loadUrl("javascript:window.local_obj.showSource(" + SOURCE_TYPE_TITLE + "" + ", " + "document.getElementsByTagName('title')[0].innerHTML);");
    }

    public void getShareTitle() {
        // Share values come from hidden inputs by id; here hidAppShareTitle is sent with code 5.
        webView.loadUrl("javascript:window.local_obj.showSource(" + SOURCE_TYPE_SHARE_TITLE + "" + ", " + "document.getElementById('hidAppShareTitle').value);");
    }

    public void getShareContent() {
        webView.loadUrl("javascript:window.local_obj.showSource(" + SOURCE_TYPE_SHARE_CONTENT + "" + ", " + "document.getElementById('hidAppShareContent').value);");
    }

    public void getSharePicUrl() {
        webView.loadUrl("javascript:window.local_obj.showSource(" + SOURCE_TYPE_SHARE_PIC_URL + "" + ", " + "document.getElementById('hidAppSharePicUrl').value);");
    }

    public void getShareTargetUrl() {
        // Code 7 routes the hidAppShareUrl value to loadShareTargetUrl.
        webView.loadUrl("javascript:window.local_obj.showSource(" + SOURCE_TYPE_TARGET_URL + "" + ", " + "document.getElementById('hidAppShareUrl').value);");
    }


    public void getLike() {
        // The like value arrives as text, and showSource turns it into a boolean.
        webView.loadUrl("javascript:window.local_obj.showSource(" + SOURCE_TYPE_LIKE + "" + ", " + "document.getElementById('hidAppLike').value);");
    }


    public void getAppTitle() {
        webView.loadUrl("javascript:window.local_obj.showSource(" + SOURCE_TYPE_APP_TITLE + "" + ", " + "document.getElementById('hidAppTitle').value);");
    }

}
