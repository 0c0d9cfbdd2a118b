/*
 * Hosts an H5 page in a WebView under the unit card title. initView enables JavaScript and DOM
 * storage and keeps link navigation inside the WebView. initData then loads the unitCard path
 * under Constants.H5_URL, with the account phone as a query parameter. Back steps through the
 * WebView history before leaving, and onDestroy destroys the WebView.
 */
package app.zalletix.zpage.balance;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.zalletix.R;
import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseActivity;

/**
 * 单位卡：单位（企业）发放给本账号的卡及其流水，由 H5 页面展示
 */
public class UnitCardActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_unit_card, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        setTitleContent("单位卡");
        webView = findViewById(R.id.webview_unit_card);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        super.initData();
        // appendPath adds one segment after any path H5_URL already has, and appendQueryParameter
        // encodes the phone value.
        String url = Uri.parse(Constants.H5_URL).buildUpon()
                .appendPath("unitCard")
                .appendQueryParameter("phone", Constants.getAccountPhone())
                .build().toString();
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) webView.destroy();
        super.onDestroy();
    }
}
