/*
 * ButterKnife view binding for the refund reason row holder. The constructor fills the holder's
 * three view fields from the row, and unbind sets them back to null.
 */
package app.zalletix.zpage.me.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.eldatix.hongtong.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RefundReasonAdapter$RefundViewHoer_ViewBinding implements Unbinder {
  private RefundReasonAdapter.RefundViewHoer target;

  public RefundReasonAdapter$RefundViewHoer_ViewBinding(RefundReasonAdapter.RefundViewHoer target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row or the view is not of the
    // given type.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, app.zalletix.R.id.checkBox, "field 'checkBox'", CheckBox.class);
    target.rlReason = Utils.findRequiredViewAsType(source, app.zalletix.R.id.rlReason, "field 'rlReason'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RefundReasonAdapter.RefundViewHoer target = this.target;
    // A second unbind is treated as an error, not ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the guard above fails on any later call.
    this.target = null;

    target.tvName = null;
    target.checkBox = null;
    target.rlReason = null;
  }
}
