/*
 * Connects OrderActionView to its layout: the constructor finds each required button in the source
 * view, stores it in the target's field and, for the seven clickable buttons, installs a listener
 * that forwards to target.onClick. unbind reverses this, nulling the target's fields and detaching
 * the listeners.
 */
package app.zalletix.view.controls;

import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OrderActionView_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private OrderActionView target;

  /**
   * Each view field keeps one clickable button so unbind can detach its listener after the
   * target's fields are nulled.
   */
  private View view2131300296;

  private View view2131300297;

  private View view2131299887;

  private View view2131299888;

  private View view2131300298;

  private View view2131300241;

  private View view2131300482;

  public OrderActionView_ViewBinding(OrderActionView target) {
    // Uses the target itself as the view to search, since the layout is inflated into
    // OrderActionView's own children.
    this(target, target);
  }

  public OrderActionView_ViewBinding(final OrderActionView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, so every bound button must
    // exist in it; the description string names the field in that error.
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tv_more' and method 'onClick'");
    target.tv_more = Utils.castView(view, R.id.tv_more, "field 'tv_more'", TextView.class);
    view2131300241 = view;
    // DebouncingOnClickListener drops taps on any debounced view until a reset posted by the first
    // tap has run, then passes the view to onClick, which dispatches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_action_pay, "field 'tv_order_action_pay' and method 'onClick'");
    target.tv_order_action_pay = Utils.castView(view, R.id.tv_order_action_pay, "field 'tv_order_action_pay'", TextView.class);
    view2131300298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_action_examine, "field 'tv_order_action_examine' and method 'onClick'");
    target.tv_order_action_examine = Utils.castView(view, R.id.tv_order_action_examine, "field 'tv_order_action_examine'", TextView.class);
    view2131300297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_order, "field 'tv_share_order' and method 'onClick'");
    target.tv_share_order = Utils.castView(view, R.id.tv_share_order, "field 'tv_share_order'", TextView.class);
    view2131300482 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_action_evaluate, "field 'tv_order_action_evaluate' and method 'onClick'");
    target.tv_order_action_evaluate = Utils.castView(view, R.id.tv_order_action_evaluate, "field 'tv_order_action_evaluate'", TextView.class);
    view2131300296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_come_again, "field 'tv_come_again' and method 'onClick'");
    target.tv_come_again = Utils.castView(view, R.id.tv_come_again, "field 'tv_come_again'", TextView.class);
    view2131299887 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_come_again2, "field 'tv_come_again2' and method 'onClick'");
    target.tv_come_again2 = Utils.castView(view, R.id.tv_come_again2, "field 'tv_come_again2'", TextView.class);
    view2131299888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The confirm-receipt button and the not-enabled label get fields but no listener, so tapping
    // them never reaches onClick.
    target.tv_order_action_affirm = Utils.findRequiredViewAsType(source, R.id.tv_order_action_confirm, "field 'tv_order_action_affirm'", TextView.class);
    target.tvNoEnabled = Utils.findRequiredViewAsType(source, R.id.tv_notEnabled, "field 'tvNoEnabled'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderActionView target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_more = null;
    target.tv_order_action_pay = null;
    target.tv_order_action_examine = null;
    target.tv_share_order = null;
    target.tv_order_action_evaluate = null;
    target.tv_come_again = null;
    target.tv_come_again2 = null;
    target.tv_order_action_affirm = null;
    target.tvNoEnabled = null;

    // Listeners are removed through the kept views because the target's fields were nulled just
    // above.
    view2131300241.setOnClickListener(null);
    view2131300241 = null;
    view2131300298.setOnClickListener(null);
    view2131300298 = null;
    view2131300297.setOnClickListener(null);
    view2131300297 = null;
    view2131300482.setOnClickListener(null);
    view2131300482 = null;
    view2131300296.setOnClickListener(null);
    view2131300296 = null;
    view2131299887.setOnClickListener(null);
    view2131299887 = null;
    view2131299888.setOnClickListener(null);
    view2131299888 = null;
  }
}
