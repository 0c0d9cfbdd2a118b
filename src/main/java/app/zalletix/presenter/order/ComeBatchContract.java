/*
 * Pairs a view that receives a list of OrderComeBatchResult with a presenter that offers the batch
 * request for a list of cart maps, either with or without an Activity.
 */
package app.zalletix.presenter.order;

import android.app.Activity;

import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.OrderComeBatchResult;

import java.util.HashMap;
import java.util.List;

public interface ComeBatchContract {
    interface View extends BaseView {
      void dealComeBatchResult(List<OrderComeBatchResult> result);
    }

    interface Presenter {
        void getComeBatch(List<HashMap<String, Object>> carts, Activity activity);
        void getComeBatch(List<HashMap<String, Object>> carts);
    }
}
