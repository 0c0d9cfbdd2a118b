/*
 * The recommended-recipes block on a product page, carried as a single text value.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 商品详情：推荐菜谱
 */
public class ProdetailRecommedEntity implements Serializable {
    private String recommendArticles;

    public String getRecommendArticles() {
        return recommendArticles;
    }
}
