/*
 * Binder for the nested view holder of `IntegralCommodityAdapter`. Butter Knife finds it by the
 * holder's binary class name plus "_ViewBinding"; that is why the name contains `$`. The
 * constructor resolves the six item views from the holder's item view into the holder's fields.
 * `unbind` nulls them and may run only once.
 */
package app.zalletix.zpage.integral.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * IntegralCommodityAdapter$IntegralCommodityViewHolder_ViewBinding ViewBinding
 */
public class IntegralCommodityAdapter$IntegralCommodityViewHolder_ViewBinding implements Unbinder {
  private IntegralCommodityAdapter.IntegralCommodityViewHolder target;

  /**
   * The holder passes its own `itemView` as `source`, so each id is searched for only inside one
   * list item.
   */
  public IntegralCommodityAdapter$IntegralCommodityViewHolder_ViewBinding(
      IntegralCommodityAdapter.IntegralCommodityViewHolder target, View source) {
    this.target = target;

    target.intergralCommodityImage = Utils.findRequiredViewAsType(source, R.id.intergralCommodityImage, "field 'intergralCommodityImage'", ImageView.class);
    target.intergralCommodityName = Utils.findRequiredViewAsType(source, R.id.intergralCommodityName, "field 'intergralCommodityName'", TextView.class);
    target.intergralValue = Utils.findRequiredViewAsType(source, R.id.intergralValue, "field 'intergralValue'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    // The whole item container is bound so the adapter can attach the click listener to it.
    target.integralItem = Utils.findRequiredViewAsType(source, R.id.integralItem, "field 'integralItem'", ConstraintLayout.class);
    target.sellOutLayout = Utils.findRequiredViewAsType(source, R.id.sellOutLayout, "field 'sellOutLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    IntegralCommodityAdapter.IntegralCommodityViewHolder target = this.target;
    // Throws if bindings were already cleared, which guards against double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.intergralCommodityImage = null;
    target.intergralCommodityName = null;
    target.intergralValue = null;
    target.tvTime = null;
    target.integralItem = null;
    target.sellOutLayout = null;
  }
}
