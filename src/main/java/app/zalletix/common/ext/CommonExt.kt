/*
 * Gathers small view and resource helpers used across screens. The click throttle keeps its last
 * accepted time in the view's tag, so that tag cannot hold anything else on the same view. The
 * RecyclerView decorations turn a dp height into pixels through DisplayUtils each time item
 * offsets are measured, and they skip this when no adapter is attached.
 */
package app.zalletix.common.ext

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.InputFilter
import android.view.View
import android.widget.EditText

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import app.zalletix.center.ToastCenter
import app.zalletix.common.utils.DisplayUtils


/**
 *  不让输入回车符号
 *  可以限制字符长度
 */
fun EditText.notInputLine(length: Int) {
    // Assigning the array replaces any filters already on the field. The first filter drops an
    // input that is exactly one newline by returning an empty string, and returns null to keep any
    // other input as typed, so pasted text with newlines inside it still passes. The second filter
    // caps the total length at length characters.
    filters = arrayOf(InputFilter { source, start, end, dest, dstart, dend ->
        if (source.toString().contentEquals("\n")) {
            return@InputFilter ""
        } else {
            return@InputFilter null
        }
    }, InputFilter.LengthFilter(length))
}

/**
 * 函数类型简化
 */
inline fun <T1, T2> ifBothNotNull(t1: T1?, t2: T2?, block: (T1, T2) -> Unit) {
    if (t1 != null && t2 != null) {
        block(t1, t2)
    }
}

/**
 * 防止快速点击
 * 要放在档点击事件最后面
 */
fun View.onFastClick(method: () -> Unit): View {

    setOnClickListener(object : View.OnClickListener {
        override fun onClick(view: View) {
            // The tag holds the last accepted click time in milliseconds, and an unset tag counts
            // as 0, so the first click passes. Example: a click at 1000 is accepted, one at 2200
            // is ignored because 1200 < 1500, and one at 2600 is accepted.
            val value = (view.tag ?: 0L) as Long
            val current = System.currentTimeMillis()
            if (current - value >= 1500) {
                method()
                // The time is stored only after method() returns, so if method throws, the next
                // click is not throttled.
                this@onFastClick.tag = current
            }
        }
    })

    return this
}

fun Context.findColor(id: Int): Int {
    return ContextCompat.getColor(this, id)
}

fun Fragment.findColor(id: Int): Int {
    // requireContext throws if the fragment is not attached to a context.
    return ContextCompat.getColor(requireContext(), id)
}

fun Context.findDrawable(id: Int): Drawable? {
    return ContextCompat.getDrawable(this, id)
}

fun Fragment.findDrawable(id: Int): Drawable? {
    return ContextCompat.getDrawable(requireContext(), id)
}

fun showToast(msg: String) {
    ToastCenter.init().showCenter(msg)
}

/**
 * @excludeFirstItem  是否去掉第一个item上方
 */
inline fun RecyclerView.addItemTopDecoration(
        lineHeight: Int, excludeFirstItem: Boolean = false) {
    addItemDecoration(object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            if (parent.adapter == null) return

            val position = parent.getChildAdapterPosition(view)

            // Example: with lineHeight 8 and excludeFirstItem set, the item at adapter position 0
            // gets a top offset of 0, and every other item gets 8 dp converted to pixels.
            outRect.top = if (excludeFirstItem && position == 0) 0 else DisplayUtils.dp2px(lineHeight)
        }
    })
}

/**
 * @excludeLastItem  是否去掉最后一个item一下方
 */
inline fun RecyclerView.addItemBottomDecoration(
        lineHeight: Int, excludeLastItem: Boolean = false) {
    addItemDecoration(object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            if (parent.adapter == null) return
            val position = parent.getChildAdapterPosition(view)
            // The item count comes from the layout manager and is 0 when none is set.
            val count = parent.layoutManager?.itemCount ?: 0
            // Example: with 5 items and excludeLastItem set, position 4 gets a bottom offset of 0,
            // and positions 0 to 3 get the dp gap.
            outRect.bottom = if (excludeLastItem && position == count - 1) {
                0
            } else {
                DisplayUtils.dp2px(lineHeight)
            }
        }
    })
}
