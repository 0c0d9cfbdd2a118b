/*
 * Binds BindPetCardSuccessActivity's countdown label, share icon, title and two action buttons to
 * its fields. Clicks on the center, bind-again and back buttons go to onViewClicked through
 * debouncing listeners. Each click view is kept so unbind can remove its listener after the fields
 * are cleared. unbind may run only once per binding.
 */
package app.zalletix.zpage.petcard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BindPetCardSuccessActivity_ViewBinding implements Unbinder {
  private BindPetCardSuccessActivity target;

  /**
   * Center button, kept for unbind.
   */
  private View view7f080246;

  /**
   * Bind-again button, kept for unbind.
   */
  private View view7f0800a6;

  /**
   * Back button, kept for unbind; it has no activity field.
   */
  private View view7f080114;

  public BindPetCardSuccessActivity_ViewBinding(BindPetCardSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindPetCardSuccessActivity_ViewBinding(final BindPetCardSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, app.eldatix.hongtong.R.id.iv_share, "field 'ivShare'", ImageView.class);
    // Found once and used both as the btnTocenter field and as a click target; castView fails if
    // the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.btn_tocenter, "field 'btnTocenter' and method 'onViewClicked'");
    target.btnTocenter = Utils.castView(view, R.id.btn_tocenter, "field 'btnTocenter'", TextView.class);
    view7f080246 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as the center button, reusing the view variable.
    view = Utils.findRequiredView(source, R.id.btn_bind_again, "field 'btnBindAgain' and method 'onViewClicked'");
    target.btnBindAgain = Utils.castView(view, R.id.btn_bind_again, "field 'btnBindAgain'", TextView.class);
    view7f0800a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Bound only for clicks, because the activity declares no field for the back button.
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onViewClicked'");
    view7f080114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindPetCardSuccessActivity target = this.target;
    // A repeated unbind throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.ivShare = null;
    target.btnTocenter = null;
    target.btnBindAgain = null;
    target.tvTitle = null;

    // Each listener is detached before its reference is dropped, so the views no longer call into
    // the released activity.
    view7f080246.setOnClickListener(null);
    view7f080246 = null;
    view7f0800a6.setOnClickListener(null);
    view7f0800a6 = null;
    view7f080114.setOnClickListener(null);
    view7f080114 = null;
  }
}
