package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 附近匹配到的门店
 */
public class MacthedStoreEntity implements Serializable {
    private String configId;
    private boolean homeDeliveryEnable;
    private String storeId;
    private String name;
    private String address;
    private String distance; //米

    public String getConfigId() {
        return configId;
    }

    public boolean isHomeDeliveryEnable() {
        return homeDeliveryEnable;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getDistance() {
        return distance;
    }
}
