/*
 * Binds ActiveSeckillActivity's magic_indicator and vp_active fields to views found by id under a
 * source view, and unbind clears them again. The one-argument constructor searches the window's
 * decor view. ButterKnife's findRequiredViewAsType throws if a view is missing or of the wrong
 * type. A second unbind throws because target is already null.
 */
package app.zalletix.zpage.active.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ActiveSeckillActivity_ViewBinding implements Unbinder {
  private ActiveSeckillActivity target;

  public ActiveSeckillActivity_ViewBinding(ActiveSeckillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActiveSeckillActivity_ViewBinding(ActiveSeckillActivity target, View source) {
    this.target = target;

    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.vp_active = Utils.findRequiredViewAsType(source, R.id.vp_active, "field 'vp_active'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ActiveSeckillActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magic_indicator = null;
    target.vp_active = null;
  }
}
