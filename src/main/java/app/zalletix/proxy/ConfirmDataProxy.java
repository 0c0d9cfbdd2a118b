/*
 * Lazily created singleton that holds one ConfirmShopBean so separate screens can share it;
 * putConfirmData replaces it, and getConfirmData returns null before any put or after clearData.
 */
package app.zalletix.proxy;

import app.zalletix.entity.resulte.ConfirmShopBean;

public class ConfirmDataProxy {
    private static volatile ConfirmDataProxy instance;

    public static ConfirmDataProxy getInstance() {
        if (instance == null) {
            synchronized (ConfirmDataProxy.class) {
                if (instance == null) {
                    instance = new ConfirmDataProxy();
                }
            }
        }
        return instance;
    }

    private ConfirmShopBean confirmShopBean;

    public void putConfirmData(ConfirmShopBean confirmShopBean) {
        this.confirmShopBean = confirmShopBean;
    }

    public ConfirmShopBean getConfirmData() {
        return confirmShopBean;
    }

    public void clearData() {
        confirmShopBean = null;
    }
}
