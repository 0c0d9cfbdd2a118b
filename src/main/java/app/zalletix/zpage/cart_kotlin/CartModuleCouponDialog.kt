/*
 * A bottom dialog that lists one cart module's coupons in two lists: those already received and
 * those that can still be claimed. show stores the group code and the cart, then loadCoupons posts
 * the store, the group code and the checked item ids, plus the customer and channel when they are
 * known. The dialog appears only after bindData has filled both adapters. Claiming a coupon
 * reloads both lists. The action on a received coupon opens the coupon product search page with
 * this module's checked items and closes the dialog.
 */
package app.zalletix.zpage.cart_kotlin

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.zalletix.R
import app.zalletix.center.CouponUtil
import app.zalletix.center.ToastCenter
import app.zalletix.common.Constants
import app.zalletix.common.LoginManager
import app.zalletix.common.MatchedStoreInfoHelper
import app.zalletix.common.observable.SuccessObserver
import app.zalletix.entity.BaseResultEntity
import app.zalletix.entity.resulte.CouponNewVo
import app.zalletix.entity.resulte.DiscountCouponResult
import app.zalletix.entity.resulte.ShopCartModuleCouponsEntity
import app.zalletix.entity.resulte.ShoppingCartBean
import app.zalletix.presenter.store.DiscountCouponModule
import app.zalletix.product.coupon.CouponProductContract
import app.zalletix.remote.NetFactory
import app.zalletix.zpage.coupon.CouponUseSearchActivity
import app.draleria.bussinessutils.base.BaseDialog

/**
 * 购物车模块优惠券弹框：按 cartGroupCode 展示该模块已领取（去凑单）和可领取（领取）的券
 */
class CartModuleCouponDialog(private val mActivity: Activity) : BaseDialog(mActivity) {

    private var cartGroupCode: String? = null
    private var shoppingCartBean: ShoppingCartBean? = null
    /**
     * The flag picks the button text and the tap action; true marks the received list.
     */
    private val receivedAdapter = ModuleCouponAdapter(true)
    private val unreceivedAdapter = ModuleCouponAdapter(false)

    init {
        // The content view, full width and bottom gravity are set before the lists are looked up.
        contentView(R.layout.dialog_cart_module_coupon)
        layoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT))
        gravity(Gravity.BOTTOM)
        findViewById<RecyclerView>(R.id.rv_cart_module_coupon_received).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = receivedAdapter
        }
        findViewById<RecyclerView>(R.id.rv_cart_module_coupon_unreceived).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = unreceivedAdapter
        }
        findViewById<View>(R.id.tv_cart_module_coupon_close).setOnClickListener { dismiss() }
    }

    /**
     * 请求该模块的券，成功后展示
     */
    fun show(activity: Activity, cartGroupCode: String?, shoppingCartBean: ShoppingCartBean) {
        this.cartGroupCode = cartGroupCode
        this.shoppingCartBean = shoppingCartBean
        // Data is requested first. The dialog is shown from bindData only after a successful
        // response, so a failed or non-zero result never opens it.
        loadCoupons()
    }

    /**
     * 本模块勾选的商品（购物车合计也只算勾选的）
     */
    private fun moduleItemIds(): ArrayList<String> {
        // Collects the ids of checked items across every validPartition, in order. An unset cart
        // or partition list gives an empty list.
        val ids = arrayListOf<String>()
        shoppingCartBean?.validPartition?.forEach { partition ->
            partition.cartItems?.forEach { if (it.isChecked) ids.add(it.itemId) }
        }
        return ids
    }

    private fun loadCoupons() {
        val params = hashMapOf<String, Any>()
        // A missing store id or group code is sent as an empty string. customerId and channelId
        // are left out entirely when absent.
        params["storeId"] = Constants.getStoreId() ?: ""
        params["cartGroupCode"] = cartGroupCode ?: ""
        params["itemIds"] = moduleItemIds()
        LoginManager.getInstance().userInfo?.customerId?.let { params["customerId"] = it }
        val channelId = MatchedStoreInfoHelper.INSTANCE.saveMatcherStoreInfo?.channelId
        if (!channelId.isNullOrEmpty()) {
            params["channelId"] = channelId
        }
        NetFactory.SERVICE_API_2.getShopCartModuleCoupons(params)
                .subscribe(object : SuccessObserver<BaseResultEntity<ShopCartModuleCouponsEntity>?>() {
                    override fun onSuccess(model: BaseResultEntity<ShopCartModuleCouponsEntity>?) {
                        // A null body is ignored silently. A code other than "0" shows the server
                        // message and leaves the dialog as it is.
                        if (model == null) return
                        if ("0" != model.code) {
                            ToastCenter.init().showCenter(model.msg)
                            return
                        }
                        bindData(model.data)
                    }
                })
    }

    private fun bindData(entity: ShopCartModuleCouponsEntity?) {
        // Missing lists count as empty. Each title hides together with its list, and the empty
        // text shows only when both lists are empty.
        val received = entity?.receivedCoupons ?: emptyList()
        val unreceived = entity?.unreceivedCouponsFOV ?: emptyList()
        receivedAdapter.setData(received)
        unreceivedAdapter.setData(unreceived)
        findViewById<View>(R.id.tv_cart_module_coupon_received_title).visibility = if (received.isEmpty()) View.GONE else View.VISIBLE
        findViewById<View>(R.id.tv_cart_module_coupon_unreceived_title).visibility = if (unreceived.isEmpty()) View.GONE else View.VISIBLE
        findViewById<View>(R.id.tv_cart_module_coupon_empty).visibility = if (received.isEmpty() && unreceived.isEmpty()) View.VISIBLE else View.GONE
        // show() is skipped when the dialog is already visible, as after the reload that follows a
        // claim, or when the activity is finishing.
        if (!isShowing && !mActivity.isFinishing) {
            show()
        }
    }

    /**
     * 领取后重新请求，领到的券转到已领取
     */
    private fun receiveCoupon(coupon: CouponNewVo) {
        // Claims the coupon by couponNo for the current store. Any non-null result counts as
        // success and triggers a reload.
        NetFactory.SERVICE_API.getCardVoucher(DiscountCouponModule(coupon.couponNo, Constants.getStoreId()))
                .subscribe(object : SuccessObserver<DiscountCouponResult>() {
                    override fun onSuccess(model: DiscountCouponResult?) {
                        if (model != null) {
                            ToastCenter.init().showCenter("领取成功")
                            loadCoupons()
                        }
                    }
                })
    }

    /**
     * 去凑单：券可用商品页，带上本模块的商品，页面底部显示凑单金额
     */
    private fun makeUp(coupon: CouponNewVo) {
        // Stops here when CouponUtil.checkCouponCanUse rejects the coupon's start time.
        if (!CouponUtil.checkCouponCanUse(coupon.useStartTime)) {
            ToastCenter.init().showCenter("优惠券未到使用时间")
            return
        }
        // A null requiredMoney is passed as "0". The same title is sent both as TITLE and as
        // requiredTitle.
        val title = CouponUtil.getCouponCommodityPageTitle(coupon.type, coupon.requiredMoney ?: "0", coupon.discountMoney, coupon.discount)
        val intent = Intent(mActivity, CouponUseSearchActivity::class.java)
        intent.putExtra(CouponProductContract.COUPON_NO, coupon.couponNo)
        intent.putExtra(CouponProductContract.TITLE, title)
        intent.putExtra("couponUseType", coupon.couponUseType)
        intent.putExtra(CouponProductContract.FORMTYPE_CARTMODULE, true)
        intent.putStringArrayListExtra("itemIds", moduleItemIds())
        intent.putExtra("couponDetailNo", coupon.couponDetailNo)
        intent.putExtra("requiredTitle", title)
        mActivity.startActivity(intent)
        dismiss()
    }

    private fun amountText(coupon: CouponNewVo): String {
        // Type 3 with a discount shows it with the 折 suffix, for example "8.5折". Every other
        // coupon shows ¥ followed by discountMoney, or just ¥ when that is null.
        return if (coupon.type == 3 && !TextUtils.isEmpty(coupon.discount)) "${coupon.discount}折"
        else "¥${coupon.discountMoney ?: ""}"
    }

    private fun ruleText(coupon: CouponNewVo): String {
        val required = coupon.requiredMoney
        // With no threshold, the coupon name is shown. When dealRuleOfDiscount throws
        // NumberFormatException on the values, the name is shown as well.
        return if (TextUtils.isEmpty(required)) coupon.name ?: "" else {
            try {
                CouponUtil.dealRuleOfDiscount(required, coupon.discountMoney)
            } catch (e: NumberFormatException) {
                coupon.name ?: ""
            }
        }
    }

    /**
     * An inner class, so it can reach the dialog's text helpers and the claim and make-up actions.
     */
    private inner class ModuleCouponAdapter(private val received: Boolean) : RecyclerView.Adapter<ModuleCouponHolder>() {
        private var list: List<CouponNewVo> = emptyList()

        fun setData(data: List<CouponNewVo>) {
            list = data
            // The whole list is redrawn on every load.
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ModuleCouponHolder {
            return ModuleCouponHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_cart_module_coupon, parent, false))
        }

        override fun getItemCount(): Int = list.size

        override fun onBindViewHolder(holder: ModuleCouponHolder, position: Int) {
            val coupon = list[position]
            holder.amount.text = amountText(coupon)
            holder.rule.text = ruleText(coupon)
            holder.name.text = coupon.name ?: ""
            // The date range appears only when an end time exists. A missing start time prints as
            // empty before the dash.
            holder.date.text = if (TextUtils.isEmpty(coupon.useEndTime)) "" else "${coupon.useStartTime ?: ""}-${coupon.useEndTime}"
            holder.action.text = if (received) "去凑单" else "领取"
            // The listener is set again on each bind, so a recycled holder acts on the coupon it
            // now shows.
            holder.action.setOnClickListener {
                if (received) makeUp(coupon) else receiveCoupon(coupon)
            }
        }
    }

    private class ModuleCouponHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val amount: TextView = itemView.findViewById(R.id.tv_item_cart_module_coupon_amount)
        val rule: TextView = itemView.findViewById(R.id.tv_item_cart_module_coupon_rule)
        val name: TextView = itemView.findViewById(R.id.tv_item_cart_module_coupon_name)
        val date: TextView = itemView.findViewById(R.id.tv_item_cart_module_coupon_date)
        val action: TextView = itemView.findViewById(R.id.tv_item_cart_module_coupon_action)
    }
}
