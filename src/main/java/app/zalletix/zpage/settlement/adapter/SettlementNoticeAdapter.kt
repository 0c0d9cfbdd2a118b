/*
 * Collects the exception messages the server attaches to the delivery info and to each module of a
 * NewConfirmShopEntity, and shows them as one text row in a vlayout section. setEntity rebuilds
 * the joined notice string and refreshes the view. getItemCount reports a row only while that
 * string is non-empty, and onBindViewHolder copies the string into the row's TextView.
 */
package app.zalletix.zpage.settlement.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.zalletix.R
import app.zalletix.entity.resulte.NewConfirmShopEntity
import app.zalletix.zpage.decoration.Decoration
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper

/**
 * 结算页提示条：显示服务端在配送信息和各模块上返回的异常提示（去重后逐行），没有提示时不占行。
 */
class SettlementNoticeAdapter : DelegateAdapter.Adapter<SettlementNoticeAdapter.ViewHolder>() {

    private var notice = ""

    fun setEntity(entity: NewConfirmShopEntity?) {
        // A linked set drops repeated messages but keeps first-seen order, with the delivery
        // message first; e.g. delivery "A" and modules "A" and "B" give "A\nB".
        val messages = linkedSetOf<String>()
        entity?.deliveryInfo?.exceptionConfig?.message?.let { if (it.isNotBlank()) messages.add(it) }
        entity?.modules?.forEach { module ->
            module.exceptionConfig?.message?.let { if (it.isNotBlank()) messages.add(it) }
        }
        // With no non-blank message the join is empty, so getItemCount returns 0 and the row
        // disappears.
        notice = messages.joinToString("\n")
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(Decoration.createView(parent.context, R.layout.item_settlement_notice, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvNotice.text = notice
    }

    override fun getItemCount(): Int = if (notice.isEmpty()) 0 else 1

    override fun onCreateLayoutHelper(): LayoutHelper = SingleLayoutHelper()

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvNotice: TextView = itemView.findViewById(R.id.tvSettlementNotice)
    }
}
