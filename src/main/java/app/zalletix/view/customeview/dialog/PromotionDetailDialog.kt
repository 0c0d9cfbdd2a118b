/*
 * Shows a full-width, wrap-height dialog with the given title and message over a background dimmed
 * to 0.6, closed by touching outside or tapping the close frame.
 */
package app.zalletix.view.customeview.dialog

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import app.zalletix.R
import app.draleria.bussinessutils.base.BaseDialog

class PromotionDetailDialog(context: Context,
                            titleStr: String,
                            message: String) : BaseDialog(context) {

    init {
        // The layout must be set before the findViewById lookups below, which would otherwise find
        // nothing.
        setContentView(R.layout.dialog_promotion_message)
        canceledOnTouchOutside(true).dimAmount(0.6f)
        layoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        findViewById<TextView>(R.id.tv_title).text = titleStr
        findViewById<TextView>(R.id.tv_message).text = message
        findViewById<FrameLayout>(R.id.fl_close).setOnClickListener { dismiss() }
    }
}
