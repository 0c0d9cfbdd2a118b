/*
 * Shows one thumbnail per refunded commodity, and shows the gift marker only on items flagged as
 * gifts.
 */
package app.zalletix.zpage.me.adapter;

import android.view.View;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.entity.resulte.OrderRefundsDetailRequest;
import app.zalletix.zpage.decoration.Decoration;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RefundDetailsPicAdapter extends BaseMultiItemQuickAdapter<OrderRefundsDetailRequest.OrderBackCommodity, BaseViewHolder> {
    private RequestOptions requestOptions = Decoration.createRequestOptions();
    /**
     * Pixel size used for both the width and the height of each thumbnail.
     */
    private int picW = 160;


    public RefundDetailsPicAdapter(List<OrderRefundsDetailRequest.OrderBackCommodity> data) {
        super(data);
        // A single view type, so every item must report type 0 to get this layout.
        addItemType(0, R.layout.item_confirm_order_activity_item_shop_pic);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderRefundsDetailRequest.OrderBackCommodity bean) {
        //产品图片
        ImageView picImageView = helper.getView(app.eldatix.hongtong.R.id.iv_icon);
        ImageView gift = helper.getView(R.id.gift);

        // GONE rather than INVISIBLE, so non-gift items leave no empty space for the marker.
        gift.setVisibility(bean.isGift() ? View.VISIBLE : View.GONE);

        //产品图片
        Decoration.dealPic(mContext, bean.getCommodityUrl(), picImageView, picW, picW, requestOptions, null);
    }
}
