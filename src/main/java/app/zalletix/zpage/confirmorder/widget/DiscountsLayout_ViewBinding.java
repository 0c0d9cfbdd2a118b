/*
 * Wires DiscountsLayout's name and price text views by id and clears them again. Construction
 * looks up each required view under the source view and stores it on the target's fields. unbind
 * nulls both fields and drops the target, so a second unbind throws.
 */
package app.zalletix.zpage.confirmorder.widget;

import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DiscountsLayout_ViewBinding implements Unbinder {
  private DiscountsLayout target;

  public DiscountsLayout_ViewBinding(DiscountsLayout target) {
    // DiscountsLayout is itself a view, so it serves as both the binding target and the view
    // searched.
    this(target, target);
  }

  public DiscountsLayout_ViewBinding(DiscountsLayout target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    DiscountsLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvPrice = null;
  }
}
