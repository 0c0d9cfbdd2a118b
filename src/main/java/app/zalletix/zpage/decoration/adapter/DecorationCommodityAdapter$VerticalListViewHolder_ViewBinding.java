/*
 * Fills the seventeen view fields of DecorationCommodityAdapter.VerticalListViewHolder from the
 * view_decoration_vlist_big item when the holder's constructor calls ButterKnife.bind, and nulls
 * them in unbind. Every lookup is required, so a missing id or a view of an unexpected class
 * throws while the holder is being created, naming the field. Compared with the staggered grid
 * binding, it adds goTogether and limitCount and has no discountTag.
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
 * Fills VerticalListViewHolder fields. The plain R is app.eldatix.hongtong.R, and the
 * app.zalletix.R ids are written out in full; both must exist in the layout.
 */
public class DecorationCommodityAdapter$VerticalListViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings were already cleared.
   */
  private DecorationCommodityAdapter.VerticalListViewHolder target;

  public DecorationCommodityAdapter$VerticalListViewHolder_ViewBinding(
      DecorationCommodityAdapter.VerticalListViewHolder target, View source) {
    this.target = target;

    // commodityPic is bound here, but unlike in the staggered grid, the adapter does not resize
    // it.
    target.commodityPic = Utils.findRequiredViewAsType(source, R.id.commodityPic, "field 'commodityPic'", ImageView.class);
    target.commodityName = Utils.findRequiredViewAsType(source, R.id.commodityName, "field 'commodityName'", DecorationTextView.class);
    target.commodityTag = Utils.findRequiredViewAsType(source, R.id.commodityTag, "field 'commodityTag'", TAGFlowLayout.class);
    target.commodityPrice = Utils.findRequiredViewAsType(source, R.id.commodityPrice, "field 'commodityPrice'", PriceTagsView.class);
    target.addCommodityToCart = Utils.findRequiredViewAsType(source, R.id.addCommodityToCart, "field 'addCommodityToCart'", ImageView.class);
    target.commodityParent = Utils.findRequiredViewAsType(source, R.id.commodityParent, "field 'commodityParent'", ConstraintLayout.class);
    target.sellOut = Utils.findRequiredViewAsType(source, R.id.sellOut, "field 'sellOut'", ImageView.class);
    target.earnLayout = Utils.findRequiredViewAsType(source, R.id.earnLayout, "field 'earnLayout'", LinearLayout.class);
    target.earnMoney = Utils.findRequiredViewAsType(source, R.id.earnMoney, "field 'earnMoney'", TextView.class);
    // togetherCount and limitCount are both StockView, and the adapter hands them together to
    // dealSpecialByPromotion.
    target.togetherCount = Utils.findRequiredViewAsType(source, app.zalletix.R.id.togetherCount, "field 'togetherCount'", StockView.class);
    // goTogether comes from app.eldatix.hongtong.R, the plain R here, while the neighbouring
    // promotion ids are app.zalletix.R.
    target.goTogether = Utils.findRequiredViewAsType(source, R.id.goTogether, "field 'goTogether'", TextView.class);
    target.extraPromotionData = Utils.findRequiredViewAsType(source, app.zalletix.R.id.extraPromotionData, "field 'extraPromotionData'", TextView.class);
    target.limitCount = Utils.findRequiredViewAsType(source, app.zalletix.R.id.limitCount, "field 'limitCount'", StockView.class);
    target.tag = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tag, "field 'tag'", TextView.class);
    target.commodityPicSub = Utils.findRequiredViewAsType(source, R.id.commodityPicSub, "field 'commodityPicSub'", SubscriptView.class);
    target.startShop = Utils.findRequiredViewAsType(source, R.id.startShop, "field 'startShop'", TextView.class);
    target.salePoint = Utils.findRequiredViewAsType(source, app.zalletix.R.id.salePoint, "field 'salePoint'", TextView.class);
  }

  @Override
  public void unbind() {
    DecorationCommodityAdapter.VerticalListViewHolder target = this.target;
    // A second unbind throws rather than being ignored; the reference is cleared first, so this
    // check catches every later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All bound fields are nulled so the holder no longer keeps the item's views.
    target.commodityPic = null;
    target.commodityName = null;
    target.commodityTag = null;
    target.commodityPrice = null;
    target.addCommodityToCart = null;
    target.commodityParent = null;
    target.sellOut = null;
    target.earnLayout = null;
    target.earnMoney = null;
    target.togetherCount = null;
    target.goTogether = null;
    target.extraPromotionData = null;
    target.limitCount = null;
    target.tag = null;
    target.commodityPicSub = null;
    target.startShop = null;
    target.salePoint = null;
  }
}
