/*
 * Binds order-confirmation goods to one of two row layouts chosen by each item's type, and loads
 * every row's picture at 160 by 160 with shared request options. Detailed rows show the name,
 * optional spec text, sales and posted price, and quantity. Picture rows show only the image and
 * the gift marker.
 */
package app.zalletix.zpage.confirmorder.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.entity.resulte.ConfirmShopBean;
import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.customeview.DecorationTextView;
import app.zalletix.zpage.decoration.Decoration;
import app.draleria.bussinessutils.utils.StringUtils;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 确认订单商品列表：只有一件商品时显示详细一行（NUMBER_ONE），多件时每件只显示图片（NUMBER_ONE_PIC），
 * 赠品行带赠品标记。行类型由调用方在数据上设置。
 */
public class ConfirmShopAdapter extends BaseMultiItemQuickAdapter<ConfirmShopBean.ValidPartitionBean, BaseViewHolder> {
    /**
     * Items must report one of these values as their item type; convert binds NUMBER_ONE as a
     * detailed row and any other value as a picture row.
     */
    public static int NUMBER_ONE = 1;
    public static int NUMBER_ONE_PIC = 2;

    private RequestOptions requestOptions = Decoration.createRequestOptions();
    /**
     * Used as both the width and the height of the picture request.
     */
    private int picW = 160;

    public ConfirmShopAdapter(List<ConfirmShopBean.ValidPartitionBean> data) {
        super(data);
        addItemType(NUMBER_ONE, R.layout.item_confirm_order_activity_shop);
        addItemType(NUMBER_ONE_PIC, R.layout.item_confirm_order_activity_item_shop_pic);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConfirmShopBean.ValidPartitionBean item) {
        ImageView icon = helper.getView(R.id.iv_icon);
        Decoration.dealPic(mContext, item.getPicUrl(), icon, picW, picW, requestOptions, null);
        if (helper.getItemViewType() == NUMBER_ONE) {
            DecorationTextView name = helper.getView(R.id.iv_item_confirm_order_activity_shop_name);
            TextView description = helper.getView(R.id.commodityDescription);
            PriceTagsView price = helper.getView(R.id.ptv_item_confirm_order_activity_shop_price);
            TextView num = helper.getView(R.id.ptv_item_confirm_order_activity_shop_num);

            name.setContent("", item.getCommodityName());
            if (StringUtils.isEmpty(item.getSpecDesc())) {
                description.setVisibility(View.GONE);
            } else {
                description.setVisibility(View.VISIBLE);
                description.setText(item.getSpecDesc());
            }
            price.hideOnlyLeft();
            if (item.getPriceMap() != null) {
                price.setText(item.getPriceMap().getSalesPrice());
                // A missing posted price is passed as an empty string rather than null.
                price.setSourceText(StringUtils.isEmpty(item.getPriceMap().getPostedPrice()) ? "" : item.getPriceMap().getPostedPrice());
            }
            // The quantity sits inside a fixed count label, e.g. 3 becomes 共3件.
            num.setText("共" + item.getQuantity() + "件");
        } else {
            // Both flags are set either way because picture rows are recycled between goods and gifts.
            helper.setGone(R.id.gift, item.getGift());
            // setGone's flag means visible, with true showing and false hiding, so the gift marker
            // follows getGift and the finished marker here is always hidden.
            helper.setGone(R.id.giveFinish, false);
        }
    }
}
