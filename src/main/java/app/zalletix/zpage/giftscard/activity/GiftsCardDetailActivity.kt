/*
 * Shows the detail screen for one gift card template and lets the user pick a cover, pick a face
 * value and quantity, share the card, or buy it. initView reads the template id from the launch
 * intent and asks the presenter for the detail, which comes back through resultData. resultData
 * fills the label tags and builds two horizontal pickers, one for covers and one for face values.
 * The pickers keep the shared fields giftCardPic, quantity, giftCardMoney and giftCardPrice in
 * step with the current selection, and the buy button turns those fields into a single order. The
 * presenter reports the submitted order through submitSuccess, which opens the payment screen.
 */
package app.zalletix.zpage.giftscard.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper

import app.zalletix.R
import app.zalletix.common.LoginManager
import app.zalletix.common.MatchedStoreInfoHelper
import app.zalletix.common.base.BaseActivity
import app.zalletix.common.base.BaseObserver
import app.zalletix.common.utils.DisplayUtils
import app.zalletix.common.utils.GlideNUtils
import app.zalletix.common.utils.NumUtils
import app.zalletix.common.utils.TextSizeUtils
import app.zalletix.center.BmpCenter
import app.zalletix.entity.resulte.GiftDetailMoneyEntity
import app.zalletix.entity.resulte.GiftDetailPicEntity
import app.zalletix.entity.resulte.GiftOrderModule
import app.zalletix.entity.resulte.MyGiftCardDetailBean
import app.zalletix.presenter.confirmorder.ConfirmSuccessBean
import app.zalletix.sdk.ShareResponseCallBack
import app.zalletix.sdk.WXProxy
import app.zalletix.sdk.WxReqHelper
import app.zalletix.zpage.giftscard.adapter.GiftDetailMoneyRvAdapter
import app.zalletix.zpage.giftscard.adapter.GiftDetailPicRvAdapter
import app.zalletix.zpage.giftscard.presenter.GiftCardDetailContact
import app.zalletix.zpage.giftscard.presenter.GiftCardDetailPresenter
import app.zalletix.zpage.pay.PayActivity

import com.belrotia.point.BPSDK
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter

import android.graphics.Bitmap

import kotlinx.android.synthetic.main.activity_gift_detail.*
import kotlinx.android.synthetic.main.title_default.*

class GiftsCardDetailActivity : BaseActivity(), GiftCardDetailContact.IView {

    // Quantity sent with the order; the face-value picker and its quantity callback overwrite it.
    var quantity: Int = 1
    var giftCardPic = ""
    // Face value in cents as a string, e.g. "50" becomes "5000"; it stays empty until resultData
    // runs, and the buy button checks for that.
    var giftCardMoney = ""
    // Total in cents, meaning face value times quantity; for quantity 1 it equals giftCardMoney.
    var giftCardPrice = ""
    // Set from the intent extra and reused by the detail request, the share path and the order
    // item.
    private var cardTemplateId = ""
    // Kept as a field because the share click reads whichever cover is currently checked in this
    // adapter.
    private val detailPicAdapter = GiftDetailPicRvAdapter()
    private val presenter by lazy { GiftCardDetailPresenter(this) }
    // Each RecyclerView needs its own layout manager, which is why there are two.
    private val linearLayoutManager by lazy { LinearLayoutManager(this) }
    private val linearLayoutManager2 by lazy { LinearLayoutManager(this) }
    private val wxReqHelper by lazy { WxReqHelper() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onCreate(savedInstanceState, R.layout.activity_gift_detail, R.layout.title_default)
    }

    companion object {
        /**
         * Only entry point shown; the extra key must match the one read in initView.
         */
        fun start(context: Context, cardTemplateId: String) {
            val intent = Intent(context, GiftsCardDetailActivity::class.java)
            intent.putExtra("cardTemplateId", cardTemplateId)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        super.initView()
        tv_title.text = "礼品卡详情"
        initShare()
        tv_rightBtn.visibility = View.GONE
        cardTemplateId = intent.getStringExtra("cardTemplateId")
        val customerId = LoginManager.getInstance().userInfo.getCustomerId()
        val channelNo = MatchedStoreInfoHelper.INSTANCE.channelNo
        // The presenter is added as a lifecycle observer before the request is made, so it is
        // already attached when the request starts.
        lifecycle.addObserver(presenter)
        presenter.getMyCardDetail(cardTemplateId, customerId.toString(), channelNo)
    }

    private fun initShare() {
        iv_share.visibility = View.VISIBLE
        iv_share.setOnClickListener {
            // Nothing is shared until resultData has filled the covers; afterwards exactly one
            // cover is checked.
            val giftCoverList = detailPicAdapter.data.filter { it.isChecked }
            if (giftCoverList.isEmpty()) {
                return@setOnClickListener
            }
            // The bitmap loads asynchronously, and the WeChat request is sent only if a bitmap
            // actually arrives.
            BmpCenter.getBmpByUrl(Glide.with(this), giftCoverList[0].picUrl, object : BaseObserver<Bitmap>() {
                override fun onNext(it: Bitmap?) {
                    super.onNext(it)
                    if (it != null) {
                        // The mini-program path carries the template id and the sharing customer's
                        // id as query parameters.
                        WXProxy.getInstance().sendReq(
                                wxReqHelper.buildWXminiProgramObj(null,
                                        "/pages/stores-list/stores-list?cardTemplateId=$cardTemplateId&shareCustomerId=${LoginManager.getInstance().userInfo.getCustomerId()}",
                                        "",
                                        it)
                        )
                    }
                }
            })
        }
        // The share outcome is received but not acted on; all three handlers are empty.
        WXProxy.getInstance().registerShareResponseCallBack(object : ShareResponseCallBack {
            override fun onSuccess() {
            }

            override fun onCancel() {
            }

            override fun onFail(errorMsg: String) {
            }
        })
    }


    override fun onResume() {
        super.onResume()
        // Starts page tracking under the same key that onDestroy ends.
        BPSDK.getInstance().startTrack("gift-card-detail_view")
    }

    override fun onDestroy() {
        super.onDestroy()
        BPSDK.getInstance().endTrack("gift-card-detail_view")
    }

    override fun initData() {
        super.initData()
        btn_buy.setOnClickListener {
            // Blocks buying until a face value has been chosen; the stored value is a rounded
            // whole number as text, so a zero amount shows up as "0".
            if (giftCardMoney != "0" && giftCardMoney != "0.0" && giftCardMoney != "") {
                BPSDK.getInstance().track(this@GiftsCardDetailActivity, "gift-card-detail_buy-now_click")
                val bean = GiftOrderModule().apply {
                    val orderItem = GiftOrderModule.OrderItemsBean().apply {
                        this.giftCardTemplateId = cardTemplateId//string 礼品卡模板Id
                        this.giftCardMoney = this@GiftsCardDetailActivity.giftCardMoney//string 礼品卡面值（分）
                        this.giftCardPic = this@GiftsCardDetailActivity.giftCardPic//string 礼品卡封面
                        this.giftCardPrice = this@GiftsCardDetailActivity.giftCardPrice//string 礼品卡售价（分）
                        this.quantity = this@GiftsCardDetailActivity.quantity//int32 数量
                    }
                    orderSource = "4"          //  string 订单来源
                    // The same type, 13, is written into the result again in submitSuccess before
                    // it is passed to the payment screen.
                    orderType = "13"          //  string 订单类型
                    orderItems = listOf(orderItem)
                }
                // The outcome arrives asynchronously in submitSuccess; this method does not wait
                // for it.
                presenter.sumitOrders(listOf(bean), this)
            }
        }
        tv_agreement.text = TextSizeUtils.getGiftAgreeStr("购买即同意本卡《使用章程》、《购卡协议》")
        tv_agreement.setOnClickListener {
            // Tapping the agreement text opens the rules screen.
            GiftCardRuleActivity.startRulePager(this)
        }
    }

    // cardCover, cardLabel and cardFaceAmount are comma-separated lists; e.g. cardCover
    // "a.jpg,b.jpg" yields two covers, with the first shown and checked.
    override fun resultData(results: MyGiftCardDetailBean) {
        // Clearing the tags first stops a repeated result from adding duplicate tags.
        ll_tag_container.removeAllViews()
        // Splitting always yields at least one element (an empty string gives [""]), so index 0
        // below always exists.
        val giftCoverList = results.cardCover.split(",")
        // This guard exists because splitting an empty label string would produce one blank tag.
        if (results.cardLabel.isNotEmpty()) {
            val tagViewList = results.cardLabel.split(",")
            for (tagStr in tagViewList) {
                val tv = TextView(this@GiftsCardDetailActivity)
                tv.text = tagStr
                tv.setBackgroundResource(app.zalletix.R.drawable.bg_orange_3p)
                tv.setTextColor(resources.getColor(app.zalletix.R.color.support_color))
                tv.textSize = 13f
                tv.setPadding(DisplayUtils.dip2px(4f), 0, DisplayUtils.dip2px(4f), 0)
                val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                layoutParams.setMargins(0, 0, DisplayUtils.dip2px(10f), 0)
                tv.layoutParams = layoutParams
                ll_tag_container.addView(tv)
            }
        }
        GlideNUtils.loadTopCorner(iv_mainpic, giftCoverList[0], 10)
        detail_gift_price.setTextSizes(22, 18)
        detail_gift_price.setText(results.cardFaceAmount, true)
        tv_name.text = results.cardTemplateName
        tv_expired_time.text = results.cardExpireText
        tv_remark.text = results.cardRemark
        linearLayoutManager.orientation = OrientationHelper.HORIZONTAL
        recyclerview_pic.layoutManager = linearLayoutManager
        recyclerview_pic.adapter = detailPicAdapter
        val entityList = mutableListOf<GiftDetailPicEntity>()
        for (str in giftCoverList) {
            val giftCoverListBean = GiftDetailPicEntity()
            giftCoverListBean.picUrl = str
            entityList.add(giftCoverListBean)
        }
        if (entityList.isNotEmpty()) {
            // Pre-selecting the first cover gives both the share button and the order a picture
            // before the user taps anything.
            entityList[0].isChecked = true
            giftCardPic = entityList[0].picUrl
        }
        detailPicAdapter.setNewData(entityList)
        // Single-selection rule: every cover is unchecked, then the tapped one is checked,
        // giftCardPic and the main image follow it, and the list is redrawn.
        detailPicAdapter.setOnItemClickListener { adapter, _, position ->
            val listData = (adapter?.data as List<GiftDetailPicEntity>)
            listData.forEach {
                it.isChecked = false
            }
            giftCardPic = listData[position].picUrl
            GlideNUtils.loadTopCorner(iv_mainpic, listData[position].picUrl, 10)
            listData[position].isChecked = true
            detailPicAdapter.notifyDataSetChanged()
        }
        linearLayoutManager2.orientation = OrientationHelper.HORIZONTAL
        recyclerview_money.layoutManager = linearLayoutManager2
        val moneyAdapter = GiftDetailMoneyRvAdapter()
        // Each amount is a decimal string, and multiplying by 100 converts it to cents.
        val moneyList = results.cardFaceAmount.split(",")
        recyclerview_money.adapter = moneyAdapter
        val moneyEntityList = mutableListOf<GiftDetailMoneyEntity>()
        for (money in moneyList) {
            val gdmBean = GiftDetailMoneyEntity()
            gdmBean.money = money
            gdmBean.isChecked = false
            moneyEntityList.add(gdmBean)
        }
        if (moneyEntityList.isNotEmpty()) {
            moneyEntityList[0].isChecked = true
            // Math.round absorbs floating-point error: 0.29 * 100 is 28.999999999999996 as a
            // double, which rounds to 29.
            giftCardMoney = "${Math.round(moneyEntityList[0].money.toDouble() * 100)}"
            giftCardPrice = "${Math.round(moneyEntityList[0].money.toDouble() * 100)}"
            // The initial summary assumes quantity 1, matching the default value of quantity.
            tv_total_num.text = "共1件"
            val differentColor = TextSizeUtils.getGiftDetailPrice("合计: ¥${NumUtils.formatGiftMoney(moneyEntityList[0].money, 1)}")
            tv_total_money.text = differentColor
        }
        moneyAdapter.setNewData(moneyEntityList)
        // Tapping a face value takes that item's own quantity; e.g. money "50" with quantity 3
        // gives giftCardMoney "5000", giftCardPrice "15000" and the label "共3件".
        moneyAdapter.setOnItemClickListener { adapter, view, position ->
            val listData = (adapter?.data as List<GiftDetailMoneyEntity>)
            listData.forEach {
                it.isChecked = false
            }
            listData[position].isChecked = true
            moneyAdapter.notifyDataSetChanged()
            quantity = listData[position].quantity
            giftCardMoney = "${Math.round(listData[position].money.toDouble() * 100)}"
            // Price includes quantity here, whereas giftCardMoney stays the unit value.
            giftCardPrice = "${Math.round(listData[position].money.toDouble() * quantity * 100)}"
            tv_total_num.text = "共${quantity}件"
            val differentColor = TextSizeUtils.getGiftDetailPrice("合计: ¥${NumUtils.formatGiftMoney(listData[position].money, quantity)}")
            tv_total_money.text = differentColor
        }
        // The quantity callback recomputes the same four values as an item tap, but uses the
        // amount and count passed in.
        moneyAdapter.setOnDissomeClickListener(object : GiftDetailMoneyRvAdapter.OnDissomeClickListener {
            override fun onDissomeClick(money: String, num: Int) {
                quantity = num
                giftCardMoney = "${Math.round(money.toDouble() * 100)}"
                giftCardPrice = "${Math.round(money.toDouble() * num * 100)}"
                tv_total_num.text = "共${num}件"
                val differentColor = TextSizeUtils.getGiftDetailPrice("合计: ¥${NumUtils.formatGiftMoney(money, num)}")
                tv_total_money.text = differentColor
            }

            // Clears every face-value check; nothing is rechecked here and the list is not
            // redrawn.
            override fun onItemAddClick(adapter: BaseQuickAdapter<*, *>) {
                val listData = (adapter?.data as List<GiftDetailMoneyEntity>)
                listData.forEach {
                    it.isChecked = false
                }
            }
        })
    }

    override fun submitSuccess(results: ConfirmSuccessBean?) {
        val intent = Intent(this@GiftsCardDetailActivity, PayActivity::class.java)
        // The safe call means the order type is set only when a result exists; a null result is
        // still forwarded as the extra.
        results?.orderType = 13
        intent.putExtra("successBean", results)
        startActivity(intent)
    }
}
