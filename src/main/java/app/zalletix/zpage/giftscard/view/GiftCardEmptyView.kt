/*
 * A ConstraintLayout that shows the empty-gift-card-list layout and lets callers swap its message
 * text and icon after construction.
 */
package app.zalletix.zpage.giftscard.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import app.zalletix.R

class GiftCardEmptyView : ConstraintLayout {

    private val view: View

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null, defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        // With this as the root, the layout is attached here and inflate returns this same view,
        // so later lookups on view search this view's own children.
        view = LayoutInflater.from(context).inflate(
            R.layout.view_empty_gift_card_list,
            this
        )
    }

    /**
     * 自定义空布局内容内容显示
     */
    fun customContent(content: String = "") {
        // Calling it with no argument clears the message to an empty string.
        view.findViewById<TextView>(R.id.tvEmptyContent).text = content
    }

    /**
     * 自定义空布局的图标显示
     */
    fun customSrc(@DrawableRes srcId: Int) {
        view.findViewById<ImageView>(R.id.imgEmpty).apply {
            this.setImageDrawable(ContextCompat.getDrawable(context, srcId))
        }
    }
}
