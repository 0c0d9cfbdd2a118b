/*
 * Shows rule text passed in by the caller inside a WebView. start puts the string under the "data"
 * extra. initView reads it back, has DetailsHelper wrap it into HTML and loads that HTML.
 */
package app.zalletix.zpage.me.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.zpage.prodetails.DetailsHelper;

import butterknife.BindView;

public class ShareRuleActivity extends BaseActivity {
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.webview)
    WebView mWebView;

    public static void start(Context context, String data) {
        Intent intent = new Intent(context, ShareRuleActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_rule, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("活动规则");
        String data = getIntent().getStringExtra("data");
        // The WebView returned by initWebView replaces the bound field, so later code uses the
        // instance it returns.
        mWebView = DetailsHelper.getInstance().initWebView(mWebView);
        // The base URL is null and the last argument only sets the history URL. If no extra was
        // set, data is null and goes to getHtmlData as is.
        mWebView.loadDataWithBaseURL(null, DetailsHelper.getInstance().getHtmlData(data), "text/html", "utf-8", "http://www.baidu.com/");
    }
}
