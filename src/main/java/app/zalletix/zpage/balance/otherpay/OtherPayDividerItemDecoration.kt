/*
 * Draws a divider after every item except the last in a RecyclerView, either vertical or
 * horizontal. getItemOffsets reserves size pixels below (or to the right of) each such item, and
 * onDraw paints the divider into that gap, starting at child.bottom (or child.right). Both use the
 * same last-position test, so the reserved space and the drawing agree. setDrawable swaps the
 * divider and takes its intrinsic size when it has one.
 */
package app.zalletix.zpage.balance.otherpay

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.zalletix.common.utils.DisplayUtils

/**
 * 其他支付方式列表的分割线：只画在两行之间，最后一行下面不画
 */
class OtherPayDividerItemDecoration(@Suppress("UNUSED_PARAMETER") context: Context, private val orientation: Int = DividerItemDecoration.VERTICAL) : RecyclerView.ItemDecoration() {

    // 默认 1dp 浅灰分割线
    private var divider: Drawable = ColorDrawable(0xFFEEEEEE.toInt())
    /**
     * Thickness in pixels, shared by the offsets and the drawing.
     */
    private var size = DisplayUtils.dip2px(1f)

    fun setDrawable(drawable: Drawable) {
        divider = drawable
        val intrinsic = if (orientation == DividerItemDecoration.VERTICAL) drawable.intrinsicHeight else drawable.intrinsicWidth
        // A ColorDrawable reports an intrinsic size of -1, so a drawable like that keeps the
        // previous thickness.
        if (intrinsic > 0) size = intrinsic
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        // Example: with 5 items, positions 0 to 3 get an offset and position 4 gets none. Views
        // being removed report NO_POSITION and get none either.
        if (position == RecyclerView.NO_POSITION || position >= count - 1) {
            outRect.set(0, 0, 0, 0)
        } else if (orientation == DividerItemDecoration.VERTICAL) {
            outRect.set(0, 0, 0, size)
        } else {
            outRect.set(0, 0, size, 0)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val count = parent.adapter?.itemCount ?: 0
        // Only attached children are visited, so dividers are drawn only for items that are on
        // screen.
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || position >= count - 1) continue
            if (orientation == DividerItemDecoration.VERTICAL) {
                val top = child.bottom
                // The divider spans the parent's width inside its padding and starts right under
                // the child.
                divider.setBounds(parent.paddingLeft, top, parent.width - parent.paddingRight, top + size)
            } else {
                val left = child.right
                divider.setBounds(left, parent.paddingTop, left + size, parent.height - parent.paddingBottom)
            }
            divider.draw(c)
        }
    }
}
