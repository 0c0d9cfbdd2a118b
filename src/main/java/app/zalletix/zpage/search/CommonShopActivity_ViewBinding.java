/*
 * Binds the title TextView of CommonShopActivity. The one-argument constructor searches the
 * window's decor view, and findRequiredViewAsType looks up tv_title in it. unbind clears both the
 * field and the target, and throws when called a second time.
 */
package app.zalletix.zpage.search;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class CommonShopActivity_ViewBinding implements Unbinder {
  private CommonShopActivity target;

  @UiThread
  public CommonShopActivity_ViewBinding(CommonShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonShopActivity_ViewBinding(CommonShopActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonShopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
  }
}
