/*
 * Lists an order's group-buy entries as rows of one layout registered under item type 0, with no
 * per-item fields bound in convert.
 */
package app.zalletix.zpage.order.adapter;

import app.zalletix.R;
import app.zalletix.entity.resulte.OrderGroupBean;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 订单详情==订单拼团
 */
public class OrderDetailsGroupAdapter extends BaseMultiItemQuickAdapter<OrderGroupBean, BaseViewHolder> {

    public OrderDetailsGroupAdapter(List<OrderGroupBean> data) {
        super(data);
        addItemType(0, R.layout.item_order_group_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderGroupBean item) {
    }
}
