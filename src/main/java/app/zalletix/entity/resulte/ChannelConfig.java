/*
 * Holds two on/off switches, for points and for balance, with no accessors of any kind.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 渠道配置（SpManager 缓存，按字段名读取开关）
 */
public class ChannelConfig implements Serializable {
    private boolean isOpenIntegral; //是否开启积分
    private boolean isOpenBalance; //是否开启余额
}
