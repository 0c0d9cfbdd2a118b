/*
 * Feeds a vertical vlayout list of child entries with a single selection: each row shows
 * strategyContent(), and the selected row gets a checked box and main-color text. The selection
 * lives in currentSelectPosition, which the owner may set before setNewData. A click on another
 * row moves the selection, reports the new index and entry through itemClick, and rebinds only the
 * old and new rows.
 */
package app.zalletix.view.controls.pick.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.zalletix.R
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper

class MultiplePickChildAdapter(private val itemClick: (Int, IPickChildData) -> Unit) :
    DelegateAdapter.Adapter<MultiplePickChildAdapter.ViewHolder>() {

    private var list: MutableList<IPickChildData>? = null

    /**
     * Selected row index, with no bounds check; set it before setNewData so the first bind already
     * shows it.
     */
    var currentSelectPosition = 0
    fun setNewData(list: List<IPickChildData>) {
        // The list is copied, so later changes to the caller's list reach the adapter only when
        // setNewData is called again.
        this.list = list.toMutableList()
        notifyDataSetChanged()
    }

    fun getData(): List<IPickChildData> {
        return list ?: emptyList()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, pos: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(viewGroup.context).inflate(
                R.layout.item_confirm_order_pick_time,
                viewGroup,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, pos: Int) {
        holder.bindClick(pos)
        list?.let {
            it[pos]?.also { data ->
                holder.tvContent.text = data.strategyContent()
                // Both the check state and the text color are set in every bind, since recycled
                // views keep the state of the row they showed before.
                holder.checkBox.isChecked = currentSelectPosition == pos
                if (currentSelectPosition == pos) {
                    holder.tvContent.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.main_color))
                } else {
                    holder.tvContent.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.tv_color_666))
                }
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
        val checkBox = itemView.findViewById<CheckBox>(R.id.checkBox)

        /**
         * The handler captures the bound position, so it is set again on every bind; a click on
         * the already selected row does nothing. For example, with row 2 selected, a click on row
         * 5 calls itemClick(5, entry) and then rebinds rows 5 and 2.
         */
        fun bindClick(position: Int) {
            itemView.setOnClickListener {
                list?.also {
                    if (position != currentSelectPosition) {
                        itemClick.invoke(position, it[position])
                        val oldSelected =currentSelectPosition
                        currentSelectPosition = position
                        notifyItemChanged(currentSelectPosition, 0)
                        notifyItemChanged(oldSelected, 0)
                    }
                }
            }
        }
    }
}
