/*
 * Records which freight coupon each settlement module, keyed by its list position, is using, so
 * that a coupon held at one position is listed as unavailable at the others. The state lives in
 * two maps that must change together: usedCoupon maps a couponDetailNo to its coupon, and
 * couponNoOfPosition maps a position to that number. bindData fills both from each module's
 * optimalFreightCoupon, and reBindData rebuilds them for a new module list. The popup's click
 * callback rewrites the entry for its position and then notifies the caller.
 */
package app.zalletix.zpage.settlement.helper

import android.app.Activity
import android.view.Gravity
import android.view.View
import app.zalletix.common.base.BaseObserver
import app.zalletix.entity.resulte.CouponNewVo
import app.zalletix.entity.resulte.Module
import app.zalletix.zpage.prodetails.widget.CouponNewPop

/**
 * 直邮券辅助类
 */
class SettlementFreightCouponHelper(private val activity: Activity,
                                    private var modules: List<Module>) {

    /**
     * 已使用的券集合
     */
    private val usedCoupon: MutableMap<String, CouponNewVo> = mutableMapOf()

    /**
     * 每个位置对应的券
     */
    private val couponNoOfPosition: MutableMap<Int, String> = mutableMapOf()

    init {
        bindData()
    }

    private fun bindData() {
        //获取优惠券使用情况列表
        modules.forEachIndexed { index, module ->
            if (module.optimalFreightCoupon != null && (module.mySelectableDeliveryMethod?.type
                            ?: -1) != 3) {
                // A null delivery method counts as -1, so only an explicit type 3 skips the
                // coupon; if two modules share one couponDetailNo, usedCoupon keeps one entry
                // while both positions point to it.
                usedCoupon[module.optimalFreightCoupon!!.couponDetailNo] = module.optimalFreightCoupon!!
                couponNoOfPosition[index] = module.optimalFreightCoupon!!.couponDetailNo
            }
        }
    }

    /**
     * 重新保存数据
     */
    fun reBindData(modules: List<Module>) {
        this.modules = modules
        // Both maps are cleared first so that positions from the old list keep no stale coupon
        // numbers.
        couponNoOfPosition.clear()
        usedCoupon.clear()
        bindData()
    }

    /**
     * 直邮券切换配送方式后，清除对应位置券
     */
    fun deliveryMethodChange(module: Module, position: Int) {
        // The coupon is released only when the new type is 3 and it is still recorded as used; the
        // position entry is removed without checking that it held this coupon.
        if (module.optimalFreightCoupon != null && module.mySelectableDeliveryMethod != null && module.mySelectableDeliveryMethod!!.type == 3
                && usedCoupon.containsKey(module.optimalFreightCoupon!!.couponDetailNo)) {
            usedCoupon.remove(module.optimalFreightCoupon!!.couponDetailNo)
            couponNoOfPosition.remove(position)
        }
    }

    /**
     * 获取当前位置优惠券
     */
    fun getCurrentMCanUseCoupons(usableCoupons: List<CouponNewVo>?, position: Int): List<CouponNewVo>? {
        // Null or empty input gives null, not an empty list, even when this position holds a
        // coupon.
        if (usableCoupons.isNullOrEmpty()) return null
        // Coupons used anywhere are dropped, then this position's own coupon is put back first and
        // marked selected. For example, usable [A, B, C] with A held here and B elsewhere gives [A
        // selected, C].
        val coupons = usableCoupons.filter { it.couponDetailNo !in usedCoupon }.toMutableList()
        if (couponNoOfPosition[position] != null) {
            val vo = usedCoupon[couponNoOfPosition[position]!!]
            if (vo != null) {
                vo.isSelected = true//标识被选中
                coupons.add(0, vo)
            }
        }
        return coupons
    }

    /**
     * 显示对应当前位置的券
     */
    fun showCanUseCouponByPosition(parent: View, position: Int, couponSelect: BaseObserver<CouponNewVo>? = null) {
        // Throws if position is outside the current module list.
        val module = modules[position]
        val currentUseCoupon = arrayListOf<CouponNewVo>()
        dealUnusableCoupons(module, currentUseCoupon, position)

        val pop = CouponNewPop(activity, CouponNewPop.TYPE_SETTLEMENT)
        pop.setCouponData(currentUseCoupon)
        // The check-box section appears only when some row has item type -1, which
        // dealUnusableCoupons gives to usable rows.
        pop.showCheckBoxSection(haveCanUseCoupon(currentUseCoupon))
        pop.showAtLocation(parent, Gravity.BOTTOM, 0, 0)
        pop.setOnCouponItemClickListener(object : CouponNewPop.OnCouponItemClickListener {
            override fun OnItemClick(entity: CouponNewVo?, type: Int) {
                // The old coupon at this position is freed first, so picking another coupon or
                // clearing with null makes it available to other positions; the maps are read at
                // click time.
                if (couponNoOfPosition.containsKey(position)) {
                    val oldNo = couponNoOfPosition[position]!!
                    usedCoupon.remove(oldNo)
                }
                if (entity != null) {
                    usedCoupon[entity.couponDetailNo] = entity
                    couponNoOfPosition[position] = entity.couponDetailNo
                } else {
                    couponNoOfPosition.remove(position)
                }
                couponSelect?.onNext(entity)
                pop.dismiss()
            }
        })
    }

    /**
     * 处理优惠券可用/不可用数据
     */
    private fun dealUnusableCoupons(module: Module, coupons: ArrayList<CouponNewVo>, position: Int) {
        // Builds the rows in this order: this position's chosen coupon, free usable coupons, the
        // header row (type 5) with coupons held elsewhere, and then the module's unusable coupons.
        val unusableCoupons = arrayListOf<CouponNewVo>()

        //标识
        val flag = CouponNewVo()
        flag.setCustomerGravityLeftTip("以下优惠券在该结算模块暂不可用")
        flag.setItemType(5)
        unusableCoupons.add(flag)

        //和已选的券不一样，并且不被其他商品使用的券才可以放到列表中，可用优惠券
        module.usableFreightCoupons?.forEach {
            // The coupon already chosen here is left out of this loop and is inserted at index 0
            // below, so it is not listed twice.
            if (couponNoOfPosition[position] != it.couponDetailNo) {
                //优惠券是否已被使用
                if (!usedCoupon.containsKey(it.couponDetailNo)) {//未被使用
                    it.setItemType(-1)//不能和CouponNewPop里面的type一样
                    it.setUsable(true)//可用
                    it.isSelected = false
                    coupons.add(it)
                }else {
                    it.setUsable(false)//不可用
                    it.setItemType(6)//展示标识
                    unusableCoupons.add(it)
                }
            }
        }
        //当前模块选中的券
        if (couponNoOfPosition[position] != null) {
            val vo2 = usedCoupon[couponNoOfPosition[position]!!]
            if (vo2 != null) {
                vo2.isSelected = true
                //标记可用
                vo2.setItemType(-1)
                vo2.setUsable(true)
                coupons.add(0, vo2)
            }
        }
        // 当前模块需要使用优惠券标识
        if (unusableCoupons.size > 1) {
            coupons.addAll(unusableCoupons)
        }
        // 不可用的优惠券
        module.unusableFreightCoupons?.let {
            if (it.isNotEmpty()) {
                // 只有标识时，补充不可用标识
                if (unusableCoupons.size == 1) {
                    coupons.addAll(unusableCoupons)
                }
                it.forEach { item ->
                    item.setItemType(6)//展示标识
                    coupons.add(item)
                }
            }
        }
    }

    /**
     * 判断是否有可用的券
     */
    private fun haveCanUseCoupon(coupons: ArrayList<CouponNewVo>): Boolean {
        return coupons.any { it.itemType == -1 }
    }

}
