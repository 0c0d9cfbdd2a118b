/*
 * Fills the view fields of DecorationCommodityAdapter.BigPicViewHolder from its inflated item
 * view, and clears them again in unbind. The constructor runs from ButterKnife.bind in the
 * holder's constructor, which finds this class by the holder's binary name followed by
 * _ViewBinding. Every lookup is required, so a missing id or a view of another class throws and
 * names the field. unbind reverses the work and succeeds only once.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;
import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.customeview.DecorationTextView;
import app.zalletix.view.customeview.StockView;
import app.zalletix.view.customeview.SubscriptView;
import app.zalletix.view.customeview.TAGFlowLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DecorationCommodityAdapter$BigPicViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder only until unbind; null marks bindings that were already cleared.
   */
  private DecorationCommodityAdapter.BigPicViewHolder target;

  public DecorationCommodityAdapter$BigPicViewHolder_ViewBinding(
      DecorationCommodityAdapter.BigPicViewHolder target, View source) {
    this.target = target;

    // Searches source for the id and casts the view to the given class; the quoted field text only
    // shows up in the exception when that fails.
    target.bigPic = Utils.findRequiredViewAsType(source, R.id.bigPic, "field 'bigPic'", ImageView.class);
    // Ids come from two R classes, the imported app.zalletix.R and app.eldatix.hongtong.R written
    // out in full, and they must match the holder's @BindView ids.
    target.commodityName = Utils.findRequiredViewAsType(source, app.eldatix.hongtong.R.id.commodityName, "field 'commodityName'", DecorationTextView.class);
    target.commodityTag = Utils.findRequiredViewAsType(source, app.eldatix.hongtong.R.id.commodityTag, "field 'commodityTag'", TAGFlowLayout.class);
    target.commodityPrice = Utils.findRequiredViewAsType(source, app.eldatix.hongtong.R.id.commodityPrice, "field 'commodityPrice'", PriceTagsView.class);
    // This id is bound as a TextView here, while the grid and list holders bind it as an
    // ImageView.
    target.addCommodityToCart = Utils.findRequiredViewAsType(source, app.eldatix.hongtong.R.id.addCommodityToCart, "field 'addCommodityToCart'", TextView.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", ConstraintLayout.class);
    target.earnLayout = Utils.findRequiredViewAsType(source, app.eldatix.hongtong.R.id.earnLayout, "field 'earnLayout'", LinearLayout.class);
    target.earnMoney = Utils.findRequiredViewAsType(source, app.eldatix.hongtong.R.id.earnMoney, "field 'earnMoney'", TextView.class);
    target.goTogether = Utils.findRequiredViewAsType(source, app.eldatix.hongtong.R.id.goTogether, "field 'goTogether'", TextView.class);
    target.extraPromotionData = Utils.findRequiredViewAsType(source, R.id.extraPromotionData, "field 'extraPromotionData'", TextView.class);
    target.limitCount = Utils.findRequiredViewAsType(source, R.id.limitCount, "field 'limitCount'", StockView.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
    target.commodityPicSub = Utils.findRequiredViewAsType(source, app.eldatix.hongtong.R.id.commodityPicSub, "field 'commodityPicSub'", SubscriptView.class);
    target.startShop = Utils.findRequiredViewAsType(source, app.eldatix.hongtong.R.id.startShop, "field 'startShop'", TextView.class);
    target.salePoint = Utils.findRequiredViewAsType(source, R.id.salePoint, "field 'salePoint'", TextView.class);
  }

  @Override
  public void unbind() {
    DecorationCommodityAdapter.BigPicViewHolder target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field is dropped so the holder stops holding on to the item's views; it must not use
    // them afterwards.
    target.bigPic = null;
    target.commodityName = null;
    target.commodityTag = null;
    target.commodityPrice = null;
    target.addCommodityToCart = null;
    target.parent = null;
    target.earnLayout = null;
    target.earnMoney = null;
    target.goTogether = null;
    target.extraPromotionData = null;
    target.limitCount = null;
    target.tag = null;
    target.commodityPicSub = null;
    target.startShop = null;
    target.salePoint = null;
  }
}
