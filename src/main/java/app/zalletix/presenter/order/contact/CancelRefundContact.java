/*
 * The presenter cancels an after-sale request by its id using the given Activity, and the view
 * receives the result string.
 */
package app.zalletix.presenter.order.contact;

import android.app.Activity;

/**
 * 撤销售后申请
 */
public interface CancelRefundContact {
    interface View {
        void cancelRefundsSuccess(String result);
    }

    interface Presenter {
        void cancelRefunds(String refundsId, Activity activity);
    }
}
