/*
 * Shows a bottom dialog that splits the cart shops passed in the arguments into three groups by
 * cartGroup code ("1", "2" and "3", with any other code joining group "1"). For each group it
 * lists the checked items in a horizontal row, shows the item count and total price, and offers a
 * settle button. onViewCreated calls init. init reads the arguments, builds the three recyclers
 * and the collapse toggles, then calls initData, which resets the accumulators, partitions the
 * shops and sums the checked items through calSelectedItemTotalPrice, then fills the text, the
 * adapters and the button listeners. The per-group lists, counts, totals and id strings are
 * written during that calculation and read later by the settle listeners, which also use the
 * presenter injected through bindPresenter.
 */
package app.zalletix.view.customeview

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.zalletix.R
import app.zalletix.common.LoginManager
import app.zalletix.common.utils.DisplayUtils
import app.zalletix.entity.resulte.ShoppingCartBean
import app.zalletix.entity.resulte.ShoppingCartBean.ValidPartitionBean
import app.zalletix.zpage.cart_kotlin.adapter.HorizonScrollAdapter
import app.zalletix.zpage.cart_kotlin.manager.CartDelegate
import app.zalletix.zpage.cart_kotlin.presenter.CartNPresenter
import app.draleria.bussinessutils.utils.SpanUtils
import java.math.BigDecimal

/**
 * describe: 购物车底部弹窗
 */
class CartBottomDialog : DialogFragment() {
    /**
     * Cart shops read from the arguments under KEY_DATA; when this is null or empty, init stops
     * before anything is set up.
     */
    private var mData: MutableList<ShoppingCartBean>? = null
    /**
     * Per-group count of checked item quantities, plus the quantity of each item's first gift; a
     * zero count hides that group's layout.
     */
    private var totalNumO2o = 0
    private var totalNumC2m = 0
    private var totalNumSc2m = 0
    /**
     * The delegate is created only when a settle button is first tapped.
     */
    private val carDelegate: CartDelegate by lazy {
        CartDelegate()
    }
    /**
     * Running group totals, built by calSelectedItemTotalPrice from each shop's
     * checkedPriceVo.amount and reset to zero at the start of initData.
     */
    private var totalPriceO2o: BigDecimal? = BigDecimal("0")
    private var totalPriceC2m: BigDecimal? = BigDecimal("0")
    private var totalPriceSc2m: BigDecimal? = BigDecimal("0")

    /**
     * Created with no data in the deal*RecyclerView methods and filled by setNewData at the end of
     * initData.
     */
    private var mO2OCommodityAdapter: HorizonScrollAdapter? = null
    private var mC2mCommodityAdapter: HorizonScrollAdapter? = null
    private var mSc2mCommodityAdapter: HorizonScrollAdapter? = null

    /**
     * Comma-separated itemIds of the checked items in each group. They are built with a trailing
     * comma, which dealSelectedItemIds trims before the settle listeners are attached.
     */
    private var selectO2OItemIs = ""
    private var selectC2MItemIs = ""
    private var selectSc2mItemIs = ""
    /**
     * The *ValidData lists hold the shops of each group; the *ValidDataList lists hold the
     * flattened checked items, which feed the adapters and supply the commodity numbers sent on
     * settle.
     */
    private val mO2OValidData = mutableListOf<ShoppingCartBean>()
    private val mO2OValidDataList = mutableListOf<ValidPartitionBean.CartItemsBean>()
    private val mC2MValidData = mutableListOf<ShoppingCartBean>()
    private val mC2MValidDataList = mutableListOf<ValidPartitionBean.CartItemsBean>()
    private val mSc2mValidData = mutableListOf<ShoppingCartBean>()
    private val mSc2mValidDataList = mutableListOf<ValidPartitionBean.CartItemsBean>()

    companion object {
        // Arguments key for the parcelable ArrayList of ShoppingCartBean read in init.
        const val KEY_DATA = "shop_data_list"
    }

    /**
     * Set through bindPresenter; it may stay null and is passed as is to goToSettle.
     */
    private var mCartPresenter: CartNPresenter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is applied here because setStyle must run before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.BottomDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // This runs before the dialog content is set, which requestWindowFeature needs; the
        // transparent background and bottom gravity, together with the width set in onStart, make
        // the dialog a full-width bottom panel.
        getDialog()?.let {
            it.requestWindowFeature(Window.FEATURE_NO_TITLE)
            it.window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.window.setGravity(Gravity.BOTTOM)
            it.setCanceledOnTouchOutside(true)
        }
        return inflater.inflate(R.layout.layout_cartbottom, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tv_close).setOnClickListener {
            dismiss()
        }

        // init runs only once the view exists, because every helper it calls looks up views
        // through requireView.
        init()
    }

    /**
     * Stores the presenter that the settle buttons hand to goToSettle; call it before the user can
     * tap settle.
     */
    fun bindPresenter(cartNPresenter: CartNPresenter?) {
        mCartPresenter = cartNPresenter
    }

    private fun init() {
        mData = arguments?.getParcelableArrayList(KEY_DATA)
        // An early return leaves the recyclers without adapters, the toggles and settle buttons
        // without listeners, and the totals unset.
        if (mData.isNullOrEmpty()) return

        // The adapters are attached first so that initData can fill them; initView sets the
        // expanded state before the data is shown.
        dealO2ORecyclerView()
        dealC2MRecyclerView()
        dealSc2mRecyclerView()
        initView()
        initData()
    }

    private fun dealO2ORecyclerView() {
        // Each group uses a horizontal list that prefetches 4 items on its first layout; the C2M
        // and Sc2m methods below repeat this for their own recycler.
        requireView().findViewById<RecyclerView>(R.id.recycler_o2o).apply {
            this.layoutManager = LinearLayoutManager(this@CartBottomDialog.context).apply {
                this.initialPrefetchItemCount = 4
                this.orientation = LinearLayoutManager.HORIZONTAL
            }
        }
        // The adapter starts empty, and initData later replaces its data.
        mO2OCommodityAdapter = HorizonScrollAdapter(null)
        requireView().findViewById<RecyclerView>(R.id.recycler_o2o).adapter = mO2OCommodityAdapter
    }

    private fun dealC2MRecyclerView() {

        requireView().findViewById<RecyclerView>(R.id.recycler_c2m).apply {
            this.layoutManager = LinearLayoutManager(this@CartBottomDialog.context).apply {
                this.initialPrefetchItemCount = 4
                this.orientation = LinearLayoutManager.HORIZONTAL
            }
        }
        mC2mCommodityAdapter = HorizonScrollAdapter(null)
        requireView().findViewById<RecyclerView>(R.id.recycler_c2m).adapter = mC2mCommodityAdapter
    }

    private fun dealSc2mRecyclerView() {

        requireView().findViewById<RecyclerView>(R.id.recycler_sc2m).apply {
            this.layoutManager = LinearLayoutManager(this@CartBottomDialog.context).apply {
                this.initialPrefetchItemCount = 4
                this.orientation = LinearLayoutManager.HORIZONTAL
            }
        }
        mSc2mCommodityAdapter = HorizonScrollAdapter(null)
        requireView().findViewById<RecyclerView>(R.id.recycler_sc2m).adapter = mSc2mCommodityAdapter
    }

    /**
     * 处理O2O、C2M和Sc2m的购物车数据
     */
    private fun dealO2OAndC2MAndSc2mData() {
        // Sorts each shop by cartGroup. Unknown codes fall into O2O, the same fallback used when
        // prices are routed in calSelectedItemTotalPrice, so counts and totals stay in the same
        // group.
        mData?.let {
            for (shopBean in it) {
                when (shopBean.cartGroup) {
                    "2" -> {
                        mC2MValidData.add(shopBean)
                    }
                    "1" -> {
                        mO2OValidData.add(shopBean)
                    }
                    "3" -> {
                        mSc2mValidData.add(shopBean)
                    }
                    else -> {
                        mO2OValidData.add(shopBean)
                    }
                }
            }
        }
    }

    private fun dealO2OCheckedData() {
        // For each O2O shop, collects the items across all partitions whose isCheck flag is set,
        // adds them to the count and the id string, and then prices the shop. The C2M and Sc2m
        // loops below read isChecked instead.
        for (shopBeanData in mO2OValidData) {
            val cartItemsList = mutableListOf<ValidPartitionBean.CartItemsBean>()
            if (!shopBeanData.validPartition.isNullOrEmpty()) {
                shopBeanData.validPartition.let {
                    for (partitionItem in it) {
                        for (itemData in partitionItem.cartItems) {
                            if (itemData.isCheck) {
                                cartItemsList.add(itemData)
                                // Example: an item with quantity 2 whose first gift has quantity 1
                                // adds 3 to the count; gifts after giftDetailVos[0] are not
                                // counted.
                                totalNumO2o += itemData.quantity
                                //小计要加上赠品数量
                                if (!itemData.giftDetailVos.isNullOrEmpty()) {
                                    totalNumO2o += itemData.giftDetailVos[0].quantity
                                }
                                selectO2OItemIs = "$selectO2OItemIs${itemData.itemId},"
                            }
                        }
                    }
                }
            }

            // Only checked items reach the flattened list, so unchecked items never appear in the
            // row or in the settle commodity numbers.
            mO2OValidDataList.addAll(cartItemsList)
            //在这里计算选中item价格
            calSelectedItemTotalPrice(shopBeanData, cartItemsList)
        }

    }

    private fun dealC2MCheckedData() {
        // Same walk as the O2O loop, feeding the C2M count, ids, item list and total.
        for (shopBeanData in mC2MValidData) {
            val cartItemsList = mutableListOf<ValidPartitionBean.CartItemsBean>()
            if (!shopBeanData.validPartition.isNullOrEmpty()) {
                shopBeanData.validPartition.let {
                    for (partitionItem in it) {
                        for (itemData in partitionItem.cartItems) {
                            if (itemData.isChecked) {
                                cartItemsList.add(itemData)
                                totalNumC2m += itemData.quantity
                                //小计要加上赠品数量
                                if (!itemData.giftDetailVos.isNullOrEmpty()) {
                                    totalNumC2m += itemData.giftDetailVos[0].quantity
                                }
                                selectC2MItemIs = "$selectC2MItemIs${itemData.itemId},"
                            }
                        }
                    }
                }
            }

            mC2MValidDataList.addAll(cartItemsList)
            //在这里计算选中item价格
            calSelectedItemTotalPrice(shopBeanData, cartItemsList)
        }

    }

    private fun dealSc2MCheckedData() {
        // Same walk again, feeding the Sc2m count, ids, item list and total.
        for (shopBeanData in mSc2mValidData) {
            val cartItemsList = mutableListOf<ValidPartitionBean.CartItemsBean>()
            if (!shopBeanData.validPartition.isNullOrEmpty()) {
                shopBeanData.validPartition.let {
                    for (partitionItem in it) {
                        for (itemData in partitionItem.cartItems) {
                            if (itemData.isChecked) {
                                cartItemsList.add(itemData)
                                totalNumSc2m += itemData.quantity
                                //小计要加上赠品数量
                                if (!itemData.giftDetailVos.isNullOrEmpty()) {
                                    totalNumSc2m += itemData.giftDetailVos[0].quantity
                                }
                                selectSc2mItemIs = "$selectSc2mItemIs${itemData.itemId},"
                            }
                        }
                    }
                }
            }

            mSc2mValidDataList.addAll(cartItemsList)
            //在这里计算选中item价格
            calSelectedItemTotalPrice(shopBeanData, cartItemsList)
        }

    }

    /**
     * 计算每个店的总价格,同时缓存一份bean里面
     */
    private fun calSelectedItemTotalPrice(shopBean: ShoppingCartBean, cartItemsList: MutableList<ValidPartitionBean.CartItemsBean>?) {
        // Savings accumulator, written to shopBean.savePrice only in the first branch below.
        var totalSavePrice: BigDecimal? = BigDecimal("0")


        when {
            // Elvis binds tighter than ==, so a missing user, user info or vipType counts as 1 and
            // takes this branch.
            LoginManager.getInstance().userInfo?.vipType?.vipType ?: 1 == 1 -> {
                cartItemsList?.let {
                    for (i in 0 until cartItemsList.size) {
                        val item = cartItemsList[i]

                        val priceMap = cartItemsList[i].calculatePriceMap
                        // Logs both price maps for each item; only priceMap, not
                        // calculatePriceMap, feeds the sum.
                        Log.e("CartBottomDialog","-----CartItemList价格----" +  "${priceMap.finalPrice}-----${priceMap.sourcePrice}" + "---" + item.promoteNum)

                        if (item.isCheck) {
                            // Example: normalPrice 10, platinumVipPrice 8 and quantity 3 add (10 −
                            // 8) × 3 = 6. The price strings go through BigDecimal(String), which
                            // throws on non-numeric text.
                            totalSavePrice = totalSavePrice?.add(BigDecimal(item.priceMap.normalPrice).subtract(BigDecimal(item.priceMap.platinumVipPrice)).multiply(BigDecimal(item.quantity)))
                        }
                        Log.e("CartBottomDialog","--CartItemList合计--" + totalSavePrice)
                    }
                }
                totalSavePrice?.let {
                    // toEngineeringString keeps the exponent a multiple of three, so a very small
                    // or very large value may carry an E suffix.
                    shopBean.savePrice = it.toEngineeringString()
                }
            }
            else -> {
                // Other VIP types take the shop's precomputed vipDiscountPrice instead of summing
                // the items.
                shopBean.savePrice = shopBean.checkedPriceVo.vipDiscountPrice
            }
        }

        // The shop total comes from checkedPriceVo.amount rather than from adding the item prices,
        // and it is added to its group even when no item is checked.
        shopBean.totalPrice = shopBean.checkedPriceVo.amount
        // Routing matches dealO2OAndC2MAndSc2mData, so a shop with an unknown code adds to the O2O
        // total.
        when (shopBean.cartGroup) {
            "1" -> totalPriceO2o = totalPriceO2o?.add(BigDecimal(shopBean.totalPrice))
            "2" -> totalPriceC2m = totalPriceC2m?.add(BigDecimal(shopBean.totalPrice))
            "3" -> totalPriceSc2m = totalPriceSc2m?.add(BigDecimal(shopBean.totalPrice))
            else -> totalPriceO2o = totalPriceO2o?.add(BigDecimal(shopBean.totalPrice))
        }

    }


    private fun dealSettleInfo() {
        // Each label shows the group's count, for example 5 when three items of quantity 1 and 2
        // are checked.
        requireView().findViewById<TextView>(R.id.tv_total_num_o2o).text = "共" + totalNumO2o + "件,合计: "
        requireView().findViewById<TextView>(R.id.tv_total_num_c2m).text = "共" + totalNumC2m + "件,合计: "
        requireView().findViewById<TextView>(R.id.tv_total_num_sc2m).text = "共" + totalNumSc2m + "件,合计: "

        // Renders the "¥" sign at 14dp followed by the amount at 20dp. toPlainString prints the
        // amount without an exponent.
        SpanUtils.with(requireView().findViewById(R.id.tv_total_price_o2o))
                .append("¥")
                .setFontSize(DisplayUtils.dp2px(14f))
                .append(totalPriceO2o?.toPlainString())
                .setFontSize(DisplayUtils.dp2px(20f))
                .create()
        SpanUtils.with(requireView().findViewById(R.id.tv_total_price_c2m))
                .append("¥")
                .setFontSize(DisplayUtils.dp2px(14f))
                .append(totalPriceC2m?.toPlainString())
                .setFontSize(DisplayUtils.dp2px(20f))
                .create()

        SpanUtils.with(requireView().findViewById(R.id.tv_total_price_sc2m))
                .append("¥")
                .setFontSize(DisplayUtils.dp2px(14f))
                .append(totalPriceSc2m?.toPlainString())
                .setFontSize(DisplayUtils.dp2px(20f))
                .create()
        // Each settle button sends the group's comma-joined item ids, its semicolon-joined
        // commodity numbers, the presenter and the group code, then closes the dialog; nothing
        // happens while the fragment has no context.
        requireView().findViewById<TextView>(R.id.tv_settle_o2o).setOnClickListener {
            context?.let {
                carDelegate.goToSettle(it, selectO2OItemIs, mO2OValidDataList.joinToString(";") { item -> item.commodityNo }, mCartPresenter, "1")
                dismiss()
            }
        }
        requireView().findViewById<TextView>(R.id.tv_settle_c2m).setOnClickListener {
            context?.let {
                carDelegate.goToSettle(it, selectC2MItemIs, mC2MValidDataList.joinToString(";") { item -> item.commodityNo }, mCartPresenter, "2")
                dismiss()
            }
        }
        requireView().findViewById<TextView>(R.id.tv_settle_sc2m).setOnClickListener {
            context?.let {
                carDelegate.goToSettle(it, selectSc2mItemIs, mSc2mValidDataList.joinToString(";") { item -> item.commodityNo }, mCartPresenter, "3")
                dismiss()
            }
        }
    }

    private fun initData() {
        // Lists, counts and totals are cleared so that a second run of initData does not add to
        // the previous results.
        mO2OValidData.clear()
        mC2MValidData.clear()
        mSc2mValidData.clear()
        mO2OValidDataList.clear()
        mC2MValidDataList.clear()
        mSc2mValidDataList.clear()
        totalNumO2o = 0
        totalNumC2m = 0
        totalNumSc2m = 0
        totalPriceO2o = BigDecimal("0")
        totalPriceC2m = BigDecimal("0")
        totalPriceSc2m = BigDecimal("0")
        //整理数据
        dealO2OAndC2MAndSc2mData()
        dealO2OCheckedData()
        dealC2MCheckedData()
        dealSc2MCheckedData()
        //处理选中ids
        dealSelectedItemIds()

        //处理结算数量和金额
        dealSettleInfo()
        // The adapters receive the same list objects that initData clears and refills.
        mO2OCommodityAdapter?.setNewData(mO2OValidDataList)
        mC2mCommodityAdapter?.setNewData(mC2MValidDataList)
        mSc2mCommodityAdapter?.setNewData(mSc2mValidDataList)

        requireView().findViewById<LinearLayout>(R.id.o2oLayout).apply {
            // A group with shops but no checked items also has a count of 0 and is hidden.
            visibility = if (totalNumO2o == 0) View.GONE else View.VISIBLE
        }
        requireView().findViewById<LinearLayout>(R.id.c2mLayout).apply {
            visibility = if (totalNumC2m == 0) View.GONE else View.VISIBLE
        }
        requireView().findViewById<LinearLayout>(R.id.sc2mLayout).apply {
            visibility = if (totalNumSc2m == 0) View.GONE else View.VISIBLE
        }
    }

    private fun initView() {
        //初始展开 点击收起 再点击展开,不刷新数据
        requireView().findViewById<TextView>(R.id.tv_open_o2o).tag = "open"
        requireView().findViewById<TextView>(R.id.tv_open_c2m).tag = "open"
        requireView().findViewById<TextView>(R.id.tv_open_sc2m).tag = "open"



        // Called with true, so each list starts expanded and its tag becomes "close".
        changeOpenCloseState(requireView().findViewById<TextView>(R.id.tv_open_o2o),requireView().findViewById<RecyclerView>(R.id.recycler_o2o),requireView().findViewById<TextView>(R.id.tv_open_o2o).tag == "open")
        changeOpenCloseState(requireView().findViewById<TextView>(R.id.tv_open_c2m),requireView().findViewById<RecyclerView>(R.id.recycler_c2m),requireView().findViewById<TextView>(R.id.tv_open_c2m).tag == "open")
        changeOpenCloseState(requireView().findViewById<TextView>(R.id.tv_open_sc2m),requireView().findViewById<RecyclerView>(R.id.recycler_sc2m),requireView().findViewById<TextView>(R.id.tv_open_sc2m).tag == "open")
        // Each tap reads the current tag, so the list alternates between expanded and collapsed
        // without the data being reloaded.
        requireView().findViewById<TextView>(R.id.tv_open_o2o).setOnClickListener {
            changeOpenCloseState(requireView().findViewById<TextView>(R.id.tv_open_o2o),requireView().findViewById<RecyclerView>(R.id.recycler_o2o),requireView().findViewById<TextView>(R.id.tv_open_o2o).tag == "open")
        }
        requireView().findViewById<TextView>(R.id.tv_open_c2m).setOnClickListener {
            changeOpenCloseState(requireView().findViewById<TextView>(R.id.tv_open_c2m),requireView().findViewById<RecyclerView>(R.id.recycler_c2m),requireView().findViewById<TextView>(R.id.tv_open_c2m).tag == "open")

        }
        requireView().findViewById<TextView>(R.id.tv_open_sc2m).setOnClickListener {
            changeOpenCloseState(requireView().findViewById<TextView>(R.id.tv_open_sc2m),requireView().findViewById<RecyclerView>(R.id.recycler_sc2m),requireView().findViewById<TextView>(R.id.tv_open_sc2m).tag == "open")

        }

    }

    /**
     * 后面拼接的都是","， 保证最后一个不是都是","
     */
    private fun dealSelectedItemIds() {

        // Drops the trailing comma, for example "5,9," becomes "5,9"; an empty string, meaning no
        // checked items, is left unchanged.
        if (selectO2OItemIs.isNotEmpty()) {
            selectO2OItemIs = selectO2OItemIs.substring(0, selectO2OItemIs.length - 1)
        }
        if (selectC2MItemIs.isNotEmpty()) {
            selectC2MItemIs = selectC2MItemIs.substring(0, selectC2MItemIs.length - 1)
        }


        if (selectSc2mItemIs.isNotEmpty()){
            selectSc2mItemIs = selectSc2mItemIs.substring(0, selectSc2mItemIs.length - 1)
        }
    }

    /**
     * Expanding shows the list, stores "close" and shows an up arrow; collapsing hides the list,
     * stores "open" and shows a down arrow.
     */
    private fun changeOpenCloseState(switchText: TextView, recycleView: RecyclerView, isOpen: Boolean) {
        if (isOpen) {
            recycleView.visibility = View.VISIBLE
            switchText.tag = "close"
            switchText.text = "收起商品"
            val upArrow = resources.getDrawable(R.drawable.arrow_up_grey)
            // setCompoundDrawables draws nothing unless bounds are set, so each arrow is sized to
            // its minimum dimensions.
            upArrow.setBounds(0, 0, upArrow.minimumWidth, upArrow.minimumHeight)
            switchText.setCompoundDrawables(null,null,upArrow,null)
        } else {
            recycleView.visibility = View.GONE
            switchText.tag = "open"
            switchText.text = "展开商品"
            val downArrow = resources.getDrawable(R.drawable.arrow_down_grey)
            downArrow.setBounds(0, 0, downArrow.minimumWidth, downArrow.minimumHeight)
            switchText.setCompoundDrawables(null,null,downArrow,null)
        }
    }

    /**
     * Adds the dialog without a back stack entry and commits even after the state has been saved,
     * which avoids the exception a normal commit raises then; the commit id is returned.
     */
    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        transaction.add(this, tag).disallowAddToBackStack()
        return transaction.commitAllowingStateLoss()
    }

    override fun onStart() {
        super.onStart()
        getDialog()?.let {
            // The window exists by onStart, so this is where the dialog is stretched to the full
            // width with its height fitted to the content.
            val dialogWindow = it.window
            val lp = dialogWindow.attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            //将属性设置给窗体
            it.window.attributes = lp
        }
    }
}
