/*
 * Declares the two view/presenter pairs of the spike pages. The page pair loads the list of
 * sessions and hands it to dealPromotionList. Each session's fragment pair loads commodities page
 * by page and receives them, with the total page count, through dealResult.
 */
package app.zalletix.zpage.spike;

import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.PromotionEntity;

import java.util.List;

/**
 * 秒杀：场次列表（页面）和每一场的商品（fragment）
 */
public interface SpikeContract {

    interface View extends BaseView {
        void dealPromotionList(List<PromotionEntity> promotionList);
    }

    interface Presenter {
        void getPromotionList(int promotionType, String promotionIds, String status, String type);
    }

    interface FragmentView extends BaseView {
        /**
         * @param pages 总页数
         */
        void dealResult(int pages, List<CategoryCommoditiesResult.ListBean> list);
    }

    interface FragmentPresenter {
        void getPromotionCommodity(String promotionId, int pageIndex, boolean needDiaLog);
    }
}
