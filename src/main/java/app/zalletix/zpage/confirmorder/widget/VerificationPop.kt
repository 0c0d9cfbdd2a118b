/*
 * Shows a bottom popup for confirming redemption at a store: the store line is built from colored
 * spans, the detail is set as plain text, and the buttons report "cancel" or "sure" as strings to
 * an observer the caller supplies. initView must bind every view before setData or initListener
 * touches them. show dims the host activity, then anchors the popup to the bottom of the given
 * view.
 */
package app.zalletix.zpage.confirmorder.widget

import android.app.Activity
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import app.zalletix.R
import app.zalletix.common.base.BaseObserver
import app.zalletix.common.ext.findColor
import app.draleria.bussinessutils.base.BasePopupWindow
import app.draleria.bussinessutils.utils.SpanUtils

/**
 * 核销弹框
 */
class VerificationPop(activity: Activity) : BasePopupWindow(activity, R.layout.pop_verification, 0) {
    /**
     * Receives the button results; while it is null, tapping cancel neither reports nor dismisses
     * the popup.
     */
    private var mObserver: BaseObserver<String>? = null


    lateinit var tvVerifyTime: TextView
    lateinit var tvStoreName: TextView
    lateinit var tvStoreDetail: TextView
    lateinit var tvCancel: TextView
    lateinit var tvSure: TextView

    lateinit var ivClose: ImageView

    override fun initView() {
        tvVerifyTime = mContentView.findViewById(R.id.tv_verify_time)
        tvStoreName = mContentView.findViewById(R.id.tv_store_name)
        tvStoreDetail = mContentView.findViewById(R.id.tv_store_detail)
        tvCancel = mContentView.findViewById(R.id.tv_cancel)
        tvSure = mContentView.findViewById(R.id.tv_sure)
        ivClose = mContentView.findViewById(R.id.iv_close)
    }

    /**
     * This form colors the name through dealStoreNameText, which leaves the name view's text
     * unchanged when the name contains no "(".
     */
    fun setData(storeName: String, storeDetail: String) {
        dealStoreNameText(storeName)
        tvStoreDetail.text = storeDetail
    }

    fun setData(storeName: String, distance: String, storeDetail: String) {
        SpanUtils.with(tvStoreName)
                .append("核销门店：")
                .append(storeName)
                .append(distance)
                .setForegroundColor(tvStoreName.context.findColor(R.color.color_orange))
                .create()
        tvStoreDetail.text = storeDetail
    }

    @Deprecated("使用上面的")
    private fun dealStoreNameText(name: String) {
        // Splits at the first "(": for "Store A(2km)" the index is 7, so "Store A" takes the dark
        // color and "(2km)" the orange one.
        val index = name.indexOf("(")
        if (index == -1) {
            return
        }
        val span = SpannableString(name)
        //设置前景色
        var color = mContext.resources.getColor(R.color.tv_color_222_two)
        span.setSpan(ForegroundColorSpan(color), 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        color = mContext.resources.getColor(R.color.color_orange)
        span.setSpan(ForegroundColorSpan(color), index, name.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvStoreName.text = SpannableStringBuilder("核销门店：").append(span)
    }

    override fun initListener() {
        tvCancel.isClickable = true
        tvSure.isClickable = true
        tvCancel.setOnClickListener {
            mObserver?.run {
                this.onNext("cancel")
                dismiss()
            }
        }
        // Confirm only reports "sure" and leaves dismissing to the observer, unlike cancel, which
        // reports and then closes.
        tvSure.setOnClickListener {
            mObserver?.onNext("sure")
        }
        // Close dismisses without notifying the observer.
        ivClose.setOnClickListener { dismiss() }

        // The cast relies on the popup having been built with an Activity, which the constructor
        // parameter requires.
        setOnDismissListener(mContext as Activity)
    }


    /**
     * The activity is dimmed before the popup appears at the bottom with no offset.
     */
    fun show(rl: View) {
        lightOff(mContext as Activity)
        showAtLocation(rl, Gravity.BOTTOM, 0, 0)
    }

    fun setObserver(observer: BaseObserver<String>) {
        mObserver = observer
    }

}
