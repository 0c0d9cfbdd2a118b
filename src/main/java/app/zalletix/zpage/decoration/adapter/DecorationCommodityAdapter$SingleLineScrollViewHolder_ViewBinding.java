/*
 * Binds horizontalRecycle, the RecyclerView of
 * DecorationCommodityAdapter.SingleLineScrollViewHolder, throwing if it is missing or of another
 * class. The adapter later gives it a horizontal layout manager and its inner row adapter.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DecorationCommodityAdapter$SingleLineScrollViewHolder_ViewBinding implements Unbinder {
  private DecorationCommodityAdapter.SingleLineScrollViewHolder target;

  public DecorationCommodityAdapter$SingleLineScrollViewHolder_ViewBinding(
      DecorationCommodityAdapter.SingleLineScrollViewHolder target, View source) {
    this.target = target;

    target.horizontalRecycle = Utils.findRequiredViewAsType(source, R.id.horizontalRecycle, "field 'horizontalRecycle'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DecorationCommodityAdapter.SingleLineScrollViewHolder target = this.target;
    // Unbinding twice throws; after unbind the holder no longer references the RecyclerView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.horizontalRecycle = null;
  }
}
