/*
 * Holds string keys and two int type codes, plus the View and Presenter pair for the coupon
 * product list. The view receives a page of commodities, while the presenter loads pages, adds
 * single items to the cart and shows toast messages.
 */
package app.zalletix.product.coupon;

import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.presenter.shopcart.AddShopCartPresenter;

public interface CouponProductContract {
    String COMMODITY_URL = "commodityUrl";
    String EXTRA_HEADER_TIP = "extraHeaderTip";

    String COUPONID="couponId";
    /**
     * 折扣类型
     */
    String PROMOTION_TYPE="promotionType";
    String TITLE="title";
    String DESCRIPTION="description";
    String PROMOTION_NAME="promotionName";
    String PROMOTION_ID="promotionId";
    String FORMTYPE_CARTMODULE="fromType_cartModule";
    //优惠券编码
    String COUPON_NO="couponNo";


    /**拼团分享类型*/
    int EXTRA_TYPE_DECORATION_GROUPID = 0x01;
    /**其他装修样式分享类型*/
    int EXTRA_TYPE_DECORATION_PROMOTIONID = 0x02;

    /**
     * Adds only showData; the loading dialog and error calls used by presenters come from
     * BaseView.
     */
    interface View extends BaseView {
        void showData(CategoryCommoditiesResult categoryCommoditiesResult);
    }

    interface Presenter{
        /**
         * couponId is passed as a String, while the page values are ints.
         */
        void loadData(String storeId,String couponId,int pageIndex,int pageSize);

        /**
         * Supplies the cart presenter used by addShopCard; in both implementations the add is
         * skipped until this has been called.
         */
        void addShopCardControl(AddShopCartPresenter addShopCartPresenter);

        void addShopCard(CategoryCommoditiesResult.ListBean listBean);

        void showMessage(String message, boolean isShort);

    }

}
