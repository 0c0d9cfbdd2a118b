/*
 * Collects a pickup person's name and phone number, checks them, and hands them to a registered
 * listener when the user confirms. The constructor inflates the layout at full width, wires the
 * confirm button through init(), and then stores the activity. setData pre-fills both fields and
 * asks for the soft keyboard on the name field. On confirm, the checks run in order, and the first
 * one that fails shows a toast and leaves the dialog open.
 */
package app.zalletix.zpage.settlement.pick

import android.app.Activity
import android.os.Handler
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import app.zalletix.R
import app.zalletix.center.ToastCenter
import app.zalletix.common.ext.isMobileNO
import app.zalletix.common.utils.SoftKeyboardUtil
import app.draleria.bussinessutils.base.BaseDialog
import kotlinx.android.synthetic.main.dialog_pickpeopleinfo.*

class PickPeopleInfoDialog(context: Activity) : BaseDialog(context) {
    private var mlistener: OnOKClickListener? = null
    private var mName = ""
    private var mPhone = ""
    private lateinit var activity: Activity
    init {
        contentView(R.layout.dialog_pickpeopleinfo)
        layoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        init()
        // This must be assigned before setData can run, because the delayed keyboard call reads
        // this lateinit field and would throw if it were still unset.
        this.activity = context
        if (mName.isNotEmpty()) {
            setData(mName, mPhone)
        }
    }

    fun setData(name: String, phone: String) {
        mName = name
        mPhone = phone
        // Guards the field writes in case the name view cannot be found in the content view.
        if (findViewById<EditText>(R.id.et_name) != null) {
            findViewById<EditText>(R.id.et_name).setText(name)
            findViewById<EditText>(R.id.et_phone).setText(phone)
            // Moves the cursor to the end of the pre-filled name.
            findViewById<EditText>(R.id.et_name).setSelection(findViewById<EditText>(R.id.et_name).text.length)
            // Handler() binds to the calling thread's looper, so the keyboard request runs on that
            // thread 200 ms later, not immediately.
            Handler().postDelayed({
                SoftKeyboardUtil.showSoftInputFromWindow(activity, findViewById<EditText>(R.id.et_name))
            }, 200)

        }

    }

    fun init() {
        findViewById<TextView>(R.id.tv_sure).setOnClickListener {
            // Order matters: an empty name is reported before anything about the phone, and an
            // empty phone is reported before its format is checked with isMobileNO.
            if (et_name.text.toString().isEmpty()) {
                ToastCenter.init().showCenter("请输入提货人")
                return@setOnClickListener
            }
            if (et_phone.text.toString().isEmpty()) {
                ToastCenter.init().showCenter("请输入提货人手机号")
                return@setOnClickListener
            }
            if (!et_phone.text.toString().isMobileNO()) {
                ToastCenter.init().showCenter("请输入正确的手机号")
                return@setOnClickListener
            }
            // The listener is optional, and the dialog is dismissed even when no listener is set.
            this.mlistener?.onOKClick(et_name.text.toString(), et_phone.text.toString())
            dismiss()
        }
    }


    /**
     * 设置确定点击事件监听
     */
    fun setOnOKClickListener(listener: OnOKClickListener) {
        this.mlistener = listener
    }

    interface OnOKClickListener {
        fun onOKClick(name: String, phone: String)
    }

}
