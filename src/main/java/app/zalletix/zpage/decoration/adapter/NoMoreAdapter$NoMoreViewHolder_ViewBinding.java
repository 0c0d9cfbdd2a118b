/*
 * Binds the two text views of a NoMoreViewHolder by id from a source view and clears them in
 * unbind. After unbind the binder holds no target, so calling unbind again throws
 * IllegalStateException.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NoMoreAdapter$NoMoreViewHolder_ViewBinding implements Unbinder {
  private NoMoreAdapter.NoMoreViewHolder target;

  @UiThread
  public NoMoreAdapter$NoMoreViewHolder_ViewBinding(NoMoreAdapter.NoMoreViewHolder target,
      View source) {
    this.target = target;

    // Both lookups must succeed; a missing or wrongly typed view stops the constructor with an
    // exception.
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tvMore, "field 'tvMore'", TextView.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoMoreAdapter.NoMoreViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMore = null;
    target.company = null;
  }
}
