package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 拼团轮播项
 */
public class GroupBookingEntity implements Serializable {
}
