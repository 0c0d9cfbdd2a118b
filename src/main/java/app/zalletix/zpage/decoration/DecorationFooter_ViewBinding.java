/*
 * Binds DecorationFooter's loading, noMoreDataLayout and root fields to child views found by id,
 * and clears them again on unbind.
 */
package app.zalletix.zpage.decoration;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DecorationFooter_ViewBinding implements Unbinder {
  private DecorationFooter target;

  public DecorationFooter_ViewBinding(DecorationFooter target) {
    // The footer is its own source view because it inflates its layout into itself.
    this(target, target);
  }

  public DecorationFooter_ViewBinding(DecorationFooter target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or has the wrong type, and names the
    // field in the message.
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    target.noMoreDataLayout = Utils.findRequiredViewAsType(source, R.id.noMoreData, "field 'noMoreDataLayout'", LinearLayout.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    DecorationFooter target = this.target;
    // target is nulled after this check, so a second unbind throws instead of silently clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
    target.noMoreDataLayout = null;
    target.root = null;
  }
}
