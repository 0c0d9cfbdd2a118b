package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 助力活动
 */
public class SupportActiveEntity implements Serializable {
}
