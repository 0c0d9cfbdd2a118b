/*
 * Shows the recommendation section as a two-column grid of commodity cards. setData swaps the
 * whole list and redraws it. Each bind fills a card's picture, name, sale point, prices, sold-out
 * mark and add-cart button straight from its ListBean. Taps on the add-cart button and on the card
 * go to the DecorationClickProxy singleton.
 */
package app.zalletix.zpage.zhuli.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.zalletix.R
import app.zalletix.entity.resulte.CategoryCommoditiesResult
import app.zalletix.view.controls.PriceTagsView
import app.zalletix.zpage.decoration.Decoration
import app.zalletix.zpage.decoration.DecorationClickProxy

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper

/**
 * 为你推荐：两列商品，点击进详情，加购按钮加入购物车
 */
class RecommendForUAdapter : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    private var mDatas: List<CategoryCommoditiesResult.ListBean>? = null
    /**
     * Made once per adapter and reused for every picture load.
     */
    private val requestOptions = Decoration.createRequestOptions()

    fun setData(list: List<CategoryCommoditiesResult.ListBean>?) {
        mDatas = list
        notifyDataSetChanged()
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        // Two columns with 10 dp gaps, and 10 dp padding on the left, right and bottom but none on
        // top. Turning auto-expand off keeps a lone last item at half width.
        return GridLayoutHelper(2).also {
            val dp10 = Decoration.getDp10()
            it.setPadding(dp10, 0, dp10, dp10)
            it.hGap = dp10
            it.vGap = dp10
            it.setAutoExpand(false)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, type: Int): RecyclerView.ViewHolder =
        RecommendHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.item_more_product, viewGroup, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null list returns before anything is bound.
        val item = mDatas?.get(position) ?: return
        val itemView = holder.itemView
        // The holder keeps no view references, so every bind looks the views up again.
        val commodityPic = itemView.findViewById<ImageView>(R.id.commodityPic)
        Decoration.dealPic(itemView.context, item.commodityUrl, commodityPic, 336, 336, requestOptions, null)
        itemView.findViewById<TextView>(R.id.commodityName).text = item.commodityName
        itemView.findViewById<TextView>(R.id.salePoint).text = item.salePoint ?: ""
        val price = itemView.findViewById<PriceTagsView>(R.id.commodityPrice)
        price.setText(item.finalPrice)
        // The source price shows only when it exists and differs from the final price; an equal or
        // missing source price hides it.
        if (item.sourcePrice != null && item.sourcePrice != item.finalPrice) {
            price.setSourceText(item.sourcePrice)
        } else {
            price.hideSourcePrice()
        }
        // A stock of 0 or below shows the sold-out mark and hides add-cart, even when
        // isAllowedAddCart is true.
        val sellOut = item.stock <= 0
        itemView.findViewById<View>(R.id.sellOut).visibility = if (sellOut) View.VISIBLE else View.GONE
        val addCart = itemView.findViewById<View>(R.id.addCommodityToCart)
        addCart.visibility = if (!sellOut && item.isAllowedAddCart) View.VISIBLE else View.GONE
        // The picture view is passed along with the item to addShopCart.
        addCart.setOnClickListener { DecorationClickProxy.getInstance().addShopCart(commodityPic, item) }
        itemView.setOnClickListener { DecorationClickProxy.getInstance().jumpProDetail(it.context, item.storeCommodityId) }
    }

    override fun getItemCount() = mDatas?.size ?: 0

    class RecommendHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
