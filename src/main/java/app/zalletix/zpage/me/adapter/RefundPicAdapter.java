/*
 * Shows one picture per order item, loaded from the item's picture URL into the iv_icon view of a
 * single-type layout.
 */
package app.zalletix.zpage.me.adapter;

import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.entity.resulte.OrderItem;
import app.draleria.bussinessutils.utils.PicassoUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RefundPicAdapter extends BaseMultiItemQuickAdapter<OrderItem, BaseViewHolder> {

    public RefundPicAdapter(List<OrderItem> data) {
        super(data);
        // Every item must report type 0, the only type registered, to be given this layout.
        addItemType(0, R.layout.item_confirm_order_activity_item_shop_pic);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderItem bean) {
        //产品图片
        ImageView picImageView = helper.getView(app.eldatix.hongtong.R.id.iv_icon);
        //产品图片
        PicassoUtils.loadImage(mContext, bean.getPicUrl(), picImageView);
    }
}
