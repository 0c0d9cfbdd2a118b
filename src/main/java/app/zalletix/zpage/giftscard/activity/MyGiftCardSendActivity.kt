/*
 * Shows a gift card's cover, name and face amount, and sends the card to a friend as a WeChat
 * mini-program share. A send click sets isSending and refetches details through the presenter.
 * cardDetails then either calls sendCard (status 0 or 7) or clears the flag, shows a toast and
 * opens the gift card list. sendSuccess loads the cover, shrinks it, paints the amount badge on it
 * and sends the share, then sets isGoingWeChatPager so the next onResume opens the list. The
 * result field, stored by cardDetails, must be set before sendSuccess and canvasMoneyIntoBitmap
 * read it.
 */
package app.zalletix.zpage.giftscard.activity

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import app.zalletix.R
import app.zalletix.center.BmpCenter
import app.zalletix.common.LoginManager
import app.zalletix.common.base.BaseActivity
import app.zalletix.common.base.BaseObserver
import app.zalletix.common.ext.InternalIntent
import app.zalletix.common.ext.isMobileNO
import app.zalletix.common.utils.DisplayUtils
import app.zalletix.common.utils.GlideNUtils
import app.zalletix.dialog.ShareResultToast
import app.zalletix.entity.resulte.MyGiftCardSendDetailBean
import app.zalletix.entity.resulte.MyGiftCardSendResultBean
import app.zalletix.sdk.ShareResponseCallBack
import app.zalletix.sdk.WXProxy
import app.zalletix.sdk.WxReqHelper
import app.zalletix.zpage.giftscard.contract.MyGiftCardSendContact
import app.zalletix.zpage.giftscard.presenter.MyGiftCardSendPresenter
import app.draleria.bussinessutils.utils.BmpUtils
import app.draleria.bussinessutils.utils.SpanUtils

import com.bumptech.glide.Glide
import com.belrotia.point.BPSDK

import java.math.BigDecimal
import java.math.RoundingMode

class MyGiftCardSendActivity :BaseActivity(), MyGiftCardSendContact.IView {

    private lateinit var cardNo: String

    companion object {
        /**
         * The card number travels as the "cardNo" extra, which onCreate reads back.
         */
        fun startSendGiftCardActivity(context: Context, cardNo:String){
            InternalIntent.internalStartActivity(context,MyGiftCardSendActivity::class.java, arrayOf("cardNo" to cardNo))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onCreate(savedInstanceState, R.layout.activity_my_gift_card_details,R.layout.title_default)

        (findViewById<TextView>(R.id.tv_title)).text = "礼品卡"
        initListener()
        // A missing extra gives an empty card number, which is passed to the presenter as is.
        cardNo = intent?.getStringExtra("cardNo")?:""

        presenter= MyGiftCardSendPresenter(cardNo,this)
        lifecycle.addObserver(presenter)
    }

    private var isGoingWeChatPager = false
    private var isSending = false
    override fun onResume() {
        super.onResume()
        // Coming back after a share opens the list, and the flag is reset so a later resume
        // reloads details again.
        if (isGoingWeChatPager) {
            isGoingWeChatPager = false
            MyGiftCardListActivity.startMyGiftCardListPager(this)
        } else {
            // When isSending is false, this reload only refreshes the view.
            presenter.getCardDetails()
        }
    }

    private lateinit var  presenter: MyGiftCardSendPresenter

    private fun initListener() {
        findViewById<Button>(R.id.btnGiveAway).setOnClickListener {
            // ignore clicks that follow the previous one within 1.5 s
            val lastClickTime = (it.tag ?: 0L) as Long
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime >= 1500) {

                // A click does not send directly: it refetches the details, and cardDetails sends
                // only if the status still allows it. isSending blocks repeat sends until
                // sendSuccess, onError or a status that cannot be sent clears it.
                if (!isSending) {
                    BPSDK.getInstance().track(this, "give_send-to-friend_click")
                    isSending = true

                    presenter.getCardDetails()
                }
                // The tag is updated only for accepted clicks, so taps inside the window do not
                // extend it.
                it.tag = currentTimeMillis
            }
        }
        findViewById<EditText>(R.id.edContent).setOnFocusChangeListener{ _, hasFocus ->
            if (hasFocus) {
                BPSDK.getInstance().track(this, "give_fill-in-words_click")
            }
        }
        shareResultToast=ShareResultToast(this)
        wxProxy=WXProxy.getInstance()
        // Only success shows feedback. Cancel and fail do nothing.
        wxProxy.registerShareResponseCallBack(object :ShareResponseCallBack{
            override fun onSuccess() {
                shareResultToast.success()
            }

            override fun onCancel() {
            }

            override fun onFail(errorMsg: String) {
            }

        })
    }

    private var result:MyGiftCardSendDetailBean? =null
    override fun cardDetails(result : MyGiftCardSendDetailBean) {
        this.result =result
        // While a send is pending, the view is not redrawn and only the status is checked.
        if (!isSending){
        GlideNUtils.loadRoundRectIcon(findViewById<ImageView>(R.id.imgGiftCard),result.cardCover)
        findViewById<TextView>(R.id.tvCardName).text = result.cardTemplateName
        // For example, 12.345 becomes "12.35" and splits into "12" and "35", giving a small ¥, a
        // large 12 and a small .35.
        val amountText = BigDecimal(result.cardFaceAmount).setScale(2, RoundingMode.HALF_UP).toString()
        val strs = amountText.split(".")
        SpanUtils.with(findViewById<TextView>(R.id.tvCardPrice))
            .append("¥")
            .setFontSize(DisplayUtils.sp2px(22f))
            .append(strs[0])
            .setFontSize(DisplayUtils.sp2px(30f))
            .append("."+strs[1])
            .setFontSize(DisplayUtils.sp2px(22f))
            .create()
        }
        when(result.cardStatus){
            0, 7 -> {
                if (isSending) {
                    val content = findViewById<EditText>(R.id.edContent).text
                    presenter.sendCard(content.trim().toString())
                }
            }
            else ->{
                // Any other status also leads here on a plain refresh, so a card that cannot be
                // sent always sends the user to the list.
                isSending = false
                showToast(result.toastMsg)
                MyGiftCardListActivity.startMyGiftCardListPager(this)
            }
        }
    }

    override fun sendSuccess(resultBean : MyGiftCardSendResultBean) {
        isSending = false
        // The !! depends on cardDetails having stored result before sendCard was called.
        BmpCenter.getBmpByUrl(Glide.with(this),result!!.cardCover,object: BaseObserver<Bitmap>(){
            override fun onNext(bmp: Bitmap?) {
                super.onNext(bmp)
                // With a null bitmap nothing is sent and isGoingWeChatPager stays false.
                if (bmp!=null){
                // The page path carries the card number, the sender's customerId (empty when there
                // is no user info) and the sendId from the send result.
                wxProxy.sendReq(wxReqHelper.buildWXminiProgramObj(null,"/pages/stores-list/stores-list?giftsCardNo=$cardNo&giftsCustomerId="+(LoginManager.getInstance().userInfo?.customerId?:"")+"&sendId="+resultBean.sendId,"【${encryptNickName()}】送你一份心意，打开看看吧~",dealBmp(bmp)))
                isGoingWeChatPager = true
                }
            }
        })
    }

    private fun encryptNickName():String{
        val nickName = LoginManager.getInstance().userInfo?.nickName ?: ""
        if(nickName.isMobileNO()){
            // For example, 13812345678 becomes 138****5678: the first three characters and
            // everything from index 7 on are kept.
            return nickName.substring(0,3)+ "****"+ nickName.substring(7,nickName.length)
        }else{
            return nickName
        }
    }
    override fun onError(msg: String?) {
        // Clearing the flag lets the next click retry.
        if (isSending) isSending = false
    }
    private val wxReqHelper :WxReqHelper by lazy{ WxReqHelper() }

    private lateinit var wxProxy: WXProxy
    private lateinit var shareResultToast: ShareResultToast
    override fun showLoadingDialog() {
        showLoading()
    }

    override fun hintLoadingDialog() {
        hintLoading()
    }

    private fun dealBmp(bitmap: Bitmap):Bitmap {
        wxReqHelper.dealBmp(bitmap, 1.5f, 128)
        // The processed bytes are read back from wxReqHelper.picByte. They are copied as a mutable
        // ARGB_8888 bitmap because Canvas can only draw into a mutable one.
        return canvasMoneyIntoBitmap(BmpUtils.bytesToBitmap(wxReqHelper.picByte).copy(Bitmap.Config.ARGB_8888, true))
    }

    private fun canvasMoneyIntoBitmap(resBitmap:Bitmap):Bitmap {
        val badgeMargin = 20f
        // The sizes are for the symbol, the integer part and the fraction, in that order.
        val fs = floatArrayOf(18f, 22f, 18f)
        val canvas = Canvas(resBitmap)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = Color.WHITE
        paint.textSize = fs[1]
        paint.textAlign = Paint.Align.LEFT
        val fontMetrics = paint.fontMetrics
        val backgroundBitmap = getBackgroundBitmap()
        val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        // The badge background sits at the bottom-left corner, 20 px in from both edges.
        canvas.drawBitmap(backgroundBitmap, badgeMargin, resBitmap.height - backgroundBitmap.height - badgeMargin, bitmapPaint)
        // This centres the text's full height (bottom minus top) inside the background. baseY is
        // the bottom edge of that text box.
        val baseY = resBitmap.height - badgeMargin - (backgroundBitmap.height - (fontMetrics.bottom - fontMetrics.top)) / 2f
        val baseline = baseY - fontMetrics.bottom
        val amountText = BigDecimal(result!!.cardFaceAmount).setScale(2, RoundingMode.HALF_UP).toString()
        val strs = amountText.split(".")
        val strls = arrayOf("¥",strs[0],".${strs[1]}")
        // Text starts 30 px from the left, which is 10 px inside the badge.
        var textX =badgeMargin +badgeMargin/2f
        for ((i,v) in strls.withIndex()){
            paint.textSize = fs[i]
            canvas.drawText(v, textX, baseline, paint)
            // Each piece advances x by its own width, measured at its own size.
            textX += paint.measureText(v)
        }
        return resBitmap
    }

    private fun getBackgroundBitmap(): Bitmap {
        // The resource is decoded again on every call.
        return BitmapFactory.decodeResource(resources, R.drawable.img_gift_card_share_bg)
    }
}
