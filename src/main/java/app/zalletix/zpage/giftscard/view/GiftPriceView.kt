/*
 * Renders one price or a price range in a single TextView using two text sizes. setText turns
 * comma-separated input into a ¥-prefixed string and adds .00 to values without a decimal point.
 * dealPriceSpan then gives each integer part the first size, and the ¥ signs, separator and
 * decimals the second. The sizes sit in a shared companion array, so setTextSizes affects every
 * GiftPriceView, but only for text set after the call.
 */
package app.zalletix.zpage.giftscard.view

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import app.zalletix.R

/**
 * 价格显示：以两种字号显示¥价格或价格区间
 */
class GiftPriceView : FrameLayout {
    private val giftPriceText: TextView

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        val rootView = LayoutInflater.from(context).inflate(
            R.layout.view_gifts_price,
            this
        )
        giftPriceText = rootView.findViewById(R.id.tv_gifts_price)
    }

    /**
     * Sizes are in dp since the spans pass dip as true; size1 is for the integer digits, size2 for
     * everything else.
     */
    fun setTextSizes(size1: Int, size2: Int) {
        priceSizeArray = intArrayOf(size1, size2)
    }

    /**
     * An empty msg keeps the old text; if formatting throws, getSpannableString returns null and
     * the text is cleared.
     */
    fun setText(msg: String, isNeedBlank: Boolean) {
        if (!TextUtils.isEmpty(msg)) {
            giftPriceText.text = getSpannableString(msg, isNeedBlank)
        }
    }

    fun setTextColor(color: Int) {
        giftPriceText.setTextColor(color)
    }

    private fun getSpannableString(str: String, isNeedBlank: Boolean): SpannableString? {
        try {
            val strs = str.split(",")
            val priceText: String
            // Only the first and last comma parts are used, so middle values are dropped. For
            // example 10,25.5 gives ¥10.00 ~ ¥25.5 with isNeedBlank and ¥10.00~¥25.5 without.
            priceText = if (strs.isNotEmpty() && strs.size > 1) {
                val isContainMin = strs[0].contains(".")
                val isContainMax = strs[strs.size - 1].contains(".")
                if (isNeedBlank) {
                    (if (isContainMin) ("¥" + strs[0]) else ("¥" + strs[0] + ".00")) +
                            if (isContainMax) (" ~ ¥" + strs[strs.size - 1]) else (" ~ ¥" + strs[strs.size - 1] + ".00")
                } else {
                    (if (isContainMin) ("¥" + strs[0]) else ("¥" + strs[0] + ".00")) +
                            if (isContainMax) ("~¥" + strs[strs.size - 1]) else ("~¥" + strs[strs.size - 1] + ".00")
                }
            } else {
                // A single value such as 25 becomes ¥25.00, while 25.5 stays ¥25.5.
                if (strs[0].contains(".")) {
                    "¥$str"
                } else "¥$str.00"
            }
            return dealPriceSpan(priceText, isNeedBlank)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    private fun dealPriceSpan(str: String, isNeedBlank: Boolean): SpannableString {
        val builder = SpannableString(str)
        val strs = str.split("~")
        if (strs.size == 1) {
            // Because .00 was added where needed, a dot is present; for ¥25.00 the index is 3, so
            // ¥ is small, 25 large and .00 small.
            val index = str.indexOf(".")
            builder.setSpan(
                AbsoluteSizeSpan(priceSizeArray[1], true),
                0,
                1,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            builder.setSpan(
                AbsoluteSizeSpan(priceSizeArray[0], true),
                1,
                index,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            builder.setSpan(
                AbsoluteSizeSpan(priceSizeArray[1], true),
                index,
                str.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        } else {
            // str1 ends before the tilde and, when isNeedBlank, includes the trailing space, so
            // its length is the tilde's position in str.
            val str1 = strs[0]
            //最小价格
            builder.setSpan(
                AbsoluteSizeSpan(priceSizeArray[1], true),
                0,
                1,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            var index = str1.indexOf(".")
            builder.setSpan(
                AbsoluteSizeSpan(priceSizeArray[0], true),
                1,
                index,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            builder.setSpan(
                AbsoluteSizeSpan(priceSizeArray[1], true),
                index,
                str1.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            //最大价格
            val str2 = strs[1]
            if (isNeedBlank) {
                // For ¥10.00 ~ ¥25.5, str1 has length 7, so the small span covers 7 to 10 (tilde,
                // space, ¥). Since str2 starts at 8, the dot sits at 8 + 4 = 12, making 25 large
                // over 10 to 12 and .5 small.
                builder.setSpan(
                    AbsoluteSizeSpan(priceSizeArray[1], true),
                    str1.length,
                    str1.length + 3,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                index = str2.indexOf(".")
                builder.setSpan(
                    AbsoluteSizeSpan(priceSizeArray[0], true),
                    str1.length + 3,
                    str1.length + 1 + index,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                builder.setSpan(
                    AbsoluteSizeSpan(priceSizeArray[1], true),
                    str1.length + 1 + index,
                    str.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            } else {
                // Without the blank the separator is two characters; for ¥10.00~¥25.5, str2 starts
                // at 7 and its dot at 10, so 25 spans 8 to 10.
                builder.setSpan(
                    AbsoluteSizeSpan(priceSizeArray[1], true),
                    str1.length,
                    str1.length + 2,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                index = str2.indexOf(".")
                builder.setSpan(
                    AbsoluteSizeSpan(priceSizeArray[0], true),
                    str1.length + 2,
                    str1.length + 1 + index,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                builder.setSpan(
                    AbsoluteSizeSpan(priceSizeArray[1], true),
                    str1.length + 1 + index,
                    str.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }
        return builder
    }

    companion object {
        var priceSizeArray = intArrayOf(16, 12)
    }
}
