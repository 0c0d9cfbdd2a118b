/*
 * RecyclerView adapter that shows a package's coupons as cards. From one Coupon it sets each
 * card's image size, discount amount, threshold text, usage scope label and offline tag.
 */
package app.zalletix.zpage.coupon.buy

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import app.zalletix.R
import app.zalletix.center.CouponUtil
import app.zalletix.common.utils.DisplayUtils
import app.zalletix.entity.resulte.Coupon
import app.zalletix.zpage.decoration.Decoration
import app.zalletix.zpage.settlement.adapter.help.BaseViewHolder
import app.draleria.bussinessutils.utils.SpanUtils

class CouponPackageBuyAdapter : RecyclerView.Adapter<CouponPackageBuyAdapter.CouponPackageVH>() {
    /**
     * Fits two cards per row: screen width minus 15dp side margins and a 10dp gap, halved. At
     * density 3 on a 1080px screen this gives (1080 - 90 - 30) / 2 = 480px. It is computed once,
     * on first bind.
     */
    val itemWidth by lazy {

        (Decoration.screenWidth() - DisplayUtils.dp2px(15f)*2 - DisplayUtils.dp2px(10f))/2
    }

    private var list: List<Coupon> = emptyList()
    fun setData(list:List<Coupon>){

        // The whole list is swapped and fully redrawn.
        this.list = list
        notifyDataSetChanged()
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponPackageVH {
        return CouponPackageVH(LayoutInflater.from(parent.context).inflate(R.layout.item_coupon_package_buy,parent, false))
    }

    override fun onBindViewHolder(helper: CouponPackageVH, position: Int) {
        val item = list[position]
        helper.getView<ImageView>(R.id.imgLogo).layoutParams = ConstraintLayout.LayoutParams(itemWidth,DisplayUtils.dp2px(74f))
        // Removes ".00" from the amount, so "20.00" shows as "20" while "20.50" stays as it is.
        SpanUtils.with(helper.getView<TextView>(R.id.couponMoney))
                .append("¥")
                .setFontSize(16, true)
                .append(item.discountMoney.replace(".00", ""))
                .setBold()
                .create()
        helper.setText(R.id.couponType, CouponUtil.dealRuleOfDiscount(item.requiredMoney, item.discountMoney, false))
        // Maps scope codes "0" to "5" to labels; any other code leaves the text empty.
        helper.setText(R.id.couponUseScope, when (item.commodityScopeType) {
            "0" -> "全部商品可用"
            "1" -> "指定品牌可用"
            "2" -> "指定分类可用"
            "3" -> "指定商品可用"
            "4" -> "指定商品不可用"
            "5" -> "单商品可用"
            else -> ""
        })
        // Both branches set the tag because holders are reused; otherwise a tag shown for one
        // coupon would stay on another.
        if (item.couponUseType == "2") {
            helper.setVisible(R.id.offLineCouponTag,true)
        } else {
            helper.setGone(R.id.offLineCouponTag,true)
        }
    }

    override fun getItemCount(): Int  = list.size

    class CouponPackageVH(view: View): BaseViewHolder(view)
}
