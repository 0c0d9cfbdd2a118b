/*
 * Shows the add-on section when the activity was opened from the cart module, and keeps its total
 * and tip text in line with the server's coupon calculation. dealCartModuleUI reads the intent
 * extras and sends the first price request. Each later refreshCartModuleItemIds call adds to the
 * shared itemIds list and requests the price again. Item ids only take effect once
 * dealCartModuleUI has run in the cart-module case, because only that path assigns itemIds.
 */
package app.zalletix.zpage.cart_kotlin.help

import android.app.Activity
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.zalletix.R
import app.zalletix.common.MatchedStoreInfoHelper
import app.zalletix.common.observable.SuccessObserver
import app.zalletix.entity.resulte.AddOnItemToCartResultVo
import app.zalletix.entity.resulte.ShoppingCartBean
import app.zalletix.remote.NetFactory
import app.draleria.bussinessutils.utils.SpanUtils

import com.google.gson.Gson

import java.math.BigDecimal

class CartMakeUpJumpHelper(private val activity: Activity){
    private val cartSection: ConstraintLayout? = activity.findViewById(R.id.cartSection)
    private val backCart: TextView? = activity.findViewById(R.id.backCart)
    private val totalMoney: TextView? = activity.findViewById(app.eldatix.hongtong.R.id.totalMoney)
    private val tip2: TextView? = activity.findViewById(R.id.tip2)

    private var couponDetailNo: String? = null
    private var requiredTitle: String? = null
    /**
     * Set only by dealCartModuleUI, from the intent flag; other classes can read it but not change
     * it.
     */
    var fromCartModule: Boolean = false
        private set(value) {
            field = value
        }
        get() = field
    /**
     * Holds the object parsed from the "mapJson" extra; it stays null when the extra is absent or
     * the activity was not opened from the cart module.
     */
    var map: ShoppingCartBean.CommodityAddOn? = null
        private set(value) {
            field = value
        }
        get() = field
    private lateinit var itemIds: ArrayList<String>

    fun dealCartModuleUI(){
        // A missing extra gives false, so the whole block is skipped and itemIds stays
        // uninitialized.
        fromCartModule = activity.intent.getBooleanExtra("fromType_cartModule", false)
        if (fromCartModule){
            cartSection?.visibility = View.VISIBLE
            backCart?.setOnClickListener { activity.onBackPressed() }
            itemIds = activity.intent.getStringArrayListExtra("itemIds")
            couponDetailNo = activity.intent.getStringExtra("couponDetailNo")
            requiredTitle = activity.intent.getStringExtra("requiredTitle")
            if (activity.intent.hasExtra("mapJson")){
                map = Gson().fromJson(activity.intent.getStringExtra("mapJson"), ShoppingCartBean.CommodityAddOn::class.java)
            }
            // Runs after the extras are read, because the request sends couponDetailNo and
            // itemIds.
            refreshCartModulePrice()
        }
    }

    fun refreshCartModuleItemIds(itemId: String) {
        // Before dealCartModuleUI has initialized itemIds, or when not from the cart module, the
        // new id is dropped instead of throwing on the lateinit access.
        if (this::itemIds.isInitialized){
            // Duplicates are not filtered, so adding the same id twice sends it twice.
            itemIds.add(itemId)
            refreshCartModulePrice()
        }
    }

    private fun refreshCartModulePrice() {
        val params = HashMap<String, Any>()
        // Falls back to "0" when no matched store is saved.
        val storeId = MatchedStoreInfoHelper.INSTANCE.saveMatcherStoreInfo?.storeId?: "0"
        params["storeId"] = storeId
        params["couponDetailNo"] = couponDetailNo?: ""
        // The whole accumulated list is sent each time, so the server recalculates totals for
        // every added item.
        params["itemIds"] = itemIds
        NetFactory.SERVICE_API.addOnItemToCartByCoupon(params)
                .subscribe(object : SuccessObserver<AddOnItemToCartResultVo>(){
                    override fun onSuccess(model: AddOnItemToCartResultVo?) {
                        // A null result leaves both text views unchanged.
                        if (model != null){
                            totalMoney?.apply {
                                SpanUtils.with(this)
                                        .append("¥").append(model.totalRealAmount?: "")
                                        .setFontSize(20,true).create()
                            }
                            // A null lack amount counts as "0" and takes the else branch; for
                            // example "12.50" shows the remaining-amount tip, while "0" shows the
                            // requiredTitle text.
                            if ((model.totalLackAmount ?: "0").toBigDecimal() > BigDecimal(0)){
                                tip2?.text = "再买¥${model.totalLackAmount}可享优惠"
                            }else{
                                tip2?.text = "已享${requiredTitle?: ""}"
                            }
                        }
                    }
                })
    }

}
