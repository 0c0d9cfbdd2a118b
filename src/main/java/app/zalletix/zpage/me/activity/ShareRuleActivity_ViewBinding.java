/*
 * Binds the title TextView and the WebView of ShareRuleActivity through ButterKnife and clears
 * both on unbind. A missing id or a view of the wrong type throws while binding.
 */
package app.zalletix.zpage.me.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class ShareRuleActivity_ViewBinding implements Unbinder {
  private ShareRuleActivity target;

  public ShareRuleActivity_ViewBinding(ShareRuleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareRuleActivity_ViewBinding(ShareRuleActivity target, View source) {
    this.target = target;

    // R here is io.rong.imkit.R, so the web view id below needs the full app.zalletix.R name.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, app.zalletix.R.id.webview, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    ShareRuleActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mWebView = null;
  }
}
