/*
 * Drives the invite-new-user page: it sets up the two award lists, wires every button, and fills
 * the texts from the activity info. The host supplies data through three calls. setInfoEntity
 * stores the info, setData renders it, and setShareQrCodePath stores the QR image path that the
 * face-to-face and poster buttons need. Handlers read info and the path at click time, so a click
 * before the data arrives either does nothing or shows a wait toast.
 */
package app.zalletix.zpage.invitenew

import android.graphics.BitmapFactory
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.zalletix.R
import app.zalletix.center.ToastCenter
import app.zalletix.common.LoginManager
import app.zalletix.databinding.ActivityInviteNewGetCouponBinding
import app.zalletix.entity.resulte.InviteNewActiveInfoEntity
import app.zalletix.sdk.WXProxy
import app.zalletix.sdk.WxReqHelper
import app.zalletix.zpage.coupon.buy.CouponPackagePosterDialog
import app.zalletix.zpage.me.activity.ShareRuleActivity

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX

/**
 * Describe:邀请新人页面的数据展示和按钮：奖励阶梯、累计奖励、邀请记录页签、微信邀请、面对面扫码、海报
 */
class InviteNewUIControl(private val activity: InviteNewGetCouponActivity, private val binding: ActivityInviteNewGetCouponBinding) {

    /**
     * Null until setInfoEntity is called; setData and the rule and poster handlers all check it.
     */
    private var info: InviteNewActiveInfoEntity? = null
    /**
     * Null until setShareQrCodePath is called; while it is null, the face-to-face and poster
     * buttons only show a toast.
     */
    private var qrCodePath: String? = null
    private val awardAdapter = InviteNewAwardAdapter()
    private val awardDetailAdapter = InviteNewAwardDetailAdapter()
    /**
     * Receives the same entity at the end of setData.
     */
    private val tabControl = InviteNewTabViewPagerControl(activity, binding)

    init {
        // Award steps run in a horizontal row, and the coupon details below them run vertically.
        binding.awardRecyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        binding.awardRecyclerView.adapter = awardAdapter
        binding.awardDetailRecyclerView.layoutManager = LinearLayoutManager(activity)
        binding.awardDetailRecyclerView.adapter = awardDetailAdapter
        binding.atOnceInviteText.setOnClickListener { shareToWeChat() }
        binding.faceToFaceScanCode.setOnClickListener {
            // With a path, the face-to-face dialog opens. Without one, a toast says the QR code is
            // still being generated.
            qrCodePath?.let { InviteNewFaceToFaceDialog(activity, it).show() } ?: ToastCenter.init().showCenter("二维码生成中，请稍后")
        }
        binding.generatePoster.setOnClickListener {
            // The poster needs the info for its title and share picture and the QR path for the
            // code. A click without info is ignored silently, and a click without the path shows a
            // toast.
            val entity = info ?: return@setOnClickListener
            qrCodePath?.let { CouponPackagePosterDialog(activity, entity.promotionName, entity.sharePic, it).show() }
                    ?: ToastCenter.init().showCenter("海报生成中，请稍后")
        }
        // Before info arrives, tapping the rule button does nothing.
        binding.rule.setOnClickListener { info?.let { ShareRuleActivity.start(activity, it.promotionRule) } }
        // 查看邀请记录：滑到页签处
        binding.lookUpText.setOnClickListener { binding.scrollView.smoothScrollTo(0, binding.tabLayout.top) }
    }

    fun setInfoEntity(info: InviteNewActiveInfoEntity) {
        this.info = info
    }

    fun setData() {
        // Returns without touching any view when setInfoEntity has not run yet, so the host must
        // store the info before calling this.
        val entity = info ?: return
        binding.title.text = entity.promotionName
        binding.activeTime.text = "活动时间：${entity.startTime} - ${entity.endTime}"
        binding.cumulativeRewardTitle.text = "累计获得奖励¥${entity.totalAwardPrice}"
        binding.balanceValue.text = entity.totalBalancePrice
        binding.couponValue.text = entity.totalCouponPrice
        binding.discountValue.text = entity.totalCouponCount
        // The discount row is shown only when sharedIsAwardDiscountCoupon is true; otherwise it is
        // removed from the layout.
        binding.llDiscount.visibility = if (entity.sharedIsAwardDiscountCoupon) View.VISIBLE else View.GONE
        binding.tvBubble.text = "好友注册得¥${entity.sharedAwardPrice}"
        binding.registerGetCouponByFriend.text = "每邀请一位好友完成任务，你最高得¥${entity.sharingAwardPrice}"
        // 奖励阶梯之间插入箭头（字符串项）
        val steps = mutableListOf<Any>()
        // Builds a mixed list of configs and the marker string. Steps A, B, C become [A, "arrow",
        // B, "arrow", C], a single step gets no arrow, and no steps give an empty list.
        entity.awardConfigDtos.forEachIndexed { index, dto ->
            if (index > 0) steps.add("arrow")
            steps.add(dto)
        }
        awardAdapter.setNewData(steps)
        // The detail list flattens every step's coupons in step order. For example, steps with 2
        // and 3 coupons give 5 rows.
        awardDetailAdapter.setNewData(entity.awardConfigDtos.flatMap { it.awardCouponList })
        tabControl.notifyData(entity)
    }

    fun setShareQrCodePath(path: String) {
        qrCodePath = path
    }

    private fun shareToWeChat() {
        // With no logged-in customer id, the share is skipped silently.
        val customerId = LoginManager.getInstance().userInfo?.customerId ?: return
        // The link is the SHARE_APP string, then the startTag string, then "-" and the customer
        // id.
        val link = activity.getString(R.string.SHARE_APP) + activity.getString(R.string.startTag) + "-" + customerId
        val bitmap = BitmapFactory.decodeResource(activity.resources, R.drawable.shar_app)
        // Uses the promotion name as the title once info is set, and a fixed string before that.
        // WXSceneSession sends the page to a WeChat chat rather than to Moments.
        val req = WxReqHelper().buildWXWebPageObj(link, info?.promotionName ?: activity.getString(R.string.shar_app),
                activity.getString(R.string.shar_context), bitmap, SendMessageToWX.Req.WXSceneSession)
        WXProxy.getInstance().sendReq(req)
    }
}
