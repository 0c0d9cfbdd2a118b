/*
 * Shows a centered two-button tip dialog whose texts, colors, content margins, visibility and
 * dismiss rules all come from one mutable SimpleTipDialogParams, which the nested Builder fills
 * through chained setters and passes to the constructor in build(). The init block attaches the
 * inflated view, sets outside-touch and dim behaviour, then initSet copies texts, colors and
 * margins onto the views once. The button click handlers read the callbacks and viewClickCancel
 * from params only when tapped. onStart then sizes the window from the screen width.
 */
package app.zalletix.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import app.zalletix.R
import app.zalletix.common.ext.findColor
import app.zalletix.common.utils.DisplayUtils
import app.zalletix.entity.resulte.SimpleTipDialogParams
import app.draleria.bussinessutils.base.BaseDialog
import app.draleria.bussinessutils.utils.ScreenUtils

class SimpleTipDialog(context: Context, private val params: SimpleTipDialogParams) : BaseDialog(context) {

    /**
     * Property initializers run before init, so the view already exists when init and initSet look
     * up children on it.
     */
    val view = LayoutInflater.from(context).inflate(R.layout.dialog_simple_tip, null)

    init {
        contentView(view)
            .canceledOnTouchOutside(params.outSideTouchCancel)
            .dimAmount(0.6f)
        // Runs after contentView, so the views being configured belong to the dialog's content.
        initSet()

    }

    private fun initSet() {

        val title = view.findViewById<TextView>(R.id.title)
        // GONE rather than INVISIBLE, so a hidden title takes no space.
        title.visibility = if (params.showTitle) View.VISIBLE else View.GONE
        title.text = params.titleContent


        val content = view.findViewById<TextView>(R.id.content)
        content.text = params.tipContent
        // findColor is the same helper fed R.color ids in the pay-way list, so the color values
        // stored in params go through that conversion.
        content.setTextColor(content.context.findColor(params.tipContentColor))
        // Replaces the content's layout params with full width, wrap height and the params
        // margins, which the Builder has already converted from dip to px.
        val contentLayoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )

        contentLayoutParams.setMargins(
            params.contentMarginLeft,
            params.contentMarginTop,
            params.contentMarginRight,
            params.contentMarginBottom
        )
        content.layoutParams = contentLayoutParams


        val cancel = view.findViewById<Button>(R.id.cancel)
        // Only ever hides the button; when showCancel is true, the visibility from the layout
        // stays unchanged.
        if (!params.showCancel) cancel.visibility = View.GONE
        cancel.text = params.cancelContent
        // The callback runs first and gets this dialog; if viewClickCancel is false, the dialog
        // stays open unless the callback dismisses it.
        cancel.setOnClickListener {
            params.cancelCallback?.invoke(this)
            if (params.viewClickCancel) {
                this.dismiss()
            }
        }
        cancel.setTextColor(cancel.context.findColor(params.cancelContentColor))

        // Mirrors the cancel button: hidden only when showConfirm is false, callback before the
        // optional dismiss.
        val confirm = view.findViewById<Button>(R.id.confirm)
        if (!params.showConfirm) confirm.visibility = View.GONE
        confirm.text = params.confirmContent
        confirm.setOnClickListener {
            params.confirmCallback?.invoke(this)
            if (params.viewClickCancel) {
                this.dismiss()
            }
        }
        confirm.setTextColor(confirm.context.findColor(params.confirmContentColor))

        // In the framework Dialog, setCancelable(false) also blocks outside-touch cancelling, so
        // keyCancel false overrides the outSideTouchCancel applied earlier in init.
        setCancelable(params.keyCancel)

    }

    /**
     * Window size is set here, once the dialog is being shown, and the attributes are assigned
     * back so the window applies them.
     */
    override fun onStart() {
        super.onStart()
        window?.let {
            val ll = it.attributes
            ll.width =
                (ScreenUtils.getScreen(context)[0] - DisplayUtils.dp2px(100f))
            ll.height = ViewGroup.LayoutParams.WRAP_CONTENT
            ll.gravity = Gravity.CENTER
            it.attributes = ll
        }

    }

    class Builder(private val context: Context) {

        /**
         * One params instance per builder; every build() call passes this same object.
         */
        private val params = SimpleTipDialogParams("")

        fun showTitle(showTitle: Boolean): Builder {
            params.showTitle = showTitle
            return this
        }

        fun showCancel(showCancel: Boolean): Builder {
            params.showCancel = showCancel
            return this
        }

        fun showConfirm(showConfirm: Boolean): Builder {
            params.showConfirm = showConfirm
            return this
        }

        fun tipContent(tipContent: String): Builder {
            params.tipContent = tipContent
            return this
        }

        fun cancelContent(cancelContent: String): Builder {
            params.cancelContent = cancelContent
            return this
        }

        fun confirmContent(confirmContent: String): Builder {
            params.confirmContent = confirmContent
            return this
        }

        /**
         * The default null clears a previously set callback.
         */
        fun cancelCallback(cancelCallback: ((dialog: SimpleTipDialog) -> Unit)? = null): Builder {
            params.cancelCallback = cancelCallback
            return this
        }

        fun confirmCallback(confirmCallback: ((dialog: SimpleTipDialog) -> Unit)? = null): Builder {
            params.confirmCallback = confirmCallback
            return this
        }

        fun titleContent(titleContent: String): Builder {
            params.titleContent = titleContent
            return this
        }

        fun outSideTouchCancel(outSideTouchCancel: Boolean): Builder {
            params.outSideTouchCancel = outSideTouchCancel
            return this
        }

        /**
         * Stored as viewClickCancel, which decides whether either button dismisses the dialog
         * after its callback.
         */
        fun viewClickCancel(canCancel: Boolean): Builder {
            params.viewClickCancel = canCancel
            return this
        }

        fun keyCancel(keyCancel: Boolean): Builder {
            params.keyCancel = keyCancel
            return this
        }


        fun cancelContentColor(color: Int): Builder {
            params.cancelContentColor = color
            return this
        }

        fun confirmContentColor(color: Int): Builder {
            params.confirmContentColor = color
            return this
        }

        fun tipContentColor(color: Int): Builder {
            params.tipContentColor = color
            return this
        }

        /**
         * Converted to px when set, so params always hold pixel margins for setMargins.
         */
        fun contentMarginLeft(dip: Float): Builder {
            params.contentMarginLeft = DisplayUtils.dip2px(dip)
            return this
        }

        fun contentMarginTop(dip: Float): Builder {
            params.contentMarginTop = DisplayUtils.dip2px(dip)
            return this
        }

        fun contentMarginRight(dip: Float): Builder {
            params.contentMarginRight = DisplayUtils.dip2px(dip)
            return this
        }

        fun contentMarginBottom(dip: Float): Builder {
            params.contentMarginBottom = DisplayUtils.dip2px(dip)
            return this
        }

        fun build(): SimpleTipDialog {
            return SimpleTipDialog(context, params)
        }

    }

}
