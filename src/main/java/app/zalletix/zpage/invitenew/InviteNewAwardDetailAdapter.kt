/*
 * Lists the single coupons of an award: each row shows a threshold or balance label as its title
 * and the coupon value with its unit. Both strings come from the shared formatting functions in
 * this package.
 */
package app.zalletix.zpage.invitenew

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.zalletix.R
import app.zalletix.entity.resulte.AwardCoupon
import app.zalletix.zpage.settlement.adapter.help.BaseViewHolder
import java.math.BigDecimal

class InviteNewAwardDetailAdapter : RecyclerView.Adapter<InviteNewAwardDetailAdapter.InviteNewAwardDetailViewHolder>() {
    private var list: List<AwardCoupon> = emptyList()
    fun setNewData(list: List<AwardCoupon>) {
        this.list = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InviteNewAwardDetailViewHolder {
        return InviteNewAwardDetailViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_invite_new_get_coupon2, parent, false))
    }

    override fun onBindViewHolder(holder: InviteNewAwardDetailViewHolder, position: Int) {
        val item = list[position]
        // Balance coupons (localCouponType 1) show "余额" instead of a threshold; others convert
        // requireMoney from cents before formatting.
        val day = if (item.localCouponType == 1) {
            "余额"
        } else {
            val money = BigDecimal(item.requireMoney).divide(BigDecimal("100")).toPlainString()
            dealRuleOfRequiredMoney(money)
        }
        holder.setText(R.id.title, day)
        // Passing true adds the unit, e.g. "¥15.5" for money coupons or "8折" for a type 3
        // discount.
        holder.setText(R.id.money, dealRuleOfDisCountMoney(item.discountMoney, item.type, item.discount, true))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class InviteNewAwardDetailViewHolder(view: View) : BaseViewHolder(view)
}
