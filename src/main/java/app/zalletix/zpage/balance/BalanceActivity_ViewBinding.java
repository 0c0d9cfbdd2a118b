/*
 * Connects BalanceActivity's annotated fields and its click handler to views found under a root
 * view, and undoes this in unbind. The constructor finds each required view by id and stores four
 * of them in the activity's fields. It gives each of the seven clickable views a debouncing
 * listener that forwards the click to the activity's single onClick, which switches on the view
 * id. Each clickable view is also kept in its own field here so unbind can remove its listener. A
 * second call to unbind throws IllegalStateException.
 */
package app.zalletix.zpage.balance;

import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BalanceActivity_ViewBinding implements Unbinder {
  private BalanceActivity target;

  private View view2131296446;

  private View view2131299725;

  private View view2131299794;

  private View view2131296440;

  private View view2131298397;

  private View view2131299795;

  private View view2131296490;

  public BalanceActivity_ViewBinding(BalanceActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public BalanceActivity_ViewBinding(final BalanceActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing, findRequiredView throws at bind time, and the description string names
    // the field and method in the error.
    view = Utils.findRequiredView(source, R.id.balanceReCharge, "field 'balanceReCharge' and method 'onClick'");
    target.balanceReCharge = Utils.castView(view, R.id.balanceReCharge, "field 'balanceReCharge'", TextView.class);
    view2131296446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title id comes from the io.rong.imkit R class, not the app's own, matching the
    // activity's annotation.
    target.tv_title = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'tv_title'", TextView.class);
    target.mBalanceDetail = Utils.findRequiredViewAsType(source, R.id.balanceDetail, "field 'mBalanceDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvUnit, "field 'tvUnit' and method 'onClick'");
    target.tvUnit = Utils.castView(view, R.id.tvUnit, "field 'tvUnit'", TextView.class);
    view2131299725 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views only get a click listener; no activity field holds them.
    view = Utils.findRequiredView(source, R.id.tv_balance_activity_detail, "method 'onClick'");
    view2131299794 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.balanceExplain, "method 'onClick'");
    view2131296440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.payPassword, "method 'onClick'");
    view2131298397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_balance_activity_setting, "method 'onClick'");
    view2131299795 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_balance_code, "method 'onClick'");
    view2131296490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BalanceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated call fails the null check above.
    this.target = null;

    target.balanceReCharge = null;
    target.tv_title = null;
    target.mBalanceDetail = null;
    target.tvUnit = null;

    // Removes each listener because the anonymous listeners capture the activity, so the views
    // would otherwise keep a reference to it.
    view2131296446.setOnClickListener(null);
    view2131296446 = null;
    view2131299725.setOnClickListener(null);
    view2131299725 = null;
    view2131299794.setOnClickListener(null);
    view2131299794 = null;
    view2131296440.setOnClickListener(null);
    view2131296440 = null;
    view2131298397.setOnClickListener(null);
    view2131298397 = null;
    view2131299795.setOnClickListener(null);
    view2131299795 = null;
    view2131296490.setOnClickListener(null);
    view2131296490 = null;
  }
}
