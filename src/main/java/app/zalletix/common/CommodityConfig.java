/*
 * Holds fixed commodity display constants; SPECIAL_TYPE is wrapped as unmodifiable, so any attempt
 * to change it throws.
 */
package app.zalletix.common;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 商品展示相关的配置
 */
public class CommodityConfig {

    /**
     * 和限时折扣（1）一样按特价展示的促销类型：5 秒杀活动、6 新人专享、9 一口价
     */
    public static final List<Integer> SPECIAL_TYPE = Collections.unmodifiableList(Arrays.asList(5, 6, 9));

    /**
     * 促销标签放在商品名前面
     */
    public static final int COMMODITY_TAG_PRE = 1;

    private CommodityConfig() {
    }
}
