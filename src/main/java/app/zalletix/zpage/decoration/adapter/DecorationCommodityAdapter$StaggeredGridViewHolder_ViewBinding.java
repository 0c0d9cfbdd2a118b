/*
 * Fills the sixteen view fields of DecorationCommodityAdapter.StaggeredGridViewHolder when the
 * holder's constructor calls ButterKnife.bind, and nulls them again in unbind. Each lookup is
 * required: a missing id or a view of another class throws at holder creation, naming the quoted
 * field. The classes given here must match the holder's declared field types, because the cast
 * happens in this class and not in the holder.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.customeview.DecorationTextView;
import app.zalletix.view.customeview.StockView;
import app.zalletix.view.customeview.SubscriptView;
import app.zalletix.view.customeview.TAGFlowLayout;
import app.eldatix.hongtong.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Fills StaggeredGridViewHolder fields. The plain R here is app.eldatix.hongtong.R, and the
 * app.zalletix.R ids are written out in full; both sets must exist in the layout.
 */
public class DecorationCommodityAdapter$StaggeredGridViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings were already
   * cleared.
   */
  private DecorationCommodityAdapter.StaggeredGridViewHolder target;

  public DecorationCommodityAdapter$StaggeredGridViewHolder_ViewBinding(
      DecorationCommodityAdapter.StaggeredGridViewHolder target, View source) {
    this.target = target;

    // On every bind the adapter gives commodityPic new square layout params, sized from the grid
    // lanes.
    target.commodityPic = Utils.findRequiredViewAsType(source, R.id.commodityPic, "field 'commodityPic'", ImageView.class);
    target.commodityName = Utils.findRequiredViewAsType(source, R.id.commodityName, "field 'commodityName'", DecorationTextView.class);
    target.commodityTag = Utils.findRequiredViewAsType(source, R.id.commodityTag, "field 'commodityTag'", TAGFlowLayout.class);
    target.commodityPrice = Utils.findRequiredViewAsType(source, R.id.commodityPrice, "field 'commodityPrice'", PriceTagsView.class);
    // Bound as an ImageView to match the holder field; the big-picture holder binds the same name
    // as a TextView.
    target.addCommodityToCart = Utils.findRequiredViewAsType(source, R.id.addCommodityToCart, "field 'addCommodityToCart'", ImageView.class);
    target.commodityParent = Utils.findRequiredViewAsType(source, R.id.commodityParent, "field 'commodityParent'", ConstraintLayout.class);
    target.discountTag = Utils.findRequiredViewAsType(source, app.zalletix.R.id.discountTag, "field 'discountTag'", TextView.class);
    target.sellOut = Utils.findRequiredViewAsType(source, R.id.sellOut, "field 'sellOut'", ImageView.class);
    target.earnLayout = Utils.findRequiredViewAsType(source, R.id.earnLayout, "field 'earnLayout'", LinearLayout.class);
    target.earnMoney = Utils.findRequiredViewAsType(source, R.id.earnMoney, "field 'earnMoney'", TextView.class);
    // togetherCount is a StockView, the same class the vertical list uses for togetherCount and
    // limitCount.
    target.togetherCount = Utils.findRequiredViewAsType(source, app.zalletix.R.id.togetherCount, "field 'togetherCount'", StockView.class);
    target.tag = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tag, "field 'tag'", TextView.class);
    target.commodityPicSub = Utils.findRequiredViewAsType(source, R.id.commodityPicSub, "field 'commodityPicSub'", SubscriptView.class);
    target.startShop = Utils.findRequiredViewAsType(source, R.id.startShop, "field 'startShop'", TextView.class);
    target.salePoint = Utils.findRequiredViewAsType(source, app.zalletix.R.id.salePoint, "field 'salePoint'", TextView.class);
    target.extraPromotionData = Utils.findRequiredViewAsType(source, app.zalletix.R.id.extraPromotionData, "field 'extraPromotionData'", TextView.class);
  }

  @Override
  public void unbind() {
    DecorationCommodityAdapter.StaggeredGridViewHolder target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later unbind reach the check above.
    this.target = null;

    // Every bound field is nulled so the holder stops referencing the item's views.
    target.commodityPic = null;
    target.commodityName = null;
    target.commodityTag = null;
    target.commodityPrice = null;
    target.addCommodityToCart = null;
    target.commodityParent = null;
    target.discountTag = null;
    target.sellOut = null;
    target.earnLayout = null;
    target.earnMoney = null;
    target.togetherCount = null;
    target.tag = null;
    target.commodityPicSub = null;
    target.startShop = null;
    target.salePoint = null;
    target.extraPromotionData = null;
  }
}
