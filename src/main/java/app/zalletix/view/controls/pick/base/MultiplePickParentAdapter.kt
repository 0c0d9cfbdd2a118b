/*
 * Feeds the left vlayout list of parent entries with a single selection: the selected row gets
 * main-color text on white, and the others get grey text on a grey background.
 * currentSelectPosition holds the selection. A click on another row reports the index and entry
 * through itemClick, which the dialog uses to reload the child list, and then rebinds only the old
 * and new rows.
 */
package app.zalletix.view.controls.pick.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.zalletix.R
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper

class MultiplePickParentAdapter(private val itemClick: (Int, IPickParentData) -> Unit) :
    DelegateAdapter.Adapter<MultiplePickParentAdapter.ViewHolder>() {

    private var list: MutableList<IPickParentData>? = null

    /**
     * Read by the dialog on confirm; set it before setNewData so the first bind shows it.
     */
    var currentSelectPosition = 0
    fun setNewData(list: List<IPickParentData>) {
        this.list = list.toMutableList()
        notifyDataSetChanged()
    }

    fun getData(): List<IPickParentData> {
        return list ?: emptyList()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, pos: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(viewGroup.context).inflate(
                R.layout.item_confirm_order_pick_week,
                viewGroup,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, pos: Int) {
        holder.bindClick(pos)
        list?.also {
            holder.tvContent.text = it[pos].strategyContent()
            // Both branches set the text and background colors, since recycled views keep the
            // colors of the row they showed before.
            if (currentSelectPosition == pos){
                holder.tvContent.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.main_color))
                holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.context, R.color.white))
            }
            else {
                holder.tvContent.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.tv_color_b2))
                holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.context, R.color.color_f2))
            }
        }
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper(RecyclerView.VERTICAL)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvContent = itemView.findViewById<TextView>(R.id.tvContent)

        fun bindClick(position: Int) {
            itemView.setOnClickListener {
                list?.also {
                    if (currentSelectPosition != position) {
                        // itemClick runs before the index moves, so the callback still sees the
                        // old currentSelectPosition. For example, moving from 0 to 3 calls the
                        // callback first and then rebinds rows 3 and 0.
                        itemClick.invoke(position, it[position])
                        val oldSelect =currentSelectPosition
                        currentSelectPosition = position
                        // The payload 0 marks a partial update, but onBindViewHolder here ignores
                        // payloads and rebinds the whole row.
                        notifyItemChanged(currentSelectPosition, 0)
                        notifyItemChanged(oldSelect, 0)
                    }
                }
            }
        }
    }
}
