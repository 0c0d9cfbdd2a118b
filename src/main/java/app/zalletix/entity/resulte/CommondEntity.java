package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 直播间商品列表
 */
public class CommondEntity implements Serializable {
}
