/*
 * Adapter for a horizontal strip of award cards: String items become fixed-width arrow spacers,
 * and AwardConfigDto or AwardCoupon items become cards showing an amount, a day or threshold label
 * and a caption. Card width is derived once from the screen width and the number of arrows. Arrows
 * and cards then share that width so that their heights match.
 */
package app.zalletix.zpage.invitenew

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.zalletix.R
import app.zalletix.common.utils.DisplayUtils
import app.zalletix.entity.resulte.AwardConfigDto
import app.zalletix.entity.resulte.AwardCoupon
import app.zalletix.zpage.decoration.Decoration
import app.zalletix.zpage.settlement.adapter.help.BaseViewHolder
import app.draleria.bussinessutils.utils.SpanUtils
import java.math.BigDecimal

class InviteNewAwardAdapter : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Mixed list: String entries mean arrows, and AwardConfigDto or AwardCoupon entries mean
     * cards; other types bind as cards with nothing filled in.
     */
    private var list: List<Any> = emptyList()

    /**
     * Replaces the whole list and redraws every row; widthSize is not recomputed for the new list.
     */
    fun setNewData(list: List<Any>) {
        this.list = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // View type 1 comes from getItemViewType for String entries.
        return if(viewType == 1){
            InviteNewAwardArrowViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_invite_new_get_coupon3, parent, false))
        }else{
            InviteNewAwardViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_invite_new_get_coupon1, parent, false))
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // 卡片宽度：屏幕宽度减去两侧边距和箭头宽度后三等分，只计算一次
        if(widthSize == 0){
            // Worked example at density 3 on a 1080px screen with one arrow: (1080 - 102*2 - 90) /
            // 3 = 262px per card.
            widthSize= (Decoration.screenWidth() - DisplayUtils.dp2px(34f) * 2 - list.mapNotNull { it as? String }.size * DisplayUtils.dp2px(30f))/3
        }

        if (holder is InviteNewAwardViewHolder) {
            val redView = holder.getView<ImageView>(R.id.red)
            // Cards are 5:4 tall, so 262px wide gives 327px high after integer division.
            redView.layoutParams =  ConstraintLayout.LayoutParams(widthSize, widthSize *5/4)

            list[position].also { item ->
                if (item is AwardConfigDto) {
                    var discountMoney = BigDecimal("0")
                    item.awardCouponList.forEach {
                        // Only coupons with localCouponType 1 or type 1 add to the shown total.
                        if (it.localCouponType == 1 || it.type == 1) {
                            discountMoney = discountMoney.add(BigDecimal(it.discountMoney))
                        }
                    }
                    // The summed cents are converted to yuan, e.g. 500 + 1000 = 1500 gives "15".
                    val discountMoneyTemp = BigDecimal(discountMoney.toPlainString()).divide(BigDecimal("100")).toPlainString()
                    val moneyView = holder.getView<TextView>(R.id.money)
                    SpanUtils.with(moneyView)
                            .append(discountMoneyTemp).setBold()
                            .setFontSize(34, true)
                            .append("元").setFontSize(16, true)
                            .create()
                    if(item.difDays == 0){
                        // A zero-day gap reads "首次" only for the first card and "再次" for any later
                        // one.
                        holder.setText(R.id.day, if(position == 0) "首次" else "再次")
                    }else{
                        holder.setText(R.id.day, "${item.difDays}天后")
                    }
                    holder.setText(R.id.bottomTitle, "好友完成订单")
                }else if(item is AwardCoupon){
                    val moneyView = holder.getView<TextView>(R.id.money)
                    SpanUtils.with(moneyView)
                            .append(dealRuleOfDisCountMoney(item.discountMoney, item.type, item.discount, false)).setFontSize(34, true)
                            .append(if(item.type == 3) "折" else "元").setFontSize(16, true)
                            .create()

                    val day = if (item.localCouponType == 1) {
                        "余额"
                    } else {
                        // requireMoney is in cents, e.g. "2000" gives "20" and then "满20用"; "0"
                        // gives the no-threshold label.
                        val money = BigDecimal(item.requireMoney).divide(BigDecimal("100")).toPlainString()
                        dealRuleOfRequiredMoney(money)
                    }
                    holder.setText(R.id.day, day)
                    holder.setText(R.id.bottomTitle, "每邀请一个新用户下单，您可获得")
                }
            }
        }
        // Arrow height uses the same widthSize * 5 / 4, so it lines up with the cards.
        if(holder is InviteNewAwardArrowViewHolder){
            val arrowRoot = holder.getView<FrameLayout>(R.id.arrowRoot)
            arrowRoot.layoutParams=  ViewGroup.LayoutParams(DisplayUtils.dp2px(30f), widthSize *5/4)
        }
    }

    /**
     * Zero means not yet computed; it is set on the first bind and kept after that.
     */
    private var widthSize = 0

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        if(list[position] is String){ return 1 }
        // The default view type is 0, which onCreateViewHolder maps to the card layout.
        return super.getItemViewType(position)
    }

    class InviteNewAwardViewHolder(view: View) : BaseViewHolder(view)
    class InviteNewAwardArrowViewHolder(view: View) : BaseViewHolder(view)
}
