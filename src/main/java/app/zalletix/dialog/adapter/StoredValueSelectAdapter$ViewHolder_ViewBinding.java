/*
 * Binds the five views of one stored-value card row onto the fields of a
 * StoredValueSelectAdapter.ViewHolder, and clears them again. The constructor looks each view up
 * by id under source and fails if one is missing or has the wrong type. unbind drops the holder
 * reference and nulls every bound field, so the row's views are no longer reachable through the
 * holder.
 */
package app.zalletix.dialog.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class StoredValueSelectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StoredValueSelectAdapter.ViewHolder target;

  @UiThread
  public StoredValueSelectAdapter$ViewHolder_ViewBinding(StoredValueSelectAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.cardBalanceValue = Utils.findRequiredViewAsType(source, R.id.cardBalanceValue, "field 'cardBalanceValue'", TextView.class);
    target.cardBalance = Utils.findRequiredViewAsType(source, R.id.cardBalance, "field 'cardBalance'", TextView.class);
    target.cardNum = Utils.findRequiredViewAsType(source, R.id.cardNum, "field 'cardNum'", TextView.class);
    target.checkCard = Utils.findRequiredViewAsType(source, R.id.checkCard, "field 'checkCard'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoredValueSelectAdapter.ViewHolder target = this.target;
    // Because target is set to null just below, a second unbind call on the same binding ends here
    // with an exception, so unbind may run once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardBalanceValue = null;
    target.cardBalance = null;
    target.cardNum = null;
    target.checkCard = null;
    target.icon = null;
  }
}
