/*
 * Shows a centered, dimmed dialog with a fixed layout that closes when tvLearn is tapped or on an
 * outside touch. onStart sizes its window from the screen width.
 */
package app.zalletix.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import app.zalletix.R
import app.zalletix.common.utils.DisplayUtils
import app.draleria.bussinessutils.base.BaseDialog
import app.draleria.bussinessutils.utils.ScreenUtils

class WeightRetreatDialog(context: Context) : BaseDialog(context) {

    val view = LayoutInflater.from(context).inflate(R.layout.weight_retreat_dialog, null)

    init {
        contentView(view)
            .canceledOnTouchOutside(true)
            .dimAmount(0.6f)
        view.findViewById<TextView>(R.id.tvLearn).setOnClickListener {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        window?.let {
            val ll = it.attributes
            ll.width =
                (ScreenUtils.getScreen(context)[0] - DisplayUtils.dp2px(60f))
            ll.height = ViewGroup.LayoutParams.WRAP_CONTENT
            ll.gravity = Gravity.CENTER
            it.attributes = ll
        }

    }
}
