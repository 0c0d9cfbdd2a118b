/*
 * Page callback that receives the refund reasons, each one as a map from string to string.
 */
package app.zalletix.presenter.order;

import java.util.List;
import java.util.Map;

/**
 * 退款原因回调
 */
public interface OrderRefundsReasonView {
    void orderRefundsReasonSuccess(List<Map<String, String>> reasons);
}
