/*
 * Declares the two sides of the cart screen. The presenter loads, deletes and checks out cart
 * items and fetches coupons, vouchers and store goods, and the view receives each outcome as a
 * callback.
 */
package app.zalletix.zpage.cartnew.contact;

import android.app.Activity;

import app.zalletix.common.base.BaseObserver;
import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.ConfirmShopBean;
import app.zalletix.entity.resulte.CouponNewVo;
import app.zalletix.entity.resulte.DiscountCouponResult;
import app.zalletix.presenter.confirmorder.ConfirmSubmitModule;
import app.zalletix.presenter.store.DiscountCouponModule;

import com.alibaba.android.vlayout.DelegateAdapter;

import java.util.List;

public interface CartContact {

    interface Presenter {
        /**
         * When showTips is true, a prefixed server message may be shown as a toast after the cart
         * loads.
         */
        void getCartData(List<String> selectList, boolean showTips);

        void deleteShopCartItems(List<String> list);

        void getOptimalPromotion(BaseObserver<Boolean> observer, Activity activity);

        void getStoreCouponList();

        void getCardVoucher(DiscountCouponModule module);

        void checkOrder(ConfirmSubmitModule selectModule, Activity activity, boolean isC2m);

        void getCartForU(String storeId, int page, int pageSize);
    }

    interface View extends BaseView {
        /**
         * Receives the whole adapter list for the cart, rebuilt from scratch on each successful
         * load.
         */
        void dealResult(List<DelegateAdapter.Adapter> list);

        void onDeleteSuccess();

        void showStoreCouponList(List<CouponNewVo> couponNewVos);

        void getCardVoucher(DiscountCouponResult result);

        /**
         * msg is empty unless the server sent a prefixed notice, and isC2m and selectModule are
         * passed back unchanged from checkOrder.
         */
        void orderCheck(List<ConfirmShopBean> confirmShopBeans, String msg, boolean isC2m, ConfirmSubmitModule selectModule);

        void onCartForUSuccess(CategoryCommoditiesResult result);

        void onLimitingError();
    }
}
