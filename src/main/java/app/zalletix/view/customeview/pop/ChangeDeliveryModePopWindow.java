/*
 * Shows a delivery-mode picker. Each of its three options sends a fixed code (1, 2 or 3) to the
 * listener and then dismisses the window, while the cancel row only dismisses. showAtLocation
 * calls lightOff on the host Activity before showing, and the dismiss listener makes the matching
 * lightOff call with 1.0f, so closing by option, by cancel or by any other dismissal runs that
 * second call.
 */
package app.zalletix.view.customeview.pop;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.zalletix.R;
import app.draleria.bussinessutils.base.BasePopupWindow;

/**
 * 切换配送方式: 1 快递配送，2 门店配送，3 上门自提(与订单 deliveryType 一致)，选中后回调并关闭。
 */
public class ChangeDeliveryModePopWindow extends BasePopupWindow {

    /**
     * Optional; when it is null, picking an option still dismisses the window but reports nothing.
     */
    private OnDeliveryModeSelectListener listener;

    public ChangeDeliveryModePopWindow(Context context, int animStyle) {
        super(context, R.layout.pop_change_delivery_mode, animStyle);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {
        // Codes are tied to view ids, not to row order, so rearranging the layout does not change
        // which code each row sends.
        mContentView.findViewById(R.id.tv_delivery_express).setOnClickListener(v -> select(1));
        mContentView.findViewById(R.id.tv_delivery_store).setOnClickListener(v -> select(2));
        mContentView.findViewById(R.id.tv_delivery_pick).setOnClickListener(v -> select(3));
        mContentView.findViewById(R.id.tv_delivery_cancel).setOnClickListener(v -> dismiss());
        setOnDismissListener(() -> {
            if (mContext instanceof Activity) {
                lightOff((Activity) mContext, 1.0f);
            }
        });
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (mContext instanceof Activity) {
            lightOff((Activity) mContext);
        }
        super.showAtLocation(parent, gravity, x, y);
    }

    private void select(int deliveryType) {
        if (listener != null) {
            listener.onDeliveryModeSelect(deliveryType);
        }
        dismiss();
    }

    public void setOnDeliveryModeSelectListener(OnDeliveryModeSelectListener listener) {
        this.listener = listener;
    }

    public interface OnDeliveryModeSelectListener {
        void onDeliveryModeSelect(int deliveryType);
    }
}
