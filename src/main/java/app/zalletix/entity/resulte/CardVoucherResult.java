package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 店铺卡券列表
 */
public class CardVoucherResult implements Serializable {
}
