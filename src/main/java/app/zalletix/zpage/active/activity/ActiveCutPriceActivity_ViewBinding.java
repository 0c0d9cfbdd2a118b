/*
 * Binds the activity's rc_cutprice RecyclerView from a source view and clears it again on unbind.
 * The one-argument constructor uses the window's decor view as the source.
 */
package app.zalletix.zpage.active.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ActiveCutPriceActivity_ViewBinding implements Unbinder {
  private ActiveCutPriceActivity target;

  @UiThread
  public ActiveCutPriceActivity_ViewBinding(ActiveCutPriceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActiveCutPriceActivity_ViewBinding(ActiveCutPriceActivity target, View source) {
    this.target = target;

    // Throws when the id is missing or the view is not a RecyclerView, so the layout must contain
    // rc_cutprice.
    target.rc_cutprice = Utils.findRequiredViewAsType(source, R.id.rc_cutprice, "field 'rc_cutprice'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveCutPriceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind throws.
    this.target = null;

    target.rc_cutprice = null;
  }
}
