/*
 * Lists the products of a combination in a plain RecyclerView, one row per Item. Assigning list
 * redraws every row. Binding fills each row's picture, name, spec text, quantity line and
 * promotion price.
 */
package app.zalletix.zpage.settlement.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import app.zalletix.R
import app.zalletix.common.base.BaseViewHolder
import app.zalletix.common.ext.findColor
import app.zalletix.entity.resulte.Item
import app.zalletix.view.controls.PriceTagsView
import app.zalletix.view.customeview.DecorationTextView
import app.zalletix.zpage.decoration.Decoration

class SettlementComboProductListAdapter:RecyclerView.Adapter<SettlementComboProductListAdapter.ProductListViewHolder>() {

    /**
     * Null is allowed and shows an empty list, because getItemCount returns 0 for it.
     */
    var list:List<Item>?= ArrayList<Item>()
        set(value) {
            field = value
            // Any new value, including null, redraws all rows.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ProductListViewHolder {
        var view = Decoration.createView(viewGroup.context, R.layout.item_product_list, viewGroup, false)

        return ProductListViewHolder(view)
    }

    override fun onBindViewHolder(holder: ProductListViewHolder, position: Int) {
        list?.let {
            var item = it[position]
            item?.let {
                val context = holder.itemView.context
                // The image is requested at 160 by 160, with no extra request options.
                Decoration.dealPic(context, it.picUrl,holder.commodityParentPic,160,160,null,null)
                // The tag label is hidden, so only the plain commodity name shows.
                holder.commodityParentName.tagTextView?.visibility = View.GONE
                holder.commodityParentName.commodityTextView!!.text = it.commodityName
                holder.skuDetail.text = it.specDesc  //sku
                // With quantity 2 and combinationQuantity 3, this line reads "2件/套 数量 x3".
                holder.num.text = "${it.quantity.toString()}件/套 数量 x${it.combinationQuantity}"//数量
                holder.commodityParentPrice.setTextSize(13f,12,16,15)
                holder.commodityParentPrice.tv_price.setTextColor(context.findColor(R.color.tv_color_black))
                holder.commodityParentPrice.sourceText.setTextColor(context.findColor(R.color.tv_color_b2))
                // Only the promotion price is shown; the source price text stays hidden.
                holder.commodityParentPrice.sourceText.visibility = View.GONE
                holder.commodityParentPrice.setText(it.priceMap.promotionPrice)
            }
        }
    }

    override fun getItemCount(): Int {
        return list?.size?:0
    }

    inner class ProductListViewHolder(itemView: View) : BaseViewHolder(itemView) {
        var commodityParentPic: ImageView = getView(R.id.commodityParentPic)
        /**
         * Unlike the picture and spec lookups, these are asserted non-null, so holder creation
         * throws if the layout lacks the id.
         */
        var commodityParentName: DecorationTextView = getView(R.id.commodityParentName)!!
        var skuDetail: TextView = getView(R.id.skuDetail)
        var num: TextView = getView(R.id.num)!!
        var commodityParentPrice: PriceTagsView = getView(R.id.commodityParentPrice)!!
        var commodityParentLayout: ConstraintLayout = getView(R.id.commodityParentLayout)!!

    }
}
