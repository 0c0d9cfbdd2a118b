/*
 * Shows the left column of a pick dialog as a single-select list: each row shows an
 * IPickDialogLeftData's strategyContent(), and the chosen row gets main_color text on white while
 * the others are grey. The adapter plugs into a vlayout DelegateAdapter and lays its rows out with
 * a LinearLayoutHelper. setNewData replaces the rows. A tap on an unselected row reports the row
 * to itemClick, moves currentSelectPosition and redraws the old and new rows.
 */
package app.zalletix.zpage.confirmorder.pick.base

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

class PickDialogLeftAdapter(private val itemClick: (Int, IPickDialogLeftData) -> Unit) : DelegateAdapter.Adapter<PickDialogLeftAdapter.ViewHolder>() {
    private var list: MutableList<IPickDialogLeftData>? = null
    /**
     * Index of the highlighted row. It starts at 0, so the first row is highlighted on the first
     * bind.
     */
    var currentSelectPosition = 0

    val data: List<IPickDialogLeftData>
        get() = list ?: emptyList()

    /**
     * The rows are copied with toMutableList, so later edits to the caller's list do not reach the
     * adapter until setNewData is called again.
     */
    fun setNewData(list: List<IPickDialogLeftData>) {
        this.list = list.toMutableList()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_confirm_order_pick_week, viewGroup, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The listener is set before the null check, so rows bound with no list still get one, and
        // it does nothing while list is null.
        holder.bindClick(position)
        if (null == list) {
            return
        }
        val bean = list!![position]
        holder.tvContent.text = bean.strategyContent()
        if (currentSelectPosition == position) {
            holder.tvContent.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.main_color))
            holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.context, R.color.white))
        } else {
            holder.tvContent.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.tv_color_b2))
            holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.context, R.color.color_f2))
        }
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvContent: TextView = view.findViewById(R.id.tvContent)

        fun bindClick(position: Int) {
            itemView.setOnClickListener {
                list?.let {
                    // Tapping the row that is already selected returns early, so itemClick never
                    // fires twice in a row for the same position.
                    if (currentSelectPosition == position) {
                        return@setOnClickListener
                    }
                    itemClick(position, it[position])
                    val lastPosition = currentSelectPosition
                    currentSelectPosition = position
                    // Only the two-argument onBindViewHolder is overridden, so the 0 payload still
                    // leads to a full rebind of both rows. For example, with row 2 selected, a tap
                    // on row 5 calls itemClick(5, item5), then restyles row 5 as selected and row
                    // 2 as unselected.
                    notifyItemChanged(currentSelectPosition, 0)
                    notifyItemChanged(lastPosition, 0)
                }
            }
        }
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper(1)
    }
}
