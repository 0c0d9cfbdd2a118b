/*
 * Binds the grid holder's only RecyclerView field from the inflated item view when constructed,
 * and clears it on unbind. A second unbind throws, because the first call drops the target
 * reference.
 */
package app.zalletix.zpage.integral.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class IntegralRaidersAdapter$IntegralRaidersViewHolder_ViewBinding implements Unbinder {
  private IntegralRaidersAdapter.IntegralRaidersViewHolder target;

  @UiThread
  public IntegralRaidersAdapter$IntegralRaidersViewHolder_ViewBinding(
      IntegralRaidersAdapter.IntegralRaidersViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks this id or the view found is not a
    // RecyclerView.
    target.raidersRecyclerView = Utils.findRequiredViewAsType(source, R.id.raidersRecyclerView, "field 'raidersRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralRaidersAdapter.IntegralRaidersViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.raidersRecyclerView = null;
  }
}
