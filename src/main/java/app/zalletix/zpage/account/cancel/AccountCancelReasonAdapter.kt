/*
 * Single-choice RecyclerView adapter for cancellation reasons: it holds the rows and the selected
 * index, checks and colors the selected row, and reports each new selection through itemClick. The
 * hosting screen reads the choice back with isLast and getDataByPosition.
 */
package app.zalletix.zpage.account.cancel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.zalletix.R
import app.zalletix.entity.resulte.CancelAccountReasonEntity
import app.zalletix.zpage.settlement.adapter.help.BaseViewHolder

class AccountCancelReasonAdapter(val itemClick: (pos: Int, item: CancelAccountReasonEntity) -> Unit) :
    RecyclerView.Adapter<AccountCancelReasonAdapter.ViewHolder>() {
    /**
     * -1 means nothing is selected; only row clicks change it.
     */
    var currentSelectPosition: Int = -1
        private set
    private var reasons = arrayListOf<CancelAccountReasonEntity>()

    fun setData(list: List<CancelAccountReasonEntity>) {
        reasons.clear()
        reasons.addAll(list)
        notifyDataSetChanged()
    }

    fun isLast(): Boolean {
        // Compares with lastIndex, so an empty list (lastIndex -1) with no selection also returns
        // true.
        return (reasons.lastIndex == currentSelectPosition)
    }

    fun getDataByPosition(): CancelAccountReasonEntity {
        // Needs a selected row first; at -1 the lookup throws IndexOutOfBoundsException.
        return reasons[currentSelectPosition]
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, pos: Int): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.item_confirm_order_pick_time, viewGroup, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, pos: Int) {
        // The listener captures pos at bind time and is replaced on every bind.
        holder.bindClick(pos)
        val item = reasons[pos]
        holder.tvContent.text = item.reason
        holder.checkBox.isChecked = (currentSelectPosition == pos)
        if (currentSelectPosition == pos) {
            holder.tvContent.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.main_color))
        } else {
            holder.tvContent.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.tv_color_666))
        }
    }

    override fun getItemCount(): Int {
        return reasons.size
    }

    inner class ViewHolder(view: View) : BaseViewHolder(view) {
        val tvContent: TextView = view.findViewById(R.id.tvContent)
        val checkBox: CheckBox = view.findViewById(R.id.checkBox)
        fun bindClick(pos: Int) {
            itemView.setOnClickListener {
                // Tapping the already selected row does nothing, so itemClick fires once per
                // change.
                if (pos == currentSelectPosition)
                    return@setOnClickListener
                //刷新前一个item
                val preSelPos = currentSelectPosition
                currentSelectPosition = pos
                itemClick(pos, reasons[pos])
                // Both the new and the previous row are rebound so only one checkbox stays
                // checked; the payload 0 has no effect here because only the two-argument
                // onBindViewHolder is overridden.
                notifyItemChanged(currentSelectPosition, 0)
                notifyItemChanged(preSelPos, 0)
            }
        }
    }
}
