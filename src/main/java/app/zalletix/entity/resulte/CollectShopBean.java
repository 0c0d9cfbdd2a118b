package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 收藏的商品
 */
public class CollectShopBean implements Serializable {
}
