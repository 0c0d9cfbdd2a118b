/*
 * Holder for the refresh event type sent over RxBus. RefreshEvent carries only the flag saying
 * whether to refresh.
 */
package app.zalletix.zpage.store.event;

import java.io.Serializable;

/**
 * 门店页加载刷新的 RxBus 事件（内部类，需通过 RefreshLoadingEvent 实例创建）
 */
public class RefreshLoadingEvent implements Serializable {

    /**
     * 刷新
     */
    public class RefreshEvent {
        public boolean isRefresh;

        public RefreshEvent(boolean isRefresh) {
            this.isRefresh = isRefresh;
        }
    }
}
