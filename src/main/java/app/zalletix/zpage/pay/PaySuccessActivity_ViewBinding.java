/*
 * Wires a PaySuccessActivity's title, share and move views and its back-button click, and later
 * releases them. The constructor finds each required view under the source view and assigns it to
 * the activity's field. It then attaches a debouncing listener to the back button that forwards
 * clicks to the activity's onClick. unbind clears those fields and detaches the listener, and it
 * may run only once per binding.
 */
package app.zalletix.zpage.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  /**
   * Holds the back button so unbind can remove its click listener later.
   */
  private View view7f080114;

  /**
   * Uses the window's decor view as the search root, so views anywhere in the activity's hierarchy
   * are found.
   */
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_call, "field 'ivShare'", TextView.class);
    target.iv_move = Utils.findRequiredViewAsType(source, app.zalletix.R.id.iv_move, "field 'iv_move'", ImageView.class);
    view = Utils.findRequiredView(source, app.zalletix.R.id.ibt_back, "method 'onClick'");
    view7f080114 = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PaySuccessActivity target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.ivShare = null;
    target.iv_move = null;

    view7f080114.setOnClickListener(null);
    view7f080114 = null;
  }
}
