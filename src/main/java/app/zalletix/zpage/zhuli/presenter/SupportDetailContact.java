/*
 * Declares the contract between a boost detail screen and its presenter. Each Presenter request
 * has a matching View callback, covering boost detail, recommended goods, boost launch and order
 * checkout.
 */
package app.zalletix.zpage.zhuli.presenter;

import android.app.Activity;

import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.ConfirmShopBean;
import app.zalletix.presenter.confirmorder.BuyShopNowModule;

import java.util.List;

public interface SupportDetailContact {
    interface View {
        void onBoostDetailSuccess(CategoryCommoditiesResult.ListBean listBean);

        void onCartForUSuccess(CategoryCommoditiesResult categoryCommoditiesResult);

        void onLaunchBoostSuccess(CategoryCommoditiesResult.ListBean.PromotionBoostInfo.PromotionBoost boostInfo);

        /**
         * The module used for checkout is passed back along with the confirmed shops, so the view
         * can reuse the same order parameters.
         */
        void onCheckoutSuccess(BuyShopNowModule buyShopNowModule, List<ConfirmShopBean> confirmShopBeans);
    }

    interface Presenter {
        void getBoostDetail(String commodityId, String promotionBoostNo);

        void getCartForU(String storeId, int pageIndex, int pageSize);

        void launchBoost(String promotionId, String commodityId);

        void checkout(BuyShopNowModule buyShopNowModule, Activity activity);
    }
}
