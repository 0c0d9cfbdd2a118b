/*
 * Drives the shopping-cart screen: it loads the cart from the server, turns each store's data into
 * a chain of vlayout DelegateAdapter sections, and hands that list to the view. Selection state
 * lives inside the CartCommodityAdapter instances kept in commodityAdapters. Selecting, selecting
 * all, changing a quantity and deleting all read the selected ids from those adapters and then
 * call getCartData again, which rebuilds every adapter from the fresh response. Quantity changes
 * and deletes call their own endpoint first, post a ShoppingCartEvent on success, and only then
 * reload. The selectDuck flag carries one bit from getSelectedCommodityWithDuck to the next
 * buildQueryMap call, while checkout validation and the recommendation request report straight
 * back to the view.
 */
package app.zalletix.zpage.cart_kotlin.presenter

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.widget.CheckedTextView
import app.zalletix.center.ToastCenter
import app.zalletix.common.App
import app.zalletix.common.Constants
import app.zalletix.common.LoginManager
import app.zalletix.common.MatchedStoreInfoHelper
import app.zalletix.common.base.BaseNPresenter
import app.zalletix.common.observable.BDialogObserver
import app.zalletix.common.observable.BSuccessObserver
import app.zalletix.common.observable.SuccessObserver
import app.zalletix.common.utils.ProductStockUtils
import app.zalletix.entity.BaseResultEntity
import app.zalletix.entity.resulte.CategoryCommoditiesResult
import app.zalletix.entity.resulte.HomePageEntity
import app.zalletix.entity.resulte.LoginResult
import app.zalletix.entity.resulte.NewConfirmShopEntity
import app.zalletix.entity.resulte.ShoppingCartBean
import app.zalletix.listener.OnSelectListener
import app.zalletix.presenter.confirmorder.ConfirmSubmitModule
import app.zalletix.presenter.search.GoodsSearchModule
import app.zalletix.presenter.shopcart.ModityCartShopModule
import app.zalletix.remote.NetFactory
import app.zalletix.view.customeview.SettleLayout
import app.zalletix.view.customeview.dialog.ShopCartDeleteDialog
import app.zalletix.zpage.cart_kotlin.CartModuleCouponDialog
import app.zalletix.zpage.cart_kotlin.adapter.CartCommodityAdapter
import app.zalletix.zpage.cart_kotlin.adapter.CartModuleBottomAdapter
import app.zalletix.zpage.cart_kotlin.adapter.CartStoreAdapter
import app.zalletix.zpage.cart_kotlin.adapter.ExpiredCommodityAdapter
import app.zalletix.zpage.cart_kotlin.contact.CartContact
import app.zalletix.zpage.cart_kotlin.manager.CartDelegate
import app.zalletix.zpage.shopcart.event.ShoppingCartEvent
import app.draleria.bussinessutils.rxbus.RxBus
import app.draleria.bussinessutils.utils.ListUtils
import app.draleria.bussinessutils.utils.StringConstantUtils
import app.draleria.bussinessutils.utils.StringUtils
import com.alibaba.android.vlayout.DelegateAdapter

/**
 * Keeps the view and the activity for its whole lifetime; the view reference is nullable, so every
 * callback reaches it through safe calls.
 */
class CartNPresenter(v: CartContact.View, activity: Activity) : BaseNPresenter(), CartContact.Presenter {

    var mView: CartContact.View? = null
    private var mActivity: Activity? = null
    /**
     * The last server response, replaced as a whole on every successful load; isAllSelected reads
     * it and getShoppingCartBeanData exposes it.
     */
    private var shoppingCartBeanList = arrayListOf<ShoppingCartBean>()
    private var cartModuleBottomAdapters = arrayListOf<CartModuleBottomAdapter>()
    /**
     * Rebuilt on every load and the only source of the selected item ids, so it is cleared before
     * new adapters are added; otherwise old selections would be counted again.
     */
    private var commodityAdapters = arrayListOf<CartCommodityAdapter>()
    private val cartDelegate by lazy { CartDelegate() }
    private var tvEdit: CheckedTextView? = null
    private var settleLayoutNew: SettleLayout? = null
    private val activity: Activity = activity
    /**
     * Set only when the last load contained invalid items; deleteAll uses it to add every expired
     * id to a delete request.
     */
    private var expiredCommodityAdapter: ExpiredCommodityAdapter? = null
    /**
     * Given to every commodity adapter, so any change of selection reloads the cart with the ids
     * selected at that moment.
     */
    private var onSelectListener: OnSelectListener? = object : OnSelectListener {
        override fun onSelect() {
            getCartData(getSelectedCommodityWithDuck(), true)
        }
    }
    /**
     * Created in init and passed to each commodity adapter, so deleteAll and the adapters share
     * one dialog instance.
     */
    private var cartDeleteDialog: ShopCartDeleteDialog? = null
    /**
     * Set by getSelectedCommodityWithDuck and cleared by buildQueryMap, so it affects at most the
     * next request that carries an empty id list.
     */
    private var selectDuck = false

    init {
        mView = v
        mActivity = activity
        // Needs a non-null activity when the presenter is built, because of the !! here.
        cartDeleteDialog = ShopCartDeleteDialog(mActivity!!)
    }

    companion object {
        /**
         * Prefix of a server message whose text after the first '-' is shown to the user.
         */
        const val MS_MSG = "MS102020"
    }

    fun setEditView(editView: CheckedTextView?) {
        tvEdit = editView
    }

    fun setSettleBottomView(settleLayout: SettleLayout?) {
        settleLayoutNew = settleLayout
    }

    /**
     * Concatenates selectIds from each commodity adapter in build order and keeps duplicates;
     * before the first load it returns an empty list.
     */
    private fun getSelectedCommodity(): List<String> {
        var ids = arrayListOf<String>()
        if (commodityAdapters.isNullOrEmpty())
            return ids
        commodityAdapters.forEach {
            if (it.selectIds.isNotEmpty()) {
                ids.addAll(it.selectIds)
            }
        }
        return ids
    }

    fun getShoppingCartBeanData(): ArrayList<ShoppingCartBean> {
        return shoppingCartBeanList
    }

    /**
     * Records whether nothing is selected, so buildQueryMap still flags a check-status change when
     * the request carries an empty list, for example after the last item is unchecked.
     */
    private fun getSelectedCommodityWithDuck(): List<String> {
        val selectedCommodity = getSelectedCommodity()
        selectDuck = selectedCommodity.isNullOrEmpty()
        return selectedCommodity
    }

    /**
     * count is the sum of getCommodityNum over all adapters, collected while each adapter applies
     * the new check state.
     */
    fun selectAll(isCheck: Boolean) {
        var count = 0
        commodityAdapters.forEach {
            count += it.getCommodityNum()
            it.dealSelectAll(isCheck, true)
        }

        if (isCheck) {
            val checks = getSelectedCommodity()
            // When selecting all, fewer selected ids than the total (for example 8 of 10) means
            // some items could not be checked, so a centered toast is shown.
            if (checks.size < count) {
                ToastCenter.init().showCenter("存在商品未达起购数量")
            }
        }

        // Reloads with the new selection, so prices and check marks come back from the server.
        onSelect()
    }

    fun showDelete(isShowDelete: Boolean, isClick: Boolean) {
        // Only when delete mode is left by a user click and every valid item is checked does each
        // adapter get dealSelectAll(true, false, true); the delete button always follows
        // isShowDelete.
        if (!isShowDelete && isClick) {
            if (isAllSelected()) {
                commodityAdapters.forEach {
                    it.dealSelectAll(true, false, true)
                }
            }
        }
        settleLayoutNew?.setShowDeleteBtn(isShowDelete)
    }

    /**
     * 全部选中
     */
    private fun isAllSelected(): Boolean {
        // An empty cart counts as not all selected. The break only leaves the current partition's
        // loop, but isAllCheck never turns true again, so the result is unchanged.
        if (shoppingCartBeanList.isNullOrEmpty())
            return false
        var isAllCheck = true
        shoppingCartBeanList.forEach { cartStoreBean ->
            if (!cartStoreBean.validPartition.isNullOrEmpty()) {
                cartStoreBean.validPartition.forEach {
                    for (cartModuleBean in it.cartItems) {
                        if (!cartModuleBean.isCheck) {
                            isAllCheck = false
                            break
                        }
                    }
                }
            }
        }
        return isAllCheck
    }

    fun deleteAll() {
        if (cartDeleteDialog == null) {
            cartDeleteDialog = ShopCartDeleteDialog(mActivity!!)
        }
        // The listener is set again on every call; ids are gathered when the user confirms, not
        // when the dialog opens, and all expired ids are added to the selected valid ones.
        cartDeleteDialog?.setListener(object : ShopCartDeleteDialog.OnDeleteViewClickListener {
            override fun onDeleteClick() {
                val deleteList = arrayListOf<String>()
                deleteList.addAll(getSelectedCommodity())
                if (expiredCommodityAdapter != null) {
                    deleteList.addAll(expiredCommodityAdapter!!.getAllIds())
                }
                deleteShopCartItems(deleteList)
            }
        })
        // Guards against showing the shared dialog a second time.
        if (cartDeleteDialog?.isShowing != true) {
            cartDeleteDialog?.show()
        }
    }

    fun showHint(context: Context, limit: Int) {
        cartDelegate.createHintDialog(context, limit)
    }

    /**
     * Builds the cart request; cartType and isSC2MGroup are always sent as 1, and storeId only
     * when the app context has one.
     */
    private fun buildQueryMap(cartType: Int, items: List<String>?): HashMap<String, Any?> {
        val queryMap = hashMapOf<String, Any?>()
        queryMap["cartType"] = 1
        queryMap["isSC2MGroup"] = 1
        val storeId = App.getContext().storeId
        if (storeId != null) {
            queryMap["storeId"] = storeId
        }
        // A non-empty list sets isChangeCheckStatus to true. An empty list sets it to true only if
        // selectDuck was set, and the flag is then cleared. A null list sends neither itemIds nor
        // isChangeCheckStatus.
        if (items != null) {
            queryMap["itemIds"] = items.toTypedArray()
            if (items.isNotEmpty()) {
                queryMap["isChangeCheckStatus"] = true
            } else {
                queryMap["isChangeCheckStatus"] = false
                if (selectDuck) {
                    queryMap["isChangeCheckStatus"] = true
                    selectDuck = false
                }
            }
        }
        // Always sends the delivery configuration of the currently matched store.
        queryMap["deliveryConfigId"] = MatchedStoreInfoHelper.INSTANCE.deliveryConfigId
        return queryMap
    }

    private fun onSelect() {
        getCartData(getSelectedCommodityWithDuck(), true)
    }

    /**
     * The loading dialog shown here is hidden by getCartData on success, or directly on a non-"0"
     * code or an error; the reload uses getSelectedCommodity, so selectDuck is not set on this
     * path.
     */
    fun changeShopItemCount(shopModule: ModityCartShopModule?, isNeedShowTip: Boolean) {
        mView?.showLoadingDialog()
        NetFactory.SERVICE_API_2
                .modityCartShop(shopModule)
                .subscribe(object : SuccessObserver<BaseResultEntity<String?>?>() {
                    override fun onSuccess(model: BaseResultEntity<String?>?) {
                        if (null != model && "0" == model.code) {
                            // Tells other subscribers to refresh the cart count before the cart
                            // itself reloads.
                            RxBus.getDefault().post(ShoppingCartEvent().RefreshCartNum(true))
                            getCartData(getSelectedCommodity(), isNeedShowTip)
                        } else {
                            mView?.hintLoadingDialog()
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        mView?.hintLoadingDialog()
                    }
                })
    }

    /**
     * Same flow as changeShopItemCount, but sends every module in one batch request and reloads
     * only once.
     */
    fun changeShopItemCountBatch(shopModules: List<ModityCartShopModule>, isNeedShowTip: Boolean) {
        mView?.showLoadingDialog()
        NetFactory.SERVICE_API_2
                .modityCartShopBatch(shopModules)
                .subscribe(object : SuccessObserver<BaseResultEntity<String?>?>() {
                    override fun onSuccess(model: BaseResultEntity<String?>?) {
                        if (null != model && "0" == model.code) {
                            RxBus.getDefault().post(ShoppingCartEvent().RefreshCartNum(true))
                            getCartData(getSelectedCommodity(), isNeedShowTip)
                        } else {
                            mView?.hintLoadingDialog()
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        mView?.hintLoadingDialog()
                    }
                })
    }

    /**
     * Validates the chosen items for checkout; on code "0" with data the view decides what comes
     * next, the limiting code has its own view callback, and any other code shows the server
     * message as a toast.
     */
    override fun checkOrder(selectModule: ConfirmSubmitModule?, isC2m: Boolean) {
        NetFactory.SERVICE_API_2
                .newOrderCheckOut(selectModule)
                .subscribe(object : BDialogObserver<BaseResultEntity<NewConfirmShopEntity?>?>(this, mActivity) {
                    override fun onSuccess(model: BaseResultEntity<NewConfirmShopEntity?>?) {
                        if (model != null) {
                            if ("0" == model.code) {
                                var msg = ""
                                if (!TextUtils.isEmpty(model.msg)) {
                                    val rawMsg = model.msg
                                    // With a message such as MS_MSG + "-text" only "text" is
                                    // passed on. Without a '-', indexOf gives -1 and the whole
                                    // message is kept, and a message without the prefix gives an
                                    // empty msg.
                                    if (rawMsg.startsWith(MS_MSG)) {
                                        msg = rawMsg.substring(rawMsg.indexOf("-") + 1)
                                    }
                                }
                                // The view is called only when the response has data, so a "0"
                                // code with null data does nothing.
                                model.data?.apply {
                                    mView?.orderCheck(this, msg, isC2m, selectModule)
                                }
                            } else if (StringConstantUtils.LIMITING_CODE == model.code) {
                                mView?.onLimitingError()
                            } else {
                                ToastCenter.init().showCenter(model.msg)
                            }
                        }
                    }

                    override fun onFail(errorCode: String?, errorMsg: String?): Boolean {
                        return super.onFail(errorCode, errorMsg)
                    }

                    override fun onError(e: Throwable) {
                        e.toString()
                        super.onError(e)
                    }
                }
                )
    }

    /**
     * Requests one page of goods for the given store and passes the result to the view; a failure
     * hands the error message to view.onError.
     */
    override fun getCartForU(storeId: String?, pageIndex: Int, pageSize: Int) {
        val goodsSearchModule = GoodsSearchModule()
        goodsSearchModule.storeId = storeId
        goodsSearchModule.pageSize = pageSize
        goodsSearchModule.pageIndex = pageIndex

        NetFactory.SERVICE_API
                .getSearchGoodsList(goodsSearchModule)
                .subscribe(object : BSuccessObserver<CategoryCommoditiesResult>(this) {
                    override fun onSuccess(model: CategoryCommoditiesResult) {
                        mView?.onCartForUSuccess(model)
                    }

                    override fun onFail(errorCode: String, errorMsg: String): Boolean {
                        mView?.onError(errorMsg)
                        return false
                    }
                })
    }

    override fun getCartData(items: List<String>, showNotice: Boolean) {
        mView?.showLoadingDialog()
        NetFactory.SERVICE_API_2
                .getNewCartList(buildQueryMap(1, items))
                .subscribe(object : SuccessObserver<BaseResultEntity<List<ShoppingCartBean>?>?>() {
                    override fun onSuccess(model: BaseResultEntity<List<ShoppingCartBean>?>?) {
                        // The dialog is hidden before any check, so every exit, including a null
                        // response or null data, clears it.
                        mView?.hintLoadingDialog()
                        if (null == model || null == model.data) return
                        onCartDataStepNotice(showNotice, model)
                        // Replaces the previous data; the cast requires the parsed list to be an
                        // ArrayList.
                        shoppingCartBeanList = model.data as ArrayList<ShoppingCartBean>
                        ProductStockUtils.getInstance().saveCartItemNum(shoppingCartBeanList)
                        ProductStockUtils.getInstance().saveItemNumber(shoppingCartBeanList)
                        val delegateAdapterList = ArrayList<DelegateAdapter.Adapter<*>>()
                        // Cleared before the rebuild so selections and bottom sections describe
                        // only the new response.
                        commodityAdapters.clear()
                        cartModuleBottomAdapters.clear()
                        if (shoppingCartBeanList == null) return

                        val expiredCommodityList = arrayListOf<ShoppingCartBean.InvalidPartitionBean>()
                        var commodityAdapterMap = hashMapOf<ShoppingCartBean, CartCommodityAdapter>()
                        var useCouponEntrance = false
                        // If any one store has usable coupons, the coupon entrance is turned on
                        // for every store header.
                        for (storeItem in shoppingCartBeanList!!) {
                            if (storeItem.usableCouponNum > 0) {
                                useCouponEntrance = true
                            }
                        }
                        // For each store with valid items three sections are appended in order
                        // (header, items, bottom), and this order is the order on screen.
                        for (shoppingCartBean in shoppingCartBeanList!!) {
                            if (!ListUtils.isEmpty(shoppingCartBean.validPartition)) {
                                //门店条目门店条目条目
                                onCartDataStepAddStoreAdapter(shoppingCartBean, delegateAdapterList, useCouponEntrance)
                                //商品条目 商品条目 商品条目
                                val commodityAdapter = onCartDataStepCreateCommodityAdapter(shoppingCartBean, delegateAdapterList)
                                commodityAdapter?.apply {
                                    commodityAdapterMap[shoppingCartBean] = commodityAdapter
                                }
                                //物流信息条目
                                onCartDataStepModuleBottomAdapter(shoppingCartBean, delegateAdapterList)
                            }

                            // Invalid items from all stores are gathered into one expired section.
                            if (!ListUtils.isEmpty(shoppingCartBean.invalidPartition)) {
                                //失效商品条目
                                expiredCommodityList.addAll(shoppingCartBean.invalidPartition)
                            }
                        }
                        // The settle bar only sees stores that produced a commodity adapter.
                        calTotalPrice(commodityAdapterMap)

                        // The expired section always comes last; when there are no expired items
                        // the field is set to null, so deleteAll cannot add stale ids.
                        if (expiredCommodityList.isNotEmpty()) {
                            expiredCommodityAdapter = ExpiredCommodityAdapter(expiredCommodityList)
                            expiredCommodityAdapter?.let {
                                it.bindP(this@CartNPresenter)
                                delegateAdapterList.add(it)
                            }
                        } else {
                            expiredCommodityAdapter = null
                        }


                        mView?.dealResult(delegateAdapterList)
                    }

                    override fun onFail(errorCode: String?, errorMsg: String?): Boolean {
                        mView?.hintLoadingDialog()
                        return super.onFail(errorCode, errorMsg)
                    }
                })
    }

    /**
     * 计算总价结算框内容
     */
    fun calTotalPrice(commodityAdapterMap: HashMap<ShoppingCartBean, CartCommodityAdapter>?) {
        settleLayoutNew?.updateSettleState(commodityAdapterMap)
    }

    /**
     * 创建物流信息 佣金条目等 条目
     */
    private fun onCartDataStepModuleBottomAdapter(shoppingCartBean: ShoppingCartBean, delegateAdapterList: ArrayList<DelegateAdapter.Adapter<*>>) {
        // Adds no section for a store without valid partitions.
        if (shoppingCartBean.validPartition.isNullOrEmpty())
            return
        var isC2mPromotion = false
        // The C2M flag depends only on the last partition: partitions [promotion 5, no promotion]
        // give false, and the reverse order gives true.
        val validPartitionBean = shoppingCartBean.validPartition[shoppingCartBean.validPartition.size - 1]
        if (validPartitionBean?.promotion != null && validPartitionBean.promotion.promotionId > 0) {
            isC2mPromotion = true
        }
        val cartModuleBottomAdapter = CartModuleBottomAdapter(isC2mPromotion, shoppingCartBean)
        cartModuleBottomAdapters.add(cartModuleBottomAdapter)
        delegateAdapterList.add(cartModuleBottomAdapter)
    }

    /**
     * 加载提示
     */
    private fun onCartDataStepNotice(showNotice: Boolean, model: BaseResultEntity<List<ShoppingCartBean>?>?) {
        // Shows a toast only when showNotice is true and the message has the MS_MSG prefix, using
        // the same substring rule as checkOrder.
        if (null != model && !TextUtils.isEmpty(model.msg) && showNotice) {
            val rawMsg = model.msg
            if (rawMsg.startsWith(MS_MSG)) {
                ToastCenter.init().showCenter(rawMsg.substring(rawMsg.indexOf("-") + 1))
            }
        }
    }

    /**
     * 创建门店 门店条目
     */
    private fun onCartDataStepAddStoreAdapter(shoppingCartBean: ShoppingCartBean, delegateAdapterList: ArrayList<DelegateAdapter.Adapter<*>>, showCouponEntrance: Boolean) {
        // The coupon callback creates a new CartModuleCouponDialog on each tap for this store's
        // cartGroupCode.
        delegateAdapterList.add(CartStoreAdapter(
                shoppingCartBean.title,
                shoppingCartBean.label,
                showCouponEntrance,
                {
                    val cartModuleCouponDialog = CartModuleCouponDialog(activity)
                    cartModuleCouponDialog.show(activity, shoppingCartBean.cartGroupCode, shoppingCartBean)
                }))
    }

    /**
     * 创建普通商品条目
     */
    private fun onCartDataStepCreateCommodityAdapter(shoppingCartBean: ShoppingCartBean, delegateAdapterList: ArrayList<DelegateAdapter.Adapter<*>>): CartCommodityAdapter? {
        // 可用商品
        val commodityList = ArrayList<ShoppingCartBean.ValidPartitionBean.CartItemsBean>()
        // Maps each partition's items by promotion id. Partitions without a positive promotion id
        // share key 0, so the last such partition replaces earlier ones.
        val promotionIdToValidCommodityMap = HashMap<Int, ArrayList<ShoppingCartBean.ValidPartitionBean.CartItemsBean>>()
        var sharePicUrl = ""
        var commodityCount = 0
        if (shoppingCartBean.validPartition.isNullOrEmpty())
            return null
        // Builds one flat list in which a promoted partition's items are preceded by a title row
        // with itemType 0 that carries the promotion.
        for (validPartitionBean in shoppingCartBean.validPartition) {
            val oneListCartItemList = ArrayList<ShoppingCartBean.ValidPartitionBean.CartItemsBean>()
            if (null != validPartitionBean.promotion && validPartitionBean.promotion.promotionId > 0) {
                val promotionTitle = ShoppingCartBean.ValidPartitionBean.CartItemsBean()
                promotionTitle.itemType = 0
                promotionTitle.promotionTitle = validPartitionBean.promotion
                commodityList.add(promotionTitle)
            }
            if (!ListUtils.isEmpty(validPartitionBean.cartItems)) {
                commodityCount += validPartitionBean.cartItems.size
                // sharePicUrl ends up as the first item's picture from the last non-empty
                // partition.
                sharePicUrl = validPartitionBean.cartItems[0].picUrl
                commodityList.addAll(validPartitionBean.cartItems)
                oneListCartItemList.addAll(validPartitionBean.cartItems)
            }
            if (null != validPartitionBean.promotion && validPartitionBean.promotion.promotionId > 0) {
                promotionIdToValidCommodityMap[validPartitionBean.promotion.promotionId] = oneListCartItemList
            } else {
                promotionIdToValidCommodityMap[0] = oneListCartItemList
            }
        }
        var commodityAdapter: CartCommodityAdapter? = null
        if (commodityList.isNotEmpty()) {
            var combinationIdToValidCommodityMap = hashMapOf<String, ArrayList<ShoppingCartBean.ValidPartitionBean.CartItemsBean>>()
            val tempCartItemList = ArrayList<ShoppingCartBean.ValidPartitionBean.CartItemsBean>()
            // Items with a combinationId stay out of the flat list. The first member of each
            // combination puts a title row (itemType 2) in its place, copying that member's
            // combination fields, and every member, the first included, goes into
            // combinationIdToValidCommodityMap.
            for (bean in commodityList) {
                if (!StringUtils.isEmpty(bean.combinationId)) {
                    var tempCombineCartItemList = combinationIdToValidCommodityMap[bean.combinationId]
                    if (tempCombineCartItemList.isNullOrEmpty()) {
                        tempCombineCartItemList = arrayListOf()
                        tempCombineCartItemList.add(bean)
                        var combineTitle = ShoppingCartBean.ValidPartitionBean.CartItemsBean()
                        combineTitle.itemType = 2
                        combineTitle.itemId = bean.itemId
                        combineTitle.combinationId = bean.combinationId
                        combineTitle.combinationName = bean.combinationName
                        combineTitle.initPurchaseNum = bean.initPurchaseNum
                        combineTitle.combinationLimitNum = bean.combinationLimitNum
                        combineTitle.combinationRemainNum = bean.combinationRemainNum
                        combineTitle.combinationQuantity = bean.combinationQuantity
                        combineTitle.combinePriceMap = bean.combinePriceMap
                        combineTitle.isChecked = bean.isChecked
                        tempCartItemList.add(combineTitle)
                    } else {
                        tempCombineCartItemList.add(bean)
                    }
                    combinationIdToValidCommodityMap[bean.combinationId] = tempCombineCartItemList
                } else {
                    // Promotion title rows and items with no combination keep their original order
                    // in the adapter's list.
                    tempCartItemList.add(bean)
                }
            }
            var groupCount = 0
            var commoditySkuNum = 0
            if (combinationIdToValidCommodityMap.isNotEmpty()) {
                combinationIdToValidCommodityMap.values.forEach {
                    groupCount++
                    commoditySkuNum += it.size
                }
            }
            // Counts each combination as one entry: 6 items of which 4 sit in 2 combinations give
            // 6 - 4 + 2 = 4.
            commoditySkuNum = commodityCount - commoditySkuNum + groupCount
            commodityAdapter = CartCommodityAdapter(activity, shoppingCartBean, tempCartItemList, promotionIdToValidCommodityMap, combinationIdToValidCommodityMap, commoditySkuNum)
            // Wires the shared delete dialog and the reload listener, and registers the adapter so
            // its selection feeds getSelectedCommodity.
            commodityAdapter.setCartDeleteDialog(cartDeleteDialog)
            commodityAdapter.setSharePicUrl(sharePicUrl)
            commodityAdapter.setSelectListener(onSelectListener)
            commodityAdapters.add(commodityAdapter)
            commodityAdapter.bindP(this)
            delegateAdapterList.add(commodityAdapter)
        }

        return commodityAdapter
    }

    /**
     * Deletes the given cart ids; on success the view is told, the count refresh is posted, and
     * the cart reloads with notices shown.
     */
    override fun deleteShopCartItems(itemCartId: List<String>) {
        mView?.showLoadingDialog()
        NetFactory.SERVICE_API_2
                .deleteCartItems(itemCartId)
                .subscribe(object : SuccessObserver<BaseResultEntity<String?>?>() {
                    override fun onSuccess(model: BaseResultEntity<String?>?) {
                        if (null != model && "0" == model.code) {
                            mView?.onDeleteSuccess()
                            RxBus.getDefault().post(ShoppingCartEvent().RefreshCartNum(true))
                            getCartData(getSelectedCommodity(), true)
                        } else {
                            mView?.hintLoadingDialog()
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        mView?.hintLoadingDialog()
                    }
                })
    }

    /**
     * 获取店铺优惠券
     */
    override fun getStoreCouponList() {
        // Collects paging, customer and store parameters for the store coupon list.
        val storeId: String? = Constants.getStoreId()
        val userInfo: LoginResult.CustomerInfoBean = LoginManager.getInstance().userInfo
        val params = HashMap<String, Any?>().apply {
            put("pageIndex", "1")
            put("pageSize", "10")
            put("customerId", userInfo.customerId)
            put("storeId", storeId)
        }
        val matcherStoreInfo: HomePageEntity.MatchedStore? = MatchedStoreInfoHelper.INSTANCE.saveMatcherStoreInfo
        val channelId: String? = matcherStoreInfo?.channelId
        // The channel id comes from the matched store info; when that is null or empty, the user's
        // own channelId is used if it is set.
        if (channelId.isNullOrEmpty()) {
            userInfo.channelId?.apply {
                params["channelId"] = this
            }
        } else {
            params["channelId"] = channelId
        }
    }

    /**
     * 获取商品起购数量
     */
    fun dealInitPurchasesNum(cartItemsBean: ShoppingCartBean.ValidPartitionBean.CartItemsBean): Int {
        // Without promotion infos the item's own initPurchasesNum is used. Otherwise the last
        // promotion with a positive promoteInitialPurchasesNum wins, so [3, 0, 5] gives 5 and [0]
        // gives 0.
        var initPurchasesNum = 0
        if (cartItemsBean.promotionInfos.isNullOrEmpty()) {
            initPurchasesNum = cartItemsBean.initPurchasesNum
        } else {
            cartItemsBean.promotionInfos.forEach {
                if (it.promoteInitialPurchasesNum > 0)
                    initPurchasesNum = it.promoteInitialPurchasesNum
            }
        }
        return initPurchasesNum
    }
}
