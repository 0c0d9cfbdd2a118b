/*
 * Fills the list part of the coupon dialog. initSet gives the list a vertical layout. Once the
 * base class hands over the entity, initData attaches a fresh CouponsAdapter holding
 * couponDetailResults. CouponsAdapter is a public nested class, and PaySuccessSpecifyCouponDialog
 * reuses it, fed from the same entity field.
 */
package app.zalletix.dialog

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.zalletix.R
import app.zalletix.center.CouponUtil
import app.zalletix.common.ext.findDrawable
import app.zalletix.common.utils.BusinessUtils
import app.zalletix.databinding.DialogDistributeCouponsListBinding
import app.zalletix.entity.resulte.CouponNewVo
import app.zalletix.entity.resulte.DistributeCouponsEntity
import app.draleria.bussinessutils.utils.SpanUtils

/**
 * 发券弹框(两张及以上): 券列表，按钮和导购信息由 DistributeCouponsDialog 处理
 */
class DistributeCouponsListDialog(context: Context, needNotifyRead: Boolean) : DistributeCouponsDialog<DialogDistributeCouponsListBinding>(context, R.layout.dialog_distribute_coupons_list, needNotifyRead) {

    /**
     * Runs from the base class init, before this class's own properties exist, so the adapter is
     * made in initData rather than held in a property.
     */
    override fun initSet() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
    }

    override fun initData(entity: DistributeCouponsEntity) {
        // A new adapter is built on each call, so a second initData replaces the rows rather than
        // adding to them.
        binding.recyclerView.adapter = CouponsAdapter().also { it.list = entity.couponDetailResults }
    }

    /**
     * 一行一张券: 金额或折扣、门槛、券名、有效期，线下券和运费券带标签
     */
    class CouponsAdapter : RecyclerView.Adapter<CouponsAdapter.CouponViewHolder>() {

        /**
         * The list starts empty, so getItemCount is 0 before data arrives. Assigning a list
         * redraws every row through notifyDataSetChanged, with no per-item diff.
         */
        var list: List<CouponNewVo> = ArrayList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        /**
         * Holds the five text views found once per inflated row, so binding a recycled row does
         * not search the layout again.
         */
        class CouponViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val money: TextView = view.findViewById(R.id.money)
            val required: TextView = view.findViewById(R.id.required)
            val onlyOffLine: TextView = view.findViewById(R.id.onlyOffLine)
            val name: TextView = view.findViewById(R.id.name)
            val time: TextView = view.findViewById(R.id.time)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponViewHolder {
            // attachToRoot is false because RecyclerView adds the row itself; inflating against
            // parent still applies the row's layout params.
            return CouponViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_distribute_coupons_list, parent, false))
        }

        override fun getItemCount(): Int = list.size

        override fun onBindViewHolder(holder: CouponViewHolder, position: Int) {
            val context = holder.itemView.context
            list[position].run {
                holder.name.text = name
                // The use window wins over the validity window, each end chosen separately. For
                // example, a null useStartTime falls back to validityStartTime, while a set
                // useEndTime is still used.
                CouponUtil.dealValidDateTip(holder.time, true, validityStartDay, useStartTime ?: validityStartTime, useEndTime
                        ?: validityEndTime)
                when {
                    // Order matters here. A coupon with couponUseType "2" gets the store-only tag
                    // even when type is 4, and the freight tag shows only when this first case
                    // fails.
                    couponUseType != null && couponUseType == "2" -> {
                        holder.onlyOffLine.visibility = View.VISIBLE
                        // 行会复用，运费券的背景要换回来
                        holder.onlyOffLine.setBackgroundColor(Color.parseColor("#FFE8352E"))
                        holder.onlyOffLine.text = "仅限门店使用"
                    }
                    // 运费券
                    type == 4 -> {
                        holder.onlyOffLine.visibility = View.VISIBLE
                        // Setting the drawable replaces the red colour that a recycled store-only
                        // row may still carry.
                        holder.onlyOffLine.background = context.findDrawable(R.drawable.bg_freight_coupon_1)
                        holder.onlyOffLine.text = "运费券"
                    }
                    else -> holder.onlyOffLine.visibility = View.GONE
                }
                // Type 3 shows a discount through dealMoneyOfDiscount at font sizes 18 and 28,
                // with a null discount passed as an empty string. Every other type shows "¥" at
                // 16, followed by discountMoney formatted by getPrice at 28.
                if (type == 3) {
                    holder.money.text = CouponUtil.dealMoneyOfDiscount(discount ?: "", 18, 28)
                } else {
                    SpanUtils.with(holder.money)
                            .append("¥").setFontSize(16, true)
                            .append(BusinessUtils.getInstance().getPrice(discountMoney)).setFontSize(28, true)
                            .create()
                }
                // A null or empty requiredMoney shows "无门槛". Otherwise dealRuleOfDiscount formats
                // the threshold, with no discount amount passed.
                holder.required.text = if (TextUtils.isEmpty(requiredMoney)) "无门槛" else CouponUtil.dealRuleOfDiscount(requiredMoney, null, false)
            }
        }
    }
}
