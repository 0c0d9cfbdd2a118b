/*
 * Looks up the seven views of the sign-in header holder by id when constructed and assigns them to
 * its fields. On unbind it nulls each field so the holder no longer holds the views. The binding
 * keeps its target only until the first unbind, and a second call throws IllegalStateException.
 */
package app.zalletix.zpage.integral.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class IntegralSignAdapter$IntegralSignViewHolder_ViewBinding implements Unbinder {
  private IntegralSignAdapter.IntegralSignViewHolder target;

  @UiThread
  public IntegralSignAdapter$IntegralSignViewHolder_ViewBinding(
      IntegralSignAdapter.IntegralSignViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the inflated layout or the view found is not of
    // the requested class, so the layout must provide all seven.
    target.integralValue = Utils.findRequiredViewAsType(source, R.id.integralValue, "field 'integralValue'", TextView.class);
    target.integralIcon = Utils.findRequiredViewAsType(source, R.id.integralIcon, "field 'integralIcon'", ImageView.class);
    target.detail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'detail'", TextView.class);
    target.record = Utils.findRequiredViewAsType(source, R.id.record, "field 'record'", TextView.class);
    target.sign = Utils.findRequiredViewAsType(source, R.id.sign, "field 'sign'", TextView.class);
    target.signRecyclerView = Utils.findRequiredViewAsType(source, R.id.signRecyclerView, "field 'signRecyclerView'", RecyclerView.class);
    target.signLayout = Utils.findRequiredViewAsType(source, R.id.signLayout, "field 'signLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralSignAdapter.IntegralSignViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.integralValue = null;
    target.integralIcon = null;
    target.detail = null;
    target.record = null;
    target.sign = null;
    target.signRecyclerView = null;
    target.signLayout = null;
  }
}
