/*
 * Fills the six view fields of one ProductListViewHolder row from that row's view, and clears them
 * on unbind. ButterKnife.bind in the holder's constructor finds this class by the holder's nested
 * binary name plus the _ViewBinding suffix, so the class name must keep that form. Each lookup
 * uses the same id as the matching @BindView annotation. A missing or wrongly typed view makes
 * findRequiredViewAsType throw while the holder is being built.
 */
package app.zalletix.zpage.product;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;
import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.customeview.DecorationTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProductListAdapter$ProductListViewHolder_ViewBinding implements Unbinder {
  private ProductListAdapter.ProductListViewHolder target;

  public ProductListAdapter$ProductListViewHolder_ViewBinding(ProductListAdapter.ProductListViewHolder target,
      View source) {
    this.target = target;

    target.commodityParentPic = Utils.findRequiredViewAsType(source, R.id.commodityParentPic, "field 'commodityParentPic'", ImageView.class);
    target.commodityParentName = Utils.findRequiredViewAsType(source, R.id.commodityParentName, "field 'commodityParentName'", DecorationTextView.class);
    target.skuDetail = Utils.findRequiredViewAsType(source, R.id.skuDetail, "field 'skuDetail'", TextView.class);
    // This id comes from a different R class than the others, the same one the holder's annotation
    // uses.
    target.num = Utils.findRequiredViewAsType(source, app.eldatix.hongtong.R.id.num, "field 'num'", TextView.class);
    target.commodityParentPrice = Utils.findRequiredViewAsType(source, R.id.commodityParentPrice, "field 'commodityParentPrice'", PriceTagsView.class);
    target.commodityParentLayout = Utils.findRequiredViewAsType(source, R.id.commodityParentLayout, "field 'commodityParentLayout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    ProductListAdapter.ProductListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind call throws above.
    this.target = null;

    target.commodityParentPic = null;
    target.commodityParentName = null;
    target.skuDetail = null;
    target.num = null;
    target.commodityParentPrice = null;
    target.commodityParentLayout = null;
  }
}
