/*
 * Groups three cart event payloads, each carrying one boolean flag: refresh the cart count,
 * refresh the cart list, or go back to the main screen. They are inner, non-static classes, so
 * every instance needs an enclosing object. For example, new ShoppingCartEvent().new
 * RefreshCartNum(true).
 */
package app.zalletix.zpage.shopcart.event;

import java.io.Serializable;

/**
 * 购物车相关的 RxBus 事件（内部类，需通过 ShoppingCartEvent 实例创建）
 */
public class ShoppingCartEvent implements Serializable {

    /**
     * 刷新购物车数量
     */
    public class RefreshCartNum {
        public boolean isRefreshCartNum;

        public RefreshCartNum(boolean isRefreshCartNum) {
            this.isRefreshCartNum = isRefreshCartNum;
        }
    }

    /**
     * 刷新购物车列表
     */
    public class RefreshCartListDataEvent {
        public boolean isRefreshCartListData;

        public RefreshCartListDataEvent(boolean isRefreshCartListData) {
            this.isRefreshCartListData = isRefreshCartListData;
        }
    }

    /**
     * 回到首页
     */
    public class ToMainFragment {
        public boolean isToMainFragment;

        public ToMainFragment(boolean isToMainFragment) {
            this.isToMainFragment = isToMainFragment;
        }
    }
}
