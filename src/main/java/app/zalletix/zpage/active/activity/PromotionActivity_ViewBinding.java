/*
 * Looks up eight views of the promotion screen from a source view and assigns them to the
 * activity's fields. It also wires the back and share buttons to the activity's onClick. Each
 * button is kept in its own field so that unbind can remove its listener. unbind nulls every field
 * and throws if called a second time, and the one-argument constructor uses the window's decor
 * view as the source.
 */
package app.zalletix.zpage.active.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;
import app.zalletix.zpage.me.view.ViewPagerSlide;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PromotionActivity_ViewBinding implements Unbinder {
  private PromotionActivity target;

  /**
   * Held only so unbind can detach the click listener from the back button.
   */
  private View ibtBackView;

  private View ivShareView;

  @UiThread
  public PromotionActivity_ViewBinding(PromotionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PromotionActivity_ViewBinding(final PromotionActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all of these views.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPagerSlide.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.fl_active_rule = Utils.findRequiredViewAsType(source, R.id.fl_active_rule, "field 'fl_active_rule'", FrameLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.shopTitle = Utils.findRequiredViewAsType(source, R.id.shopTitle, "field 'shopTitle'", ConstraintLayout.class);
    target.ll_toot = Utils.findRequiredViewAsType(source, R.id.ll_toot, "field 'll_toot'", RelativeLayout.class);
    target.magic_indicator_container = Utils.findRequiredViewAsType(source, R.id.magic_indicator_container, "field 'magic_indicator_container'", RelativeLayout.class);
    target.shopping_cart_num = Utils.findRequiredViewAsType(source, R.id.shopping_cart_num, "field 'shopping_cart_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onClick'");
    ibtBackView = view;
    // The debouncing listener drops clicks that follow too quickly after one another, so a rapid
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons share one onClick, and the clicked view passed in is the only thing that
        // tells them apart.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PromotionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeat call fails immediately instead of nulling
    // the fields twice.
    this.target = null;

    target.viewpager = null;
    target.indicator = null;
    target.fl_active_rule = null;
    target.tv_title = null;
    target.shopTitle = null;
    target.ll_toot = null;
    target.magic_indicator_container = null;
    target.shopping_cart_num = null;

    // The anonymous listeners capture target, so removing them drops the views' references to the
    // activity.
    ibtBackView.setOnClickListener(null);
    ibtBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
  }
}
