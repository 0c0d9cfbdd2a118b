/*
 * Checkout screen that takes a ConfirmSubmitModule and flags from its Intent, asks
 * SettlementPresenter for settlement data and the address list, and passes each presenter callback
 * to SettlementControl, which owns the adapters and the loaded entity. Address and pick-up changes
 * raised by SettlementControl are written back into the same confirmSubmitModule, and the
 * settlement request is sent again on the cart path or the buy-now path, chosen by isBuyNow. The
 * submit button runs a fixed chain of checks before calling commitOrder. A successful submit
 * tracks the event, posts the remaining cart ids and opens PayActivity. initView must set the
 * module and create the presenter before loadData runs.
 */
package app.zalletix.zpage.settlement

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.zalletix.R
import app.zalletix.common.App
import app.zalletix.common.DecorationSecondSourceMap
import app.zalletix.common.LoginManager
import app.zalletix.common.MatchedStoreInfoHelper
import app.zalletix.common.base.BaseActivity
import app.zalletix.common.base.BaseObserver
import app.zalletix.common.event.AppEventBus
import app.zalletix.common.event.EventBusCode
import app.zalletix.common.ext.InternalIntent
import app.zalletix.common.ext.formatDistance
import app.zalletix.center.ToastCenter
import app.zalletix.common.utils.PopUtils
import app.zalletix.entity.resulte.InvalidItems
import app.zalletix.entity.resulte.Module
import app.zalletix.entity.resulte.NewConfirmShopEntity
import app.zalletix.entity.resulte.RealNameResult
import app.zalletix.presenter.confirmorder.ConfirmSubmitModule
import app.zalletix.presenter.confirmorder.ConfirmSuccessBean
import app.zalletix.view.controls.StatusBarUtil
import app.zalletix.view.controls.abnormal.ConfirmPickDialog
import app.zalletix.view.customeview.SlideAddressLayout
import app.zalletix.view.customeview.dialog.PrepayDialog
import app.zalletix.zpage.pay.PayActivity
import app.zalletix.zpage.settlement.helper.SettlementJumpDataHelper
import app.draleria.bussinessutils.utils.MapFactory
import com.belrotia.point.BPSDK

/**
 *结算页
 */
class SettlementActivity : BaseActivity(), ISettlementContact.IView {
    /**
     * The lazy block reads isC2m when it first runs, so the first access must come after isC2m is
     * assigned in initView; in this file that first access is the bindRecyclerView call.
     */
    val settlementControl by lazy { SettlementControl(this, isC2m) }
    private var isC2m = false
    private lateinit var settlementPresenter: SettlementPresenter
    /**
     * Chooses between getSettlementInfo (cart) and getSettlementInfoFromProDetail (buy now) for
     * every request, and picks the SourceEventID sent on submit.
     */
    var isBuyNow = false
        private set
    /**
     * Assigned once from the Intent, then changed in place by address changes, pick changes and
     * getCurrentSubmitModule, so each later request sends all the changes made so far.
     */
    private lateinit var confirmSubmitModule: ConfirmSubmitModule//requestDetailsModule
    /**
     * A running sum of every dy reported by the scroll listener, not a value read back from the
     * view.
     */
    private var mRvScrollY = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onCreate(savedInstanceState, R.layout.activity_settlement, 0)
    }

    override fun initView() {
        super.initView()
        // The non-null cast fails if the "module" extra is missing, which is why both companion
        // starters always put it.
        confirmSubmitModule = intent.getSerializableExtra("module") as ConfirmSubmitModule
        isC2m = intent.getBooleanExtra("isC2M", false)
        isBuyNow = intent.getBooleanExtra("isBuyNow", false)
        val params = MapFactory.ofObjectMap()
        // Only the cart path is tracked here; the buy-now source is reported later as
        // SourceEventID in onSubmitSuccess.
        if (!isBuyNow) {
            params["CommodityNO"] = confirmSubmitModule.commodityNo
            params["SourcePageID"] =
                DecorationSecondSourceMap.getInstance().getSourcePageIdByLastPageName()
            Log.e("购物车结算", confirmSubmitModule.commodityNo)
            BPSDK.getInstance().track(
                this,
                "cart_place-order_click", params
            )
        }
        settlementControl.bindRecyclerView(findViewById(R.id.recyclerView))
        settlementControl.setOnSettleListener(object :
            SettlementControl.OnSettleListener {
            override fun onAddressChange(data: Intent?) {
                // A null result Intent is ignored, so the module keeps its previous address and no
                // request is sent.
                if (data != null) {
                    val deliveryId: String? =
                        data.getStringExtra("deliveryId")
                    // -1 is the default when the extra is missing; below it becomes null in the
                    // module fields.
                    val deliveryConfigId: Int =
                        data.getIntExtra("deliveryConfigId", -1)
                    val storeId: String? = data.getStringExtra("storeId")
                    val selfConfigId: Int =
                        data.getIntExtra("selfConfigId", -1)
                    App.getContext().addressId = deliveryId
                    // Unlike the module fields, the helper gets the id as text even when it is -1.
                    MatchedStoreInfoHelper.INSTANCE.setDeliveryConfigId(deliveryConfigId.toString())
                    confirmSubmitModule.addressId = deliveryId
                    confirmSubmitModule.storeDeliveryConfigId =
                        if (deliveryConfigId == -1) null else deliveryConfigId.toString()
                    confirmSubmitModule.homeDeliveryConfigId =
                        if (selfConfigId == -1) null else selfConfigId.toString()
                    confirmSubmitModule.storeId = storeId
                    // Coordinates come from the App context, not from the result Intent, so they
                    // reflect whatever position the App currently holds.
                    confirmSubmitModule.lat = App.getContext().customerLat.toString()
                    confirmSubmitModule.lng = App.getContext().customerLng.toString()
                    if (!isBuyNow) {
                        settlementPresenter.getSettlementInfo(confirmSubmitModule)
                    } else {
                        settlementPresenter.getSettlementInfoFromProDetail(
                            confirmSubmitModule
                        )
                    }
                }
            }

            override fun onPickChange(configId: Int?) {
                // Only the home config id changes here, and the request is resent with the extra
                // flag set to true, unlike the address path.
                confirmSubmitModule.homeDeliveryConfigId = configId.toString()
                if (!isBuyNow) {
                    settlementPresenter.getSettlementInfo(confirmSubmitModule, true)
                } else {
                    settlementPresenter.getSettlementInfoFromProDetail(confirmSubmitModule, true)
                }
            }

            override fun onSeaMailClick(idCard: String) {
                // Asks for the logged-in customer's real-name list; the answer comes back through
                // onSeaRealNameSuccess with the same idCard.
                settlementPresenter.getRealNameList(
                    LoginManager.getInstance().userInfo.customerId.toString(),
                    idCard
                )
            }
        })
        findViewById<RecyclerView>(R.id.recyclerView).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                mRvScrollY += dy
                // 300 pixels of net downward scroll is the threshold; for example, scrolling down
                // 350 and then up 100 gives 250, so the bar hides again. Above the threshold the
                // address data is set again on every scroll event.
                if (mRvScrollY > 300) {
                    findViewById<SlideAddressLayout>(R.id.slide_address).visibility = View.VISIBLE
                    settlementControl.setSlideAddressData(findViewById(R.id.slide_address))
                } else {
                    findViewById<SlideAddressLayout>(R.id.slide_address).visibility = View.GONE
                }
            }
        })
        // loadData needs the presenter, so this assignment must come first; the listener callbacks
        // above read the lateinit field only when they are invoked.
        settlementPresenter = SettlementPresenter(this)
        lifecycle.addObserver(settlementPresenter)
        loadData()
        initListener()


    }

    /**
     *刷新的时候需要去除已经过期的item
     */
    fun getCurrentSubmitModule(): ConfirmSubmitModule {
        // In buy-now mode the itemIds are cleared on every call, and the request relies on
        // commodityList instead.
        if (isBuyNow) {//直接购买的时候
            confirmSubmitModule.itemIds = null
        } else {//从购物车中
            // Removes in place each cart id that matches an InvalidItems entry in the
            // invalid-goods list, whether the entry sits at the top level or inside a nested list.
            // For example, ids [a, b, c] with InvalidItems(b) and a list holding InvalidItems(c)
            // leave [a]. The same module object is returned, so callers see the pruned list.
            val iterator = confirmSubmitModule.itemIds.iterator()
            while (iterator.hasNext()) {
                val next = iterator.next()
                settlementControl.invalidGoodsAdapter.list.forEach { data ->
                    //过期的Item
                    if (data is InvalidItems && next == data.itemId) {
                        iterator.remove()
                    }
                    if (data is List<*>) {
                        for (item in data) {
                            if (item is InvalidItems && item.itemId == next) {
                                iterator.remove()
                                break
                            }
                        }
                    }
                }
            }
        }
        return confirmSubmitModule
    }

    /**
     * In cart mode getCurrentSubmitModule first prunes expired ids and then the made-up ids are
     * appended. In buy-now mode itemIds is nulled and the commodities are added to commodityList.
     */
    fun changeConfirmInMakeUpAfter(itemIds: List<String>,
                                   list: List<ConfirmSubmitModule.CommodityInfo>) {
        if (isBuyNow) {//直接购买的时候
            getCurrentSubmitModule().commodityList.addAll(list)
        } else {//从购物车中
            getCurrentSubmitModule().itemIds.addAll(itemIds)
        }
    }

    fun loadData() {
        // Pruning runs before every request, so expired items are never sent again after a
        // refresh.
        val module = getCurrentSubmitModule()
        if (!isBuyNow) {
            settlementPresenter.getSettlementInfo(module)
        } else {
            settlementPresenter.getSettlementInfoFromProDetail(module)
        }
        settlementPresenter.getAddressList()
    }


    fun setTotalPayMoney(string: String) {
        val tvRealPayMoney = findViewById<TextView>(R.id.tvRealPayMoney)
        // The yuan sign is added here, so callers pass only the formatted amount.
        tvRealPayMoney.text = "¥$string"
    }


    private fun initListener() {
        findViewById<ImageButton>(R.id.back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tvCommitOrder).setOnClickListener {
            val entity = settlementControl.controlEntity
            // Nothing happens until settlement data has loaded into controlEntity.
            if (entity != null) {
                // The first check is any adapter row that has myCatchDetails; dealCatch handles
                // the first such row and the submit stops there.
                val firstIndex = settlementControl.settlementAdapter.adapterData
                    .indexOfFirst { data -> data.myCatchDetails != null }
                if (firstIndex != -1) {
                    settlementControl.dealCatch(window.decorView, firstIndex)
                    return@setOnClickListener
                }

                // Inside run, this is the module's exceptionConfig. A module with an exception
                // blocks submit with its message unless the config is range-out and the selected
                // delivery type is 3. For example, a range-out module set to type 3 passes, while
                // the same module set to type 1 stops here.
                entity.modules.forEach { module ->
                    module.exceptionConfig?.run {
                        if (module.mySelectableDeliveryMethod?.takeIf {
                                this.isRangeOut && it.type == 3
                            } == null) {
                            ToastCenter.init().showCenter(module.exceptionConfig.message)
                            return@setOnClickListener
                        }
                    }
                }


                //跨境用户
                val commit = {
                    settlementPresenter.commitOrder(entity)
                }

                // Cross-border orders need at least one customer identity and the direct-mail
                // agreement ticked; the identities come from controlEntity, while the agreement
                // flag is read from settlementControl.entity.
                val isSeaMail = settlementControl.addressAdapter.getIsSeaMail()
                if (isSeaMail) {
                    val identitiesList = entity.customerInfo.customerIdentities
                    if (identitiesList.isNullOrEmpty()) {
                        ToastCenter.init().showCenter("填写实名制信息~")
                        return@setOnClickListener
                    }
                    if (!settlementControl.entity.customerInfo.isCheckSeaMailAgreement) {
                        ToastCenter.init().showCenter("请先勾选直邮协议")
                        return@setOnClickListener
                    }
                }

                //预售补款协议
                if (entity.isHavePreSaleDepositModule() && !settlementControl.preSaleAgreementAdapter.isAgree) {
                    // When the dialog completes it marks the agreement and clicks submit again, so
                    // every earlier check runs again and this one now passes.
                    val dialog = PrepayDialog(this@SettlementActivity)
                    dialog.setObserver(object : BaseObserver<Any>() {
                        override fun onComplete() {
                            super.onComplete()
                            settlementControl.preSaleAgreementAdapter.isAgree = true
                            findViewById<TextView>(R.id.tvCommitOrder).performClick()
                        }
                    })
                    if (!dialog.isShowing) dialog.show()
                    return@setOnClickListener
                }

                //配送模式
                val fillSelectModuleList =
                    entity.modules.toMutableList().filter { it.mySelectableDeliveryMethod != null }
                //包含配送方式2时必须填写地址
                if (settlementControl.conditionGenerator.isContainsSpecifyAllPickWay(2) && !settlementControl.addressAdapter.hasAddress()) {
                    ToastCenter.init().showCenter("地址未填写")
                    return@setOnClickListener
                }
                //所有的方式都是自提的
                if (settlementControl.conditionGenerator
                        .isContainsSpecifyAllPickWay(3) && entity.isSelectedO2OSelfPickExcludeYiYe()
                ) {
                    // Self-pick needs both the pick-up person's name and phone; a null value and
                    // an empty one are both rejected.
                    if (entity.customerInfo.pickPeopleName.isNullOrEmpty()) {
                        ToastCenter.init().showCenter("提货人未填写")
                        return@setOnClickListener
                    }
                    if (entity.customerInfo.pickPeoplePhone.isNullOrEmpty()) {
                        ToastCenter.init().showCenter("提货人联系方式未填写")
                        return@setOnClickListener
                    }
                    //提货平数量消息界面
                    ConfirmPickDialog(this@SettlementActivity).apply {
                        var tips = ""
                        val selfBean: List<Module> = fillSelectModuleList.filter {
                            // fillSelectModuleList holds only modules with a non-null method, so
                            // this assertion holds.
                            val mySelectableDeliveryMethod = it.mySelectableDeliveryMethod!!
                            mySelectableDeliveryMethod.type == 3
                        }
                        // Exactly one self-pick module shows its chosen date and time; zero or
                        // several show the generic reminder. For example, DataPosition 1 and
                        // TimePosition 0 read myTimeZone[1] and its first child. If myTimeZone is
                        // null or empty, tips stays empty.
                        if (selfBean.size == 1) {
                            val module = selfBean[0]
                            module.myTimeZone?.run {
                                if (isNotEmpty()) {
                                    val firstTimeData = get(module.selectTimeZone_DataPosition)
                                    val secondTimeData =
                                        firstTimeData.getChildList()[module.selectTimeZone_TimePosition]
                                    tips = "自提时间：" + "${firstTimeData.realContent()} ${secondTimeData.realContent()}"
                                }
                            }
                        } else {
                            tips = "您有多笔自提订单请注意提货时间哦~"
                        }
                        setData(entity, tips)
                        setOnOKClickListener(object : ConfirmPickDialog.OnOKClickListener {
                            override fun onConfirmClick() {
                                // The order is sent only when the user confirms the dialog.
                                commit()
                            }
                        })
                    }.show()
                }
                //具体门店核销
                else if (entity.modules.filter { module -> module.moduleBaseInfo.moduleGroupType.otherCompany }.takeIf { it.size == 1 }
                        ?.get(0)?.isAssignCheckStore == 1 && entity.modules.size == 1) {
                    if (entity.customerInfo.pickPeopleName.isNullOrEmpty()) {
                        ToastCenter.init().showCenter("核销人未填写")
                        return@setOnClickListener
                    }
                    if (entity.customerInfo.pickPeoplePhone.isNullOrEmpty()) {
                        ToastCenter.init().showCenter("核销人联系方式未填写")
                        return@setOnClickListener
                    }
                    val verificationPop =
                        PopUtils.getInstance().getVerificationPop(this@SettlementActivity)
                    // The popup shows the store's name, its formatted distance and its address
                    // from that single module.
                    entity.modules[0].verificationStore.apply {
                        verificationPop.setData(
                            this.storeName,
                            this.distance.formatDistance(),
                            this.storeAddress
                        )
                        verificationPop.setObserver(object : BaseObserver<String>() {
                            override fun onNext(t: String) {
                                super.onNext(t)
                                // Only "sure" sends the order and closes the popup; any other
                                // value is ignored.
                                if (t.equals("sure")) {
                                    commit()
                                    verificationPop.dismiss()
                                }
                            }
                        })
                    }
                    verificationPop.show(window.decorView.rootView)
                } else {
                    // If no special pick-up case applies, the order is sent directly.
                    commit()
                }
            }
        }
    }

    override fun setStatusBarMode() {
        StatusBarUtil.setLightMode(this, true)
    }

    override fun setStatusBar() {
        super.setStatusBar()
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every request code is forwarded; this activity handles none itself.
        settlementControl.onActivityResult(requestCode, resultCode, data)

    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the product list held by the shared helper when this screen is destroyed.
        SettlementJumpDataHelper.getInstance().clearProductList()
    }


    companion object {

        /**
         * Cart entry point; isBuyNow is not put, so it reads as false.
         */
        fun Context.startSettlementPager(requestDetailsModule: ConfirmSubmitModule,
                                         isC2M: Boolean = false) {
            InternalIntent.internalStartActivity(
                this,
                SettlementActivity::class.java,
                "module" to requestDetailsModule,
                "isC2M" to isC2M
            )
        }

        /**
         * Buy-now entry point; isC2M is not put, so it reads as false.
         */
        fun Context.startSettlementPagerFromProdetail(requestDetailsModule: ConfirmSubmitModule) {
            InternalIntent.internalStartActivity(
                this,
                SettlementActivity::class.java,
                "module" to requestDetailsModule,
                "isBuyNow" to true
            )
        }
    }

    override fun orderCheck(entity: NewConfirmShopEntity, isChangePick: Boolean) {
        // Each settlement result, first load or refresh, is handed to the control for display
        // along with the pick-change flag.
        settlementControl.setCheckoutData(entity, isChangePick)
    }

    override fun onAddressListSuccess(total: Int?) {
        settlementControl.setAddressListData(total)
    }

    override fun onSeaRealNameSuccess(model: List<RealNameResult>?, idCard: String) {
        settlementControl.setSeaRealNameData(model, idCard, findViewById(R.id.titleLayout))
    }

    override fun onLimitingError() {
        settlementControl.showLimitDialog()
    }

    override fun onAllExpiredError() {
        settlementControl.allProExpired()
    }

    override fun commitOrderResult() {
    }

    /**
     * A null bean is ignored, so the user stays on this screen.
     */
    override fun onSubmitSuccess(successBean: ConfirmSuccessBean?) {
        successBean?.let {
            val params: MutableMap<String, Any> = MapFactory.ofObjectMap()
            // A set removes repeated commodity numbers while keeping insertion order; for example,
            // items A, B, A give "A;B".
            val commoditiesSet = mutableSetOf<String>()
            settlementControl.entity.modules.forEach { module ->
                module.items.forEach {
                    commoditiesSet.add(it.commodityNo)
                }
            }
            params["OrderID"] = successBean.orderNo
            params["CommodityNO"] = commoditiesSet.joinToString(";")
            params["SourcePageID"] =
                DecorationSecondSourceMap.getInstance().getSourcePageIdByLastPageName() ?: ""
            params["SourceEventID"] =
                if (isBuyNow) "goods_detail_buy_click" else "cart_place-order_click"
            BPSDK.getInstance().track(
                this@SettlementActivity,
                "order-confirm_submit_click", params
            )

            // 删除购物车中的数据
            successBean.orderItemDtos?.forEach {
                // Ids of items that were ordered are removed from the cart item ids. The ids that
                // remain are posted with DELETE_CART.
                val itemIds = getCurrentSubmitModule().itemIds
                itemIds?.remove(it.itemId)
            }
            // In buy-now mode getCurrentSubmitModule has just set itemIds to null, so the posted
            // payload is null.
            AppEventBus.getInstance().post(EventBusCode.DELETE_CART, getCurrentSubmitModule().itemIds)
            //提交订单成功后结果返回

            val intent = Intent(this@SettlementActivity, PayActivity::class.java)
            intent.putExtra("successBean", successBean)
            startActivity(intent)
            // Finishing means that going back from the pay screen does not return here.
            finish()
        }
    }

    override fun showLoadingDialog() {
        showLoading()
    }

    override fun hintLoadingDialog() {
        hintLoading()
    }

    override fun onError(msg: String?) {
        // Only the loading dialog is hidden; the message is not shown.
        hintLoading()
    }


}
