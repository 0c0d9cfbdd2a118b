/*
 * Binds StoredValueView's five fields to views in its inflated layout and clears them again on
 * unbind. The constructor assigns each field directly from an id lookup. unbind forgets the target
 * first, then nulls the fields, and throws if it is called a second time.
 */
package app.zalletix.view.customeview;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class StoredValueView_ViewBinding implements Unbinder {
  private StoredValueView target;

  @UiThread
  public StoredValueView_ViewBinding(StoredValueView target) {
    // The target itself is the root that is searched for the child ids.
    this(target, target);
  }

  @UiThread
  public StoredValueView_ViewBinding(StoredValueView target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when its id is missing or the view
    // has another type, so binding fails as soon as the layout does not match.
    target.selectCard = Utils.findRequiredViewAsType(source, R.id.selectCard, "field 'selectCard'", TextView.class);
    target.cardSelectItem = Utils.findRequiredViewAsType(source, R.id.cardSelectItem, "field 'cardSelectItem'", ConstraintLayout.class);
    target.cardBalanceValue = Utils.findRequiredViewAsType(source, R.id.cardBalanceValue, "field 'cardBalanceValue'", TextView.class);
    target.cardNum = Utils.findRequiredViewAsType(source, R.id.cardNum, "field 'cardNum'", TextView.class);
    target.checkCard = Utils.findRequiredViewAsType(source, R.id.checkCard, "field 'checkCard'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoredValueView target = this.target;
    // Guards against unbinding twice; the spent binder has no target left to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, StoredValueView methods that skip null checks, such as setCardData,
    // would fail if called.
    target.selectCard = null;
    target.cardSelectItem = null;
    target.cardBalanceValue = null;
    target.cardNum = null;
    target.checkCard = null;
  }
}
