/*
 * Shows a full-width warning dialog that the back key and outside taps cannot close, telling the
 * user the delivery address is out of range. Callers construct it, call setData with a case flag
 * to fill the tips text and both buttons, and register an OnOKClickListener. Each button either
 * forwards to that listener or dismisses the dialog.
 */
package app.zalletix.view.controls.abnormal

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView

import app.zalletix.R
import app.draleria.bussinessutils.base.BaseDialog

class AddressRangeOutDialog : BaseDialog {

    constructor(context: Context) : super(context) {
        contentView(R.layout.dialog_addressrangeout)
        layoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT))
        // With cancel disabled, the dialog closes only through dismiss calls, made by the buttons
        // below or by the listener's own code.
        setCancelable(false)
        init()
    }

    /**
     * The listener is read at click time, so it may be set before or after setData; while it is
     * null, taps on listener buttons do nothing.
     */
    private var mlistener: OnOKClickListener? = null
    fun init() {

    }

    /**
     * Picks one of three texts and button wirings. isOnlyDelivery takes precedence, so passing
     * both flags true gives the first case, and passing no arguments gives the last. Calling it
     * again rewires both buttons.
     */
    fun setData(isOnlyDelivery: Boolean = false,
                isSingleModule: Boolean = false){
        // Returns without changing anything when the tips view is not found in the content.
        if(this.findViewById<TextView>(R.id.tv_tips) == null) return
        if(isOnlyDelivery){
            this.findViewById<TextView>(R.id.tv_tips).text = "哎呀,当前收货地址不在配送范围内,切换地址或去逛逛其他商品吧~"
            this.findViewById<TextView>(R.id.tv_left).text = "去逛逛"
            this.findViewById<TextView>(R.id.tv_right).text = "切换地址"
            // Neither button in this case dismisses the dialog, so the listener has to close it
            // when needed.
            this.findViewById<TextView>(R.id.tv_left).setOnClickListener{
                mlistener?.onGuangClick()
            }
            this.findViewById<TextView>(R.id.tv_right).setOnClickListener{
                mlistener?.onChangeAddressClick()
            }
        }else if(isSingleModule){
            this.findViewById<TextView>(R.id.tv_tips).text = "哎呀,当前收货地址不在配送范围内,换成门店配送后商品会失效无法购买哦~"
            this.findViewById<TextView>(R.id.tv_left).text = "不换了"
            this.findViewById<TextView>(R.id.tv_right).text = "切换地址"
            this.findViewById<TextView>(R.id.tv_left).setOnClickListener{
                dismiss()
            }
            this.findViewById<TextView>(R.id.tv_right).setOnClickListener{
                mlistener?.onChangeAddressClick()
            }
        }else{
            this.findViewById<TextView>(R.id.tv_tips).text = "哎呀,当前收货地址不在配送范围内,换成门店配送后商品会失效无法购买哦~"
            this.findViewById<TextView>(R.id.tv_left).text = "移除商品"
            this.findViewById<TextView>(R.id.tv_right).text = "不换了"
            // Unlike the other two cases, the right button here closes the dialog and the left one
            // reports removal.
            this.findViewById<TextView>(R.id.tv_left).setOnClickListener{
                mlistener?.onRemoveCommidityClick()
            }
            this.findViewById<TextView>(R.id.tv_right).setOnClickListener{
                dismiss()
            }
        }
    }

    interface OnOKClickListener {
        fun onGuangClick()
        fun onChangeAddressClick()
        fun onRemoveCommidityClick()
    }

    fun setOnOKClickListener(listener: OnOKClickListener) {
        this.mlistener = listener
    }

}
