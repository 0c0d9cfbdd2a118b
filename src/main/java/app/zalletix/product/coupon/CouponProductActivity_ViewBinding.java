/*
 * Binds CouponProductActivity's annotated fields to views found under a root view and wires the
 * back button to onClick, then undoes all of it in unbind. The one-argument constructor uses the
 * window's decor view as that root. unbind may run only once: a second call finds target null and
 * throws IllegalStateException.
 */
package app.zalletix.product.coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class CouponProductActivity_ViewBinding implements Unbinder {
  private CouponProductActivity target;

  private View view7f0903e7;

  public CouponProductActivity_ViewBinding(CouponProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CouponProductActivity_ViewBinding(final CouponProductActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // is used in that error message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, app.eldatix.hongtong.R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.iv_empty = Utils.findRequiredViewAsType(source, app.eldatix.hongtong.R.id.iv_empty, "field 'iv_empty'", ImageView.class);
    target.shopTitle = Utils.findRequiredViewAsType(source, app.eldatix.hongtong.R.id.shopTitle, "field 'shopTitle'", ConstraintLayout.class);
    target.shopping_cart_num = Utils.findRequiredViewAsType(source, app.eldatix.hongtong.R.id.shopping_cart_num, "field 'shopping_cart_num'", TextView.class);
    view = Utils.findRequiredView(source, app.zalletix.R.id.ibt_back, "method 'onClick'");
    // The clicked view is kept so unbind can remove its listener later.
    view7f0903e7 = view;
    // DebouncingOnClickListener ignores clicks that follow too closely, so a burst of taps reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CouponProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so that any later unbind call hits the check above.
    this.target = null;

    target.tv_title = null;
    target.tv_empty = null;
    target.iv_empty = null;
    target.shopTitle = null;
    target.shopping_cart_num = null;

    view7f0903e7.setOnClickListener(null);
    view7f0903e7 = null;
  }
}
