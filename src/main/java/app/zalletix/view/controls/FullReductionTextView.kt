/*
 * Shows a promotion line in which digits stand out. The view inflates a layout that holds one
 * TextView. setText turns the message into a SpannableString, giving each digit an 18dp size span
 * and every other character a 14dp span.
 */
package app.zalletix.view.controls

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

import java.util.regex.Pattern

class FullReductionTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    var fullReductionText: TextView

    init {
        val inflate = LayoutInflater.from(context).inflate(R.layout.view_full_reduction_text, this)
        fullReductionText = inflate.findViewById(R.id.tv_full_reduction)
    }

    /**
     * An empty message is ignored, so whatever text was shown before stays in place.
     */
    fun setText(msg: String) {
        if (!TextUtils.isEmpty(msg)) {
            fullReductionText.setText(getSpannableString(msg))
        }
    }

    /**
     * Each character gets its own one-character span. The regex is tested on a single-character
     * string, so it matches only the ASCII digits 0 to 9. For example, in "A10B" the characters at
     * indices 1 and 2 get 18dp, while the characters at indices 0 and 3 get 14dp.
     */
    private fun getSpannableString(str: String): SpannableString {
        val builder = SpannableString(str)
        try {
            val length = str.length
            for (i in 0 until length) {
                val c = str[i].toString()
                if (Pattern.matches(regexNumStr, c)) {
                    // Passing true makes AbsoluteSizeSpan read the size as dip rather than pixels.
                    builder.setSpan(AbsoluteSizeSpan(priceSizeArray[1], true), i, i + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                } else {
                    builder.setSpan(AbsoluteSizeSpan(priceSizeArray[0], true), i, i + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return builder
    }

    companion object {
        /**
         * Index 0 holds the size for non-digit characters, and index 1 holds the size for digits.
         */
        val priceSizeArray = intArrayOf(14, 18)
        const val regexNumStr = "^[0-9]*$"
    }
}
