/*
 * Binds group-buy order rows for a list. Each row shows the store name, a coloured delivery-type
 * tag, and the first commodity's picture and name prefixed by the group size. It also shows the
 * summed item count, a payable-or-paid label and the order amount. The row's action view receives
 * the order and the status text view, and its delete clicks are re-raised through this adapter's
 * own listener with the row position. The Glide request options are built once in the constructor
 * and reused for every row's image.
 */
package app.zalletix.zpage.order.group.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.entity.resulte.OrderBeanRequest;
import app.zalletix.view.customeview.DecorationTextView;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.order.group.GroupOrderActionView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GroupOrderAdapter extends BaseMultiItemQuickAdapter<OrderBeanRequest.ListBean,BaseViewHolder> {
    private OnDeleteClickListener listener;
    private RequestOptions requestOptions;

    public GroupOrderAdapter(List<OrderBeanRequest.ListBean> data) {
        super(data);
        requestOptions= Decoration.createRequestOptions();
        // Registers item type 0 with item_group_order, the one layout this adapter maps.
        addItemType(0, R.layout.item_group_order);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBeanRequest.ListBean listBean) {
        TextView tv_type = helper.getView(R.id.tv_type);
        TextView tv_type_child = helper.getView(R.id.tv_type_child);
        TextView tv_order_status = helper.getView(R.id.tv_order_status);
        ImageView iv_pic = helper.getView(R.id.iv_pic);
        DecorationTextView tv_commodityName = helper.getView(R.id.tv_commodityName);
        TextView tv_create_time = helper.getView(R.id.tv_create_time);
        TextView tv_realPay = helper.getView(R.id.tv_realPay);
        TextView tv_realPayName = helper.getView(R.id.tv_realPayName);
        TextView tv_shop_num = helper.getView(R.id.tv_shop_num);
        GroupOrderActionView action_view = helper.getView(R.id.action_view);
        action_view.setData(listBean,tv_order_status);
        action_view.setOnDeleteClickListener(new GroupOrderActionView.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(OrderBeanRequest.ListBean listBean) {
                if(listener!=null){
                    // The position is read from the holder when delete is clicked, not when the
                    // row was bound. With no adapter listener set, the click is dropped.
                    listener
                            .onDeleteClick(listBean,helper.getPosition());
                }
            }
        });
        if(listBean!=null){
            tv_type.setText(listBean.getStore().getName());
            // Delivery types other than 1, 2 and 3 clear tv_type_child.
            switch (listBean.getDeliveryType()){
                case 1:
                    tv_type_child.setText("快递");
                    tv_type_child.setTextColor(Color.parseColor("#067aff"));
                    tv_type_child.setBackgroundResource(R.drawable.bg_ordertype_3);
                    break;
                case 2:
                    tv_type_child.setText("配送");
                    tv_type_child.setTextColor(Color.parseColor("#009f00"));
                    tv_type_child.setBackgroundResource(R.drawable.bg_ordertype_1);
                    break;
                case 3:
                    tv_type_child.setText("自提");
                    tv_type_child.setTextColor(Color.parseColor("#f23d3d"));
                    tv_type_child.setBackgroundResource(R.drawable.bg_ordertype_2);
                    break;
                default:
                    tv_type_child.setText("");
                    tv_type_child.setBackgroundResource(0);
                    break;
            }
            // The picture and, below, the name both come from the first commodity, so each order
            // is expected to carry at least one; the other commodities only add to the item count.
            Decoration.dealPic(mContext,listBean.getCommodityInfos().get(0).getPicUrl(),iv_pic,170,170,requestOptions,null);

            tv_commodityName.setTextSize(15,10).create();
            tv_commodityName.setContent(listBean.getGroupNum()+"人团",listBean.getCommodityInfos().get(0).getName());

            tv_shop_num.setText("共"+getShopNum(listBean)+"件商品");
            int orderStatus = listBean.getOrderStatus();
            // Statuses 1 and 2 get the "应付:" (amount due) label; every other status gets "实付:"
            // (amount paid).
            switch (orderStatus){
                case 1:
                case 2:
                    tv_realPayName.setText("应付:");
                    break;
                default:
                    tv_realPayName.setText("实付:");
                    break;
            }
            tv_realPay.setText("¥"+listBean.getOrderAmount());
        }
    }
    /**
     * Adds up each commodity's count rather than the number of entries, so counts 2 and 3 give 5
     * and the row reads "共5件商品". A null order gives 0.
     */
    private int getShopNum(OrderBeanRequest.ListBean order){
        int num=0;
        if(order!=null){
            for (int i = 0; i < order.getCommodityInfos().size(); i++) {
                num+=order.getCommodityInfos().get(i).getCount();
            }
        }
        return num;
    }

    /**
     * Receives the order whose delete was clicked and the adapter position of its row at click
     * time.
     */
    public interface OnDeleteClickListener{
        void onDeleteClick(OrderBeanRequest.ListBean order,int position);
    }

    public void setOnDeleteClickListener(OnDeleteClickListener listener){
        this.listener=listener;
    }
}
