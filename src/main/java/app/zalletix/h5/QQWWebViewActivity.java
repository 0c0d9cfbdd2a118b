/*
 * Shows a web page described by a WebPageBean from the launching Intent and connects it to the
 * native UI. initView builds the title bar, orientation and JavaScript bridges and installs a
 * WebViewClient; initData then loads the URL. On every load an error flag is reset, main-frame
 * errors set it, and page finish switches between the page and a timeout view, updates the close
 * button and requests title and share data. Values the page reports come back through the
 * WebSourceLoader methods. Back actions walk the web history before closing the screen.
 */
package app.zalletix.h5;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.h5.bean.WebPageBean;
import app.zalletix.h5.presenter.AndroidClickJsHandler;
import app.zalletix.h5.presenter.WebPageFilterPresenter;
import app.zalletix.h5.presenter.WebPageSharePresenter;
import app.zalletix.h5.presenter.WebSourceJsHandler;
import app.zalletix.h5.presenter.WebSourceLoader;

import java.util.Arrays;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 通用网页：打开 WebPageHandlePresenter 传来的 WEB_PAGE_BEAN 页面
 */
public class QQWWebViewActivity extends BaseActivity implements WebSourceLoader {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_close)
    TextView tv_close;
    @BindView(R.id.tv_back)
    TextView tv_back;
    @BindView(R.id.iv_head_store)
    ImageView iv_head_store;
    @BindView(R.id.iv_head_share)
    ImageView iv_head_share;
    @BindView(R.id.rl_webview_title_layout)
    RelativeLayout rl_webview_title_layout;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.llovertime)
    RelativeLayout llovertime;

    private WebPageBean webPageBean;
    private WebTitleBar webTitleBar;
    private WebSourceJsHandler webSourceJsHandler;
    private WebPageSharePresenter webPageSharePresenter;
    private WebPageFilterPresenter webPageFilterPresenter;
    //加载出错时显示超时页
    private boolean loadError;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView reads the @BindView fields, so it has to run after the views are bound by this
        // call.
        onCreate(savedInstanceState, R.layout.activity_qqw_web_view, 0);
    }

    @Override
    public void initView() {
        super.initView();
        // A missing extra falls back to an empty bean, so later getters still have an object; with
        // no URL set, initData loads nothing.
        webPageBean = (WebPageBean) getIntent().getSerializableExtra("WEB_PAGE_BEAN");
        if (webPageBean == null) {
            webPageBean = new WebPageBean();
        }
        webTitleBar = new WebTitleBar(Arrays.asList(tv_title, tv_close, iv_head_store, iv_head_share,
                rl_webview_title_layout, iv_back, tv_back));
        webTitleBar.initTitleBar(this);
        webTitleBar.setTitleBarByType(webPageBean, this);
        webTitleBar.setTitle(webPageBean.getTitle());
        // Close starts hidden; onPageFinished turns it on once there is web history to go back to.
        webTitleBar.setShowClose(false);

        webPageFilterPresenter = new WebPageFilterPresenter(this);
        webPageFilterPresenter.setOrientation(webPageBean, webTitleBar);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // This activity is registered as the handler's WebSourceLoader; the load* methods below
        // are the receiving end of that interface.
        webSourceJsHandler = new WebSourceJsHandler(webView, this);
        webSourceJsHandler.setWebSourceLoader(this);
        // Page scripts reach the two handlers as the globals local_obj and android, which needs
        // the JavaScript setting enabled above.
        webView.addJavascriptInterface(webSourceJsHandler, "local_obj");
        webView.addJavascriptInterface(new AndroidClickJsHandler(this), "android");
        webPageSharePresenter = new WebPageSharePresenter(webSourceJsHandler);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each new load, including a retry from the timeout view, clears the flag so an
                // earlier failure does not stick.
                loadError = false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // onReceivedError fires between start and finish, so the flag now describes this
                // load: a failed main document shows the timeout view and hides the WebView.
                llovertime.setVisibility(loadError ? View.VISIBLE : View.GONE);
                webView.setVisibility(loadError ? View.GONE : View.VISIBLE);
                // 能返回上一页时显示"关闭"
                webTitleBar.setShowClose(webView.canGoBack());
                // 未指定标题时读取网页标题
                if (TextUtils.isEmpty(webPageBean.getTitle())) {
                    webSourceJsHandler.getTitle();
                }
                // Runs after every finished page, so share data is also requested for pages
                // reached by in-page navigation.
                webPageSharePresenter.getHidShareParams(webPageBean);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame failures count, so a broken image or script leaves the page
                // visible; a null request is treated as main-frame.
                if (request == null || request.isForMainFrame()) {
                    loadError = true;
                }
            }
        });
        // 超时页点击重新加载
        llovertime.setOnClickListener(v -> {
            llovertime.setVisibility(View.GONE);
            // reload fires onPageStarted again, which clears loadError before the retry finishes.
            webView.reload();
        });
        iv_head_share.setOnClickListener(v -> webPageSharePresenter.share(webPageBean, this));
    }

    @Override
    public void initData() {
        super.initData();
        if (!TextUtils.isEmpty(webPageBean.getWebPageUrl())) {
            webView.loadUrl(webPageBean.getWebPageUrl());
        }
    }

    @OnClick(R.id.tv_back)
    public void onBackClick(View view) {
        // The header back button and the system back key both go through goBack, so they behave
        // the same.
        goBack();
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    /**
     * 网页能后退先后退，否则关闭页面
     */
    private void goBack() {
        // onBackPressed does not call super, so the else branch is the only way back navigation
        // closes the screen.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            webPageFilterPresenter.onFinish(webPageBean);
            finishAnimation();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The WebView is stopped and destroyed before super.onDestroy, so no load continues
            // after the activity is gone.
            webView.stopLoading();
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void loadTitle(String title) {
        // loadTitle and loadAppTitle both write the title bar, so whichever arrives last is shown,
        // even over a title from the bean.
        webTitleBar.setTitle(title);
    }

    @Override
    public void loadShareTitle(String shareTitle) {
        webPageSharePresenter.setTitle(shareTitle);
    }

    @Override
    public void loadShareContent(String shareContent) {
        webPageSharePresenter.setSummary(shareContent);
    }

    @Override
    public void loadSharePic(String picUrl) {
        webPageSharePresenter.setImageUrl(picUrl);
    }

    @Override
    public void loadLike(boolean like) {
        webTitleBar.updateLikeStatus(like);
    }

    @Override
    public void loadAppTitle(String appTitle) {
        webTitleBar.setTitle(appTitle);
    }

    @Override
    public void loadShareTargetUrl(String targetUrl) {
        webPageSharePresenter.setShareTargetUrl(targetUrl);
    }
}
