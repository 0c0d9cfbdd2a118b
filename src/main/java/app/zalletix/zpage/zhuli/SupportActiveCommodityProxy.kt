/*
 * Binds one boost-promotion item to its row views and handles their clicks. The caller chains
 * with, loadData and the source setters, then the deal methods that fill the title, picture, tags,
 * price, state text, countdown and action button. State lives in fields, so call order matters:
 * loadData must run before any deal method reads mData, and dealSellOut or dealSaleOut must run
 * before dealSupportBtn, which branches on mIsSellOut. Clicks start a boost through
 * SupportActiveRequest, confirm in one shared dialog, add to cart through CommodityDealProxy, or
 * post share and refresh events on AppEventBus. Results reach the caller's observers as
 * AddCartState.
 */
package app.zalletix.zpage.zhuli

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import app.zalletix.R
import app.zalletix.center.BmpCenter
import app.zalletix.center.TimeCenter
import app.zalletix.center.ToastCenter
import app.zalletix.common.base.BaseObserver
import app.zalletix.common.event.AppEventBus
import app.zalletix.common.event.EventBusCode
import app.zalletix.common.utils.DialogUtils
import app.zalletix.entity.resulte.CategoryCommoditiesResult
import app.zalletix.entity.resulte.PriceConfig
import app.zalletix.proxy.CommodityDealProxy
import app.zalletix.view.controls.CountDownTimeView
import app.zalletix.view.controls.PriceTagsView
import app.zalletix.view.customeview.PromotionTagSpan
import app.zalletix.view.customeview.TAGFlowLayout
import app.zalletix.zpage.decoration.Decoration
import app.zalletix.zpage.prodetails.ProDetailsActivity
import app.zalletix.zpage.zhuli.activity.SupportDetailActivity
import app.zalletix.zpage.zhuli.presenter.SupportActiveRequest
import app.zalletix.zpage.zhuli.widget.SupportSingleTitleDialog
import app.draleria.bussinessutils.utils.DateUtils
import app.draleria.bussinessutils.utils.StringUtils

import com.bumptech.glide.request.RequestOptions
import com.belrotia.point.BPSDK

import java.text.SimpleDateFormat

/**
 * One instance holds one item's data and flags between calls; the deal methods return this so
 * calls can be chained.
 */
class SupportActiveCommodityProxy {
    private lateinit var mContext: Context
    private lateinit var mData: CategoryCommoditiesResult.ListBean
    /**
     * Set only by dealSellOut; dealSupportBtn, dealActiveStarted, dealActiveSuccess and
     * dealActiveInvite read it to choose the sold-out look and click handling.
     */
    private var mIsSellOut = false
    private var mIsSupportFromDetail = false
    /**
     * The promotion entry picked in loadData; its status, endTime, boostInfo and promotionId drive
     * the branches used when the boost is not the user's own.
     */
    private var mPromotionInfo: CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean? = null
    /**
     * Held so showSupportSingleTitleDialog can dismiss the earlier dialog before showing a new
     * one.
     */
    private var mSupportSingleTitleDialog: SupportSingleTitleDialog? = null

    constructor()

    /**
     * Must be called before any method that uses mContext, which is lateinit and throws if read
     * unset.
     */
    fun with(context: Context): SupportActiveCommodityProxy {
        mContext = context
        return this
    }

    /**
     * 设置助力活动来源，true为助力活动详情页来源
     */
    fun setFromSource(isSupportFromDetail: Boolean): SupportActiveCommodityProxy {
        mIsSupportFromDetail = isSupportFromDetail
        return this
    }

    /**
     * Stores the item and scans its promotion summaries in order, keeping the first entry whose
     * promotionType is 12 and stopping there.
     */
    fun loadData(data: CategoryCommoditiesResult.ListBean): SupportActiveCommodityProxy {
        mData = data
        for (bean in data.promotionSummaryInfos) {
            if (bean.promotionType == 12) {
                mPromotionInfo = bean
                break
            }
        }
        return this
    }

    /**
     * Milliseconds per day, 86,400,000; with hourMills (3,600,000) and minuteMills (60,000) it
     * splits a time difference in compareSupportDeadlineWithLimitTime.
     */
    private var dayMills: Long = 1 * 24 * 60 * 60 * 1000
    private var hourMills: Long = 1 * 60 * 60 * 1000
    private var minuteMills: Long = 1 * 60 * 1000
    /**
     * Defaults to true, so until setCurSupportActiveType is called the item is treated as the
     * user's own boost.
     */
    private var mIsSupportFromMe = true
    /**
     * Created on first use, which is the first boost start.
     */
    private val mSupportActiveRequest by lazy { SupportActiveRequest() }

    /**
     * 设置当前的助力活动类型，来自我，还是来自详情页面的点击（即取值的promotionSummaryInfos）
     */
    fun setCurSupportActiveType(isSupportFromMe: Boolean): SupportActiveCommodityProxy {
        mIsSupportFromMe = isSupportFromMe
        return this
    }

    /**
     * 跳转商品详情页
     */
    private fun startToProDetailsPage() {
        // Passes only storeCommodityId to ProDetailsActivity.
        Intent().apply {
            setClass(mContext, ProDetailsActivity::class.java)
            putExtra("storeCommodityId", mData.storeCommodityId)
            mContext.startActivity(this)
        }
    }

    /**
     * 处理底部点击事件
     */
    fun dealSupportBtn(itemView: View, picView: ImageView, addCart: TextView, supportObserver: BaseObserver<AddCartState>, itemObserver: BaseObserver<Int>): SupportActiveCommodityProxy {
        //默认可以点击
        addCart.run {
            // Resets the button to its enabled look first; the branches below change it only for
            // sold-out or ended states.
            setBackgroundResource(R.drawable.bg_rd_ffc_600_15d)
            setTextColor(mContext.getColor(R.color.tv_color_222))
            isEnabled = true
        }
        itemView.run {
            isEnabled = true
        }
        // The detail-page source takes priority over every other flag: the button is hidden and
        // the whole row only opens the product page.
        if (mIsSupportFromDetail) {
            //从详情页面进入,只可跳转商品详情页
            addCart.run {
                visibility = View.GONE
            }
            itemView.run {
                setOnClickListener {
                    startToProDetailsPage()
                }
            }
            return this
        }
        mData?.let {
            // Own boosts branch on the boost's status; others branch on sold out, then on whether
            // a promotion entry exists, then on its status.
            if (mIsSupportFromMe) {
                // Statuses other than ACTIVE_SUCCESS, ACTIVE_EXPIRED and ACTIVE_STARTED leave the
                // button text and listeners unchanged.
                when (it.promotionBoostInfo?.promotionBoost?.status) {
                    //参与成功
                    SupportActiveState.ACTIVE_SUCCESS -> {
                        addCart.text = "加入购物车"
                        // Example: a successful own boost that is not sold out gets "加入购物车" and an
                        // add-to-cart click through CommodityDealProxy.
                        dealActiveSuccess(itemView, picView, addCart, supportObserver, itemObserver)
                    }
                    //重新发起助力
                    SupportActiveState.ACTIVE_EXPIRED -> {
                        addCart.text = "重新发起"
                        // An expired own boost reuses the start flow, so pressing "重新发起" goes
                        // through the same over and deadline checks as a first start.
                        dealActiveStarted(itemView, addCart, supportObserver, itemObserver)
                    }
                    //开始邀请
                    SupportActiveState.ACTIVE_STARTED -> {
                        addCart.text = "邀请好友"
                        dealActiveInvite(itemView, addCart, supportObserver, itemObserver)
                    }
                }
            } else {
                addCart.text = "发起助力"
                // Sold-out takes priority over the promotion's status: the button and the row are
                // both disabled.
                if (mIsSellOut) {
                    setInventoryShortageState(mContext, addCart)
                    addCart.isEnabled = false
                    itemView.run {
                        isEnabled = false
                    }
                } else if (mPromotionInfo == null) {
                    dealActiveNotStart(itemView, addCart)
                } else {
                    when (mPromotionInfo?.status) {
                        // Status 1 leads to the not-started handling and 2 to the start flow.
                        1 -> {
                            dealActiveNotStart(itemView, addCart)
                        }
                        2 -> {
                            dealActiveStarted(itemView, addCart, supportObserver, itemObserver)
                        }
                        else -> {
                            ToastCenter.init().showCenter("该活动结束啦，请刷新重试~")
                        }
                    }
                }
            }
        }
        return this
    }

    /**
     * 助力活动还未开始
     */
    private fun dealActiveNotStart(itemView: View, addCart: TextView) {
        // Both views get the same toast, so neither opens a page before the activity starts.
        itemView.run {
            setOnClickListener {
                ToastCenter.init().showCenter("助力活动还未开始")
            }
        }
        addCart.run {
            setOnClickListener {
                ToastCenter.init().showCenter("助力活动还未开始")
            }
        }
    }

    /**
     *助力开始
     */
    private fun dealActiveStarted(itemView: View, addCart: TextView, supportObserver: BaseObserver<AddCartState>?, itemObserver: BaseObserver<Int>?) {
        mData?.let {
            // When sold out, the button only toasts about stock, but the row keeps its normal
            // click to the detail page.
            if (mIsSellOut) {
                setInventoryShortageState(mContext, addCart)
                addCart.setOnClickListener {
                    ToastCenter.init().showCenter("库存暂时不足，请稍后再试")
                }
                dealItemClick(itemView, itemObserver)
                return
            }
            addCart.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The deadline dialog is needed only when a promotion entry and its boostInfo
                    // exist and the boost duration would run past the promotion's endTime.
                    val boostDuration = mPromotionInfo?.boostInfo?.boostDuration ?: 0
                    val limitTime = mPromotionInfo?.endTime ?: ""
                    val needDeadlineDialog = mPromotionInfo != null && mPromotionInfo?.boostInfo != null && !StringUtils.isEmpty(compareSupportDeadlineWithLimitTime(boostDuration, limitTime!!))
                    // The ended check runs first, so an ended activity toasts even if a deadline
                    // dialog would also apply.
                    if (isSupportOver()) {
                        ToastCenter.init().showCenter("该活动结束啦，请刷新重试~")
                    } else if (needDeadlineDialog) {
                        showDeadlineDialogIfNeed(boostDuration, limitTime!!, supportObserver)
                    } else {
                        // An empty boost number is sent when the item has none.
                        val supportNo = mData?.promotionBoostInfo?.promotionBoost?.promotionBoostNo ?: ""
                        postBoostInit(supportNo)
                        // The observer gets the state right after the request is sent, not after
                        // the server answers.
                        supportObserver?.onNext(createAddCartState(false))
                    }
                }
            })
            dealItemClick(itemView, itemObserver)
        }
    }

    private fun showDeadlineDialogIfNeed(boostDuration: Int, limitTimeStr: String?, supportObserver: BaseObserver<AddCartState>?) {
        // Example: a deadline string of "1天2小时" gives "活动在1天2小时后结束，助力时间有限，确定发起助力吗？".
        val msgStr = "活动在" + compareSupportDeadlineWithLimitTime(boostDuration, limitTimeStr!!) + "后结束，助力时间有限，确定发起助力吗？"
        showSupportSingleTitleDialog(mContext, SupportSingleTitleDialog.STYLE_TIME, msgStr,
                object : BaseObserver<String>() {
                    override fun onNext(t: String) {
                        super.onNext(t)
                        // The confirm observer receives the dialog style as text. STYLE_TIME is the
                        // deadline dialog, so its text means the user confirmed starting the boost.
                        if (t == SupportSingleTitleDialog.STYLE_TIME.toString()) {
                            val supportNo = mData?.promotionBoostInfo?.promotionBoost?.promotionBoostNo ?: ""
                            postBoostInit(supportNo)
                            supportObserver?.onNext(createAddCartState(false))
                        }
                    }
                })
    }

    /**
     * Returns true only when a limit time is set, parses, and is before the current time; every
     * other case counts as still running.
     */
    private fun isSupportOver(): Boolean {
        //发起助力后
        //助力时间有截止时间的，如果当前时间大于截止时间，说明助力活动结束,那么按钮不可重新发起
        val limitTime: String = if (mIsSupportFromMe) {
            // Own boosts use the boost's limitTime, others the promotion's endTime; "0" and empty
            // both mean no limit.
            mData.promotionBoostInfo?.promotionBoost?.limitTime ?: "0"
        } else {
            if (mPromotionInfo != null) mPromotionInfo!!.endTime else ""
        }
        if (!TextUtils.isEmpty(limitTime) && "0" != limitTime) {
            val curTime: Long = TimeCenter.getRealCurrentTime()//当前时间
            // Times must match "yyyy-MM-dd HH:mm:ss"; a string that fails to parse leaves
            // limitTimeMills at 0.
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            var limitTimeMills: Long = 0
            try {
                val date = sdf.parse(limitTime)
                limitTimeMills = date.time
            } catch (ignore: Exception) {
            }
            //限时时间戳为0，说明时间格式不正确，不限时间
            if (limitTimeMills == 0L) {
                return false
            }
            //当前时间 大于 限时时间，活动已经结束
            if (limitTimeMills < curTime) {
                return true
            }
        }
        return false
    }

    /**
     * 对比助力截止时间和限时时间，返回比限时时间早的

     * @param boostDuration 助力时效
     * @param limitTimeStr  限时时间
     */
    fun compareSupportDeadlineWithLimitTime(boostDuration: Int, limitTimeStr: String): String {
        if (StringUtils.isEmpty(limitTimeStr)) {
            return ""
        }
        //比较发起助力后到助力截止时间是否大于限时时间，如果不大于，则不作处理，否则，显示提示框
        val curTime: Long = TimeCenter.getRealCurrentTime()//当前时间
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        var limitTimeMills: Long = 0
        try {
            val date = sdf.parse(limitTimeStr)
            limitTimeMills = date.time
        } catch (ignore: Exception) {
        }
        // boostDuration is in seconds, so it is scaled to milliseconds before comparing with the
        // limit.
        val needShowDeadline = curTime + boostDuration * 1000 > limitTimeMills
        if (needShowDeadline) {
            // Example: with 95,400,000 ms left and a 2-day boost, day is 1, remain 9,000,000, hour
            // 2, remainHour 1,800,000, min 30, giving "1天2小时30分钟".
            val diffMills = limitTimeMills - curTime
            val day = diffMills / dayMills //计算差多少天
            val remain = diffMills % dayMills
            val hour = remain / hourMills //计算差多少小时
            val remainHour = remain % hourMills
            val min = remainHour / minuteMills
            val deadlineStrBuppler = StringBuilder()
            // Zero parts are skipped, so under one minute left, or an unparsed limit that makes
            // diffMills negative, gives an empty string and no dialog.
            if (day > 0) {
                deadlineStrBuppler.append(day.toString() + "天")
            }
            if (hour > 0) {
                deadlineStrBuppler.append(hour.toString() + "小时")
            }
            if (min > 0) {
                deadlineStrBuppler.append(min.toString() + "分钟")
            }
            return deadlineStrBuppler.toString()
        }
        return ""
    }

    /**
     * 助力成功
     */
    private fun dealActiveSuccess(itemView: View, picView: ImageView, addCart: TextView, supportObserver: BaseObserver<AddCartState>?, itemObserver: BaseObserver<Int>?) {
        mData?.let {
            //判断商品的售罄状态
            if (mIsSellOut) {
                // Sold out disables the button and keeps the disabled look; no add-to-cart
                // listener is set.
                setInventoryShortageState(mContext, addCart)
                addCart.run {
                    isEnabled = false
                }
            } else {
                // The observer fires with true only when CommodityDealProxy reports through its
                // own observer.
                CommodityDealProxy.getDefault().addDefaultAddCartClick(addCart, picView, it, null, true, object : BaseObserver<Boolean>() {
                    override fun onNext(t: Boolean) {
                        super.onNext(t)
                        supportObserver?.onNext(createAddCartState(true))
                    }
                })
            }
            dealItemClick(itemView, itemObserver)
        }
    }

    /**
     * 助力失败，邀请好友，用户未设置偏好
     */
    private fun dealActiveFail(itemView: View, addCart: TextView, supportObserver: BaseObserver<AddCartState>?, itemObserver: BaseObserver<Int>?) {
        // Shares the invite flow unchanged.
        dealActiveInvite(itemView, addCart, supportObserver, itemObserver)
    }

    private fun setInventoryShortageState(context: Context, addCartView: TextView) {
        // Grey background with white text; callers decide whether to also disable the view.
        addCartView.setBackgroundResource(R.drawable.bg_support_active_disable)
        addCartView.setTextColor(context.resources.getColor(R.color.white))
    }

    /**
     * 邀请助力
     */
    private fun dealActiveInvite(itemView: View, addCart: TextView, supportObserver: BaseObserver<AddCartState>?, itemObserver: BaseObserver<Int>?) {
        mData?.let {
            //判断商品的售罄状态
            if (mIsSellOut) {
                // When sold out the button stays enabled, but sharing waits for the stock dialog's
                // confirmation.
                addCart.run {
                    setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            showSupportSingleTitleDialog(mContext, SupportSingleTitleDialog.STYLE_STOCK, "该商品当前库存不足，确定继续邀请好友吗？", object : BaseObserver<String>() {
                                override fun onNext(t: String) {
                                    super.onNext(t)
                                    // STYLE_STOCK is the low-stock invite dialog. Sharing happens
                                    // only after that confirmation.
                                    if (SupportSingleTitleDialog.STYLE_STOCK.toString() == t) {
                                        val supportNo = mData?.promotionBoostInfo?.promotionBoost?.promotionBoostNo
                                        shareCommodity(supportNo)
                                        supportObserver?.onNext(createAddCartState(false))
                                    }
                                }
                            })
                        }
                    })
                }
                dealItemClick(itemView, itemObserver)
                return
            }
            addCart.run {
                setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        val supportNo = mData?.promotionBoostInfo?.promotionBoost?.promotionBoostNo
                        shareCommodity(supportNo)
                        // Without a stock problem, sharing happens at once and the state is sent
                        // with true.
                        supportObserver?.onNext(createAddCartState(true))
                    }
                })
            }
            dealItemClick(itemView, itemObserver)
        }
    }

    /**
     * 显示支持对话框
     */
    fun showSupportSingleTitleDialog(context: Context,
                                     style: Int,
                                     titleStr: String,
                                     observer: BaseObserver<String>) {
        // Only one dialog is kept: the earlier one is dismissed and dropped before the new one is
        // built.
        if (mSupportSingleTitleDialog != null) {
            mSupportSingleTitleDialog?.dismiss()
            mSupportSingleTitleDialog = null
        }
        mSupportSingleTitleDialog = DialogUtils.getInstance().getSupportSingleTitleDialog(
                context,
                style,
                titleStr,
                //cancel
                object : BaseObserver<String>() {
                    // Cancel only tracks an event for the style it receives and never calls the
                    // caller's observer.
                    override fun onNext(t: String) {
                        super.onNext(t)
                        if (SupportSingleTitleDialog.STYLE_TIME.toString() == t) {
                            BPSDK.getInstance().track(mContext, "assist-start_time-pop-cancle_click")
                        }else if (SupportSingleTitleDialog.STYLE_STOCK.toString() == t) {
                            BPSDK.getInstance().track(mContext, "assist-invit_stock-pop-cancle_click")
                        }
                    }
                },
                //confirm
                object : BaseObserver<String>() {
                    // Confirm tracks the style's event and then forwards the style text to the
                    // caller, which compares it to decide what to do.
                    override fun onNext(t: String) {
                        super.onNext(t)
                        if (SupportSingleTitleDialog.STYLE_TIME.toString() == t) {
                            BPSDK.getInstance().track(mContext, "assist-start_time-pop-confirm_click")
                        }else if (SupportSingleTitleDialog.STYLE_STOCK.toString() == t) {
                            BPSDK.getInstance().track(mContext, "assist-invite_stock-pop-confirm_click")
                        }
                        observer.onNext(t)
                    }
                })
        mSupportSingleTitleDialog?.show()
    }

    /**
     * 限时显示
     */
    private fun showCountDownTime(countTitle: TextView, countDownView: CountDownTimeView) {
        mData?.let {
            // Other statuses leave the title text unchanged.
            when (it.promotionBoostInfo.promotionBoost.status) {
                SupportActiveState.ACTIVE_STARTED -> {
                    countTitle.text = "距结束："
                }
                SupportActiveState.ACTIVE_SUCCESS -> {
                    countTitle.text = "剩余下单时间："
                }
            }

            countDownView.run {
                setDayColor(mContext.resources.getColor(R.color.tv_color_black))
                setIsShowMilliseconds(mContext.resources.getColor(R.color.color_fe413e))
                isNeedFixWidth(true, Decoration.getDistance(R.dimen.dp_20), Decoration.getDistance(R.dimen.dp_20))
                // The countdown runs from the boost's limitTime to the current server-based time;
                // when it ends a page refresh event is posted.
                setCountDownTimeShowMillis(it.promotionBoostInfo.promotionBoost.limitTime, DateUtils.formatLong2String(TimeCenter.getRealCurrentTime()), object : CountDownTimeView.OnCountDownTimeListener {
                    override fun onTimerFinished() {
                        // SUPPORT_ACTIVE_PAGE_REFRESH is also posted after a successful boost init, so
                        // both paths trigger the same handling.
                        AppEventBus.getInstance().post(EventBusCode.SUPPORT_ACTIVE_PAGE_REFRESH)
                    }
                })
            }
        }
    }

    /**
     * 处理item的点击事件
     */
    private fun dealItemClick(itemView: View, itemObserver: BaseObserver<Int>?) {
        itemView.run {
            setOnClickListener {
                // The ended check applies only to non-own boosts; own boosts always open their
                // detail page.
                if (isSupportOver() && !mIsSupportFromMe) {
                    ToastCenter.init().showCenter("该活动结束啦，请刷新重试~")
                    return@setOnClickListener
                }
                if (mIsSupportFromMe) {
                    // Own boosts open the detail page with their boost number; others pass null.
                    SupportDetailActivity.start(mContext, mData.commodityId, mData.promotionBoostInfo.promotionBoost.promotionBoostNo)
                } else {
                    SupportDetailActivity.start(mContext, mData.commodityId, null)
                }
                // After opening the page, the observer receives the boost status, or 1 when there
                // is none.
                itemObserver?.onNext(mData?.promotionBoostInfo?.promotionBoost?.status
                        ?: 1)
            }
        }

    }

    /**
     *是否售罄
     */
    fun dealSellOut(sellOut: ImageView?, resId: Int?): Boolean {
        mData?.let {
            if (!it.isAvailable) {
                if (!StringUtils.isEmpty(it.buyError) && it.buyError.contains("售罄")) {
                    sellOut?.visibility = View.VISIBLE
                    mIsSellOut = true
                    return@let
                }
            }
            sellOut?.visibility = View.GONE
            mIsSellOut = false
        }
        return mIsSellOut
    }

    /**
     * Starts a boost on the server using the promotion's id, or 0 without one, the item's
     * commodityId and the given boost number.
     */
    private fun postBoostInit(promotionBoostNo: String) {
        val commodityId = mData.commodityId
        mSupportActiveRequest.postBoostInit(mPromotionInfo?.promotionId ?: 0, commodityId, promotionBoostNo, object : BaseObserver<CategoryCommoditiesResult.ListBean.PromotionBoostInfo.PromotionBoost>() {
            override fun onNext(mode: CategoryCommoditiesResult.ListBean.PromotionBoostInfo.PromotionBoost) {
                super.onNext(mode)
                // On success the new boost number from the server is shared, then the page is
                // asked to refresh.
                shareCommodity(mode.promotionBoostNo)
                AppEventBus.getInstance().post(EventBusCode.SUPPORT_ACTIVE_PAGE_REFRESH)
            }
        })
    }

    /**
     * 分享传递数据
     */
    fun shareCommodity(promotionBoostNo: String?) {
        // SUPPORT_ACTIVE_COMMODITY_SHARE carries a two-element array: the item data at index 0
        // and the boost number, which may be null, at index 1.
        val eventData = arrayOfNulls<Any>(2)
        eventData[0] = mData
        eventData[1] = promotionBoostNo
        AppEventBus.getInstance().post(EventBusCode.SUPPORT_ACTIVE_COMMODITY_SHARE, eventData)
    }


    /**
     * 处理倒计时
     */
    fun dealCountDownTime(group: View, countTitle: TextView, countCountDownTimeView: CountDownTimeView): SupportActiveCommodityProxy {
        // Any running countdown is cancelled first, so a timer started by an earlier call on this
        // view stops before the view is hidden or restarted.
        countCountDownTimeView.cancleTime()
        mData?.let {
            // The countdown group is shown only for the user's own boosts.
            if (!mIsSupportFromMe) {
                group.visibility = View.GONE
                return@let
            }
            mData?.promotionBoostInfo?.promotionBoost?.let {
                // A countdown shows only for the user's own boosts with status ACTIVE_STARTED or
                // ACTIVE_SUCCESS that have not passed their limit time.
                if (it.status != SupportActiveState.ACTIVE_STARTED && it.status != SupportActiveState.ACTIVE_SUCCESS) {
                    group.visibility = View.GONE
                } else {
                    if (isSupportOver()) {
                        group.visibility = View.GONE
                        return@let
                    }
                    group.visibility = View.VISIBLE
                    showCountDownTime(countTitle, countCountDownTimeView)
                }
            }
        }
        return this
    }

    /**
     * Chainable wrapper around dealSellOut; the returned flag is dropped and only mIsSellOut keeps
     * it.
     */
    fun dealSaleOut(sellOut: ImageView): SupportActiveCommodityProxy {
        dealSellOut(sellOut, 0)
        return this
    }

    /**
     * Sets the plain name first, then replaces it with a tag-prefixed version once the tag view
     * has a size.
     */
    fun dealSupportTitle(titleView: TextView, tagView: TextView): SupportActiveCommodityProxy {
        mData?.let {
            titleView.text = it.commodityName
            //处理图片
            if (tagView.width > 0 && tagView.height > 0) {
                dealPictureAndContent(it.commodityName, PromotionTagSpan(BmpCenter.getBmp(tagView), Decoration.getDistance(R.dimen.dp_5)), titleView)
            } else {
                tagView.post(object : Runnable {
                    override fun run() {
                        if (tagView.width > 0 && tagView.height > 0) {
                            dealPictureAndContent(it.commodityName, PromotionTagSpan(BmpCenter.getBmp(tagView), Decoration.getDistance(R.dimen.dp_5)), titleView)
                        } else {
                            tagView.postDelayed({
                                if (tagView.width > 0 && tagView.height > 0) {
                                    dealPictureAndContent(it.commodityName, PromotionTagSpan(BmpCenter.getBmp(tagView), Decoration.getDistance(R.dimen.dp_5)), titleView)
                                }
                            }, 100)
                        }
                    }
                })
            }
        }
        return this
    }

    /**
     * The tag span covers only the first character, so name must not be empty.
     */
    fun dealPictureAndContent(name: String, promotionTagSpan: PromotionTagSpan, titleView: TextView) {
        val string = SpannableString(name)
        string.setSpan(promotionTagSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        titleView.text = string
    }

    /**
     * 处理商品图片
     */
    fun dealCommodityPic(commodityPic: ImageView?, url: String?, requestOptions: RequestOptions?, placeHolderDrawable: Drawable?, picW: Int, picH: Int): SupportActiveCommodityProxy {
        // All loading is delegated to Decoration.dealPic with the given size, options and
        // placeholder.
        Decoration.dealPic(mContext, url, commodityPic, picW, picH, requestOptions, placeHolderDrawable)
        return this
    }

    fun dealCommodityTag(tagFlow: TAGFlowLayout): SupportActiveCommodityProxy {
        // Clearing and hiding first means only the case below can show a tag.
        tagFlow.removeAllViews()
        tagFlow.visibility = View.GONE
        // The "限邀新人" tag shows only in the promotion list source, when boostUserType is 1.
        if (!mIsSupportFromDetail && !mIsSupportFromMe) {
            tagFlow.setSingleLine(true)
            mPromotionInfo?.let {
                if (it.boostInfo != null &&
                        it.boostInfo.boostUserType == 1) {
                    createTagItemView(tagFlow, "限邀新人")
                    tagFlow.run {
                        visibility = View.VISIBLE
                    }
                }
            }
        }
        return this
    }

    private fun createTagItemView(commodityTag: TAGFlowLayout, label: String) {
        val textView = TextView(mContext)
        val padding = Decoration.getDistance(R.dimen.dp_2)
        // One line, at most 4 ems, with an ellipsis at the end keeps the tag short.
        textView.setMaxLines(1)
        textView.ellipsize = TextUtils.TruncateAt.END
        textView.maxEms = 4
        textView.setPadding(padding, padding, padding, padding)
        textView.text = label
        textView.textSize = 10.toFloat()
        textView.setBackgroundResource(R.drawable.border_ff5400_3dp)
        textView.setTextColor(mContext.resources.getColor(R.color.color_orange))
        val params = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        commodityTag.addView(textView, params)
    }


    /**
     * 处理卖点
     */
    fun dealSalePoint(salePointView: TextView?): SupportActiveCommodityProxy {
        mData?.let {
            salePointView?.text = it.salePoint
        }
        return this
    }

    /**
     * 处理商品支持活动的状态，无发起时表现为是否在成分之间内，有发起时显示活动进行详情，以及库存描述
     */
    fun dealSupportActiveStateAndLimitNum(stateView: TextView?, limitView: TextView?): SupportActiveCommodityProxy {
        // State text is shown only outside the detail-page source.
        if (!mIsSupportFromDetail && stateView != null) {
            stateView.visibility = View.VISIBLE
            if (mIsSupportFromMe) {
                mData?.promotionBoostInfo?.promotionBoost?.apply {
                    when (status) {
                        //邀请，未设置习惯处理
                        SupportActiveState.ACTIVE_STARTED -> {
                            stateView.text = boostDescription
                        }
                        //成功
                        SupportActiveState.ACTIVE_SUCCESS -> {
                            stateView.text = "助力成功，请在规定时间内下单"
                        }
                        else -> {
                            // For own boosts other than started or successful, failReason 2 gives
                            // "未在规定时间下单" and any other value "助力失败".
                            if (failReason == 2) {
                                stateView.text = "未在规定时间下单"
                            } else {
                                stateView.text = "助力失败"
                            }
                        }
                    }
                }
            } else {
                mPromotionInfo?.let {
                    stateView.text = it.label
                }
            }
        }
        if (limitView != null) {
            // The stock line shows only for non-own boosts with 1 to 5 left; example: stock 3
            // gives "仅剩3件". Zero stock leaves limitView unchanged.
            if (mData != null && mData.stock <= 5 && !mIsSupportFromMe) {
                if (mData.stock != 0) {
                    // An empty state text is hidden, so the stock line stands alone.
                    if (TextUtils.isEmpty(stateView?.text) && stateView != null) {
                        stateView.visibility = View.GONE
                    }
                    limitView.text = "仅剩" + mData.stock + "件"
                }
            }
        }
        return this
    }

    private var priceConfig = PriceConfig()

    fun settingPrice(commodityPrice: PriceTagsView?, originalPriceUnderlineTextSize: Float, originalPriceTextSize: Float, vararg priceSize: Int): SupportActiveCommodityProxy {
        // A fresh config replaces the old one on each call, so earlier sizes are not kept.
        priceConfig = PriceConfig()
        priceConfig.priceSize = priceSize
        priceConfig.originalPriceUnderlineTextSize = originalPriceUnderlineTextSize
        priceConfig.originalPriceTextSize = originalPriceTextSize
        settingPrice(commodityPrice, priceConfig)
        return this
    }

    fun settingPrice(commodityPrice: PriceTagsView?, priceConfig: PriceConfig): SupportActiveCommodityProxy {
        this.priceConfig = priceConfig
        // Sizes are applied only when both the view and the sizes are present; the config is
        // stored either way.
        if (commodityPrice != null && priceConfig.priceSize != null) {
            commodityPrice.setPriceSize(*priceConfig.priceSize)
        }
        return this
    }

    /**
     * 处理商品价格
     */
    fun dealPriceTag(priceTag: PriceTagsView): SupportActiveCommodityProxy {
        // Price display is delegated to CommodityDealProxy with this item's data.
        CommodityDealProxy.getDefault()
                .with(mContext)
                .loadData(mData)
                .dealPrice(priceTag, false, 1)
        return this
    }

    /**
     * Result sent to supportObserver after a click; both statuses default to 1 when the data has
     * none.
     */
    class AddCartState {
        var promotionBoostStatus = 1
        var promotionStatus = 1
        var isSupportFromMe = false
    }

    /**
     * The flag comes from the caller's argument, not from mIsSupportFromMe; the statuses come from
     * the boost and the promotion, each defaulting to 1.
     */
    fun createAddCartState(isSupportFromMe: Boolean): AddCartState {
        val promotionBoostStatus = mData?.promotionBoostInfo?.promotionBoost?.status ?: 1
        val promotionStatus = mPromotionInfo?.status ?: 1
        val state = AddCartState()
        state.isSupportFromMe = isSupportFromMe
        state.promotionBoostStatus = promotionBoostStatus
        state.promotionStatus = promotionStatus
        return state
    }
}
