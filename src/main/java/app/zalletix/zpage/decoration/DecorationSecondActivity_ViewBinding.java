/*
 * Finds each of the five views of `DecorationSecondActivity` by id and assigns it to the matching
 * field, and `unbind` sets them back to null. The one-argument constructor uses the window's decor
 * view as the search root.
 */
package app.zalletix.zpage.decoration;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class DecorationSecondActivity_ViewBinding implements Unbinder {
  private DecorationSecondActivity target;

  public DecorationSecondActivity_ViewBinding(DecorationSecondActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DecorationSecondActivity_ViewBinding(DecorationSecondActivity target, View source) {
    this.target = target;

    // `findRequiredViewAsType` throws if the id is absent from `source` or the view has a
    // different type. `R` here is the imported `io.rong.imkit.R`.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, app.eldatix.hongtong.R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.parent = Utils.findRequiredViewAsType(source, app.zalletix.R.id.parent, "field 'parent'", ConstraintLayout.class);
    target.shopTitle = Utils.findRequiredViewAsType(source, app.eldatix.hongtong.R.id.shopTitle, "field 'shopTitle'", ConstraintLayout.class);
    target.shopping_cart_num = Utils.findRequiredViewAsType(source, app.eldatix.hongtong.R.id.shopping_cart_num, "field 'shopping_cart_num'", TextView.class);
  }

  @Override
  public void unbind() {
    DecorationSecondActivity target = this.target;
    // A second `unbind` throws, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so the binding no longer holds
    // the activity.
    this.target = null;

    target.tvTitle = null;
    target.ivShare = null;
    target.parent = null;
    target.shopTitle = null;
    target.shopping_cart_num = null;
  }
}
