/*
 * Connects ConfirmOrderPickPop's annotated fields and click handler to views in a given layout.
 * The constructor looks up four views by id and assigns them to the popup. It then routes the
 * close, confirm and cancel buttons to the popup's onClick, and unbind undoes all of this. The
 * three view fields keep the buttons so their listeners can be removed later.
 */
package app.zalletix.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.eldatix.hongtong.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ConfirmOrderPickPop_ViewBinding implements Unbinder {
  private ConfirmOrderPickPop target;

  private View view2131296897;

  private View view2131296758;

  private View view2131296623;

  public ConfirmOrderPickPop_ViewBinding(final ConfirmOrderPickPop target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // change fails here rather than later.
    target.pickName = Utils.findRequiredViewAsType(source, R.id.pickName, "field 'pickName'", TextView.class);
    target.pickAddress = Utils.findRequiredViewAsType(source, R.id.pickAddress, "field 'pickAddress'", TextView.class);
    target.pickTime = Utils.findRequiredViewAsType(source, R.id.pickTime, "field 'pickTime'", TextView.class);
    target.dialogParent = Utils.findRequiredViewAsType(source, app.zalletix.R.id.dialogParent, "field 'dialogParent'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.disBt, "method 'onClick'");
    view2131296897 = view;
    // The debouncing listener filters rapid repeated clicks, so a double tap does not call onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onClick'");
    view2131296758 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
    view2131296623 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmOrderPickPop target = this.target;
    // A second unbind throws, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and listeners removes every reference between the popup and the views.
    target.pickName = null;
    target.pickAddress = null;
    target.pickTime = null;
    target.dialogParent = null;

    view2131296897.setOnClickListener(null);
    view2131296897 = null;
    view2131296758.setOnClickListener(null);
    view2131296758 = null;
    view2131296623.setOnClickListener(null);
    view2131296623 = null;
  }
}
