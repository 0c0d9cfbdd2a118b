/*
 * Connects SpikeActivity's annotated fields and its onClick handler to views found under a root
 * view. The one-argument constructor uses the window's decor view as that root. Each lookup is
 * required, so a missing id fails while binding instead of leaving a null field. The three
 * clickable views get debouncing listeners that forward to target.onClick. unbind clears the
 * fields and listeners and may be called only once.
 */
package app.zalletix.zpage.spike;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.zpage.me.view.ViewPagerSlide;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SpikeActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks bindings already cleared.
   */
  private SpikeActivity target;

  /**
   * Kept only so unbind can detach their listeners.
   */
  private View spikeShopView;
  private View ivShareView;
  private View shopLayoutView;

  public SpikeActivity_ViewBinding(SpikeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SpikeActivity_ViewBinding(final SpikeActivity target, View source) {
    this.target = target;

    View view;
    target.ibtBack = Utils.findRequiredViewAsType(source, R.id.ibt_back, "field 'ibtBack'", ImageButton.class);
    // spikeShop is both a field and a click source, so it is looked up once, cast for the field,
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.spikeShop, "field 'spikeShop' and method 'onClick'");
    target.spikeShop = Utils.castView(view, R.id.spikeShop, "field 'spikeShop'", ImageView.class);
    spikeShopView = view;
    // ButterKnife's debouncing listener drops a rapid second click, so a double tap triggers
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.shopNum = Utils.findRequiredViewAsType(source, R.id.shopNum, "field 'shopNum'", TextView.class);
    view = Utils.findRequiredView(source, app.eldatix.hongtong.R.id.iv_share, "field 'iv_share' and method 'onClick'");
    target.iv_share = Utils.castView(view, app.eldatix.hongtong.R.id.iv_share, "field 'iv_share'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tabRecyclerView = Utils.findRequiredViewAsType(source, R.id.tabRecyclerView, "field 'tabRecyclerView'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, app.eldatix.hongtong.R.id.viewPager, "field 'viewPager'", ViewPagerSlide.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", RelativeLayout.class);
    // The shop layout has a click handler but no field, so it is only looked up and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.shopLayout, "method 'onClick'");
    shopLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SpikeActivity target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibtBack = null;
    target.spikeShop = null;
    target.shopNum = null;
    target.iv_share = null;
    target.tabRecyclerView = null;
    target.viewPager = null;
    target.parent = null;

    // Removing the listeners drops their references to the activity held through the anonymous
    // classes.
    spikeShopView.setOnClickListener(null);
    spikeShopView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    shopLayoutView.setOnClickListener(null);
    shopLayoutView = null;
  }
}
