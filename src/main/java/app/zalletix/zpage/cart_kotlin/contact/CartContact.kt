/*
 * Declares two view-presenter contracts for the cart screens: View and Presenter for the main cart
 * list, and OFenBuyView and OFenBuyPresenter for a second listing that is loaded by store and
 * page. The interfaces hold no state and fix no call order. Implementations decide which callbacks
 * a request leads to.
 */
package app.zalletix.zpage.cart_kotlin.contact

import app.zalletix.common.base.BaseView
import app.zalletix.entity.resulte.CategoryCommoditiesResult
import app.zalletix.entity.resulte.CouponNewVo
import app.zalletix.entity.resulte.DiscountCouponResult
import app.zalletix.entity.resulte.NewConfirmShopEntity
import app.zalletix.presenter.confirmorder.ConfirmSubmitModule
import com.alibaba.android.vlayout.DelegateAdapter

interface CartContact {

    interface View :BaseView{

        fun dealResult(result : ArrayList<DelegateAdapter.Adapter<*>>)

        fun onCartForUSuccess(categoryCommoditiesResult: CategoryCommoditiesResult?)

        fun onDeleteSuccess()

        fun showStoreCouponList(result: List<CouponNewVo>)

        fun onLimitingError()

        /**
         * Both confirmBean and tipMsg are nullable, so an implementation must handle a missing
         * order entity or message.
         */
        fun orderCheck(confirmBean: NewConfirmShopEntity?, tipMsg: String?, isC2m: Boolean, selectModule: ConfirmSubmitModule?)

        fun getCardVoucher(discountCouponResult: DiscountCouponResult?)
    }

    interface Presenter {


        fun getCartData(currentPageIndexList: List<String>, isFirstLoad: Boolean)

        fun getCartForU(storeId: String?,pageIndex:Int,pageSize:Int)

        fun deleteShopCartItems(listItems: List<String>)

        fun getStoreCouponList()

        fun checkOrder(selectModule: ConfirmSubmitModule?, isNeedCompositeProduct: Boolean)
    }

    interface OFenBuyView :BaseView {

        /**
         * Unlike View.onCartForUSuccess, this takes a non-null result, so callers must filter out
         * null before calling.
         */
        fun onCartForUSuccess(categoryCommoditiesResult: CategoryCommoditiesResult)

        fun dealCommonShop(commoditiesResult: CategoryCommoditiesResult)


    }

    interface OFenBuyPresenter {

        fun getCartForU(storeId: String?,pageIndex:Int,pageSize:Int)

        fun getCommonShop(pageIndex:Int,pageSize:Int)


    }
}
