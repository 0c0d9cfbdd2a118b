/*
 * Shows a list of express company names in which one selected row, tracked by position, gets a
 * highlight colour and the others a grey one. The selection starts at row 0. selectPosition moves
 * it and rebinds every row, so the old highlight is cleared.
 */
package app.zalletix.zpage.order.adapter;

import android.graphics.Color;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.entity.resulte.OrderExpressBean;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OrderExpressAdapter extends BaseMultiItemQuickAdapter<OrderExpressBean, BaseViewHolder> {

    private int position = 0;

    public OrderExpressAdapter(List<OrderExpressBean> data) {
        super(data);
        addItemType(0, R.layout.item_order_express_list);
    }


    @Override
    protected void convert(BaseViewHolder helper, OrderExpressBean item) {

        TextView tv_express = helper.getView(R.id.tv_express);

        if (position == helper.getLayoutPosition()) {
            tv_express.setTextColor(Color.parseColor("#f23d3d"));
        } else {
            tv_express.setTextColor(Color.parseColor("#999999"));
        }

        tv_express.setText(item.getExpressName());

    }

    /**
     * A position outside the list highlights no row.
     */
    public void selectPosition(int position) {
        this.position = position;
        notifyDataSetChanged();
    }
}
