/*
 * Binds a BaseOverlayPageAdapter's view fields from an inflated card and clears them again. The
 * constructor looks up each id under source and assigns it to the matching field, and unbind nulls
 * every field and forgets the target. Ids come from two R classes: app.eldatix.hongtong.R by
 * import and app.zalletix.R where fully qualified, matching the ids in the adapter's @BindView
 * annotations.
 */
package app.zalletix.cardviewpager;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.customeview.DecorationTextView;
import app.zalletix.view.customeview.SubscriptView;
import app.zalletix.view.customeview.TAGFlowLayout;
import app.eldatix.hongtong.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BaseOverlayPageAdapter_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses its null state to detect a second call.
   */
  private BaseOverlayPageAdapter target;

  public BaseOverlayPageAdapter_ViewBinding(BaseOverlayPageAdapter target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when an id is missing from
    // the layout or the view has another type. The card layout must therefore contain all eleven
    // ids.
    target.commodityPic = Utils.findRequiredViewAsType(source, R.id.commodityPic, "field 'commodityPic'", ImageView.class);
    target.tag = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tag, "field 'tag'", TextView.class);
    target.commodityPicSub = Utils.findRequiredViewAsType(source, R.id.commodityPicSub, "field 'commodityPicSub'", SubscriptView.class);
    target.sellOut = Utils.findRequiredViewAsType(source, R.id.sellOut, "field 'sellOut'", ImageView.class);
    target.earnMoney = Utils.findRequiredViewAsType(source, R.id.earnMoney, "field 'earnMoney'", TextView.class);
    target.earnLayout = Utils.findRequiredViewAsType(source, R.id.earnLayout, "field 'earnLayout'", LinearLayout.class);
    target.commodityName = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_product_name, "field 'commodityName'", DecorationTextView.class);
    target.commodityTag = Utils.findRequiredViewAsType(source, R.id.commodityTag, "field 'commodityTag'", TAGFlowLayout.class);
    target.commodityPrice = Utils.findRequiredViewAsType(source, R.id.commodityPrice, "field 'commodityPrice'", PriceTagsView.class);
    target.commodityParent = Utils.findRequiredViewAsType(source, R.id.commodityParent, "field 'commodityParent'", CardView.class);
    target.extraPromotionData = Utils.findRequiredViewAsType(source, app.zalletix.R.id.extraPromotionData, "field 'extraPromotionData'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseOverlayPageAdapter target = this.target;
    // A second unbind throws IllegalStateException instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the binding no longer holds the
    // adapter.
    this.target = null;

    // Clears all eleven view fields, so the adapter no longer references the card's views.
    target.commodityPic = null;
    target.tag = null;
    target.commodityPicSub = null;
    target.sellOut = null;
    target.earnMoney = null;
    target.earnLayout = null;
    target.commodityName = null;
    target.commodityTag = null;
    target.commodityPrice = null;
    target.commodityParent = null;
    target.extraPromotionData = null;
  }
}
