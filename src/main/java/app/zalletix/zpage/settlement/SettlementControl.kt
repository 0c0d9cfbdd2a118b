/*
 * Drives the checkout screen for SettlementActivity by stacking section adapters (address, notice,
 * store name, order modules, invalid goods, sea mail, pre-sale agreement) into one RecyclerView
 * through a VirtualLayoutManager and DelegateAdapter. Server responses enter through
 * setCheckoutData, which stores the NewConfirmShopEntity, carries earlier user choices over,
 * rebuilds both coupon helpers and pushes the data into every adapter. Taps inside module rows are
 * routed by view id to dialog helpers, coupon pickers and child activities, whose results come
 * back only if the activity forwards onActivityResult here. After each delivery, coupon or module
 * change, calculateAllModuleTotalAmount reruns the modules through RuleChain and reports the total
 * to the activity. Address and pick-point changes that need a new request are forwarded through
 * OnSettleListener.
 */
package app.zalletix.zpage.settlement

import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.zalletix.R
import app.zalletix.MainActivity
import app.zalletix.center.ToastCenter
import app.zalletix.center.UIHelper
import app.zalletix.common.AppManager
import app.zalletix.common.base.BaseObserver
import app.zalletix.common.ext.addItemBottomDecoration
import app.zalletix.common.ext.showGiftStockOfEmptyDialog
import app.zalletix.common.ext.InternalIntent
import app.zalletix.common.utils.DialogUtils
import app.zalletix.common.utils.PopUtils
import app.zalletix.dialog.RealNamePop
import app.zalletix.entity.resulte.CouponNewVo
import app.zalletix.entity.resulte.NewConfirmShopEntity
import app.zalletix.entity.resulte.RealNameResult
import app.zalletix.entity.resulte.SelectableDeliveryMethod
import app.zalletix.entity.resulte.SelfPickConfig
import app.zalletix.entity.resulte.WriteStoreVo
import app.zalletix.listener.OnConditionCallBack
import app.zalletix.presenter.confirmorder.ConfirmSubmitModule
import app.zalletix.view.customeview.SlideAddressLayout
import app.zalletix.zpage.address.AddressManagementActivity
import app.zalletix.zpage.address.BuildAddressActivity
import app.zalletix.zpage.confirmorder.OrderRemarkActivity
import app.zalletix.zpage.confirmorder.PickListNActivity
import app.zalletix.zpage.prodetails.ChooseStoreActivity
import app.zalletix.zpage.settlement.adapter.AddressAdapter
import app.zalletix.zpage.settlement.adapter.InvalidGoodsAdapter
import app.zalletix.zpage.settlement.adapter.SeaMailAdapter
import app.zalletix.zpage.settlement.adapter.SettlementAdapter
import app.zalletix.zpage.settlement.adapter.SettlementEarnestAgreementAdapter
import app.zalletix.zpage.settlement.adapter.SettlementModelCatchEnum
import app.zalletix.zpage.settlement.adapter.SettlementNoticeAdapter
import app.zalletix.zpage.settlement.adapter.SettlementStoreNameAdapter
import app.zalletix.zpage.settlement.chain.RuleChain
import app.zalletix.zpage.settlement.dialog.SettlementConditionPop
import app.zalletix.zpage.settlement.helper.SettlementConditionGenerator
import app.zalletix.zpage.settlement.helper.SettlementCouponHelper
import app.zalletix.zpage.settlement.helper.SettlementDialogHelper
import app.zalletix.zpage.settlement.helper.SettlementFreightCouponHelper
import app.zalletix.zpage.settlement.helper.SettlementJumpDataHelper
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.belrotia.point.BPSDK
import java.math.BigDecimal

class SettlementControl(val activity: SettlementActivity, private val isC2M: Boolean) {

    /**
     * Assigned only by the full-refresh branch of setCheckoutData; reading it earlier throws, so
     * code that may run before data arrives goes through controlEntity.
     */
    lateinit var entity: NewConfirmShopEntity

    /**
     * Rebuilt from each full response's module list, so coupon taps before the first
     * setCheckoutData would hit an uninitialized property.
     */
    lateinit var settlementCouponHelper: SettlementCouponHelper
    lateinit var settlementFreightCouponHelper: SettlementFreightCouponHelper

    private lateinit var recyclerView: RecyclerView
    private lateinit var delegateAdapter: DelegateAdapter

    private var slide: SlideAddressLayout? = null

    /**
     * Module index of the last row tapped; the store-picker result in onActivityResult carries no
     * position and relies on this value.
     */
    var clickedPosition = -1

    private var mlistener: OnSettleListener? = null

    private var settlementConditionPop: SettlementConditionPop? = null

    val settlementAdapter: SettlementAdapter by lazy { SettlementAdapter(this) }

    val addressAdapter: AddressAdapter by lazy { AddressAdapter(activity) }

    val invalidGoodsAdapter: InvalidGoodsAdapter by lazy { InvalidGoodsAdapter() }

    private val noticeAdapter: SettlementNoticeAdapter by lazy { SettlementNoticeAdapter() }

    private val storeInfoAdapter: SettlementStoreNameAdapter by lazy { SettlementStoreNameAdapter() }

    private val seaMailAdapter: SeaMailAdapter by lazy { SeaMailAdapter(activity) }

    /**
     * Reads its answers from settlementAdapter's current state; setCheckoutData uses it to choose
     * how to react to out-of-range addresses.
     */
    val conditionGenerator: SettlementConditionGenerator by lazy { SettlementConditionGenerator(settlementAdapter) }

    val preSaleAgreementAdapter: SettlementEarnestAgreementAdapter by lazy {
        SettlementEarnestAgreementAdapter()
    }

    val settlementDialogHelper: SettlementDialogHelper by lazy {
        SettlementDialogHelper(activity, this, settlementAdapter)
    }

    /**
     * Null-safe view of entity, null until the first full response has been stored.
     */
    val controlEntity: NewConfirmShopEntity?
        get() = if (this::entity.isInitialized) entity else null

    /**
     * Mounting again replaces the layout manager and DelegateAdapter with fresh ones holding the
     * same lazy adapter instances.
     */
    fun bindRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView

        this.recyclerView.addItemBottomDecoration(10)

        mountAdapter()
    }

    /**
     * The order of addAdapter calls is the vertical order on screen; the store-name section is
     * skipped for C2M orders. Click listeners are attached before the DelegateAdapter is assigned
     * to the RecyclerView.
     */
    private fun mountAdapter() {
        val layoutManager = VirtualLayoutManager(activity)
        recyclerView.layoutManager = layoutManager
        delegateAdapter = DelegateAdapter(layoutManager)

        delegateAdapter.addAdapter(addressAdapter)
        delegateAdapter.addAdapter(noticeAdapter)
        if (!isC2M) {
            delegateAdapter.addAdapter(storeInfoAdapter)
        }
        delegateAdapter.addAdapter(settlementAdapter)
        delegateAdapter.addAdapter(invalidGoodsAdapter)
        delegateAdapter.addAdapter(seaMailAdapter)
        delegateAdapter.addAdapter(preSaleAgreementAdapter)

        mountAdapterClick()

        recyclerView.adapter = delegateAdapter
    }

    private fun mountAdapterClick() {
        // Every tap records the module index first, so later callbacks and activity results can
        // locate the module.
        settlementAdapter.setListener { view, position ->
            clickedPosition = position
            when (view.id) {
                R.id.timeLayout -> {
                    settlementDialogHelper.selectDeliveryTime(position)
                }
                // Both views open the condition pop in direct collect-order mode, in which
                // dealCatch shows the pop only when the module's catch type is OverWeight.
                R.id.coudan,
                R.id.errorTipLayout -> {
                    dealCatch(view, position, true)
                }
                R.id.markLayout -> {
                    // Request code 0; onActivityResult accepts the reply only with result code 2
                    // and writes the remark back at the echoed position.
                    val currentList = settlementAdapter.adapterData
                    InternalIntent.createIntent(
                        activity, OrderRemarkActivity::class.java,
                        "context" to currentList[position].remark,
                        "position" to position
                    ).let {
                        activity.startActivityForResult(it, 0)
                    }
                }
                R.id.deliveryLayout -> {
                    // Runs after the user picks a way: both coupon helpers re-evaluate that
                    // module, a type 3 method clears its freight coupon, any other type refreshes
                    // the address section, and the total is recomputed. It indexes entity.modules,
                    // which removeOrder keeps in step with the adapter.
                    settlementDialogHelper.switchDeliveryWay(position){
                        val module = entity.modules[position]
                        settlementCouponHelper.deliveryMethodChange(module, position)
                        settlementFreightCouponHelper.deliveryMethodChange(module, position)
                        if (module.mySelectableDeliveryMethod?.type == 3) {
                            settlementAdapter.dealFreightCoupon(position, null)
                        } else {
                            checkAllHaveDeliveryWay()
                        }
                        calculateAllModuleTotalAmount()
                    }
                }
                R.id.stockLayout -> {
                    settlementDialogHelper.selectOutStockDealWay(position)
                }
                R.id.couponLayout -> {
                    switchCoupon(view, position)
                }
                R.id.freightCouponLayout -> {
                    switchFreightCoupon(view, position)
                }
                R.id.imgLookAll -> {
                    // Items are handed over through the SettlementJumpDataHelper singleton rather
                    // than intent extras.
                    SettlementJumpDataHelper.getInstance().productListInModule =
                        settlementAdapter.adapterData[position].items
                    with(SettlementProductListActivity) { activity.startSettlementProductListPager() }
                }
                R.id.tvSwitchStore -> {
                    val module = settlementAdapter.adapterData[position]
                    // Passes the first item's commodityId and the currently chosen store; the
                    // reply arrives as REQUEST_WRITE in onActivityResult.
                    ChooseStoreActivity.startForConfirmOrder(
                        activity, module.items[0].commodityId.toString(), module.verificationStore.storeId
                    )
                }
                R.id.tv_nav->{
                    val module = settlementAdapter.adapterData[position]
                    DialogUtils.getInstance().getNaviDialog(module.verificationStore.lat, module.verificationStore.lng)
                        .show(activity.supportFragmentManager, null)
                }
            }
        }

        // The id card string is forwarded unchanged to the activity's listener.
        addressAdapter.setOnSeaMailCLickListener(object : AddressAdapter.OnSeaMailCLickListener {
            override fun onSeaMailSwitchClick(idCard: String) {
                mlistener?.onSeaMailClick(idCard)
            }
        })
    }

    /**
     * A single pop is created lazily and reused; it is rebound to the adapter and reconfigured for
     * the module on every call. It is shown when isDirectCollectOrder is false or the module's
     * catch type is OverWeight, so a coudan tap on a module with another catch type configures it
     * without showing it. The callback is replaced each call, so it always captures the latest
     * position.
     */
    fun dealCatch(view: View, position: Int, isDirectCollectOrder: Boolean = false) {
        if (settlementConditionPop == null) {
            settlementConditionPop = SettlementConditionPop(activity)
        }
        settlementConditionPop?.bind(settlementAdapter)
        settlementConditionPop?.dealByCondition(settlementAdapter.adapterData[position], view, isDirectCollectOrder)
        if (!isDirectCollectOrder || settlementAdapter.adapterData[position].myCatchDetails?.type == SettlementModelCatchEnum.OverWeight
        ) {
            settlementConditionPop?.showAtLocation(view, Gravity.BOTTOM, 0, 0)
        }
        settlementConditionPop?.setOnConditionCallBack(object : OnConditionCallBack {
            // Applies the chosen method to the module, then refreshes the address section and the
            // total.
            override fun onDeliveryPick(deliveryMethod: SelectableDeliveryMethod) {
                settlementAdapter.changeDelivery(position, deliveryMethod)
                checkAllHaveDeliveryWay()
                calculateAllModuleTotalAmount()
            }

            // The adapter list is copied back into entity.modules so that later lookups by index,
            // such as entity.modules[position] in the delivery switch, match the rows on screen.
            override fun removeOrder() {
                settlementAdapter.removeOrderModule(position)
                entity.modules = settlementAdapter.adapterData.toList()
                checkAllHaveDeliveryWay()
                calculateAllModuleTotalAmount()
            }

            // The activity records the made-up items and reloads; the new response comes back
            // through setCheckoutData.
            override fun submit(itemIds: List<String>, commodityList: List<ConfirmSubmitModule.CommodityInfo>) {
                activity.changeConfirmInMakeUpAfter(itemIds, commodityList)
                activity.loadData()
                settlementConditionPop?.dismiss()
            }

            // Buy-now checkouts simply close; others go to the shop.
            override fun backStack() {
                if (activity.isBuyNow) {
                    activity.finish()
                } else {
                    UIHelper.startShop(activity)
                }
            }
        })
    }

    /**
     * With isChangePick true only the existing entity is patched (new self-pick config and pickup
     * times), so a full response must have been stored earlier. Otherwise the response replaces
     * the entity completely.
     */
    fun setCheckoutData(checkout: NewConfirmShopEntity, isChangePick: Boolean) {

        // Kept as a local function so the gift-stock dialog can run it later from its continue
        // action.
        fun realSetData() {
            if (isChangePick) {
                val configs = checkout.deliveryInfo.selfPickConfigs
                if (configs != null) {
                    (entity.deliveryInfo.selfPickConfigs as ArrayList<SelfPickConfig>)[0] = configs[0]
                    addressAdapter.notifyDataSetChanged()
                }
                // Pickup time zones from any module in the response are applied to every existing
                // module, with the date and time selection reset to the first entry; when several
                // modules carry times, the last one wins.
                for (module in checkout.modules) {
                    val times = module.moduleBaseInfo.toStoreSelectableTimeZones
                    if (times != null) {
                        for (aModule in entity.modules) {
                            aModule.moduleBaseInfo.toStoreSelectableTimeZones = times
                            aModule.selectTimeZone_DataPosition = 0
                            aModule.selectTimeZone_TimePosition = 0
                            settlementAdapter.byDeliveryTypeSetPickTime(3, aModule)
                        }
                    }
                }
                settlementAdapter.entity = entity

            } else {
                // An empty module list or an all-invalid exception config only shows the expired
                // dialog; the previous entity stays in place.
                if (checkout.modules.isNullOrEmpty()) {
                    settlementDialogHelper.showCommodityExpiredDialog()
                    return
                }
                val exceptionConfig = checkout.deliveryInfo.exceptionConfig
                if (exceptionConfig != null && exceptionConfig.isAllInvalidation()) {
                    settlementDialogHelper.showCommodityExpiredDialog()
                    return
                }

                // Carry the user's previous choices over to the refreshed modules
                if (controlEntity != null) {
                    // Old and new modules are matched by key. The delivery method is kept only
                    // when the new module still offers an equal method; remark, out-of-stock
                    // handling and optimal coupon are copied unconditionally. This must run before
                    // entity is reassigned, because controlEntity still returns the old response
                    // here.
                    for (module in controlEntity!!.modules) {
                        for (cModule in checkout.modules) {
                            if (module.key == cModule.key) {
                                if (module.mySelectableDeliveryMethod != null && cModule.moduleBaseInfo.selectableDeliveryMethods
                                        .contains(module.mySelectableDeliveryMethod!!)
                                ) {
                                    cModule.mySelectableDeliveryMethod = module.mySelectableDeliveryMethod
                                    cModule.mySupportDeliveryWayTip = module.mySupportDeliveryWayTip
                                }
                                cModule.remark = module.remark
                                cModule.outStockDealWay = module.outStockDealWay
                                cModule.optimalCoupon = module.optimalCoupon
                            }
                        }
                    }
                }

                entity = checkout
                // The first store config's arrival status and weight limit are copied onto every
                // module.
                val configList = entity.deliveryInfo.storeBaseInfo.configList
                if (!configList.isNullOrEmpty()) {
                    for (module in checkout.modules) {
                        module.nowArriveStatus = configList[0].nowArriveStatus
                        module.orderWeightLimit = configList[0].orderWeightLimit
                    }
                }

                // Sums entity.modules rather than the adapter's list, because the adapter has not
                // been given the new response yet.
                calculateAllModuleTotalAmount(true)

                settlementCouponHelper = SettlementCouponHelper(
                    activity, checkout.modules)
                settlementFreightCouponHelper = SettlementFreightCouponHelper(
                    activity, checkout.modules)

                settlementAdapter.entity = checkout
                addressAdapter.setData(checkout)
                noticeAdapter.setEntity(checkout)
                storeInfoAdapter.entity = checkout
                dealInvalidGoods()
                seaMailAdapter.setData(checkout)
                preSaleAgreementAdapter.entity = checkout

                // Keeps the switch-to-self-pick toast to at most one per response. Out-of-range
                // modules show the range-out dialog when only delivery is possible, when a single
                // module has pick way 1 or 2, or for C2M addresses. Otherwise the toast appears
                // only if the module offers both type 2 and type 3 methods and the first type 2 is
                // disabled while the first type 3 is enabled.
                var addressTip = false
                checkout.modules.forEach {
                    it.exceptionConfig?.let { tip ->
                        if (conditionGenerator.isOnlyDelivery() && tip.isRangeOut) {
                            settlementDialogHelper.showAddressRangeOutDialog(true)
                        } else if (tip.isRangeOut && checkout.modules.size == 1 &&
                            (conditionGenerator.isContainsSpecifyAllPickWay(1) ||
                                conditionGenerator.isContainsSpecifyAllPickWay(2))
                        ) {
                            settlementDialogHelper.showAddressRangeOutDialog(true)
                        } else if (tip.isRangeOut && addressAdapter.getIsC2m()) {
                            settlementDialogHelper.showAddressRangeOutDialog(true)
                        } else if (tip.isRangeOut && !addressTip) {
                            val homeDeliveryMethods = it.moduleBaseInfo.selectableDeliveryMethods.filter { method ->
                                method.type == 2
                            }
                            val selfPickMethods = it.moduleBaseInfo.selectableDeliveryMethods.filter { method ->
                                method.type == 3
                            }
                            if (homeDeliveryMethods.isNotEmpty() &&
                                selfPickMethods.isNotEmpty() &&
                                !homeDeliveryMethods[0].isEnable &&
                                selfPickMethods[0].isEnable
                            ) {
                                addressTip = true
                                // The message says the address is outside the store's delivery
                                // range and self-pickup was selected instead.
                                ToastCenter.init().showCenter("收货地址不在门店的配送范围内，已为您切成门店自提")
                            }
                        }
                    }
                }
            }
        }

        // Runs only on the first load: if a module has an empty gift stock, a dialog first offers
        // to leave (labelled for the cart when the previous screen is MainActivity, otherwise
        // back) or to continue with realSetData. Later refreshes skip this check.
        if (!this::entity.isInitialized) {
            if (checkout.checkGiftStockExistEmptyOfAllModule()) {
                activity.showGiftStockOfEmptyDialog(
                    if (AppManager.getAppManager().previousActivity() is MainActivity) "购物车" else "返回",
                    { activity.finishAnimation() },
                    {
                        realSetData()
                    })
                return
            }
        }

        realSetData()
    }

    /**
     * Builds a mixed list: single items (combinationId 0) as separate elements, then one List per
     * combination. Example: ids 0, 5, 0, 5, 7 give [item, item, [two items of 5], [item of 7]].
     * groupBy keeps the order in which each combination first appears.
     */
    private fun dealInvalidGoods() {
        val list = mutableListOf<Any>()
        val singles = entity.invalidItems.asSequence().filter {
            it.combinationId == 0
        }
        list.addAll(singles)
        val combinations = entity.invalidItems.asSequence().filter {
            it.combinationId != 0
        }.groupBy {
            it.combinationId
        }
        // map is used only for its side effect of appending each group.
        combinations.map {
            list.add(it.value)
        }
        invalidGoodsAdapter.list = list
    }

    fun allProExpired() {
        settlementDialogHelper.showCommodityExpiredDialog()
    }

    fun setAddressListData(totalCount: Int?) {
        addressAdapter.setAddressListData(totalCount)
    }

    /**
     * Binds the current entity right away, so it must be called after the first response.
     */
    fun setSlideAddressData(slideAddressLayout: SlideAddressLayout) {
        slide = slideAddressLayout
        slideAddressLayout.bindData(entity)
        slideAddressLayout.setOnSlideAddressClickListener(object : SlideAddressLayout.OnSlideAddressClickListener {
            override fun onSwitchAddressClick() {
                // Address switching opens only when the response has self-pick configs; the
                // selection comes back as REQUEST_CODE_SELECT and goes to onAddressChange.
                if (controlEntity != null && controlEntity?.deliveryInfo != null && controlEntity?.deliveryInfo?.selfPickConfigs != null) {
                    addressAdapter.isChangeCurrentAddressInSwitchReceiveAddress()
                    AddressManagementActivity.start(activity, true)
                }
            }

            override fun onNewAddressClick() {
                // Request code 1; a RESULT_OK reply is forwarded to the listener as an address
                // change.
                val intent = Intent(activity, BuildAddressActivity::class.java)
                intent.putExtra("mark", 1)
                intent.putExtra("confirmOrder", true)
                activity.startActivityForResult(intent, 1)

                BPSDK.getInstance().track(activity, "order-confirm_new-address_click")
            }

            override fun onSwitchPickAddressClick() {
                // Opens the pick-point list centred on the first self-pick config, along with its
                // name and station count.
                val configs = controlEntity?.deliveryInfo?.selfPickConfigs
                if (configs != null) {
                    PickListNActivity.start(
                        activity,
                        configs[0].lat,
                        configs[0].lng,
                        configs[0].name,
                        configs[0].selfPickStationCount)
                }
            }
        })
    }

    /**
     * Does nothing for a null or empty result. The chosen name, card and photos go to the address
     * section through the priority listener, and the pop is shown only when it is not already
     * visible.
     */
    fun setSeaRealNameData(result: List<RealNameResult>?, identityCard: String, titleLayout: View) {
        if (result != null && result.isNotEmpty()) {
            val realNamePop = PopUtils.getInstance().getRealNamePop(activity)
            realNamePop.setPriorityListener(object : RealNamePop.PriorityListener {
                override fun refreshPriorityUI(name: String?, card: String?, front: String?, side: String?) {
                    addressAdapter.refreshPriorityUI(name, card, front, side)
                }
            })
            realNamePop.setCardId(identityCard)
            realNamePop.setData(result)
            if (!realNamePop.isShowing) {
                realNamePop.showAtLocation(titleLayout, Gravity.BOTTOM, 0, 0)
            }
        }
    }

    /**
     * Each module goes through RuleChain with the adapter's rules, starting at index 0 with the
     * shared delivery info; the callback adds realPayMoney, with null counted as 0, to the running
     * total. A negative sum is shown as 0. A single module with deposit pre-sale info shows its
     * deposit price instead. Example: 12.50, null and -3 give 9.50.
     */
    private fun calculateAllModuleTotalAmount(isNewRequest: Boolean = false) {
        var totalPrice = BigDecimal("0")
        val currentList = if (isNewRequest) entity.modules else settlementAdapter.adapterData
        currentList.forEach {
            RuleChain(settlementAdapter.rules, it, 0, entity.deliveryInfo) {
                totalPrice = totalPrice.add(BigDecimal(it.realPayMoney ?: "0"))
            }.proceed()
        }
        totalPrice = if (totalPrice < BigDecimal("0"))BigDecimal("0") else totalPrice
        if (currentList.size == 1 && currentList[0].priceInfo?.baseFee?.depositPreSaleInfo != null) {
            activity.setTotalPayMoney(currentList[0].priceInfo!!.baseFee!!.depositPreSaleInfo!!.depositPrice)
        } else {
            // toPlainString keeps BigDecimal from using exponent notation in the displayed amount.
            activity.setTotalPayMoney(totalPrice.toPlainString())
        }
    }

    /**
     * Routes results by request code: 0 for the remark editor, 1 or the address-select code for
     * address changes, 4 for the pick point, 5 for real-name data, and REQUEST_WRITE for the
     * verification store.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 0 && resultCode == 2) {
            val currentList = settlementAdapter.adapterData
            if (data != null && currentList != null) {
                val context = data.getStringExtra("remark") ?: ""
                val position = data.getIntExtra("position", -1)
                currentList[position].remark = context
                // The position is passed as the payload so the row can rebind partially instead of
                // being fully redrawn.
                settlementAdapter.notifyItemChanged(position, position)
            }

        } else if (requestCode == 1 && resultCode == Activity.RESULT_OK || requestCode == AddressManagementActivity.REQUEST_CODE_SELECT && resultCode == Activity.RESULT_OK) {

            mlistener?.onAddressChange(data)

        } else if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                val pickInfo = data.getParcelableExtra<SelfPickConfig>("pickInfo")
                mlistener?.onPickChange(pickInfo!!.configId)
            }

        } else if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                addressAdapter.refreshPriorityUI(
                    data.getStringExtra("name"),
                    data.getStringExtra("card"),
                    data.getStringExtra("frontImg"),
                    data.getStringExtra("sideImg"))
            }

        } else if (requestCode == ChooseStoreActivity.REQUEST_WRITE && resultCode == ChooseStoreActivity.RESULT_WRITE) {
            val currentList = settlementAdapter.adapterData
            if (data != null && currentList != null) {
                val writeStore = data.getSerializableExtra("listBean") as WriteStoreVo.ListBean
                // The store object of the module tapped last is updated in place, then
                // entity.modules is synced with the adapter's list.
                val venue = settlementAdapter.adapterData[clickedPosition].verificationStore

                venue.apply {
                    storeName = writeStore.storeName
                    distance = writeStore.distance
                    lat = writeStore.lat
                    lng = writeStore.lng
                    storeId = writeStore.storeId
                    storeAddress = writeStore.storeAddress
                    storeNo = writeStore.storeNo
                }

                entity.modules = settlementAdapter.adapterData.toList()
                settlementAdapter.notifyItemChanged(clickedPosition, clickedPosition)
            }
        }
    }

    /**
     * Only refreshes the address section so content that depends on the delivery choice is
     * redrawn.
     */
    internal fun checkAllHaveDeliveryWay() {
        addressAdapter.notifyDataSetChanged()
    }

    /**
     * Shows the coupons usable for the module; a selection is applied by the adapter, and the
     * total is then recomputed.
     */
    internal fun switchCoupon(parent: View, position: Int) {
        settlementCouponHelper.showCanUseCouponByPosition(parent, position,
            object : BaseObserver<CouponNewVo>() {
                override fun onNext(coupon: CouponNewVo?) {
                    super.onNext(coupon)
                    settlementAdapter.dealCoupon(position, coupon)
                    calculateAllModuleTotalAmount()
                }
            })
    }

    /**
     * Same flow as switchCoupon, using the freight coupon helper and the adapter's freight coupon
     * handling.
     */
    internal fun switchFreightCoupon(parent: View, position: Int) {
        settlementFreightCouponHelper.showCanUseCouponByPosition(parent, position,
            object : BaseObserver<CouponNewVo>() {
                override fun onNext(coupon: CouponNewVo?) {
                    super.onNext(coupon)
                    settlementAdapter.dealFreightCoupon(position, coupon)
                    calculateAllModuleTotalAmount()
                }
            })
    }

    /**
     * Passing null stops address, pick and sea-mail events from being forwarded.
     */
    fun setOnSettleListener(listener: OnSettleListener?) {
        this.mlistener = listener
    }

    fun showLimitDialog() {
        settlementDialogHelper.showLimitDialog()
    }

    /**
     * Events that the activity must handle, usually by sending a new request whose response comes
     * back through setCheckoutData.
     */
    interface OnSettleListener {
        fun onAddressChange(data: Intent?)

        fun onPickChange(configId: Int?)

        fun onSeaMailClick(idCard: String)
    }
}
