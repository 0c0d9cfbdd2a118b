/*
 * Binds SubscriptView's four image fields to views in its layout and clears them on unbind. unbind
 * forgets the target before nulling the fields and throws when called twice.
 */
package app.zalletix.view.customeview;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SubscriptView_ViewBinding implements Unbinder {
  private SubscriptView target;

  @UiThread
  public SubscriptView_ViewBinding(SubscriptView target) {
    // The target itself is the root that is searched for the ids.
    this(target, target);
  }

  @UiThread
  public SubscriptView_ViewBinding(SubscriptView target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when its id is absent or the view
    // is not an ImageView.
    target.subscriptLeft = Utils.findRequiredViewAsType(source, R.id.subscriptLeft, "field 'subscriptLeft'", ImageView.class);
    target.subscriptRight = Utils.findRequiredViewAsType(source, R.id.subscriptRight, "field 'subscriptRight'", ImageView.class);
    target.subscriptBottom = Utils.findRequiredViewAsType(source, R.id.subscriptBottom, "field 'subscriptBottom'", ImageView.class);
    target.subscriptAll = Utils.findRequiredViewAsType(source, R.id.subscriptAll, "field 'subscriptAll'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscriptView target = this.target;
    // A spent binder rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subscriptLeft = null;
    target.subscriptRight = null;
    target.subscriptBottom = null;
    target.subscriptAll = null;
  }
}
