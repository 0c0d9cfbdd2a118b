/*
 * Renders the settlement product list from a mixed list in which each element's runtime type picks
 * the row: a List is a combo, a GiftBean is a gift, and anything else is treated as an Item.
 * getItemViewType and onCreateViewHolder map each type to its own layout and holder, and
 * onBindViewHolder casts the element back to match. Combo rows hold a nested RecyclerView that
 * SettlementComboProductListAdapter fills with that combo's items.
 */
package app.zalletix.zpage.settlement.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.zalletix.R
import app.zalletix.entity.resulte.Item
import app.zalletix.entity.resulte.ShoppingCartBean
import app.zalletix.view.controls.PriceTagsView
import app.zalletix.view.customeview.DecorationTextView
import app.zalletix.zpage.decoration.Decoration

/**
 * 结算页“商品清单”：一行是一件商品（Item）、它的赠品（GiftBean）或一个套餐（List<Item>，套餐内商品用嵌套列表）。
 */
class SettlementProductListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the list that setList receives as is; any element that is neither a List nor a
     * GiftBean must be an Item, or the cast in onBindViewHolder throws.
     */
    private var list: MutableList<Any?> = mutableListOf()

    /**
     * Passed as both size arguments to Decoration.dealPic for product and gift pictures.
     */
    private val picW = 160

    /**
     * Replaces the whole list and redraws every row, with no diffing, so callers pass the full
     * list each time.
     */
    fun setList(list: MutableList<Any?>) {
        this.list = list
        notifyDataSetChanged()
    }

    /**
     * For example, [item, gift, [itemA, itemB]] yields types 0, 1 and 2; anything not matched,
     * null included, falls to TYPE_PRODUCT.
     */
    override fun getItemViewType(position: Int): Int = when (list[position]) {
        is List<*> -> TYPE_COMBO
        is ShoppingCartBean.ValidPartitionBean.CartItemsBean.GiftBean -> TYPE_GIFT
        else -> TYPE_PRODUCT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        TYPE_COMBO -> ComboViewHolder(Decoration.createView(parent.context, R.layout.item_settlement_product_combo, parent, false))
        TYPE_GIFT -> GiftViewHolder(Decoration.createView(parent.context, R.layout.item_settlement_product_gift, parent, false))
        else -> ProductViewHolder(Decoration.createView(parent.context, R.layout.item_product_list, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val context = holder.itemView.context
        when (holder) {
            is ProductViewHolder -> {
                val item = list[position] as Item
                Decoration.dealPic(context, item.picUrl, holder.pic, picW, picW, null, null)
                holder.name.setContent("", item.commodityName)
                holder.sku.text = item.specDesc
                // Hides the spec line when the item has no spec text, so the row leaves no empty
                // gap.
                holder.sku.visibility = if (item.specDesc.isNullOrEmpty()) View.GONE else View.VISIBLE
                // Shows the count after an x, e.g. quantity 3 reads x3.
                holder.num.text = "x${item.quantity}"
                holder.price.setText(item.priceMap?.salesPrice)
            }
            is GiftViewHolder -> {
                val gift = list[position] as ShoppingCartBean.ValidPartitionBean.CartItemsBean.GiftBean
                Decoration.dealPic(context, gift.pictureUrl, holder.pic, picW, picW, null, null)
                // The gift prefix is always shown, and a null gift name leaves only the prefix.
                holder.name.text = "【赠品】${gift.giftName ?: ""}"
                holder.spec.text = gift.skuSpec
                holder.spec.visibility = if (gift.skuSpec.isNullOrEmpty()) View.GONE else View.VISIBLE
                // A gift without stock is still listed, marked as given out.
                holder.num.text = if (gift.quantity == 0) "已赠完" else "x${gift.quantity}"
            }
            is ComboViewHolder -> {
                // Elements of the combo that are not Item are dropped, so the title counts only
                // Items; e.g. three items give 套餐(共3件商品).
                val items = (list[position] as List<*>).filterIsInstance<Item>()
                holder.title.text = "套餐(共${items.size}件商品)"
                // The combo's count comes from the first item's combinationQuantity, and an empty
                // combo shows no number.
                holder.num.text = if (items.isNotEmpty()) "x${items[0].combinationQuantity}" else ""
                // A recycled holder keeps its layout manager, so one is created only on the
                // holder's first bind.
                if (holder.recyclerView.layoutManager == null) {
                    holder.recyclerView.layoutManager = LinearLayoutManager(context)
                }
                // A new nested adapter is built on every bind and replaces the old one, so a
                // recycled combo row never shows another combo's items.
                val comboAdapter = SettlementComboProductListAdapter()
                comboAdapter.list = items
                holder.recyclerView.adapter = comboAdapter
            }
        }
    }

    override fun getItemCount(): Int = list.size

    class ProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val pic: ImageView = itemView.findViewById(R.id.commodityParentPic)
        val name: DecorationTextView = itemView.findViewById(R.id.commodityParentName)
        val sku: TextView = itemView.findViewById(R.id.skuDetail)
        val num: TextView = itemView.findViewById(R.id.num)
        val price: PriceTagsView = itemView.findViewById(R.id.commodityParentPrice)
    }

    class GiftViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val pic: ImageView = itemView.findViewById(R.id.ivSettlementGiftPic)
        val name: TextView = itemView.findViewById(R.id.tvSettlementGiftName)
        val spec: TextView = itemView.findViewById(R.id.tvSettlementGiftSpec)
        val num: TextView = itemView.findViewById(R.id.tvSettlementGiftNum)
    }

    class ComboViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.tvSettlementComboTitle)
        val num: TextView = itemView.findViewById(R.id.tvSettlementComboNum)
        val recyclerView: RecyclerView = itemView.findViewById(R.id.settlementComboRecyclerView)
    }

    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder.
     */
    companion object {
        private const val TYPE_PRODUCT = 0
        private const val TYPE_GIFT = 1
        private const val TYPE_COMBO = 2
    }
}
