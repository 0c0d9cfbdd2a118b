/*
 * Binds each SubCommodity of a discount package into a row showing its picture, name, price and
 * quantity. For every row, convert first makes sure one shared Glide RequestOptions exists. It
 * then calls dealCommodity, which fills the views and wires the click, while getSpannableString
 * sizes the parts of the price text. mIsFromGoodsDetail is read when a row is clicked, so
 * setIsFromGoodsDetail decides which tracking event is sent.
 */
package app.zalletix.zpage.prodetails.adapter

import android.annotation.SuppressLint
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import app.zalletix.R
import app.zalletix.center.PictureDealCenter
import app.zalletix.entity.SubCommodity
import app.zalletix.view.customeview.DecorationTextView
import app.zalletix.zpage.decoration.Decoration
import app.zalletix.zpage.decoration.DecorationClickProxy

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.belrotia.point.BPSDK
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class CombinationAdapter @JvmOverloads constructor(
        data: List<SubCommodity>
) : BaseMultiItemQuickAdapter<SubCommodity, BaseViewHolder>(data) {

    /**
     * Created lazily on the first convert call and reused for every later row: center crop plus
     * corners rounded by the dp_6 distance.
     */
    private var requestOptions: RequestOptions? = null

    /**
     * Passed as both width and height to Decoration.dealPic.
     */
    private val picHw = 200

    /**
     * Text sizes in dp for the currency sign, the whole part and the fraction of the price, in
     * that order.
     */
    private val priceSizeArray = mutableListOf(14, 18, 14)

    // 是否vip优惠
    private var isVipDiscount = false

    /**
     * Read inside the click listener rather than at bind time, so a change also applies to rows
     * already on screen.
     */
    private var mIsFromGoodsDetail = true

    fun setIsVipDiscount(isVipDiscount: Boolean) {
        this.isVipDiscount = isVipDiscount
    }

    fun setIsFromGoodsDetail(isFromGoodsDetail: Boolean) {
        this.mIsFromGoodsDetail = isFromGoodsDetail
    }

    init {
        // Only item type 0 is registered, so rows are inflated from this layout for items
        // reporting that type.
        addItemType(0, R.layout.view_discount_package_commodity)
    }

    override fun convert(baseViewHolder: BaseViewHolder, item: SubCommodity) {
        if (requestOptions == null) {
            requestOptions = PictureDealCenter.createRequestOptions(
                    CenterCrop(),
                    RoundedCorners(
                            Decoration.getDistance(R.dimen.dp_6)))
        }
        dealCommodity(baseViewHolder, item)
    }


    /**
     * Fills one row. The click opens the product page for storeCommodityId, then sends one of two
     * tracking events depending on mIsFromGoodsDetail.
     */
    @SuppressLint("SetTextI18n")
    private fun dealCommodity(baseViewHolder: BaseViewHolder, item: SubCommodity) {
        val pic = baseViewHolder.getView<ImageView>(app.eldatix.hongtong.R.id.commodityPic)
        val nameView = baseViewHolder.getView<DecorationTextView>(app.eldatix.hongtong.R.id.commodityName)
        val priceView = baseViewHolder.getView<TextView>(app.eldatix.hongtong.R.id.commodityPrice)
        val quantityView = baseViewHolder.getView<TextView>(app.eldatix.hongtong.R.id.tv_quantity)

        baseViewHolder.itemView.setOnClickListener {
            DecorationClickProxy.getInstance().jumpProDetail(baseViewHolder.itemView.context, item.storeCommodityId.toString() + "")
            if (mIsFromGoodsDetail) {
                BPSDK.getInstance().track(mContext, "good-detail_discount-package_goods_click")
            } else {
                BPSDK.getInstance().track(mContext, "discount-package_goods_click")
            }
        }

        Decoration.dealPic(mContext, item.commodityUrl, pic, picHw, picHw, requestOptions, null)
        //名称
        nameView.setMaxLines(2)
                .setTextSize(15f, 10f)
                .setTextColor(R.color.color_222, R.color.white)
                .boldContent()
                .create()
        nameView.setContent("", item.commodityName)
        priceView.text = getSpannableString("¥" + item.finalPrice)
        quantityView.text = item.quantity.toString() + "件/套"
        quantityView.visibility = View.VISIBLE

    }

    /**
     * Sizes the three parts of a price such as "¥12.50". Index 0 gets 14dp, indices 1 up to 3
     * (exclusive) get 18dp, and the span from the dot at index 3 to the end gets 14dp. For "¥12"
     * there is no dot, so the 18dp span covers indices 1 to 3 and no third span is set. Any
     * exception is printed, and the string is returned with whatever spans were already applied.
     */
    private fun getSpannableString(str: String): SpannableString {
        val style = SpannableString(str)
        try {
            style.setSpan(AbsoluteSizeSpan(priceSizeArray[0], true), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            var last = str.length
            var dotIndex = -1
            //价格可能是整数，没有小数点
            if (str.contains(".")) {
                dotIndex = str.indexOf(".")
                last = dotIndex
            }

            style.setSpan(AbsoluteSizeSpan(priceSizeArray[1], true), 1, last, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            if (dotIndex != -1) {
                style.setSpan(AbsoluteSizeSpan(priceSizeArray[2], true), dotIndex, str.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return style
    }

}
