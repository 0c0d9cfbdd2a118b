/*
 * Fills three views of a ConfirmOrderAdapter row holder from the row's view: the name text, the
 * check box and the row container. unbind nulls them again. The holder's constructor creates this
 * binding through ButterKnife.bind, so each row gets its own binding, and a second unbind throws.
 */
package app.zalletix.dialog.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ConfirmOrderAdapter$ConfirmOrderAdapterViewHolder_ViewBinding implements Unbinder {
  private ConfirmOrderAdapter.ConfirmOrderAdapterViewHolder target;

  @UiThread
  public ConfirmOrderAdapter$ConfirmOrderAdapterViewHolder_ViewBinding(
      ConfirmOrderAdapter.ConfirmOrderAdapterViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view has another type, so
    // the row layout must contain all three ids.
    target.stockout = Utils.findRequiredViewAsType(source, R.id.tv_stockout, "field 'stockout'", TextView.class);
    target.checkView = Utils.findRequiredViewAsType(source, R.id.checkView, "field 'checkView'", CheckBox.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmOrderAdapter.ConfirmOrderAdapterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled only after target is cleared, so the row holder no longer holds its
    // views.
    target.stockout = null;
    target.checkView = null;
    target.parent = null;
  }
}
