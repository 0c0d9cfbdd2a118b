/*
 * Binds ActiveDiscountActivity's tab strip and pager fields to the views with ids magic_indicator
 * and vp_active, and clears them again on unbind.
 */
package app.zalletix.zpage.active.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ActiveDiscountActivity_ViewBinding implements Unbinder {
  private ActiveDiscountActivity target;

  public ActiveDiscountActivity_ViewBinding(ActiveDiscountActivity target) {
    // With no source given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ActiveDiscountActivity_ViewBinding(ActiveDiscountActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another class; the
    // quoted text names the field in that error.
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.vp_active = Utils.findRequiredViewAsType(source, R.id.vp_active, "field 'vp_active'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ActiveDiscountActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magic_indicator = null;
    target.vp_active = null;
  }
}
