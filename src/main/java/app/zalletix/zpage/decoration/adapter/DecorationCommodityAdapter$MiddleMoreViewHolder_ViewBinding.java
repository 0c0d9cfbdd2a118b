/*
 * Binds commodityMiddleMore, a ConstraintLayout, on
 * DecorationCommodityAdapter.MiddleMoreViewHolder, throwing if the id is missing or the view is of
 * another class, and nulls it again on unbind.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DecorationCommodityAdapter$MiddleMoreViewHolder_ViewBinding implements Unbinder {
  private DecorationCommodityAdapter.MiddleMoreViewHolder target;

  public DecorationCommodityAdapter$MiddleMoreViewHolder_ViewBinding(
      DecorationCommodityAdapter.MiddleMoreViewHolder target, View source) {
    this.target = target;

    target.commodityMiddleMore = Utils.findRequiredViewAsType(source, R.id.commodityMiddleMore, "field 'commodityMiddleMore'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    DecorationCommodityAdapter.MiddleMoreViewHolder target = this.target;
    // A second unbind throws; the target is cleared before the field, so every later call reaches
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commodityMiddleMore = null;
  }
}
