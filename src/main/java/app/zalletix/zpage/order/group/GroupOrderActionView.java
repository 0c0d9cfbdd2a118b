/*
 * Sets the status text for a group order and shows a delete action. setData writes the status
 * label into a TextView supplied by the caller. It keeps the bean so that a delete click can pass
 * it to the listener set through setOnDeleteClickListener. The whole view is shown only for orders
 * that can be deleted.
 */
package app.zalletix.zpage.order.group;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.entity.resulte.OrderBeanRequest;

/**
 * 拼团订单的状态文字和操作：已取消、已完成的订单可以删除
 */
public class GroupOrderActionView extends LinearLayout {

    private final TextView tvDelete;
    private OrderBeanRequest.ListBean listBean;
    private OnDeleteClickListener onDeleteClickListener;

    public GroupOrderActionView(Context context) {
        this(context, null);
    }

    public GroupOrderActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_group_order_action, this, true);
        tvDelete = findViewById(R.id.tv_group_delete);
        // Clicks are ignored until a listener is set and a non-null bean has been given. The bean
        // passed is the one from the most recent setData.
        tvDelete.setOnClickListener(v -> {
            if (onDeleteClickListener != null && listBean != null) {
                onDeleteClickListener.onDeleteClick(listBean);
            }
        });
    }

    /**
     * 按订单状态设置状态文字和可用的操作；订单为空时整块隐藏
     */
    public void setData(OrderBeanRequest.ListBean listBean, TextView tvOrderStatus) {
        this.listBean = listBean;
        // A null order hides the view and clears the stored bean, so later delete clicks are
        // ignored.
        if (listBean == null) {
            setVisibility(GONE);
            return;
        }
        boolean canDelete = false;
        // Statuses not listed here, such as 7 or 8, get empty status text.
        switch (listBean.getOrderStatus()) {
            case 1:
                tvOrderStatus.setText("待付款");
                break;
            case 2:
                tvOrderStatus.setText("已取消");
                canDelete = true;
                break;
            case 3:
                tvOrderStatus.setText("待发货");
                break;
            case 4:
                tvOrderStatus.setText("等待退款审核");
                break;
            case 5:
                tvOrderStatus.setText("已发货");
                break;
            case 6:
                tvOrderStatus.setText("已完成");
                canDelete = true;
                break;
            case 9:
                tvOrderStatus.setText("退款中");
                break;
            case 13:
                tvOrderStatus.setText("售后中");
                break;
            default:
                tvOrderStatus.setText("");
                break;
        }
        tvDelete.setVisibility(canDelete ? View.VISIBLE : View.GONE);
        // The view is shown only for statuses 2 and 6. For example, status 5 sets "已发货" in the
        // caller's label but hides this view. Because visibility is set on every call, a reused
        // view is shown again for a deletable order.
        setVisibility(canDelete ? VISIBLE : GONE);
    }

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    public interface OnDeleteClickListener {
        void onDeleteClick(OrderBeanRequest.ListBean listBean);
    }
}
