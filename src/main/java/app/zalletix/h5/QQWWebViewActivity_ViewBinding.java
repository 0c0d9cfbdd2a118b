/*
 * Binds the web activity's view fields to views found under a root view and routes clicks on
 * tv_back to the activity's onBackClick. unbind reverses this by nulling every bound field and
 * detaching the back listener. The one-argument constructor searches the window's decor view, so
 * the content view must already be set. Otherwise the required lookups fail.
 */
package app.zalletix.h5;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class QQWWebViewActivity_ViewBinding implements Unbinder {
  private QQWWebViewActivity target;

  /**
   * Kept so unbind can detach the click listener from the same back view it was attached to.
   */
  private View view7f090dcc;

  public QQWWebViewActivity_ViewBinding(QQWWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QQWWebViewActivity_ViewBinding(final QQWWebViewActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_close = Utils.findRequiredViewAsType(source, app.eldatix.hongtong.R.id.tv_close, "field 'tv_close'", TextView.class);
    View view;
    // One lookup serves both the tv_back field and the click listener, so the view is found only
    // once.
    view = Utils.findRequiredView(source, app.zalletix.R.id.tv_back, "field 'tv_back' and method 'onBackClick'");
    target.tv_back = Utils.castView(view, app.zalletix.R.id.tv_back, "field 'tv_back'", TextView.class);
    view7f090dcc = view;
    // The debouncing listener collapses rapid repeated taps into a single onBackClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBackClick(clicked);
      }
    });
    target.iv_head_store = Utils.findRequiredViewAsType(source, app.zalletix.R.id.iv_head_store, "field 'iv_head_store'", ImageView.class);
    target.iv_head_share = Utils.findRequiredViewAsType(source, app.zalletix.R.id.iv_head_share, "field 'iv_head_share'", ImageView.class);
    target.rl_webview_title_layout = Utils.findRequiredViewAsType(source, app.zalletix.R.id.rl_webview_title_layout, "field 'rl_webview_title_layout'", RelativeLayout.class);
    target.iv_back = Utils.findRequiredViewAsType(source, app.zalletix.R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.webView = Utils.findRequiredViewAsType(source, app.zalletix.R.id.webview, "field 'webView'", WebView.class);
    target.llovertime = Utils.findRequiredViewAsType(source, app.zalletix.R.id.llovertime, "field 'llovertime'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    QQWWebViewActivity target = this.target;
    // The target is cleared before the fields are nulled, so a second unbind is detected here and
    // throws instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_close = null;
    target.tv_back = null;
    target.iv_head_store = null;
    target.iv_head_share = null;
    target.rl_webview_title_layout = null;
    target.iv_back = null;
    target.webView = null;
    target.llovertime = null;

    view7f090dcc.setOnClickListener(null);
    view7f090dcc = null;
  }
}
