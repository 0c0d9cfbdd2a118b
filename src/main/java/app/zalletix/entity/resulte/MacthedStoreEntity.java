package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 附近匹配到的门店
 */
public class MacthedStoreEntity implements Serializable {
    private String configId;
    private boolean homeDeliveryEnable;

    public String getConfigId() {
        return configId;
    }

    public boolean isHomeDeliveryEnable() {
        return homeDeliveryEnable;
    }
}
