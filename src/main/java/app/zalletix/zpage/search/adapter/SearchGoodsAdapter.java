/*
 * Binds one goods cell of the search results. The picture is loaded through PicassoUtils when a
 * URL is present, the name is shown, and the price gets a ¥ sign or stays blank. Tapping the cell
 * opens ProDetailsActivity for that goods.
 */
package app.zalletix.zpage.search.adapter;

import android.content.Intent;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.zpage.prodetails.ProDetailsActivity;
import app.draleria.bussinessutils.utils.PicassoUtils;
import app.draleria.bussinessutils.utils.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 搜索结果商品格子：图片、名称、价格，点击进入商品详情。
 */
public class SearchGoodsAdapter extends BaseQuickAdapter<CategoryCommoditiesResult.ListBean, BaseViewHolder> {

    public SearchGoodsAdapter(List<CategoryCommoditiesResult.ListBean> data) {
        super(R.layout.item_search_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryCommoditiesResult.ListBean item) {
        ImageView pic = helper.getView(R.id.iv_search_goods_pic);
        if (!StringUtils.isEmpty(item.getCommodityUrl())) {
            PicassoUtils.loadImage(mContext, item.getCommodityUrl(), pic);
        }
        helper.setText(R.id.tv_search_goods_name, item.getCommodityName());
        // For example a final price of 12.50 reads ¥12.50; an empty price leaves the text blank.
        helper.setText(R.id.tv_search_goods_price, StringUtils.isEmpty(item.getFinalPrice()) ? "" : "¥" + item.getFinalPrice());
        // Set on every bind, so a recycled cell opens the goods it shows now.
        helper.itemView.setOnClickListener(v -> {
            // Without a storeCommodityId there is nothing to open, so the tap is ignored.
            if (StringUtils.isEmpty(item.getStoreCommodityId())) return;
            Intent intent = new Intent(mContext, ProDetailsActivity.class);
            intent.putExtra("storeCommodityId", item.getStoreCommodityId());
            mContext.startActivity(intent);
        });
    }
}
