/*
 * Renders a single-choice list inside a vlayout DelegateAdapter and tracks which row is chosen
 * through currentSelectPosition. setNewData stores a mutable copy of the items and redraws
 * everything. Each row shows either a String or the strategyContent() of an IPickChildData; any
 * other type shows blank text. The selected row gets a checked box and the main colour, and the
 * other rows get the grey colour. Tapping a different row calls itemClick, moves the selection and
 * redraws only the old and new rows.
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

class SimplePickAdapter(val itemClick: ((Int, Any) -> Unit)) :
    DelegateAdapter.Adapter<SimplePickAdapter.ViewHolder>() {

    /**
     * Stays null until setNewData is first called; getData and getItemCount treat null as an empty
     * list.
     */
    private var list: MutableList<Any>? = null

    fun getData(): List<Any> {
        return list ?: emptyList()
    }

    fun setNewData(list: List<Any>) {
        this.list = list.toMutableList()
        notifyDataSetChanged()
    }

    /**
     * Starts at 0, so the first row looks selected by default; it is not checked against the list
     * size, and SimplePickDialog also writes to it directly.
     */
    var currentSelectPosition = 0

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(viewGroup.context).inflate(R.layout.item_confirm_order_pick_time, viewGroup, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The click listener is attached again on every bind, so each listener captures the
        // position from its latest bind.
        holder.bindClick(position)
        val res: Any? = list?.get(position)
        if (res != null) {
            when (res) {
                is String -> {
                    holder.tvContent.text = res
                }
                is IPickChildData -> {
                    holder.tvContent.text = res.strategyContent()
                }
                else -> {
                    holder.tvContent.text = ""
                }
            }
            // The checkbox and the text colour both follow the same comparison, so the two always
            // agree on which row is selected.
            holder.checkBox.isChecked = currentSelectPosition == position
            if (currentSelectPosition == position) {
                holder.tvContent.setTextColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.main_color
                    )
                )
            } else {
                holder.tvContent.setTextColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.tv_color_666
                    )
                )
            }
        }
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper(1)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvContent: TextView = view.findViewById<TextView>(R.id.tvContent)
        val checkBox: CheckBox = view.findViewById<CheckBox>(R.id.checkBox)

        fun bindClick(position: Int) {
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {

                    // Tapping the row that is already selected returns before the callback, so
                    // itemClick fires only when the selection actually changes.
                    list?.let { records ->
                        if (position == currentSelectPosition) {
                            return
                        }
                        itemClick.invoke(position, records[position])

                        val oldSelectPosition = currentSelectPosition
                        currentSelectPosition = position

                        // The new row is refreshed first and then the old one, each with payload 0
                        // to request a partial rebind. For example, a move from 2 to 5 refreshes
                        // rows 5 and 2.
                        notifyItemChanged(currentSelectPosition, 0)
                        notifyItemChanged(oldSelectPosition, 0)
                    }
                }
            })
        }
    }
}
