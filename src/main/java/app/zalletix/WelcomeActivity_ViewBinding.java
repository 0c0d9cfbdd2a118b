/*
 * Binds WelcomeActivity's banner_title field to the ViewPager with id banner_welcome_title,
 * searching the window's decor view unless another root is given; findRequiredViewAsType fails if
 * that view is absent or of another type. unbind nulls the field and forgets the target, and a
 * second call throws.
 */
package app.zalletix;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
    this.target = target;

    target.banner_title = Utils.findRequiredViewAsType(source, R.id.banner_welcome_title, "field 'banner_title'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner_title = null;
  }
}
