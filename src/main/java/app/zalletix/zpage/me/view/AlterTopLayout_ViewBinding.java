/*
 * Binds four child views of an AlterTopLayout, found by id under a source view, onto the target's
 * fields, and nulls them again in unbind. The one-argument constructor searches the target itself.
 */
package app.zalletix.zpage.me.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AlterTopLayout_ViewBinding implements Unbinder {
  private AlterTopLayout target;

  @UiThread
  public AlterTopLayout_ViewBinding(AlterTopLayout target) {
    this(target, target);
  }

  @UiThread
  public AlterTopLayout_ViewBinding(AlterTopLayout target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found or the view is not of the given type, and the
    // message names the field.
    target.Line = Utils.findRequiredViewAsType(source, R.id.view_line, "field 'Line'", View.class);
    target.Line1 = Utils.findRequiredViewAsType(source, R.id.view_line1, "field 'Line1'", View.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tvFinish, "field 'tvFinish'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlterTopLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind fails the check above and throws instead of
    // running again.
    this.target = null;

    target.Line = null;
    target.Line1 = null;
    target.tvPhone = null;
    target.tvFinish = null;
  }
}
