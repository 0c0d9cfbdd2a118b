/*
 * Order action buttons for the review center's order cards: all button logic comes from
 * OrderActionView, and this class only adds a two-argument setData that supplies the view's own
 * context as the Activity.
 */
package app.zalletix.view.controls;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import app.zalletix.entity.resulte.CommodityInfo;
import app.zalletix.entity.resulte.OrderBeanRequest;

import java.util.List;

/**
 * 评价中心订单卡片底部的操作按钮: 与订单列表的 OrderActionView 相同的按钮和状态
 * (setVisibleUnpay/Cancel/UnDeliver/Deliver/Finish、setYiye)，所在页面就是它的 Activity。
 */
public class SeetActionView extends OrderActionView {

    public SeetActionView(Context context) {
        super(context);
    }

    public SeetActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SeetActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param data 必须是 ArrayList(会作为 Intent 参数传递)
     */
    public void setData(OrderBeanRequest.ListBean bean, List<CommodityInfo> data) {
        // Precondition: the view's context must itself be an Activity, otherwise this cast throws
        // ClassCastException.
        setData(bean, data, (Activity) getContext());
    }
}
