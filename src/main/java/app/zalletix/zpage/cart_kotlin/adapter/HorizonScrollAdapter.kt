/*
 * Binds shopping-cart items into a horizontal row, each showing a rounded picture, an "x"-prefixed
 * quantity and the sales price with a yen sign. The list library calls convert once per visible
 * item. The private helpers choose a price from promotion flags and the user's vip type. They
 * share the isDiscount field: dealDiscount sets it and dealCommodityPrice reads it, so
 * dealDiscount has to run first for the flag to count.
 */
package app.zalletix.zpage.cart_kotlin.adapter

import android.widget.ImageView
import android.widget.TextView

import app.zalletix.R
import app.zalletix.common.CommodityConfig
import app.zalletix.common.LoginManager
import app.zalletix.common.utils.GlideNUtils
import app.zalletix.entity.resulte.PriceConfig
import app.zalletix.entity.resulte.ShoppingCartBean
import app.draleria.bussinessutils.utils.ListUtils
import app.draleria.bussinessutils.utils.StringUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class HorizonScrollAdapter(data: List<ShoppingCartBean.ValidPartitionBean.CartItemsBean>?) : BaseQuickAdapter<ShoppingCartBean.ValidPartitionBean.CartItemsBean, BaseViewHolder>(R.layout.item_horiscroll, data) {
    /**
     * Only ever set to true and never reset, so once one item sets it, the flag stays on for every
     * later item this adapter binds.
     */
    private var isDiscount = false

    /**
     * Builds a new PriceConfig on each read, with an underline text size of 13f and an
     * original-price text size of 12f.
     */
    private val priceConfig: PriceConfig
        get() {
            val priceConfig = PriceConfig()
            priceConfig.originalPriceUnderlineTextSize = 13f
            priceConfig.originalPriceTextSize = 12f
            return priceConfig
        }

    override fun convert(helper: BaseViewHolder, item: ShoppingCartBean.ValidPartitionBean.CartItemsBean) {
        val ivPic = helper.getView<ImageView>(R.id.iv_pic)
        // This id comes from app.eldatix.hongtong.R, not app.zalletix.R.
        val tvPrice = helper.getView<TextView>(app.eldatix.hongtong.R.id.tv_price)
        GlideNUtils.loadCornerIcon(ivPic, item.picUrl)
        helper.setText(R.id.tv_num, "x" + item.quantity)
        val priceMap = item.priceMap
        // The !! throws if priceMap is null; a salesPrice of "19.90" shows as "¥19.90".
        tvPrice.text = "¥" + priceMap!!.salesPrice
    }

    private fun dealDiscount(itemsBean: ShoppingCartBean.ValidPartitionBean.CartItemsBean) {
        if (!ListUtils.isEmpty(itemsBean.promotionInfos)) {
            var i = 0
            val size = itemsBean.promotionInfos.size
            while (i < size) {
                val promotionInfoBean = itemsBean.promotionInfos[i]
                // Promotion type 1, or any type listed in CommodityConfig.SPECIAL_TYPE, marks the
                // item as discounted.
                if (promotionInfoBean.promotionType == 1 || CommodityConfig.SPECIAL_TYPE.contains(promotionInfoBean.promotionType)) {
                    isDiscount = true
                }
                i++
            }
        }
    }

    private fun dealCommodityPrice(itemsBean: ShoppingCartBean.ValidPartitionBean.CartItemsBean?, tvPrice: TextView) {
        val customerInfo = LoginManager.getInstance().userInfo
        // 1: ordinary member, 2: platinum member
        when (customerInfo.vipType.vipType) {
            // Vip type 2 reads salesPrice directly and throws if priceMap is null; type 1 and
            // every other value go through dealOrdinary.
            1 -> dealOrdinary(itemsBean?.isIsPromotion, tvPrice, isDiscount, itemsBean)
            2 -> tvPrice.text = "¥" + itemsBean?.priceMap!!.salesPrice
            else -> {
                dealOrdinary(itemsBean?.isIsPromotion, tvPrice, isDiscount, itemsBean)
            }
        }
    }

    private fun dealBJ() {

    }

    private fun dealOrdinary(isPromotion: Boolean?, tvPrice: TextView, isPromotionPriceDeal: Boolean, itemsBean: ShoppingCartBean.ValidPartitionBean.CartItemsBean?) {
        // Shows salesPrice whatever the flags; a null priceMap or price is printed as "¥null".
        tvPrice.text = "¥" + itemsBean?.priceMap?.salesPrice
    }

    private fun dealBJ(isPromotion: Boolean, tvPrice: TextView, isPromotionPriceDeal: Boolean, itemsBean: ShoppingCartBean.ValidPartitionBean.CartItemsBean?) {
        tvPrice.text = "¥" + itemsBean?.priceMap?.salesPrice

        if (isPromotion) {
            tvPrice.text = "¥" + itemsBean?.priceMap?.salesPrice
            // 不特权价，有促销的时候
        } else if (!StringUtils.isEquals(itemsBean?.priceMap?.salesPrice, itemsBean?.priceMap?.platinumVipPrice)) {
            if (isPromotionPriceDeal) {// 显示有促销的时候
                tvPrice.text = "¥" + itemsBean?.priceMap?.salesPrice
            } else {//显示特权价
                tvPrice.text = "¥" + itemsBean?.priceMap?.platinumVipPrice
            }

        }
    }


}
