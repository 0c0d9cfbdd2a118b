/*
 * Connects CollectActivity's annotated fields and click handler to views. The two-argument
 * constructor finds each view by id in source, casts it to the field's type and assigns it, and
 * gives the back button and the manage label a debouncing click listener that forwards to
 * target.onClick. The one-argument constructor searches the window's decor view, so the content
 * layout must already be set. unbind clears the fields and listeners and can run only once.
 */
package app.zalletix.zpage.me.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.zpage.me.view.ViewPagerSlide;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CollectActivity_ViewBinding implements Unbinder {
  private CollectActivity target;

  /**
   * Kept only so unbind can detach the two click listeners.
   */
  private View ivBackView;
  private View manageView;

  public CollectActivity_ViewBinding(CollectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CollectActivity_ViewBinding(final CollectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is absent from source, so the
    // layout must contain every bound id.
    view = Utils.findRequiredView(source, R.id.ibt_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ibt_back, "field 'ivBack'", ImageButton.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activity_collect_manege, "field 'tv_activity_collect_manege' and method 'onClick'");
    target.tv_activity_collect_manege = Utils.castView(view, R.id.tv_activity_collect_manege, "field 'tv_activity_collect_manege'", TextView.class);
    manageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.magic_activity_collect_indicator = Utils.findRequiredViewAsType(source, R.id.magic_activity_collect_indicator, "field 'magic_activity_collect_indicator'", MagicIndicator.class);
    target.vp_activity_collect_details = Utils.findRequiredViewAsType(source, R.id.vp_activity_collect_details, "field 'vp_activity_collect_details'", ViewPagerSlide.class);
  }

  @Override
  public void unbind() {
    CollectActivity target = this.target;
    // A second call finds target null and throws, which makes unbind single use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tv_activity_collect_manege = null;
    target.magic_activity_collect_indicator = null;
    target.vp_activity_collect_details = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    manageView.setOnClickListener(null);
    manageView = null;
  }
}
