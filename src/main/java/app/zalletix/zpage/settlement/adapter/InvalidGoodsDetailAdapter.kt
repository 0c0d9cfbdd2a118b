/*
 * Shows the invalid goods list as two kinds of row: a single InvalidItems entry, and a combo given
 * as a List of InvalidItems. getItemViewType returns 1 for list entries, and onCreateViewHolder
 * picks the combo or single layout from that type. onBindViewHolder then casts the entry to match
 * the holder. A combo row takes its name and invalid reason from the first item and nests an
 * InvalidGoodsComboDetailAdapter with all its items. A single row shows picture, name, quantity,
 * posted price and reason.
 */
package app.zalletix.zpage.settlement.adapter

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.zalletix.R
import app.zalletix.common.utils.GlideNUtils
import app.zalletix.entity.resulte.InvalidItems
import app.zalletix.zpage.decoration.Decoration
import app.zalletix.zpage.settlement.adapter.help.BaseViewHolder

class InvalidGoodsDetailAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Entries must be either InvalidItems or List<InvalidItems>; any other type gets the default
     * view type and then fails the cast in onBindViewHolder.
     */
    var list: MutableList<Any> = mutableListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // view type 1: a combo, given as a list of its items
        return if (viewType == 1) {
            val view =
                Decoration.createView(
                    parent.context,
                    R.layout.item_settlement_invalid_combo_goods,
                    parent,
                    false
                )
            InvalidComboGoodsViewHolder(view)
        } else {
            val view =
                Decoration.createView(
                    parent.context,
                    R.layout.item_settlement_invalid_goods_detail,
                    parent,
                    false
                )
            InvalidGoodsViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is InvalidComboGoodsViewHolder) {
            // Index 0 supplies the combination name and invalid reason, so a combo list must not
            // be empty.
            val comboData = list[position] as List<InvalidItems>
            val invalidComboGoodsRecyclerView =
                holder.getView<RecyclerView>(R.id.invalidComboGoodsRecyclerView)
            holder.setText(R.id.tvShopName, comboData[0].combinationName)
            holder.setText(R.id.tvInvalidReason, comboData[0].invalidReason)
            //套餐内商品

            val ldyInvalidComboGoodsDetailAdapter = InvalidGoodsComboDetailAdapter()
            ldyInvalidComboGoodsDetailAdapter.list = comboData.toMutableList()
            invalidComboGoodsRecyclerView.adapter = ldyInvalidComboGoodsDetailAdapter
        } else if (holder is InvalidGoodsViewHolder) {
            val data = list[position] as InvalidItems
            holder.commodityName.text = data.commodityName
            holder.num.text = "x${data.quantity}"
            holder.commodityPrice.text = "¥${data.priceMap.postedPrice}"
            // Single rows show the invalid reason itself, while combo items show their per-set
            // quantity in this view.
            holder.reason.text = data.invalidReason
            GlideNUtils.loadRoundRectIconWithLevel(
                holder.commodityPic,
                data.picUrl,
                Color.parseColor("#4Dffffff"),
                6f
            )
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        return when (list[position]) {
            is List<*> -> {
                1
            }
            else -> {
                // The default type is 0, which onCreateViewHolder treats as a single item.
                super.getItemViewType(position)
            }
        }
    }

    /**
     * Combo rows look up their views by id through BaseViewHolder instead of holding fields.
     */
    inner class InvalidComboGoodsViewHolder(itemView: View) : BaseViewHolder(itemView)

    inner class InvalidGoodsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val commodityPic: ImageView = itemView.findViewById(R.id.commodityPic)
        val commodityName: TextView = itemView.findViewById(R.id.commodityName)
        val commodityPrice: TextView = itemView.findViewById(R.id.commodityPrice)
        val num: TextView = itemView.findViewById(R.id.num)
        val reason: TextView = itemView.findViewById(R.id.reason)
    }
}
