/*
 * Fills and clears the CommissionMeLayout fields marked with BindView. The constructor looks up
 * each id in the source view and casts the result to the field's type. unbind sets those fields
 * back to null.
 */
package app.zalletix.zpage.commission;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CommissionMeLayout_ViewBinding implements Unbinder {
  private CommissionMeLayout target;

  @UiThread
  public CommissionMeLayout_ViewBinding(CommissionMeLayout target) {
    // With a single argument, the target view itself is searched for the ids.
    this(target, target);
  }

  @UiThread
  public CommissionMeLayout_ViewBinding(CommissionMeLayout target, View source) {
    this.target = target;

    target.rlMyCommission = Utils.findRequiredViewAsType(source, R.id.rl_myCommission, "field 'rlMyCommission'", RelativeLayout.class);
    target.tvTotalCommission = Utils.findRequiredViewAsType(source, R.id.tv_total_commission, "field 'tvTotalCommission'", TextView.class);
    target.tvTodaySale = Utils.findRequiredViewAsType(source, R.id.tv_today_sale, "field 'tvTodaySale'", TextView.class);
    target.tvTodayCommission = Utils.findRequiredViewAsType(source, R.id.tv_today_commission, "field 'tvTodayCommission'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommissionMeLayout target = this.target;
    // Bindings can be cleared only once. A second unbind call throws because target was already
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlMyCommission = null;
    target.tvTotalCommission = null;
    target.tvTodaySale = null;
    target.tvTodayCommission = null;
  }
}
