/*
 * Handles two cart-screen tasks: a one-at-a-time hint dialog about the new-user item limit, and
 * the settle flow that leads to the presenter's order check. goToSettle clears a global new-comer
 * flag and may first ask for the optimal promotion. If that promotion's first commodity group has
 * items, a NewUserDialog is shown and the order is not checked in that call; otherwise the
 * observer gets false and checkOrder runs. checkOrder builds a ConfirmSubmitModule from global app
 * state plus the selected ids. The CommodityRequest and both dialogs are kept in fields and reused
 * across calls.
 */
package app.zalletix.zpage.cart_kotlin.manager

import android.app.Activity
import android.content.Context

import app.zalletix.R
import app.zalletix.common.App
import app.zalletix.common.Constants
import app.zalletix.common.MatchedStoreInfoHelper
import app.zalletix.common.base.BaseObserver
import app.zalletix.dialog.NewUserDialog
import app.zalletix.entity.resulte.CategoryCommoditiesResult
import app.zalletix.entity.resulte.PromotionEntity
import app.zalletix.presenter.confirmorder.ConfirmSubmitModule
import app.zalletix.view.customeview.dialog.HintDialog
import app.zalletix.zpage.cart_kotlin.presenter.CartNPresenter
import app.zalletix.zpage.decoration.CommodityRequest
import app.draleria.bussinessutils.utils.ListUtils
import app.draleria.bussinessutils.utils.StringUtils

class CartDelegate {
    private var hintDialog: HintDialog? = null
    internal var mCommodityRequest: CommodityRequest? = null
    private var newUserDialog: NewUserDialog? = null


    /**
     * The limit is placed in the message text. A second call while the dialog is showing does
     * nothing, so dialogs never stack.
     */
    fun createHintDialog(context: Context, limit: Int) {
        //判断温馨提示弹框是否显示
        if (isHasHintDialog()) {
            return
        }
        hintDialog = HintDialog(context, "温馨提示",
                "新人商品只可选中" + limit + "份哦",
                "", "", "确定")
        hintDialog?.setCentreColor(context.resources.getColor(R.color.color_copy))
        hintDialog?.setOnItemClickListener(object : HintDialog.OnItemClickListener {
            override fun onLeftClickListener() {
            }

            override fun onRightClickListener() {

            }

            override fun onCentreClickListener() {
                hintDialog?.dismiss()
                // Clearing the field makes isHasHintDialog false, so the next call builds a new
                // dialog.
                hintDialog = null
            }
        })
        hintDialog?.show()

    }

    //判断温馨提示弹框是否显示
    private fun isHasHintDialog(): Boolean =
            hintDialog != null && (hintDialog?.isShowing ?: false)

    fun goToSettle(context: Context, selectCartItemIds: String, selectCommodityNOs: String, cartNPresenter: CartNPresenter?, cartGroup: String) {
        // The flag is cleared before the async check, so the promotion step happens at most once
        // per time the flag is set; later calls go straight to checkOrder.
        if (App.getContext().isNewComerShowDialog) {
            App.getContext().isNewComerShowDialog = false
            getOptimalPromotion(object : BaseObserver<Boolean>() {
                override fun onNext(aBoolean: Boolean) {
                    super.onNext(aBoolean)
                    // Only false continues to checkOrder. When the new-user dialog is shown
                    // instead, getOptimalPromotion never calls the observer, so settlement stops
                    // there.
                    if (!aBoolean) {
                        checkOrder(selectCartItemIds, selectCommodityNOs, cartNPresenter, cartGroup)
                    }
                }
            }, context as Activity)
        } else {
            checkOrder(selectCartItemIds, selectCommodityNOs, cartNPresenter, cartGroup)
        }
    }


    fun checkOrder(selectCartItemIds: String, selectCommodityNOs: String, cartNPresenter: CartNPresenter?, cartGroup: String) {
        // Returns silently if either store id is empty, so the presenter is never called.
        if (StringUtils.isEmpty(Constants.getStoreId()) || StringUtils.isEmpty(App.getContext().storeId)) {
            return
        }
        val delivertType: Int
        val isScore: Boolean

        // cartGroup "2" gives deliveryType 1 with isScore true; any other value, including empty,
        // gives 2 and false.
        if (StringUtils.isEquals("2", cartGroup)) {//2-积分商品
            delivertType = 1
            isScore = true
        } else {
            isScore = false
            delivertType = 2//默认配送

        }

        val selectIdList = ArrayList<String>()
        // For example "11,12" becomes ["11","12"]; an empty string leaves the list empty.
        if (!StringUtils.isEmpty(selectCartItemIds)) {
            val cartItemIds = selectCartItemIds.split(",".toRegex()).toTypedArray()
            selectIdList.addAll(listOf(*cartItemIds))
        }
        val module = ConfirmSubmitModule()
        module.itemIds = selectIdList
        // An empty address or "0" leaves module.addressId at its default.
        if (!StringUtils.isEmpty(App.getContext().addressId) && App.getContext().addressId != "0") {
            module.addressId = App.getContext().addressId
        }
        module.deliveryType = delivertType
        module.storeId = App.getContext().storeId
        module.storeDeliveryConfigId = MatchedStoreInfoHelper.INSTANCE.deliveryConfigId
        module.lat = App.getContext().customerLat.toString() + ""
        module.lng = App.getContext().customerLng.toString() + ""
        module.homeDeliveryConfigId = MatchedStoreInfoHelper.INSTANCE.selfPickConfigId
        module.commodityNo = selectCommodityNOs

        // A null presenter makes the whole call a no-op after the module is built.
        cartNPresenter?.checkOrder(module, isScore)
    }

    /**
     * 获取最佳的活动信息
     */
    private fun getOptimalPromotion(observer: BaseObserver<Boolean>?, activity: Activity) {
        // Created lazily on first use and then reused for every later promotion lookup.
        if (mCommodityRequest == null) mCommodityRequest = CommodityRequest()
        mCommodityRequest?.getOptimalPromotion(null, 6, 2, object : BaseObserver<PromotionEntity>() {
            override fun onNext(promotionEntity: PromotionEntity?) {
                super.onNext(promotionEntity)
                if (promotionEntity != null) {
                    // The second lookup uses the promotion id from the first result, converted to
                    // a string.
                    mCommodityRequest?.getPromotionCommodityById("" + promotionEntity.promotionId, 1, 0, object : BaseObserver<HashMap<Int, CategoryCommoditiesResult>>() {
                        override fun onNext(commoditiesResultHashMap: HashMap<Int, CategoryCommoditiesResult>?) {
                            super.onNext(commoditiesResultHashMap)
                            if (commoditiesResultHashMap != null) {
                                // Only the entry under key 0 is read; any other entries in the map
                                // are ignored.
                                val commoditiesResult = commoditiesResultHashMap[0]
                                // A null entry or an empty list reports false, so settlement goes
                                // ahead without the dialog.
                                if (commoditiesResult != null && !ListUtils.isEmpty(commoditiesResult.list)) {
                                    showNewUserDialogIfNeed(activity, commoditiesResult)
                                } else {
                                    observer?.onNext(false)
                                }
                            } else {
                                observer?.onNext(false)
                            }

                        }
                    })
                } else {
                    observer?.onNext(false)
                }
            }
        })
    }

    internal fun showNewUserDialogIfNeed(activity: Activity, commoditiesResult: CategoryCommoditiesResult) {
        // Created once and reused. Each call replaces its data with the new list, and show is
        // skipped if it is already visible.
        if (newUserDialog == null) newUserDialog = NewUserDialog(activity)
        if (newUserDialog == null) return
        newUserDialog!!.setData(commoditiesResult.list)
        if (!newUserDialog!!.isShowing) {
            newUserDialog!!.show()
        }
    }
}
