/*
 * Binds the animation image and the parent ConstraintLayout of DecorationAnimHeader onto its
 * fields. unbind clears both fields and may run only once.
 */
package app.zalletix.zpage.decoration;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DecorationAnimHeader_ViewBinding implements Unbinder {
  private DecorationAnimHeader target;

  @UiThread
  public DecorationAnimHeader_ViewBinding(DecorationAnimHeader target) {
    // The header is itself the view searched for its children.
    this(target, target);
  }

  @UiThread
  public DecorationAnimHeader_ViewBinding(DecorationAnimHeader target, View source) {
    this.target = target;

    target.animImage = Utils.findRequiredViewAsType(source, R.id.animImage, "field 'animImage'", ImageView.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DecorationAnimHeader target = this.target;
    // The target is cleared first, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.animImage = null;
    target.parent = null;
  }
}
