/*
 * Binds three fields of ActiveMoneyOffActivity (magic_indicator, vp_active and
 * tv_activity_money_title) to views looked up by id under a source view, and unbind clears them
 * again. ButterKnife's findRequiredViewAsType throws if a view is missing or has the wrong type.
 * The one-argument constructor searches the activity window's decor view.
 */
package app.zalletix.zpage.active.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ActiveMoneyOffActivity_ViewBinding implements Unbinder {
  private ActiveMoneyOffActivity target;

  public ActiveMoneyOffActivity_ViewBinding(ActiveMoneyOffActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActiveMoneyOffActivity_ViewBinding(ActiveMoneyOffActivity target, View source) {
    this.target = target;

    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.vp_active = Utils.findRequiredViewAsType(source, R.id.vp_active, "field 'vp_active'", ViewPager.class);
    target.tv_activity_money_title = Utils.findRequiredViewAsType(source, R.id.tv_activity_money_title, "field 'tv_activity_money_title'", TextView.class);
  }

  @Override
  public void unbind() {
    ActiveMoneyOffActivity target = this.target;
    // A null target means unbind already ran, so a second call fails instead of clearing fields
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magic_indicator = null;
    target.vp_active = null;
    target.tv_activity_money_title = null;
  }
}
