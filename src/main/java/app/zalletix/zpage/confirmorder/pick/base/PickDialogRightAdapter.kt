/*
 * Shows the right column of a pick dialog as a single-select list of IPickDialogRightData rows,
 * each with strategyContent() text and a CheckBox. It mirrors the left adapter's selection flow:
 * currentSelectPosition decides which row is checked and coloured main_color, and the rest show
 * tv_color_666 text. A tap on another row calls itemClick with that row, then moves the selection
 * and refreshes only the two affected rows.
 */
package app.zalletix.zpage.confirmorder.pick.base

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

class PickDialogRightAdapter(private val itemClick: (Int, IPickDialogRightData) -> Unit) : DelegateAdapter.Adapter<PickDialogRightAdapter.ViewHolder>() {

    private var list: MutableList<IPickDialogRightData>? = null
    /**
     * Index of the checked row. It defaults to 0, so the first row starts checked, and it is not
     * changed by setNewData.
     */
    var currentSelectPosition = 0

    /**
     * Returns an empty list until setNewData has been called.
     */
    val data: List<IPickDialogRightData>
        get() = list ?: emptyList()


    fun setNewData(list: List<IPickDialogRightData>) {
        this.list = list.toMutableList()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_confirm_order_pick_time, viewGroup, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindClick(position)
        if (list == null) {
            return
        }

        list?.get(position)?.apply {
            holder.tvContent.text = strategyContent()
            // The CheckBox state is set on every bind, so a recycled view cannot keep a tick from
            // a row it showed earlier.
            holder.checkBox.isChecked = currentSelectPosition == position

            if (currentSelectPosition == position) {
                holder.tvContent.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.main_color))
            } else {
                holder.tvContent.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.tv_color_666))
            }
        }
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvContent: TextView = view.findViewById(R.id.tvContent)
        val checkBox: CheckBox = view.findViewById(R.id.checkBox)

        /**
         * The position is captured when the row is bound, and the click handler uses it as an
         * index into list.
         */
        fun bindClick(position: Int) {

            itemView.setOnClickListener {
                list?.let {
                    if (position == currentSelectPosition) {
                        return@setOnClickListener
                    }
                    // itemClick runs before the selection moves, so inside the callback
                    // currentSelectPosition still holds the previous row.
                    itemClick(position, it[position])
                    val lastPosition = currentSelectPosition
                    currentSelectPosition = position
                    notifyItemChanged(currentSelectPosition, 0)
                    // The old row is refreshed as well, so its CheckBox is unticked and its text
                    // colour reset; without this, two rows could appear checked.
                    notifyItemChanged(lastPosition, 0)
                }
            }
        }
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper(1)
    }
}
