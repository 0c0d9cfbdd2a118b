/*
 * Binds the single OverlayViewPager of DecorationCommodityAdapter.CardViewPagerHolder by the
 * view_pager id, throwing if the view is absent or of another class, and nulls it again on unbind.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.View;

import app.zalletix.R;
import app.zalletix.cardviewpager.OverlayViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DecorationCommodityAdapter$CardViewPagerHolder_ViewBinding implements Unbinder {
  private DecorationCommodityAdapter.CardViewPagerHolder target;

  public DecorationCommodityAdapter$CardViewPagerHolder_ViewBinding(
      DecorationCommodityAdapter.CardViewPagerHolder target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", OverlayViewPager.class);
  }

  @Override
  public void unbind() {
    DecorationCommodityAdapter.CardViewPagerHolder target = this.target;
    // Unbinding twice throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so any later unbind hits the check above.
    this.target = null;

    target.mViewPager = null;
  }
}
