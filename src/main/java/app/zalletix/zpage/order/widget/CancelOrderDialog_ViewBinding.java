/*
 * ButterKnife binding for CancelOrderDialog. The constructor finds each of the five views by id in
 * the inflated layout and assigns it to the dialog's package-visible field, and a missing view or
 * wrong type throws with the field name. unbind clears those fields and can run only once per
 * binding.
 */
package app.zalletix.zpage.order.widget;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.eldatix.hongtong.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CancelOrderDialog_ViewBinding implements Unbinder {
  private CancelOrderDialog target;

  @UiThread
  public CancelOrderDialog_ViewBinding(CancelOrderDialog target, View source) {
    this.target = target;

    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.rg_reason = Utils.findRequiredViewAsType(source, app.zalletix.R.id.rg_reason, "field 'rg_reason'", RadioGroup.class);
    target.tv_sure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tv_sure'", TextView.class);
    target.cb_isadd = Utils.findRequiredViewAsType(source, app.zalletix.R.id.cb_isadd, "field 'cb_isadd'", CheckBox.class);
    target.tvSupportOrderTip = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tvSupportOrderTip, "field 'tvSupportOrderTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelOrderDialog target = this.target;
    // A second unbind throws, because the target is cleared to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_close = null;
    target.rg_reason = null;
    target.tv_sure = null;
    target.cb_isadd = null;
    target.tvSupportOrderTip = null;
  }
}
