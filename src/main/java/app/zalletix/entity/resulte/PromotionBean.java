package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 装修促销分组
 */
public class PromotionBean implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
