/*
 * Binds one product inside a store search row, showing its image, name, sold count, final price
 * and original price, all read from a CommodityQueryResultDtos item.
 */
package app.zalletix.zpage.search.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.entity.resulte.CommodityQueryResultDtos;
import app.zalletix.view.controls.PriceTagsView;
import app.draleria.bussinessutils.utils.PicassoUtils;
import app.draleria.bussinessutils.utils.StringUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchStoresHotProductAdapter extends BaseMultiItemQuickAdapter<CommodityQueryResultDtos, BaseViewHolder> {

    private Context context;

    public SearchStoresHotProductAdapter(Context context, List<CommodityQueryResultDtos> data) {
        super(data);
        this.context = context;
        // All products use view type 0 and this one layout.
        addItemType(0, R.layout.item_searchsecond_storegoods_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommodityQueryResultDtos item) {

        ImageView ivGoods = helper.getView(R.id.iv_goods);
        TextView tvGoodsName = helper.getView(R.id.tv_goods_name);
        TextView tvXl = helper.getView(R.id.tv_xl);
        TextView txtOriginPrice = helper.getView(R.id.txt_origin_price);
        PriceTagsView priceView = helper.getView(R.id.price_view);
        PicassoUtils.loadImage(context, item.getCommodityUrl(), ivGoods);
        tvGoodsName.setText(item.getCommodityName());
        // When StringUtils.isEmpty reports the sold quantity empty, the label shows 0, giving 销量0.
        tvXl.setText("销量" + (StringUtils.isEmpty(item.getSoldQuantity()) ? "0" : item.getSoldQuantity()));
        // Both prices come from getStoreCommoditySkuDto(). The final price goes to the
        // PriceTagsView, and the original price below is plain text with a ¥ prefix, so 99 shows
        // as ¥99.
        priceView.setText(item.getStoreCommoditySkuDto().getFinalPrice());
        txtOriginPrice.setText("¥" + item.getStoreCommoditySkuDto().getOriginPrice());
    }

}
