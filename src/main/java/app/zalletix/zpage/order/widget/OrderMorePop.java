/*
 * Popup menu for an order card with a single delete entry. Tapping it calls the registered
 * listener, if one is set, and then closes the popup. The content is measured in the constructor
 * so its size is known before the popup is shown.
 */
package app.zalletix.zpage.order.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.zalletix.R;
import app.draleria.bussinessutils.base.BasePopupWindow;

/**
 * 订单卡片"更多"弹窗：目前只有删除订单一项，点了交给 OnDeleteClickListener 后关闭。
 * 构造时已量好内容高度，调用方用 getContentView().getMeasuredHeight() 把弹窗摆到锚点上方。
 */
public class OrderMorePop extends BasePopupWindow {
    private View tvDelete;
    private OnDeleteClickListener onDeleteClickListener;

    public OrderMorePop(Context context) {
        super(context, R.layout.pop_order_more, 0);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // UNSPECIFIED in both directions measures the content at its natural size, so
        // getMeasuredHeight is valid before the popup is first shown.
        mContentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    }

    @Override
    public void initView() {
        tvDelete = mContentView.findViewById(R.id.tv_order_more_delete);
    }

    @Override
    public void initListener() {
        // The popup is dismissed even when no listener is set.
        tvDelete.setOnClickListener(v -> {
            if (onDeleteClickListener != null) {
                onDeleteClickListener.onDeleteClick();
            }
            dismiss();
        });
    }

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    public interface OnDeleteClickListener {
        void onDeleteClick();
    }
}
