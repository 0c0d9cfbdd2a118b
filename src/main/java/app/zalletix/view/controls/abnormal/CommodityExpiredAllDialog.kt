/*
 * Shows a full-width dialog that the back key and outside taps cannot close. Its two buttons are
 * wired once in init, run from the constructor, and forward to an OnOKClickListener set through
 * setOnOKClickListener. The dialog never dismisses itself, so the listener must close it.
 */
package app.zalletix.view.controls.abnormal

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView

import app.zalletix.R
import app.draleria.bussinessutils.base.BaseDialog

class CommodityExpiredAllDialog : BaseDialog {

    constructor(context: Context) : super(context) {
        contentView(R.layout.dialog_commidityexpired)
        layoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT))
        setCancelable(false)
        init()
    }

    /**
     * The listener is read on each click, so clicks made before a listener is set are ignored.
     */
    private var mlistener: OnOKClickListener? = null
    fun init() {
        this.findViewById<TextView>(R.id.tv_guang).setOnClickListener{
            mlistener?.onGuangClick()
        }
        this.findViewById<TextView>(R.id.tv_change_address).setOnClickListener{
            mlistener?.onChangeAddressClick()
        }

    }

    interface OnOKClickListener {
        fun onGuangClick()
        fun onChangeAddressClick()
    }

    fun setOnOKClickListener(listener: OnOKClickListener) {
        this.mlistener = listener
    }

}
