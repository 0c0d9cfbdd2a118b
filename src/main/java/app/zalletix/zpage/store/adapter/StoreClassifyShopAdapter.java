/*
 * Binds each store commodity row: image, name, selling point, prices, sold-out mark and
 * add-to-cart button. Taps go to DecorationClickProxy, either to add the item to the cart or to
 * open the product detail.
 */
package app.zalletix.zpage.store.adapter;

import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.DecorationClickProxy;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 门店分类商品列表：图片、名称、卖点、价格、售罄，点击进详情，加购按钮加入购物车
 */
public class StoreClassifyShopAdapter extends BaseQuickAdapter<CategoryCommoditiesResult.ListBean, BaseViewHolder> {

    /**
     * One options object is shared by every row's image load.
     */
    private RequestOptions requestOptions = Decoration.createRequestOptions();

    public StoreClassifyShopAdapter(List<CategoryCommoditiesResult.ListBean> data) {
        super(R.layout.item_store_classify_shop, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryCommoditiesResult.ListBean item) {
        final ImageView commodityPic = helper.getView(R.id.commodityPic);
        Decoration.dealPic(helper.itemView.getContext(), item.getCommodityUrl(), commodityPic, 200, 200, requestOptions, null);
        helper.setText(R.id.commodityName, item.getCommodityName());
        // A null selling point becomes an empty string, so a recycled row does not keep the
        // previous item's text.
        helper.setText(R.id.salePoint, item.getSalePoint() == null ? "" : item.getSalePoint());
        PriceTagsView commodityPrice = helper.getView(R.id.commodityPrice);
        commodityPrice.setText(item.getFinalPrice());
        // The source price shows only when it is present and differs from the final price. For
        // example, source "59.00" with final "49.00" shows both prices, while equal values or a
        // null source hide it.
        if (item.getSourcePrice() != null && !item.getSourcePrice().equals(item.getFinalPrice())) {
            commodityPrice.setSourceText(item.getSourcePrice());
        } else {
            commodityPrice.hideSourcePrice();
        }
        // Stock of zero or below counts as sold out, and the add button then stays hidden even if
        // the item allows carting.
        boolean sellOut = item.getStock() <= 0;
        helper.setGone(R.id.sellOut, sellOut);
        helper.setGone(R.id.addCommodityToCart, !sellOut && item.isAllowedAddCart());
        // Listeners are set again on every bind because rows are recycled, and each listener must
        // capture its current item and image view.
        helper.getView(R.id.addCommodityToCart).setOnClickListener(v ->
                DecorationClickProxy.getInstance().addShopCart(commodityPic, item));
        helper.itemView.setOnClickListener(v ->
                DecorationClickProxy.getInstance().jumpProDetail(v.getContext(), item.getStoreCommodityId()));
    }
}
