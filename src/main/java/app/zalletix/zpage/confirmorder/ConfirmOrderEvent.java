/*
 * Wraps the parameter map sent when the confirm-order address changes.
 */
package app.zalletix.zpage.confirmorder;

import java.util.HashMap;

public class ConfirmOrderEvent {

    //确认订单更改地址事件
    public class AddressChangeEvent {
        private HashMap<Object, Object> params;

        /**
         * Stores the map by reference; as a non-static inner class it needs an enclosing
         * ConfirmOrderEvent instance to be created.
         */
        public AddressChangeEvent(HashMap<Object, Object> params) {
            this.params = params;
        }

        public HashMap<Object, Object> getParams() {
            return params;
        }
    }
}
