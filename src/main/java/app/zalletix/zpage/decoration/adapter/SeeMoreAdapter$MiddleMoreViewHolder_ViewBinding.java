/*
 * Fills and clears the commodityMiddleMore field of a MiddleMoreViewHolder: the constructor finds
 * that ConstraintLayout in the item view by id, and unbind sets the field back to null.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SeeMoreAdapter$MiddleMoreViewHolder_ViewBinding implements Unbinder {
  private SeeMoreAdapter.MiddleMoreViewHolder target;

  public SeeMoreAdapter$MiddleMoreViewHolder_ViewBinding(SeeMoreAdapter.MiddleMoreViewHolder target,
      View source) {
    this.target = target;

    target.commodityMiddleMore = Utils.findRequiredViewAsType(source, R.id.commodityMiddleMore, "field 'commodityMiddleMore'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    SeeMoreAdapter.MiddleMoreViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commodityMiddleMore = null;
  }
}
