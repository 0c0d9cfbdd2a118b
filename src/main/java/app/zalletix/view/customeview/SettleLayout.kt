/*
 * Drives the cart's bottom bar, which holds a select-all checkbox, a total amount and one button
 * that either settles or deletes. updateSettleState takes cart beans mapped to their adapters and
 * resets all derived state. It then walks each bean to count checked units, collect checked item
 * ids per cart group and sum the checked amounts, and finally refreshes the button label, the
 * label visibility, the amount text and the select-all box. The button handler reads the state
 * that pass leaves behind. In delete mode, or when checked items span more than one group, it
 * defers to the listener; otherwise it starts settlement for the single group itself through
 * CartDelegate.
 */
package app.zalletix.view.customeview

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.zalletix.R
import app.zalletix.center.ToastCenter
import app.zalletix.common.LoginManager
import app.zalletix.entity.resulte.ShoppingCartBean
import app.zalletix.entity.resulte.ShoppingCartBean.ValidPartitionBean
import app.zalletix.zpage.cart_kotlin.adapter.CartCommodityAdapter
import app.zalletix.zpage.cart_kotlin.manager.CartDelegate
import app.zalletix.zpage.cart_kotlin.presenter.CartNPresenter
import app.zalletix.zpage.commission.util.LogNUtil
import app.draleria.bussinessutils.utils.BaseParser
import kotlinx.android.synthetic.main.layout_settle.view.*
import java.math.BigDecimal
import java.util.ArrayList
import java.util.HashMap

class SettleLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Supplies purchase minimums for the select-all check and is handed to goToSettle; while null,
     * the minimum check is skipped.
     */
    private var cartNPresenter: CartNPresenter? = null
    private var selectedItemNum: Int = 0//选中商品数量
    private var showDeleteBtn = false
    /**
     * Scale follows the string it was built from, so clearState shows "¥0.00" while an update that
     * sums nothing shows "¥0".
     */
    private var mAllTotal: BigDecimal = BigDecimal("0.00")// 总金额
    /**
     * Filled together from one map iteration, so index i in both lists belongs to the same entry.
     */
    private var shoppingCartBeanList: ArrayList<ShoppingCartBean> = ArrayList()// 存放shopBean
    private var cartCommodityAdapterList: ArrayList<CartCommodityAdapter> = ArrayList()
    private var mListener: OnAllCheckClickListener? = null

    /**
     * Comma-joined itemIds of checked items for cart groups "1", "2" and "3", with the trailing
     * comma trimmed after each pass; an empty string means nothing in that group is checked.
     */
    private var selectO2OItemIs = ""
    private var selectC2MItemIs = ""
    private var selectSc2mItemIs = ""

    //选中加入商品Id

    private var selectValidPartitionBean: MutableList<ValidPartitionBean> = mutableListOf()


    companion object {
        //操作按钮样式
        const val STYLE_DELETE = 1
        // Passed to onSettleClick so the listener knows which mode the button was in.
        const val STYLE_SETTLE = 2
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_settle, this)
        selectAll.setOnClickListener {
            mListener?.onAllCheckClick(selectAll.isChecked)
        }
        tv_settle.setOnClickListener {
            // Delete mode goes straight to the listener without checking whether anything is
            // selected.
            val btnStyle = if (showDeleteBtn) STYLE_DELETE else STYLE_SETTLE
            if (btnStyle == STYLE_DELETE) {
                mListener?.onSettleClick(btnStyle)
            } else {
                // No checked units means there is nothing to settle, so a toast is shown and the
                // click ends.
                if (selectedItemNum == 0) {
                    ToastCenter.init().showCenter("请选择你要结算的商品")
                    return@setOnClickListener
                }
                // Counts how many of the three groups have at least one checked item.
                var substoryGroup = 0


                if (selectO2OItemIs.isNotEmpty()) {
                    substoryGroup++
                }
                if (selectC2MItemIs.isNotEmpty()) {
                    substoryGroup++
                }
                if (selectSc2mItemIs.isNotEmpty()) {
                    substoryGroup++
                }
                //多个分组商品选中，判断用户选中
                if (substoryGroup > 1) {
                    // When several groups are checked, the listener decides how to proceed and
                    // this view does not settle anything itself.
                    mListener?.onSettleClick(btnStyle)
                } else {
                    //单个分组商品选中
                    val cartDelegate = CartDelegate()
                    selectValidPartitionBean.forEach { }
                    // At most one group string is non-empty here, so only one of these three calls
                    // runs; the code passed matches the cartGroup value that filled that string.
                    if (selectO2OItemIs.isNotEmpty()) {
                        cartDelegate.goToSettle(context, selectO2OItemIs, getCommodityNos(), cartNPresenter, "1")
                    }
                    if (selectC2MItemIs.isNotEmpty()) {
                        cartDelegate.goToSettle(context, selectC2MItemIs, getCommodityNos(), cartNPresenter, "2")
                    }
                    if (selectSc2mItemIs.isNotEmpty()) {
                        cartDelegate.goToSettle(context, selectSc2mItemIs, getCommodityNos(), cartNPresenter, "3")
                    }
                }
            }
        }
    }


    //获取选中商品的commodityNo
    fun getCommodityNos() = selectValidPartitionBean.flatMap { it.cartItems }.filter { it.isChecked }.flatMap { mutableListOf(it.commodityNo) }.joinToString(";")

    fun setPresenter(presenter: CartNPresenter?) {
        cartNPresenter = presenter
    }

    fun setShowDeleteBtn(withDeleteBtn: Boolean) {
        showDeleteBtn = withDeleteBtn
        // An empty map keeps the stored beans, so this recomputes from the last data and relabels
        // the button for the new mode.
        updateSettleState(hashMapOf())
    }


    /**
     * Resets the views directly, because updateSettleState returns before touching any view once
     * the bean list is empty.
     */
    fun clearState() {
        mAllTotal = BigDecimal("0.00")
        selectedItemNum = 0
        selectO2OItemIs = ""
        selectC2MItemIs = ""
        selectSc2mItemIs = ""
        selectValidPartitionBean.clear()
        selectAll.isChecked = false
        tv_settle.text = "结算(0)"
        setTotalAmount()
        shoppingCartBeanList.clear()
        cartCommodityAdapterList.clear()
        total.visibility = View.VISIBLE
        totalMoney.visibility = View.VISIBLE
        tip.visibility = View.VISIBLE
    }

    /**
     * 计算tab下所有商品总价(注意：只计算选中商品)
     *
     * @param hashMap 结算框的数据
     */
    fun updateSettleState(hashMap: HashMap<ShoppingCartBean, CartCommodityAdapter>?) {

        mAllTotal = BigDecimal("0")//先初始化金额
        selectedItemNum = 0//清空选中商品数
        selectO2OItemIs = ""
        selectC2MItemIs = ""
        selectSc2mItemIs = ""

        selectValidPartitionBean.clear()

        // A null or empty map keeps the previous beans and adapters; only a non-empty map replaces
        // them.
        if (hashMap != null && hashMap.size > 0) {
            shoppingCartBeanList.clear()
            cartCommodityAdapterList.clear()
            for ((key, value) in hashMap) {
                shoppingCartBeanList.add(key)
                cartCommodityAdapterList.add(value)
            }
        }
        // Returning here leaves the button label, amount text and checkbox as they were.
        if (shoppingCartBeanList.isEmpty()) {
            return
        }
        shoppingCartBeanList.forEachIndexed { index, shoppingCartBean ->
            cartCommodityAdapterList[index]
            calSelectedItemCount(shoppingCartBean)
            //计算总价
            calTotalPrice(shoppingCartBean)
        }
        LogNUtil.error("总金额:${mAllTotal.toPlainString()}")
        // This must follow the loop, since each id string is trimmed once after all beans have
        // appended to it, and the button and checkbox refresh need the final counts.
        dealSelectedItemIds()
        checkSettleButtonStatus()
        setTotalPriceAndState()
        //确定是否已全选
        selectAll.isChecked = isSelectedAllCommodity()
    }

    private fun dealSelectedItemIds() {
        // Drops the trailing comma, so for example "11,12," becomes "11,12".
        if (!TextUtils.isEmpty(selectO2OItemIs)) {
            selectO2OItemIs = selectO2OItemIs.substring(0, selectO2OItemIs.length - 1)
        }
        if (!TextUtils.isEmpty(selectC2MItemIs)) {
            selectC2MItemIs = selectC2MItemIs.substring(0, selectC2MItemIs.length - 1)
        }
        if (!TextUtils.isEmpty(selectSc2mItemIs)) {
            selectSc2mItemIs = selectSc2mItemIs.substring(0, selectSc2mItemIs.length - 1)
        }
    }

    /**
     * 是否全选
     *
     * @return
     */
    private fun isSelectedAllCommodity(): Boolean {
        var isCheckedAll = true
        var totalCount = 0
        var disEnableCount = 0
        for (shopBean in shoppingCartBeanList) {
            val validPartition = shopBean.validPartition
            if (validPartition.isNullOrEmpty()) {
                continue
            }
            for (validPartitionBean in shopBean.validPartition) {
                for (cartItemsBean in validPartitionBean.cartItems) {
                    totalCount++
                    val initPurchasesNum: Int = cartNPresenter?.dealInitPurchasesNum(cartItemsBean) ?: 0
                    // An item below its initial purchase number that is not isCheck counts as
                    // disabled and is skipped, so it cannot clear the select-all flag.
                    if (initPurchasesNum > 0) {
                        if (cartItemsBean.quantity < initPurchasesNum && !cartItemsBean.isCheck) {
                            disEnableCount++
                            continue
                        }
                    }

                    // The first unchecked enabled item clears the flag and ends the item loop for
                    // that partition.
                    if (!cartItemsBean.isChecked) {
                        isCheckedAll = false
                        break
                    }
                }
            }
        }
        // A cart whose items are all disabled is not shown as fully selected.
        return if (totalCount == disEnableCount && disEnableCount >= 1) {
            // For example, three items that are all disabled give totalCount 3 and disEnableCount
            // 3, so the box is unchecked; a cart with no valid items gives 0 and 0 and returns
            // true.
            false
        } else {
            isCheckedAll
        }
    }

    /**
     * 设置总价
     */
    private fun setTotalPriceAndState() {
        if (BaseParser.parseDouble(mAllTotal.toEngineeringString()) == 0.0) {
            setTotalAmount()
        } else {
            setTotalAmount()
        }
    }

    private fun setTotalAmount() {
        val amountTag = "¥" + mAllTotal.toEngineeringString()//你的总金额
        totalMoney.text = amountTag
        val spanPrice = SpannableString(amountTag)
        // The ¥ sign is drawn at 14dp, the integer digits at 20dp, and the point and fraction at
        // 14dp. For "¥12.50" the point is at index 3, so span 1..3 covers "12" and span 3..6
        // covers ".50"; "¥0" has no point, so its 20dp span runs from 1 to the end.
        spanPrice.setSpan(AbsoluteSizeSpan(14, true), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        val indexPoint = amountTag.indexOf(".")
        spanPrice.setSpan(AbsoluteSizeSpan(20, true), 1, if (indexPoint == -1) amountTag.length else indexPoint, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        if (indexPoint != -1)
            spanPrice.setSpan(AbsoluteSizeSpan(14, true), indexPoint, amountTag.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        totalMoney.text = spanPrice
    }

    /**
     * 计算选择的商品数量
     *
     * @param shoppingCartBean
     */
    private fun calSelectedItemCount(shoppingCartBean: ShoppingCartBean?) {
        if (shoppingCartBean == null) return
        val validPartition = shoppingCartBean.validPartition
        if (validPartition.isNullOrEmpty()) {
            return
        }
        for (i in 0 until shoppingCartBean.validPartition.size) {
            val cartItemList = shoppingCartBean.validPartition[i]
            for (j in 0 until cartItemList.cartItems.size) {
                //套餐商品的数量为购买数量乘以套餐内该商品的数量
                val cartItem = cartItemList.cartItems[j]
                // A combination item counts as its purchase quantity times its quantity inside the
                // set, so 2 sets holding 3 each add 6.
                val quantity: Int = if (TextUtils.isEmpty(cartItem.combinationId)) cartItem.quantity else cartItem.quantity * cartItem.combinationQuantity
                if (cartItem.isChecked) {
                    selectedItemNum += quantity
                    if (!cartItem.giftDetailVos.isNullOrEmpty()) {
                        // Only the first gift entry's quantity is added to the count.
                        selectedItemNum += cartItem.giftDetailVos!!.first().quantity
                    }
                    // A null cartGroup, or a value other than "1", "2" or "3", adds to the count
                    // but to no id string.
                    shoppingCartBean.cartGroup?.apply {
                        when (this) {
                            "1" -> selectO2OItemIs = selectO2OItemIs + cartItem.itemId + ","
                            "2" -> selectC2MItemIs = selectC2MItemIs + cartItem.itemId + ","
                            "3" -> selectSc2mItemIs = selectSc2mItemIs + cartItem.itemId + ","
                        }
                    }
                }
            }

            // Every partition of a bean with valid items is recorded, whether or not it has a
            // checked item; getCommodityNos filters for checked items later.
            selectValidPartitionBean.add(cartItemList)

        }

    }

    /**
     * 结算状态
     */
    private fun checkSettleButtonStatus() {
        // This only enables the button; with zero units selected, the settle click handler shows a
        // toast instead of settling.
        if (selectedItemNum != 0) {
            tv_settle.isEnabled = true
            tv_settle.setBackgroundResource(R.drawable.bg_rd_main_main_12p)
        }
        // In delete mode no amount applies, so the total, amount and tip labels are hidden but
        // still keep their space.
        if (showDeleteBtn) {
            tv_settle.text = "删除($selectedItemNum)"
            total.visibility = View.INVISIBLE
            totalMoney.visibility = View.INVISIBLE
            tip.visibility = View.INVISIBLE
        } else {
            tv_settle.text = "结算($selectedItemNum)"
            total.visibility = View.VISIBLE
            totalMoney.visibility = View.VISIBLE
            tip.visibility = View.VISIBLE
        }
    }

    /**
     * 计算总价
     *
     * @param shopBean
     */
    private fun calTotalPrice(shopBean: ShoppingCartBean) {

        // Each bean's checked amount is copied into its totalPrice and added to the running sum.
        shopBean.totalPrice = shopBean.checkedPriceVo.amount
        mAllTotal = mAllTotal.add(BigDecimal(shopBean.totalPrice))
        LoginManager.getInstance().userInfo
    }

    fun setOnAllCheckClickListener(onAllCheckClickListener: OnAllCheckClickListener?) {
        this.mListener = onAllCheckClickListener
    }

    /**
     * Implemented by the host screen: onAllCheckClick receives the checkbox's isChecked value at
     * click time, and onSettleClick receives STYLE_DELETE or STYLE_SETTLE.
     */
    interface OnAllCheckClickListener {
        /**
         * 全选事件
         */
        fun onAllCheckClick(isChecked: Boolean)

        /**
         * 结算事件
         */
        fun onSettleClick(btnStyle: Int)
    }
}
