/*
 * Shows a list of previously bought commodities as cards inside a vlayout DelegateAdapter, one row
 * per ListBean and each with a purchase count, name, price, picture and add-to-cart button.
 * setData swaps the list and rebinds everything, and onBindViewHolder fills each row from its
 * bean. CommodityDealProxy handles the picture, cart button, clicks and promotion views, and a
 * successful add-to-cart is also tracked through BPSDK. dealItemBg rounds only the outer corners
 * of the list, and getSpannableString sizes the parts of the price.
 */
package app.zalletix.zpage.cart_kotlin.adapter

import android.app.Activity
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import app.zalletix.R
import app.zalletix.center.PictureDealCenter
import app.zalletix.center.UIHelper
import app.zalletix.common.base.BaseObserver
import app.zalletix.entity.resulte.CategoryCommoditiesResult
import app.zalletix.proxy.CommodityDealProxy
import app.zalletix.view.customeview.DecorationTextView
import app.zalletix.zpage.decoration.Decoration

import app.draleria.bussinessutils.utils.MapFactory

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.belrotia.point.BPSDK

class OftenBuyAdapter : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Null until setData is first called; getItemCount and the bind and background code all treat
     * null as an empty list.
     */
    private var mList: List<CategoryCommoditiesResult.ListBean>? = null
    /**
     * Built lazily on first use, so the rounding dimension is read only when the first picture is
     * bound; the result is shared by every row.
     */
    private val requestOptions by lazy {
        PictureDealCenter.createRequestOptions(CenterCrop(), RoundedCorners(Decoration.getDistance(R.dimen.dp_6)))
    }
    /**
     * Text sizes in dp, in this order: the currency sign, the integer part, then the decimal point
     * and fraction.
     */
    private val priceSizeArray: IntArray = intArrayOf(14, 18, 12)

    /**
     * The whole list is replaced and every row rebinds, because no item-level change is reported.
     */
    fun setData(list: List<CategoryCommoditiesResult.ListBean>) {
        mList = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_cart_often_buy, parent, false)
        return OFenBuyAdapterHolder(view)
    }

    override fun getItemCount(): Int {
        return if (mList != null) {
            mList!!.size
        } else 0
    }

    /**
     * Adds the dp15 spacing on the left and right only, so the cards sit inset from the screen
     * edges while rows still touch each other vertically.
     */
    override fun onCreateLayoutHelper(): LayoutHelper {
        val helper = LinearLayoutHelper()
        Decoration.getDp15().let {
            helper.setPadding(it, 0, it, 0)
        }
        return helper
    }

    /**
     * The bean is taken from the current position on each bind, so the click and cart callbacks
     * set up here always use that row's bean, not a recycled one.
     */
    override fun onBindViewHolder(viewholder: RecyclerView.ViewHolder, position: Int) {
        if (mList != null && mList!!.isNotEmpty()) {
            val bean = mList!![position]
            dealItemBg(position, viewholder)
            viewholder.itemView.findViewById<ConstraintLayout>(R.id.item).setOnClickListener {
                UIHelper.startGoodsDetail(viewholder.itemView.context as Activity, bean.storeCommodityId)
            }
            viewholder.itemView.findViewById<TextView>(R.id.tvNumber).text = "买过${bean.purchasedNum}次"
            viewholder.itemView.findViewById<DecorationTextView>(R.id.commodityName)
                .setMaxLines(1)
                .setTextSize(14f, 10f)
                .setTextColor(R.color.dk_color_333333, R.color.white)
                .boldContent()
                .create()
            // The name is applied only after the styling chain above has been created for the
            // view.
            viewholder.itemView.findViewById<DecorationTextView>(R.id.commodityName)
                .setContent("", bean.commodityName)
            viewholder.itemView.findViewById<TextView>(R.id.commodityPrice).text = getSpannableString("¥" + bean.finalPrice)
            // Picture, cart button, click handlers, promotion label and start-shop state are all
            // wired through one chained proxy call per bind.
            CommodityDealProxy.getDefault()
                .with(viewholder.itemView.context)
                .loadData(bean)
                .dealCommodityPic(viewholder.itemView.findViewById<ImageView>(R.id.iv_picUrl), requestOptions, null)
                .dealAddCommodityToCart(viewholder.itemView.findViewById<ImageView>(R.id.addCommodityToCart), bean.isAllowedAddCart, bean.isAllowedPurchase)
                .addDefaultCommodityClick(viewholder.itemView.findViewById<ImageView>(R.id.addCommodityToCart), bean)
                .addDefaultAddCartClick(viewholder.itemView.findViewById<ImageView>(R.id.addCommodityToCart), viewholder.itemView.findViewById<ImageView>(R.id.iv_picUrl), bean, null, true, object : BaseObserver<Boolean>() {
                    // Runs only when the add-to-cart observer gets a value. It records the
                    // commodity name and ID under the search_bought_add-cart event.
                    override fun onNext(aBoolean: Boolean) {
                        super.onNext(aBoolean)
                        val map = MapFactory.ofObjectMap()
                            .apply {
                                put("商品名称", bean.commodityName)
                                put("商品ID", bean.commodityId)
                            }
                        BPSDK.getInstance().track(viewholder.itemView.context, "search_bought_add-cart", map)
                    }
                })
                .dealSpecialByPromotion(viewholder.itemView.findViewById<TextView>(R.id.goTogether), null, viewholder.itemView.findViewById<ImageView>(R.id.addCommodityToCart), null, null)
                .dealStartShop(bean, viewholder.itemView.findViewById<TextView>(R.id.startShop), viewholder.itemView.findViewById<ImageView>(R.id.addCommodityToCart), viewholder.itemView.findViewById<ImageView>(R.id.iv_picUrl))
        }
    }

    /**
     * Gives the rows the look of a single rounded card. With three items, row 0 gets top corners,
     * row 2 gets bottom corners and row 1 gets plain white. With one item, that row is rounded on
     * all sides.
     */
    private fun dealItemBg(position: Int, viewholder: RecyclerView.ViewHolder) {
        mList?.let {
            if (it.size > 1) {
                when (position) {
                    // This branch is checked before 0, but with more than one item the two
                    // positions can never be the same.
                    it.size - 1 -> {
                        viewholder.itemView.findViewById<ConstraintLayout>(R.id.item).setBackgroundResource(R.drawable.bg_cart_bottom_radius6)
                    }
                    0 -> {
                        viewholder.itemView.findViewById<ConstraintLayout>(R.id.item).setBackgroundResource(R.drawable.bg_cart_top_radius6)
                    }
                    else -> {
                        viewholder.itemView.findViewById<ConstraintLayout>(R.id.item).setBackgroundColor(viewholder.itemView.context.resources.getColor(R.color.white))
                    }
                }
            } else {
                viewholder.itemView.findViewById<ConstraintLayout>(R.id.item).setBackgroundResource(R.drawable.bg_cart_radius6)
            }
        }
    }

    /**
     * Example: "¥12.50" has its dot at index 3. That gives size 14 on 0..1, size 18 on 1..3 and
     * size 12 on 3..6, with the dot in the smaller span. For "¥12" there is no dot, so 1..3 gets
     * size 18 and no decimal span is added.
     */
    private fun getSpannableString(str: String): SpannableString {
        return SpannableString(str).apply {
            try {
                setSpan(AbsoluteSizeSpan(priceSizeArray[0], true), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE) //¥
                var length = str.length
                var index = -1
                // Only the first dot counts. Without a dot, the integer span runs to the end of
                // the string.
                if (str.contains(".")) {
                    length = str.indexOf(".")
                    index = length
                }
                setSpan(AbsoluteSizeSpan(priceSizeArray[1], true), 1, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE) //整数
                if (index != -1) {
                    setSpan(AbsoluteSizeSpan(priceSizeArray[2], true), index, str.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE) //小数
                }
            } catch (e: Exception) {
                // Any exception thrown while setting a span is printed and swallowed, and the
                // string is returned with whatever spans were already set.
                e.printStackTrace()
            }
        }
    }

    /**
     * A bare holder; views are looked up with findViewById on every bind instead of being cached
     * here.
     */
    class OFenBuyAdapterHolder(item: View) : RecyclerView.ViewHolder(item)
}
