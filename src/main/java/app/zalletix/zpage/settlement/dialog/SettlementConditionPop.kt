/*
 * Bottom popup for a settlement module that fails a condition: over weight, or below the pickup or
 * delivery minimum. dealByCondition reads module.myCatchDetails to set the title and to choose
 * which actions appear: another enabled delivery method, removing the order, going back, or
 * collecting more goods. The collect view lists the first 20 goods of the current store and
 * subtracts the prices reported by the collect adapter from the shortfall. submitCollect then
 * passes the chosen goods straight to callBack.submit for buy now, or adds each one to the cart
 * and submits the returned cart item ids. bind and setOnConditionCallBack come before
 * dealByCondition, because the remove button reads settlementAdapter and every action goes through
 * callBack.
 */
package app.zalletix.zpage.settlement.dialog

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.zalletix.R
import app.zalletix.center.ToastCenter
import app.zalletix.common.Constants
import app.zalletix.common.observable.SuccessObserver
import app.zalletix.dialog.adapter.SettlementCollectOrderAdapter
import app.zalletix.entity.resulte.AddShopBeanRequest
import app.zalletix.entity.resulte.CategoryCommoditiesResult
import app.zalletix.entity.resulte.Module
import app.zalletix.entity.resulte.SelectableDeliveryMethod
import app.zalletix.listener.OnCollectPriceCallBack
import app.zalletix.listener.OnConditionCallBack
import app.zalletix.presenter.confirmorder.ConfirmSubmitModule
import app.zalletix.presenter.search.GoodsSearchModule
import app.zalletix.presenter.shopcart.AddShopCartModule
import app.zalletix.remote.NetFactory
import app.zalletix.zpage.settlement.SettlementActivity
import app.zalletix.zpage.settlement.adapter.SettlementAdapter
import app.zalletix.zpage.settlement.adapter.SettlementModelCatchEnum
import app.draleria.bussinessutils.base.BasePopupWindow

import java.math.BigDecimal

/**
 * 结算页：模块未满足下单条件（超重、未达起送/自提起售金额）时的处理弹窗。
 * 可切换配送方式、移除该订单、返回，起送/起售可去凑单（选商品后重新结算）。
 */
class SettlementConditionPop(val activity: SettlementActivity) :
        BasePopupWindow(activity, R.layout.pop_settlement_condition, 0) {

    // initView runs inside the super constructor (before this class's fields are set, so it
    // uses mContext, not activity); these get no initializer
    private lateinit var tvConditionTitle: TextView
    private lateinit var conditionLayout: LinearLayout
    private lateinit var tvCollectOrder: TextView
    private lateinit var tvSwitchDelivery: TextView
    private lateinit var tvRemoveOrder: TextView
    private lateinit var tvBackStack: TextView
    private lateinit var collectLayout: LinearLayout
    private lateinit var collectAdapter: SettlementCollectOrderAdapter

    /**
     * Set by bind; only the size of its adapterData is read, to decide whether the remove button
     * shows.
     */
    private var settlementAdapter: SettlementAdapter? = null
    private var callBack: OnConditionCallBack? = null
    /**
     * The module being handled; showCollectTitle reads its shortfall from here.
     */
    private var module: Module? = null
    /**
     * The delivery method the switch button offers; null hides the button, and a click then only
     * dismisses.
     */
    private var switchMethod: SelectableDeliveryMethod? = null

    //凑单已选商品金额
    private var collectMoney = BigDecimal.ZERO

    //凑单列表里的商品 id -> 商品
    private val collectBeans = mutableMapOf<String, CategoryCommoditiesResult.ListBean>()

    override fun initView() {
        tvConditionTitle = mContentView.findViewById(R.id.tvConditionTitle)
        conditionLayout = mContentView.findViewById(R.id.conditionLayout)
        tvCollectOrder = mContentView.findViewById(R.id.tvCollectOrder)
        tvSwitchDelivery = mContentView.findViewById(R.id.tvSwitchDelivery)
        tvRemoveOrder = mContentView.findViewById(R.id.tvRemoveOrder)
        tvBackStack = mContentView.findViewById(R.id.tvBackStack)
        collectLayout = mContentView.findViewById(R.id.collectLayout)
        collectAdapter = SettlementCollectOrderAdapter()
        val recyclerView = mContentView.findViewById<RecyclerView>(R.id.collectRecyclerView)
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        recyclerView.adapter = collectAdapter
    }

    override fun initListener() {
        tvCollectOrder.setOnClickListener { showCollect() }
        tvSwitchDelivery.setOnClickListener {
            // The callback runs before dismiss; with no switchMethod the click only closes the
            // popup.
            switchMethod?.let { callBack?.onDeliveryPick(it) }
            dismiss()
        }
        tvRemoveOrder.setOnClickListener {
            callBack?.removeOrder()
            dismiss()
        }
        tvBackStack.setOnClickListener {
            // Here the popup is dismissed before backStack, so it is already closed when the
            // callback runs.
            dismiss()
            callBack?.backStack()
        }
        mContentView.findViewById<View>(R.id.tvCollectSubmit).setOnClickListener { submitCollect() }
        mContentView.findViewById<View>(R.id.tvConditionCancel).setOnClickListener { dismiss() }
        // Each reported price is added to collectMoney and the shortfall title is redrawn; e.g. a
        // shortfall of 10 with prices 3 and 4 shows 还差¥3.
        collectAdapter.onCollectPriceCallBack = OnCollectPriceCallBack { price ->
            collectMoney = collectMoney.add(BigDecimal(price))
            showCollectTitle()
        }
    }

    fun bind(settlementAdapter: SettlementAdapter) {
        this.settlementAdapter = settlementAdapter
    }

    fun setOnConditionCallBack(callBack: OnConditionCallBack) {
        this.callBack = callBack
    }

    /**
     * 按模块未满足的条件设置弹窗内容；isDirectCollectOrder 为 true 且可凑单时直接弹出凑单列表
     */
    fun dealByCondition(module: Module, view: View, isDirectCollectOrder: Boolean) {
        this.module = module
        // Without catch details the popup content stays as it was, and only module is updated.
        val catchDetails = module.myCatchDetails ?: return
        val isOverWeight = catchDetails.type == SettlementModelCatchEnum.OverWeight
        conditionLayout.visibility = View.VISIBLE
        collectLayout.visibility = View.GONE
        tvConditionTitle.text = conditionTitle(module)

        //可改选的配送方式：超重时优先快递
        val currentType = module.mySelectableDeliveryMethod?.type
        // Candidates are the enabled methods whose type differs from the current one; with no
        // current method, every enabled method qualifies.
        val others = module.moduleBaseInfo.selectableDeliveryMethods.filter { it.isEnable && it.type != currentType }
        // Over weight prefers a type 1 candidate and falls back to the first one; otherwise the
        // first candidate is used. E.g. candidates of types 2 and 1 give type 1 when over weight
        // and type 2 otherwise.
        switchMethod = (if (isOverWeight) others.firstOrNull { it.type == 1 } else null) ?: others.firstOrNull()
        tvSwitchDelivery.visibility = if (switchMethod == null) View.GONE else View.VISIBLE
        tvSwitchDelivery.text = "改为${switchMethod?.desc ?: ""}"

        // Adding goods cannot reduce weight, so collecting is offered only for the two
        // minimum-amount cases.
        tvCollectOrder.visibility = if (isOverWeight) View.GONE else View.VISIBLE
        //只剩一个订单时不能移除
        tvRemoveOrder.visibility = if ((settlementAdapter?.adapterData?.size ?: 0) > 1) View.VISIBLE else View.GONE
        tvBackStack.text = if (activity.isBuyNow) "返回上一页" else "返回购物车"

        // The popup is shown here only for a direct collect; otherwise this method just prepares
        // the content.
        if (isDirectCollectOrder && !isOverWeight) {
            showCollect()
            if (!isShowing) showAtLocation(view, Gravity.BOTTOM, 0, 0)
        }
    }

    private fun conditionTitle(module: Module): String {
        val catchDetails = module.myCatchDetails ?: return ""
        // E.g. QiSong with requiredAmount 30 and difference 5 gives 满¥30起送，还差¥5.
        return when (catchDetails.type) {
            SettlementModelCatchEnum.OverWeight ->
                "订单超重${catchDetails.difference}kg（限重${catchDetails.requiredAmount}kg）"
            SettlementModelCatchEnum.QiShou ->
                "自提满¥${catchDetails.requiredAmount}起售，还差¥${catchDetails.difference}"
            SettlementModelCatchEnum.QiSong ->
                "满¥${catchDetails.requiredAmount}起送，还差¥${catchDetails.difference}"
        }
    }

    /**
     * 凑单：列出当前门店的商品
     */
    private fun showCollect() {
        conditionLayout.visibility = View.GONE
        collectLayout.visibility = View.VISIBLE
        // Every opening resets the running total and the id map and clears the list, so earlier
        // choices do not carry over.
        collectMoney = BigDecimal.ZERO
        collectBeans.clear()
        collectAdapter.clear()
        showCollectTitle()
        val searchModule = GoodsSearchModule()
        searchModule.storeId = Constants.getStoreId()
        searchModule.pageIndex = 1
        // Only the first page of 20 goods is requested.
        searchModule.pageSize = 20
        NetFactory.SERVICE_API.getSearchGoodsList(searchModule)
                .subscribe(object : SuccessObserver<CategoryCommoditiesResult>() {
                    override fun onSuccess(model: CategoryCommoditiesResult?) {
                        val list = model?.list?.toMutableList() ?: mutableListOf()
                        // Goods are indexed by commodityId so submitCollect can find each
                        // selection's storeId and commodityNo; a repeated id keeps the later
                        // entry.
                        list.forEach { collectBeans[it.commodityId] = it }
                        collectAdapter.setDataList(list)
                    }
                })
    }

    private fun showCollectTitle() {
        // A missing or non-numeric difference counts as zero, which shows the satisfied text
        // straight away.
        val difference = module?.myCatchDetails?.difference?.toBigDecimalOrNull() ?: BigDecimal.ZERO
        val lack = difference.subtract(collectMoney)
        // Only a positive shortfall shows the remainder, e.g. difference 10.5 less 4 collected
        // gives 还差¥6.5; zero or below counts as met.
        tvConditionTitle.text = if (lack > BigDecimal.ZERO) "还差¥${lack.toPlainString()}" else "已满足条件，可以结算啦"
    }

    /**
     * 立即购买：凑单商品直接加入结算商品；购物车结算：先加入购物车，拿到购物车条目 id 后重新结算
     */
    private fun submitCollect() {
        // Keeps only goods with a positive chosen count, taken from a map of commodity id to
        // count.
        val selected = collectAdapter.getCollectItems().filter { it.value > 0 }
        if (selected.isEmpty()) {
            ToastCenter.init().showCenter("请选择凑单商品")
            return
        }
        val storeId = Constants.getStoreId()
        if (activity.isBuyNow) {
            val commodityList = selected.map { (commodityId, num) ->
                ConfirmSubmitModule.CommodityInfo().apply {
                    // Falls back to the current store when the goods are not in collectBeans or
                    // have no storeId.
                    setStoreId(collectBeans[commodityId]?.storeId ?: storeId)
                    setCommodityId(commodityId)
                    commodityNo = collectBeans[commodityId]?.commodityNo
                    quantity = num.toString()
                }
            }
            // Buy now skips the cart: the cart item id list is empty and the goods go as commodity
            // infos.
            callBack?.submit(emptyList(), commodityList)
            return
        }
        val itemIds = mutableListOf<String>()
        // Counts the add-to-cart calls still pending; every success or failure lowers it, and the
        // final step runs once all have answered.
        var left = selected.size
        val onAdded = {
            left--
            if (left == 0) {
                // If every add failed or returned no id, nothing is submitted; otherwise only the
                // items that got ids are submitted.
                if (itemIds.isEmpty()) ToastCenter.init().showCenter("凑单商品加入失败")
                else callBack?.submit(itemIds, emptyList())
            }
        }
        selected.forEach { (commodityId, num) ->
            val cartModule = AddShopCartModule()
            cartModule.setCartType(1)
            cartModule.commodityId = commodityId
            cartModule.storeId = collectBeans[commodityId]?.storeId ?: storeId
            cartModule.quantity = num
            NetFactory.SERVICE_API.addShopCartList(cartModule)
                    .subscribe(object : SuccessObserver<AddShopBeanRequest>() {
                        override fun onSuccess(model: AddShopBeanRequest?) {
                            model?.id?.let { itemIds.add(it) }
                            onAdded()
                        }

                        // A failed add still counts toward completion so the pending count can
                        // reach zero, then the default failure handling runs.
                        override fun onFail(code: String?, msg: String?): Boolean {
                            onAdded()
                            return super.onFail(code, msg)
                        }
                    })
        }
    }
}
