/*
 * Shows a full-width, dimmed confirmation dialog with one title and cancel and sure buttons, and
 * reports the style it was opened with to the observer of the button pressed.
 */
package app.zalletix.zpage.zhuli.widget

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import app.zalletix.R
import app.zalletix.common.base.BaseObserver
import app.draleria.bussinessutils.base.BaseDialog

class SupportSingleTitleDialog(context: Context, var mStyle: Int, titleStr: String,
                               cancelObserver: BaseObserver<String>, sureObserver: BaseObserver<String>)
    : BaseDialog(context) {

    companion object {
        const val STYLE_TIME = 1
        const val STYLE_STOCK = 2
    }

    init {
        setContentView(R.layout.dialog_support_deadline)
        canceledOnTouchOutside(true).dimAmount(0.6f)
        layoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        (findViewById<View>(R.id.tv_title) as TextView).text = titleStr
        // Each button dismisses first and then passes mStyle as text, so STYLE_STOCK arrives as
        // "2" and one observer can tell time prompts from stock prompts.
        findViewById<View>(R.id.tv_cancel).setOnClickListener {
            dismiss()
            cancelObserver?.onNext("$mStyle")
        }
        findViewById<View>(R.id.tv_sure).setOnClickListener {
            dismiss()
            sureObserver?.onNext("$mStyle")
        }
    }


}
