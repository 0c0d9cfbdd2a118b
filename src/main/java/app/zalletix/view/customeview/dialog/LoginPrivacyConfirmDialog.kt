/*
 * Builds a privacy-confirmation dialog from one of two layouts passed in as layoutResId. The
 * constructor sets the content view, full width, no dismissal on an outside touch and a right-side
 * animation, then fills the text and wires the buttons. dealContentStr colours the text between
 * the first and the last 《》 pairs and makes each a link to a web page. Each button dismisses the
 * dialog, then passes "cancel" or "sure" to the callback.
 */
package app.zalletix.view.customeview.dialog

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.zalletix.R
import app.zalletix.common.Constants
import app.zalletix.h5.presenter.WebPageHandlePresenter
import app.draleria.bussinessutils.base.BaseDialog

/**
 * Pass first_confirm or second_confirm as layoutResId. Any other layout gets no content text, but
 * it must still contain tv_content, btn_cancel and btn_sure, because initView looks them up.
 */
class LoginPrivacyConfirmDialog(private val mContext: Context,
                                private val layoutResId: Int) : BaseDialog(mContext, R.style.dialog_anim_right) {

    private lateinit var tvContent: TextView
    private lateinit var btnCancel: Button
    private lateinit var btnSure: Button

    /**
     * Loaded lazily, so only the message the chosen layout needs is read from resources.
     */
    private val firstMsg by lazy {
        mContext.resources.getString(R.string.login_privacy_first_msg)
    }

    private val secondMsg by lazy {
        mContext.resources.getString(R.string.login_privacy_second_msg)
    }

    /**
     * Stays null until setClickListener is called. The buttons still dismiss the dialog without
     * it.
     */
    private var clickListener:((String)->Unit) ?= null



    /**
     * setContentView has to run before initView, because the findViewById calls there need the
     * inflated layout.
     */
    init{
        setContentView(layoutResId)
        layoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        canceledOnTouchOutside(false)
        animType(AnimInType.RIGHT)
        initView()
    }


    fun setClickListener(clickListener:(String)->Unit){
        this.clickListener = clickListener
    }

    private fun initView(){
        tvContent = findViewById(R.id.tv_content)
        btnCancel = findViewById(R.id.btn_cancel)
        btnSure = findViewById(R.id.btn_sure)
        if(layoutResId == R.layout.dialog_privacy_first_confirm){
            val appName = mContext.resources.getString(R.string.app_name)
            // The first message is a format string, and its placeholder is filled with app_name.
            dealContentStr(String.format(firstMsg,appName))
        }else if(layoutResId == R.layout.dialog_privacy_second_confirm){
            dealContentStr(secondMsg)
        }
        initListener()
    }

    private fun initListener(){
        // The dialog is dismissed before the callback runs, so a callback that opens another
        // dialog does not stack it on this one.
        btnCancel.setOnClickListener {
            dismiss()
            clickListener?.invoke(click_type_cancel)
        }
        btnSure.setOnClickListener {
            dismiss()
            clickListener?.invoke(click_type_sure)

        }
    }

    //第一对与最后一对《》之间的文字着色并可点击
    private fun dealContentStr(content:String):Spannable{
        val spannableString = SpannableString(content)
        var start = -1
        var end = -1
        var start2 = -1
        var end2 = -1
        // The four scans give start = first 《, end = first 》, start2 = last 《, end2 = last 》. For
        // "读《A》和《B》" they give 1, 3, 5 and 7, so the spans cover [1,4) and [5,8), brackets
        // included.
        for(i in 0 until content.length){
            if(content[i] == '《'){
                start = i
                break
            }
        }
        for(i in 0 until content.length){
            if(content[i] == '》'){
                end = i
                break
            }
        }

        for(i in content.length-1 downTo 0){
            if(content[i] == '《'){
                start2 = i
                break
            }
        }

        for(i in content.length-1 downTo 0){
            if(content[i] == '》'){
                end2 = i
                break
            }
        }
        spannableString.setSpan(
                ForegroundColorSpan(mContext.resources.getColor(R.color.tv_color_ff5400)),
                start,
                end+1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
                ForegroundColorSpan(mContext.resources.getColor(R.color.tv_color_ff5400)),
                start2,
                end2+1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // The first pair opens USER_DETAIL_INTIMATE and the last pair opens USER_DETAIL.
        // updateDrawState keeps the highlight colour and drops the underline that ClickableSpan
        // draws by default.
        spannableString.setSpan(object :ClickableSpan(){
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = mContext.resources.getColor(R.color.tv_color_ff5400)
                ds.isUnderlineText = false
            }
            override fun onClick(widget: View) {
                WebPageHandlePresenter(mContext)
                        .startPage(Constants.USER_DETAIL_INTIMATE)
            }
        },start,end+1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        spannableString.setSpan(object :ClickableSpan(){
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = mContext.resources.getColor(R.color.tv_color_ff5400)
                ds.isUnderlineText = false
            }
            override fun onClick(widget: View) {
                WebPageHandlePresenter(mContext)
                        .startPage(Constants.USER_DETAIL)
            }
        },start2,end2+1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvContent.text = spannableString
        // Without LinkMovementMethod, the TextView does not deliver taps to the ClickableSpans.
        tvContent.movementMethod = LinkMovementMethod.getInstance()
        return spannableString
    }

    companion object{
        const val click_type_cancel = "cancel"
        const val click_type_sure = "sure"

        /**
         * Exposed as static fields so Java callers can pass them as layoutResId.
         */
        @JvmField
        val first_confirm = R.layout.dialog_privacy_first_confirm
        @JvmField
        val second_confirm = R.layout.dialog_privacy_second_confirm
    }



}
