/*
 * Lists the items inside one invalid combination. Each row shows the picture, name, quantity,
 * posted price and per-set quantity. InvalidGoodsDetailAdapter creates one instance per combo row
 * and fills list with that combo's items. A divider is shown under every row except the last.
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

class InvalidGoodsComboDetailAdapter :
    RecyclerView.Adapter<InvalidGoodsComboDetailAdapter.InvalidComboGoodsViewHolder>() {
    var list: MutableList<InvalidItems> = mutableListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Parsed once on first use and reused for every picture load; the string is ARGB, so its first
     * byte is alpha.
     */
    private val levelColor by lazy {
        Color.parseColor("#4Dffffff")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InvalidComboGoodsViewHolder {
        val view =
            Decoration.createView(
                parent.context,
                R.layout.item_settlement_invalid_combo_goods_detail,
                parent,
                false
            )
        return InvalidComboGoodsViewHolder(view)
    }

    override fun onBindViewHolder(holder: InvalidComboGoodsViewHolder, position: Int) {
        val data = list[position]
        holder.commodityName.text = data.commodityName
        holder.num.text = "x${data.quantity}"
        holder.commodityPrice.text = "¥${data.priceMap.postedPrice}"
        // For combo items the reason view shows combinationQuantity per set, e.g. a value of 2
        // renders as 2件/套.
        holder.reason.text = "${data.combinationQuantity}件/套"
        GlideNUtils.loadRoundRectIconWithLevel(holder.commodityPic, data.picUrl, levelColor, 6f)
        // Views are recycled, so the divider must be set both ways; without the else branch, a
        // view reused from a last row would keep the line hidden.
        if (position == list.lastIndex) {
            holder.setGone(R.id.line, true)
        } else {
            holder.setVisible(R.id.line, true)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class InvalidComboGoodsViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val commodityPic: ImageView = itemView.findViewById(R.id.commodityPic)
        val commodityName: TextView = itemView.findViewById(R.id.commodityName)
        val commodityPrice: TextView = itemView.findViewById(R.id.commodityPrice)
        val num: TextView = itemView.findViewById(R.id.num)
        val reason:TextView = itemView.findViewById(R.id.reason)
    }
}
