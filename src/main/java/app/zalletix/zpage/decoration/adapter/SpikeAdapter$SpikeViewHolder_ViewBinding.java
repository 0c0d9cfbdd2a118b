/*
 * Looks up the three views a SpikeViewHolder uses by id in the item view and casts them into its
 * fields: the TimeView header, the "spike now" LinearLayout and the horizontal RecyclerView.
 * unbind sets all three back to null.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.view.customeview.TimeView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SpikeAdapter$SpikeViewHolder_ViewBinding implements Unbinder {
  private SpikeAdapter.SpikeViewHolder target;

  public SpikeAdapter$SpikeViewHolder_ViewBinding(SpikeAdapter.SpikeViewHolder target,
      View source) {
    this.target = target;

    target.spikeTime = Utils.findRequiredViewAsType(source, R.id.spikeTime, "field 'spikeTime'", TimeView.class);
    target.spikeNow = Utils.findRequiredViewAsType(source, R.id.spikeNow, "field 'spikeNow'", LinearLayout.class);
    target.horizontalRecycle = Utils.findRequiredViewAsType(source, R.id.horizontalRecycle, "field 'horizontalRecycle'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SpikeAdapter.SpikeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated unbind hits the check above and throws.
    this.target = null;

    target.spikeTime = null;
    target.spikeNow = null;
    target.horizontalRecycle = null;
  }
}
