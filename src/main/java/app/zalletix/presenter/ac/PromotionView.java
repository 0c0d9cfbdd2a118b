/*
 * Receives PromotionPresenter results: the promotion list, and a page of one promotion's
 * commodities as a PromotionListResult.
 */
package app.zalletix.presenter.ac;

import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.PromotionListResult;
import app.zalletix.entity.resulte.PromotionResult;

/**
 * 促销活动页（折扣、满减、预售）回调
 */
public interface PromotionView extends BaseView {
    void getPromotionList(PromotionResult promotionResult);

    void getPromotionCutList(PromotionListResult promotionListResult);

    void getPromotionCommodityList(PromotionListResult promotionListResult);
}
