/*
 * Shows order items in a vlayout linear section, one row per item with image, name, price and
 * quantity. onBindViewHolder first calls dealUI, which sets the row's look for the chosen style
 * and its position, and then fills in the item data. Row views are looked up by id on every bind.
 */
package app.zalletix.zpage.pay.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.zalletix.R
import app.zalletix.common.utils.GlideNUtils
import app.zalletix.presenter.confirmorder.ConfirmSuccessBean
import app.zalletix.zpage.decoration.Decoration

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper

class InvalidateItemsAdapter(
        private var mUiStyle: Int,
        private var mItems: List<ConfirmSuccessBean.OrderItemDtos>)
    : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only style_dialog changes the row layout in dealUI; any other value keeps the inflated
     * layout as it is.
     */
    companion object {
        const val style_dialog = 1
        const val style_page = 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_pay_invalidate_commodity, parent, false)
        return InvalidateItemsHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val bean = mItems[position]
        dealUI(holder, position)

        // The image is loaded only when a URL is present.
        bean.commodityUrl?.let {
            GlideNUtils.loadCornerIcon(holder.itemView.findViewById<ImageView>(R.id.iv_commodity), it)
        }
        holder.itemView.findViewById<TextView>(R.id.tv_commodity_name).text = bean.commodityName
        holder.itemView.findViewById<TextView>(R.id.tv_price).text = bean.price
        holder.itemView.findViewById<TextView>(R.id.tv_quantity).text = bean.quantity.toString()
    }

    /**
     * Background and top line are set in both branches on every bind, so a recycled row does not
     * keep the look of its previous position. Example with three items: position 0 hides the top
     * line on white, position 1 shows the line on white, and position 2 shows the line and gets
     * the bottom drawable; a single item gets both the hidden line and the bottom drawable.
     */
    private fun dealUI(holder: RecyclerView.ViewHolder, position: Int) {

        if (mUiStyle == style_dialog) {
            holder.itemView.findViewById<LinearLayout>(R.id.item_root).run {
                // The cast needs item_root to be the row's root inside the RecyclerView, and the
                // image below must sit in a RelativeLayout; otherwise the cast throws.
                val params = layoutParams as RecyclerView.LayoutParams
                // Row height and image width and height come from dimension resources through
                // Decoration.getDistance.
                params.height = Decoration.getDistance(R.dimen.dp_71)
                holder.itemView.findViewById<LinearLayout>(R.id.item_root).layoutParams = params
            }
            holder.itemView.findViewById<TextView>(R.id.tv_invalid).visibility = View.GONE

            holder.itemView.findViewById<ImageView>(R.id.iv_commodity).run {
                val params = layoutParams as RelativeLayout.LayoutParams
                params.width = Decoration.getDistance(R.dimen.dp_60)
                params.height = Decoration.getDistance(R.dimen.dp_60)
                holder.itemView.findViewById<ImageView>(R.id.iv_commodity).layoutParams = params
            }

            holder.itemView.findViewById<TextView>(R.id.tv_commodity_name)
                    .setTextColor(Color.parseColor("#333333"))
        }

        if (position == mItems.size - 1) {
            holder.itemView.findViewById<LinearLayout>(R.id.item_root)
                    .setBackgroundResource(R.drawable.bg_white_bottom_15p)
        } else {
            holder.itemView.findViewById<LinearLayout>(R.id.item_root)
                    .setBackgroundColor(holder.itemView.context.resources.getColor(R.color.white))
        }

        if (position == 0) {
            holder.itemView.findViewById<View>(R.id.top_line).visibility = View.GONE
        }else{
            holder.itemView.findViewById<View>(R.id.top_line).visibility = View.VISIBLE
        }

    }

    override fun getItemCount(): Int {
        // Same as mItems.size; an empty list gives no rows.
        return if (mItems.isNotEmpty()) mItems.size else 0
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }


    class InvalidateItemsHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
