/*
 * Holds the flags sent with a current-address change. AddressChangeEvent is a non-static inner
 * class, so each one needs an enclosing AddressSearchEvent instance, as in new
 * AddressSearchEvent().new AddressChangeEvent(...). The constructor leaves isChange false.
 */
package app.zalletix.zpage.address;

import java.io.Serializable;

/**
 * 地址选择相关事件（内部类，需通过 AddressSearchEvent 实例创建）
 */
public class AddressSearchEvent implements Serializable {

    /**
     * 当前地址改变
     */
    public class AddressChangeEvent {
        /**
         * 地址已改变
         */
        public boolean isChangeAddress;
        /**
         * 需要按新地址重新匹配门店
         */
        public boolean isMatchStore;
        /**
         * 需要刷新页面
         */
        public boolean isRefresh;
        /**
         * 结算页是否跟着切换地址（AddressProxy 分发前设置）
         */
        public boolean isChange;

        public AddressChangeEvent(boolean isChangeAddress, boolean isMatchStore, boolean isRefresh) {
            this.isChangeAddress = isChangeAddress;
            this.isMatchStore = isMatchStore;
            this.isRefresh = isRefresh;
        }
    }
}
