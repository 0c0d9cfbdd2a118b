package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 激活会员结果
 */
public class ActivateVipResult implements Serializable {
}
