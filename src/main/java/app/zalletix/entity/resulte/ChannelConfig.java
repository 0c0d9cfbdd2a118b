package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 渠道配置（SpManager 缓存）
 */
public class ChannelConfig implements Serializable {
}
