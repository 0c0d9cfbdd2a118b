/*
 * Binds product rows for a two-column grid. Each row shows the image, name, an optional selling
 * point, the price with an optional original price, sold-out state, an add-to-cart button and, in
 * common-purchase mode, a bought-count badge. Clicks go through the shared DecorationClickProxy,
 * either to product detail or to add one unit to the cart. A successful add redraws the whole list
 * through the adapter's own listener, which the host removes when its page is destroyed.
 */
package app.zalletix.more;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.entity.resulte.AddShopBeanRequest;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.listener.OnAddShopCartListener;
import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.DecorationClickProxy;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 商品两列列表（更多商品、搜索结果、常买清单、券可用商品、支付成功推荐）：
 * 图片、名称、卖点、价格、售罄，点击进详情，加购按钮加入购物车
 */
public class MoreProductAdapter extends BaseMultiItemQuickAdapter<CategoryCommoditiesResult.ListBean, BaseViewHolder> {

    private RequestOptions requestOptions = Decoration.createRequestOptions();
    /**
     * 常买清单：显示购买次数
     */
    private boolean isCommon;
    /**
     * 加购结果回调，页面销毁时移除
     */
    private OnAddShopCartListener addShopCartListener;

    public MoreProductAdapter(List<CategoryCommoditiesResult.ListBean> data) {
        super(data);
        // Only item type 0 has a layout here, so every row must report type 0.
        addItemType(0, R.layout.item_more_product);
        addShopCartListener = new OnAddShopCartListener() {
            @Override
            public void onSuccess(AddShopBeanRequest addShopBeanRequest) {
                notifyDataSetChanged();
            }

            @Override
            public void onFail() {
            }
        };
    }

    public void isCommon(boolean isCommon) {
        // Does not redraw anything; set it before rows are bound, or refresh the list afterwards.
        this.isCommon = isCommon;
    }

    /**
     * 页面销毁时调用，之后的加购结果不再回到本列表
     */
    public void removeListener() {
        addShopCartListener = null;
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryCommoditiesResult.ListBean item) {
        Context context = helper.itemView.getContext();
        final ImageView commodityPic = helper.getView(R.id.commodityPic);
        Decoration.dealPic(context, item.getCommodityUrl(), commodityPic, 336, 336, requestOptions, null);
        helper.setText(R.id.commodityName, item.getCommodityName());
        helper.setText(R.id.salePoint, item.getSalePoint() == null ? "" : item.getSalePoint());
        // setGone shows the view when passed true, so a null or empty selling point hides it.
        helper.setGone(R.id.salePoint, item.getSalePoint() != null && !item.getSalePoint().isEmpty());
        PriceTagsView commodityPrice = helper.getView(R.id.commodityPrice);
        commodityPrice.setText(item.getFinalPrice());
        // Compared as strings: "9.90" against "12.00" shows both prices, equal text hides the
        // original, and "9.9" against "9.90" counts as different.
        if (item.getSourcePrice() != null && !item.getSourcePrice().equals(item.getFinalPrice())) {
            commodityPrice.setSourceText(item.getSourcePrice());
        } else {
            commodityPrice.hideSourcePrice();
        }
        // Stock of zero or below marks the row sold out and hides the cart button, whatever
        // isAllowedAddCart says.
        boolean sellOut = item.getStock() <= 0;
        helper.setGone(R.id.sellOut, sellOut);
        helper.setGone(R.id.addCommodityToCart, !sellOut && item.isAllowedAddCart());
        helper.setGone(R.id.purchasedNum, isCommon && item.getPurchasedNum() > 0);
        // The text is set even when the badge is hidden, e.g. "买过3次" for 3 purchases.
        helper.setText(R.id.purchasedNum, "买过" + item.getPurchasedNum() + "次");
        // Listeners are set on every bind because rows are recycled. The lambda reads
        // addShopCartListener at click time, so after removeListener it passes null.
        helper.getView(R.id.addCommodityToCart).setOnClickListener(v ->
                DecorationClickProxy.getInstance().addShopCart(commodityPic, item, 1, true, addShopCartListener));
        helper.itemView.setOnClickListener(v ->
                DecorationClickProxy.getInstance().jumpProDetail(v.getContext(), item.getStoreCommodityId()));
    }
}
