/*
 * Binds each order entry to a single-layout row. It looks up the row's group-head and phone image
 * views and shows a text label derived from the entry's delivery type.
 */
package app.zalletix.zpage.order.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.entity.resulte.OrderBeanRequest;
import app.zalletix.view.controls.GroupHeadsView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 订单多拼平台
 */
public class OrderChildAdapter extends BaseMultiItemQuickAdapter<OrderBeanRequest.ListBean, BaseViewHolder> {


    public OrderChildAdapter(List<OrderBeanRequest.ListBean> data) {
        super(data);
        // Type 0 is the only registered layout, so each entry must report item type 0.
        addItemType(0, R.layout.item_order_multiple_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBeanRequest.ListBean item) {

        GroupHeadsView group_head = helper.getView(R.id.group_head);
        TextView tv_type_child = helper.getView(R.id.tv_type_child);
        ImageView iv_type_child_phone = helper.getView(R.id.iv_type_child_phone);
        ImageView iv_child_phone_one = helper.getView(R.id.iv_child_phone_one);
        ImageView iv_child_phone_tow = helper.getView(R.id.iv_child_phone_tow);
        ImageView iv_child_phone_three = helper.getView(R.id.iv_child_phone_three);

        // Only the delivery label is bound. Types other than 1, 2 and 3 clear it.
        switch (item.getDeliveryType()) {
            // Codes map to express delivery (1), store delivery (2) and store pickup (3).
            case 1:
                tv_type_child.setText("快递");
                break;
            case 2:
                tv_type_child.setText("门店配送");
                break;
            case 3:
                tv_type_child.setText("门店自提");
                break;
            default:
                // Clearing matters because rows are recycled and would otherwise keep the previous
                // entry's label.
                tv_type_child.setText("");
        }


    }
}
