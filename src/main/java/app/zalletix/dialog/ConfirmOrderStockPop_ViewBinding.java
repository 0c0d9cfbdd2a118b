/*
 * Wires ConfirmOrderStockPop's views from a given root view. The constructor looks up the list,
 * the container and the two buttons by id, and stores them in the target's fields. It routes taps
 * on confirm and disBt to the target's single onClick. unbind reverses this by nulling the fields
 * and removing the listeners. It can run only once, because a second call finds the target already
 * cleared.
 */
package app.zalletix.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.luck.picture.lib.R;

public class ConfirmOrderStockPop_ViewBinding implements Unbinder {
  private ConfirmOrderStockPop target;

  private View confirmView;

  private View disBtView;

  @UiThread
  public ConfirmOrderStockPop_ViewBinding(final ConfirmOrderStockPop target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, when the id is missing or the view
    // has another type, so a layout mismatch shows up at construction.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.dialogParent = Utils.findRequiredViewAsType(source, app.zalletix.R.id.dialogParent, "field 'dialogParent'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, app.eldatix.hongtong.R.id.confirm, "field 'confirm' and method 'onClick'");
    target.confirm = Utils.castView(view, app.eldatix.hongtong.R.id.confirm, "field 'confirm'", Button.class);
    // The view is kept so unbind can remove its listener later.
    confirmView = view;
    // The debouncing listener ignores a second tap arriving in quick succession, so a fast double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons call the same onClick with the tapped view, so any difference in behaviour
        // rests on that view argument.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, app.eldatix.hongtong.R.id.disBt, "field 'disBt' and method 'onClick'");
    target.disBt = Utils.castView(view, app.eldatix.hongtong.R.id.disBt, "field 'disBt'", ImageView.class);
    disBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmOrderStockPop target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.dialogParent = null;
    target.confirm = null;
    target.disBt = null;

    // Removing the listeners drops the views' references to the anonymous classes, which hold the
    // target, so the views no longer keep the dialog reachable.
    confirmView.setOnClickListener(null);
    confirmView = null;
    disBtView.setOnClickListener(null);
    disBtView = null;
  }
}
