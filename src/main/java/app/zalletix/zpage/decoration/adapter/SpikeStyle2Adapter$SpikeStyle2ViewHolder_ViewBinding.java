/*
 * Fills the four views a SpikeStyle2ViewHolder needs by id from the item view: the clickable
 * parent ConstraintLayout, the time-title RecyclerView, the commodity RecyclerView and the
 * background ImageView. unbind sets them back to null. The holder's scroll listener field is left
 * alone here.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SpikeStyle2Adapter$SpikeStyle2ViewHolder_ViewBinding implements Unbinder {
  private SpikeStyle2Adapter.SpikeStyle2ViewHolder target;

  public SpikeStyle2Adapter$SpikeStyle2ViewHolder_ViewBinding(
      SpikeStyle2Adapter.SpikeStyle2ViewHolder target, View source) {
    this.target = target;

    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", ConstraintLayout.class);
    target.timeRecycleView = Utils.findRequiredViewAsType(source, R.id.timeRecycleView, "field 'timeRecycleView'", RecyclerView.class);
    target.commodityRecyclerView = Utils.findRequiredViewAsType(source, R.id.commodityRecyclerView, "field 'commodityRecyclerView'", RecyclerView.class);
    target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", ImageView.class);
  }

  @Override
  public void unbind() {
    SpikeStyle2Adapter.SpikeStyle2ViewHolder target = this.target;
    // Throws on a second unbind, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent = null;
    target.timeRecycleView = null;
    target.commodityRecyclerView = null;
    target.bg = null;
  }
}
