/*
 * Shows the commodities of a settlement in one of two layouts, chosen by list size. A single entry
 * gets a detailed row with a picture, a name with an optional promotion label and spec text. Two
 * or more entries get picture-only cells. Because the data list is untyped, the picture layout
 * checks each element's class at bind time and treats Item and gift entries differently, flagging
 * gifts whose quantity is zero. Replacing data redraws all rows.
 */
package app.zalletix.zpage.settlement.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.zalletix.R
import app.zalletix.entity.resulte.Item
import app.zalletix.entity.resulte.ShoppingCartBean
import app.zalletix.proxy.CommodityDealProxy
import app.zalletix.view.customeview.DecorationTextView
import app.zalletix.zpage.decoration.Decoration
import app.zalletix.zpage.settlement.adapter.help.BaseViewHolder

import com.bumptech.glide.request.RequestOptions

class SettlementCommodityAdapter : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * View type 1 casts its element straight to Item; the picture layout handles Item and GiftBean
     * elements.
     */
    var data: List<Any>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    private val requestOptions = Decoration.createRequestOptions()

    /**
     * Used as both the width and the height of every requested image.
     */
    private val picW = 160
    override fun onCreateViewHolder(viewGroup: ViewGroup, type: Int): BaseViewHolder {
        // Type 1 gets the detailed layout; type 2, and any other type, gets the picture layout.
        val holder = when (type) {
            1 -> {
                val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_settlement_single_shop, viewGroup, false)
                BaseViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_confirm_order_activity_item_shop_pic, viewGroup, false)
                BaseViewHolder(view)
            }
        }
        return holder
    }

    override fun onBindViewHolder(viewHolder: BaseViewHolder, position: Int) {
        data?.apply {
            when (getItemViewType(position)) {
                1 -> {
                    val imageView = viewHolder.getView<ImageView>(R.id.iv_icon)
                    val tvName = viewHolder.getView<DecorationTextView>(R.id.tvName)
                    val tvDes = viewHolder.getView<TextView>(R.id.tvDes)
                    val item = get(position) as Item
                    val context = imageView.context
                    Decoration.dealPic(context, item.picUrl, imageView, picW, picW, requestOptions, null)
                    val promotionInfos = item.promotionInfos
                    if (promotionInfos == null || promotionInfos.isEmpty()) {
                        tvName.setContent("", item.commodityName)
                    } else {
                        // Each promotion rewrites the name, so the last one decides the label.
                        // Promotions of types 4 then 3 end with an empty label, while types 3 then
                        // 4 end with the label of the type 4 entry.
                        item.promotionInfos?.forEach {
                            when (it.promotionType) {
                                4, 5, 6, 8, 10 -> {
                                    tvName.setContent(CommodityDealProxy.getDefault().hookDealDecorationText(tvName, it.cornerLabel), item.commodityName);
                                }
                                else -> {
                                    tvName.setContent("", item.commodityName);
                                }
                            }

                        }

                    }
                    // Both visibility states are set explicitly, because a recycled holder may
                    // still carry the other state.
                    if (TextUtils.isEmpty(item.specDesc)) {
                        tvDes.visibility = View.GONE
                    } else {
                        tvDes.visibility = View.VISIBLE
                        tvDes.text = item.specDesc
                    }
                }
                else -> {
                    val imageView = viewHolder.getView<ImageView>(R.id.iv_icon)
                    // Reset on every bind because holders are reused; only a gift with zero
                    // quantity turns it back on.
                    val giveFinish = viewHolder.getView<ImageView>(R.id.giveFinish)
                            .apply { visibility = View.GONE }
                    // Elements of any other class get only the reset above and keep whatever image
                    // the holder last showed.
                    when (val item = get(position)) {
                        is Item -> {
                            // Item passes true for the gift view and a gift passes false, so the
                            // two kinds of entry differ in the grid.
                            viewHolder.setGone(R.id.gift, true)
                            val context = imageView.context
                            Decoration.dealPic(context, item.picUrl, imageView, picW, picW, requestOptions, null)
                        }
                        is ShoppingCartBean.ValidPartitionBean.CartItemsBean.GiftBean -> {
                            if (item.quantity == 0) {
                                giveFinish.visibility = View.VISIBLE
                            }
                            viewHolder.setGone(R.id.gift, false)
                            val context = imageView.context
                            Decoration.dealPic(context, item.pictureUrl, imageView, picW, picW, requestOptions, null)
                        }
                    }

                }
            }
        }

    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        data?.apply {
            // The type depends only on the list size, so every row shares one type: 1 for exactly
            // one element and 2 otherwise.
            return when (size) {
                1 -> {
                    1
                }
                else -> {
                    2
                }
            }
        }
        // Reached only when data is null, and then the item count is zero.
        return super.getItemViewType(position)
    }

}
