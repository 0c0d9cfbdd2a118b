/*
 * Binds the tv_stockout TextView of a PayGroupAdapter row holder into its stockout field and nulls
 * it on unbind. The holder's constructor triggers this through ButterKnife.bind. The lookup throws
 * if the id is missing or the view is not a TextView, and unbind may run only once.
 */
package app.zalletix.dialog.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PayGroupAdapter$ConfirmOrderAdapterViewHolder_ViewBinding implements Unbinder {
  private PayGroupAdapter.ConfirmOrderAdapterViewHolder target;

  @UiThread
  public PayGroupAdapter$ConfirmOrderAdapterViewHolder_ViewBinding(
      PayGroupAdapter.ConfirmOrderAdapterViewHolder target, View source) {
    this.target = target;

    target.stockout = Utils.findRequiredViewAsType(source, R.id.tv_stockout, "field 'stockout'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayGroupAdapter.ConfirmOrderAdapterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stockout = null;
  }
}
