package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 当前收货地址（App 持有，登出时清空）
 */
public class AddressBean implements Serializable {
}
