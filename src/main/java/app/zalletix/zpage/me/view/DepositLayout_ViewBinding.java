/*
 * Assigns DepositLayout's six TextView fields from a view tree and clears them again, as a
 * ButterKnife Unbinder. The constructor does every lookup eagerly, and unbind may run once
 * afterwards.
 */
package app.zalletix.zpage.me.view;

import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DepositLayout_ViewBinding implements Unbinder {
  private DepositLayout target;

  public DepositLayout_ViewBinding(DepositLayout target) {
    // The layout is its own search root, so every id must be inside its inflated content.
    this(target, target);
  }

  public DepositLayout_ViewBinding(DepositLayout target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing or the view is not a
    // TextView, so a layout change shows up here rather than as a later null.
    target.tvDepositContent = Utils.findRequiredViewAsType(source, R.id.tvDepositContent, "field 'tvDepositContent'", TextView.class);
    target.tvDepositPrice = Utils.findRequiredViewAsType(source, R.id.tvDepositPrice, "field 'tvDepositPrice'", TextView.class);
    target.tvDepositBackPrice = Utils.findRequiredViewAsType(source, R.id.tvDepositBackPrice, "field 'tvDepositBackPrice'", TextView.class);
    target.tvFinaPayContent = Utils.findRequiredViewAsType(source, R.id.tvFinaPayContent, "field 'tvFinaPayContent'", TextView.class);
    target.tvFinaPrice = Utils.findRequiredViewAsType(source, R.id.tvFinaPrice, "field 'tvFinaPrice'", TextView.class);
    target.tvFinaBackPrice = Utils.findRequiredViewAsType(source, R.id.tvFinaBackPrice, "field 'tvFinaBackPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    DepositLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw at the check above.
    this.target = null;

    target.tvDepositContent = null;
    target.tvDepositPrice = null;
    target.tvDepositBackPrice = null;
    target.tvFinaPayContent = null;
    target.tvFinaPrice = null;
    target.tvFinaBackPrice = null;
  }
}
