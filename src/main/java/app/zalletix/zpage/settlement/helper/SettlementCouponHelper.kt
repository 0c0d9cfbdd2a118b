/*
 * Tracks which coupon each settlement module uses so that one coupon number is not applied to two
 * modules. Two maps share state: positionCouponNo maps a module position to its coupon number, and
 * usedCoupon maps that number to the coupon. bindData seeds both maps from each module's optimal
 * coupon when that coupon fits the module's delivery type, and reBindData clears and reseeds them
 * for a new list. The filter and popup methods read both maps to hide coupons taken elsewhere, and
 * the popup's click handler rewrites them before notifying the caller.
 */
package app.zalletix.zpage.settlement.helper

import android.app.Activity
import android.view.Gravity
import android.view.View
import app.zalletix.common.base.BaseObserver
import app.zalletix.entity.resulte.CouponNewVo
import app.zalletix.entity.resulte.Module
import app.zalletix.zpage.prodetails.widget.CouponNewPop

//todo bindData的时候 调用的方式不能在循环内 否则会调用多次

class SettlementCouponHelper(private val activity: Activity,private var modules : List<Module>){
    private val positionCouponNo = mutableMapOf<Int,String>()
    private val usedCoupon = mutableMapOf<String,CouponNewVo>()


    init {
        bindData()
    }

    private fun bindData() {
        modules.forEachIndexed { index, module ->
            module.optimalCoupon?.let { coupon ->   //最适优惠券不为空的情况下
                if (module.optimalCoupon!!.useDeliveryType.contains(module.mySelectableDeliveryMethod?.type.toString())) {
                    usedCoupon[coupon.couponDetailNo] = coupon
                    positionCouponNo[index] = coupon.couponDetailNo
                }
            }

        }
    }

    fun reBindData(modules: List<Module>){
        this.modules = modules
        positionCouponNo.clear()
        usedCoupon.clear()
        bindData()
    }

    fun deliveryMethodChange(module: Module,position: Int) {
        // Only the module's optimal coupon is checked, and it is released only when its
        // useDeliveryType no longer contains the new type's text.
        if (module.optimalCoupon!=null && module.mySelectableDeliveryMethod!=null && !module.optimalCoupon!!.useDeliveryType.contains(module.mySelectableDeliveryMethod?.type.toString()) ) {
            if (usedCoupon.containsKey(module.optimalCoupon!!.couponDetailNo)) { //释放已使用的优惠券
                usedCoupon.remove(module.optimalCoupon!!.couponDetailNo)
                positionCouponNo.remove(position)
            }
        }
    }

    //不带CheckBox的优惠券使用限制
    //在未选优惠券的情况下,不显示已使用的优惠券,如果配送方式改变,此优惠券已释放,不显示已选优惠券
    fun getCurrentMCanUseCoupons(deliveryType: Int, usableCoupons: List<CouponNewVo>?, position: Int): List<CouponNewVo>? {
        // Drops coupons held by any position, this one included, and coupons not allowed for
        // deliveryType. This position's own coupon is then put back at index 0 and marked selected
        // if it still fits. A null usableCoupons returns null.
        val coupons = usableCoupons?.filter { !usedCoupon.containsKey(it.couponDetailNo) && it.useDeliveryType.contains(deliveryType.toString()) }?.toMutableList()
        positionCouponNo[position]?.let { couponNo ->
            usedCoupon[couponNo]?.let { coupon ->
                if (coupon.useDeliveryType.contains(deliveryType.toString())) {
                    coupon.isSelected = true
                    coupons?.add(0, coupon)
                }
            }

        }
        return coupons
    }

    fun showCanUseCouponByPosition(parent:View, position: Int, couponSelect : BaseObserver<CouponNewVo>? = null) {
        val module = modules[position]
        val deliveryType = module.mySelectableDeliveryMethod?.type ?: -1
        val coupons = arrayListOf<CouponNewVo>()
        // Builds the usable coupons plus a header and the unusable ones. This position's own
        // coupon is skipped there and is added at index 0 just below.
        dealUnusableCoupons(module,coupons,deliveryType.toString(),positionCouponNo[position]) //处理可用和不可用

        positionCouponNo[position]?.let { couponNo ->
            usedCoupon[couponNo]?.let { coupon ->
                coupon.isSelected = true
                coupon.itemType = -1
                coupons.add(0, coupon)
            }
        }


        val couponNewPop = CouponNewPop(activity, CouponNewPop.TYPE_SETTLEMENT)
        couponNewPop.setCouponData(coupons)
        couponNewPop.showCheckBoxSection(haveCanUseCoupon(coupons))
        couponNewPop.showAtLocation(parent, Gravity.BOTTOM, 0, 0)
        couponNewPop.setOnCouponItemClickListener(object : CouponNewPop.OnCouponItemClickListener { //单选时不会有覆盖问题
            override fun OnItemClick(vo: CouponNewVo?, type: Int) {
                // The old coupon is freed first so that choosing a different one, or none, does
                // not leave it blocked for other positions.
                if (positionCouponNo.containsKey(position)) {
                    positionCouponNo[position]?.let { // 1.判断该位置之前是否使用过优惠券 如使用过则将待替换的优惠券从已使用Map中剥离
                        usedCoupon.remove(it)
                    }
                }

                if (vo != null) { // 2.判断需要使用的优惠券是否为null 如不为null 则在changeCoupon回调前同步更新数据Map
                    usedCoupon[vo.couponDetailNo] = vo
                    positionCouponNo[position] = vo.couponDetailNo
                } else {
                    positionCouponNo.remove(position)         //这一步保证不传递优惠券时不会保留选中的优惠券
                }

                // The maps are updated before onNext, so the callback sees the new selection.
                couponSelect?.onNext(vo)
                couponNewPop.dismiss()
            }
        })


    }

    /**
     * 不可用优惠券的处理逻辑
     */
    private fun dealUnusableCoupons(module:Module, coupons: ArrayList<CouponNewVo>,deliveryType:String,ownCouponNo:String?){
        // The first entry is a header row with itemType 5, so a size greater than 1 means at least
        // one real coupon follows it.
        val otherCoupons = arrayListOf<CouponNewVo>().apply { //剥离出不可使用的优惠券
            add(CouponNewVo().apply {
                customerGravityLeftTip = "以下优惠券在该结算模块暂不可用"
                itemType = 5
            })
        }

        module.usableCoupons?.forEach{
            if (it.useDeliveryType.contains(deliveryType)) {
                if (!usedCoupon.containsKey(it.couponDetailNo)) {
                    it.itemType = -1
                    it.isUsable = true
                    it.isSelected = false
                    coupons.add(it)
                }else if (it.couponDetailNo != ownCouponNo){
                    it.isUsable = false
                    it.itemType = 6
                    otherCoupons.add(it)
                }
            } else {
                it.isUsable = false
                it.itemType = 6
                otherCoupons.add(it)
            }
        }

        if(otherCoupons.size>1)
            coupons.addAll(otherCoupons)

        // The header is added here only if no usable-list coupon was moved under it earlier, so it
        // appears once. For example, otherCoupons of size 1 with two unusableCoupons adds the
        // header and then both coupons.
        if(module.unusableCoupons?.isEmpty() == false){
            if(otherCoupons.size == 1)
                coupons.addAll(otherCoupons)
            module.unusableCoupons!!.forEach{
                it.itemType = 6
                coupons.add(it)
            }
        }
    }

    private fun haveCanUseCoupon(coupons: ArrayList<CouponNewVo>): Boolean {
        // itemType -1 marks a usable or selected coupon, and the result decides whether the popup
        // shows its checkbox section.
        return coupons.any { it.itemType == -1 }
    }
}
