/*
 * Sells a coupon package. initData reads the package id and requests its info. couponPackageInfo
 * fills the page and runs an availability check that only updates the bottom bar. Tapping buy runs
 * the same check flagged as a purchase, so checkIsCanBuyResult opens a quantity popup whose
 * confirm callback submits the order. submitOrderResult then opens PayActivity. The share button
 * asks for a poster QR code, and sharePostQrcode shows the poster. couponPackageInfoId and entity
 * are the state these callbacks share.
 */
package app.zalletix.zpage.coupon.buy

import android.content.Intent
import android.graphics.Paint
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import app.zalletix.R
import app.zalletix.center.ToastCenter
import app.zalletix.common.base.BaseNetDataBindingActivity
import app.zalletix.common.utils.GlideNUtils
import app.zalletix.databinding.ActivityCouponPackageBuyBinding
import app.zalletix.entity.resulte.CouponPackageCheckBuyEntity
import app.zalletix.entity.resulte.CouponPackageInfoEntity
import app.zalletix.presenter.confirmorder.ConfirmSuccessBean
import app.zalletix.zpage.coupon.buy.CouponPackageRuleActivity.Companion.startCouponPackageRulePager
import app.zalletix.zpage.pay.PayActivity

/**
 * 优惠券包购买：券包信息、包内券列表，检查可买后选数量下单，去收银台支付；右上角分享海报
 */
class CouponPackageBuyActivity : BaseNetDataBindingActivity<ActivityCouponPackageBuyBinding>(R.layout.activity_coupon_package_buy),
        CouponPackageInfoContact.CouponUseView {

    /**
     * Created in initData; the click lambdas set in initView read it only when tapped.
     */
    private lateinit var presenter: CouponPackageInfoPresenter
    private val adapter = CouponPackageBuyAdapter()
    /**
     * Stays empty when the intent has no "id", and that empty id is still sent in every request.
     */
    private var couponPackageInfoId = ""
    /**
     * Null until the first info callback. Until then the agreement link, the purchase popup and
     * the poster all do nothing.
     */
    private var entity: CouponPackageInfoEntity? = null
    /**
     * Kept so the popup's own confirm callback can dismiss it; each purchase check builds a new
     * popup.
     */
    private var numPop: CouponPackageBugNumPop? = null

    override fun initView() {
        super.initView()
        setTitleContent("优惠券包")
        findViewById<TextView>(R.id.tv_rightBtn).apply {
            text = "分享"
            visibility = View.VISIBLE
            setOnClickListener { presenter.couponPackagePostQrCode(couponPackageInfoId) }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // ORing keeps the paint's existing flags and only adds the strike-through for the original
        // price.
        binding.sourceMoney.paint.flags = binding.sourceMoney.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        binding.buy.setOnClickListener {
            // 下单前再查一次是否可买
            presenter.checkIsCanBuyOfCouponPackage(couponPackageInfoId, true)
        }
        binding.agreement.setOnClickListener {
            entity?.let {
                // The purchase notes go through the shared helper instead of the intent; the rule
                // page is then opened with only its title.
                CouponPackageJumpDataHelper.instance.ruleContent = it.couponPackageBuyDesc
                startCouponPackageRulePager("购买须知")
            }
        }
    }

    override fun initData() {
        super.initData()
        presenter = CouponPackageInfoPresenter(this, this)
        couponPackageInfoId = intent.getStringExtra("id") ?: ""
        presenter.getCouponPackageInfo(couponPackageInfoId)
    }

    override fun couponPackageInfo(entity: CouponPackageInfoEntity) {
        this.entity = entity
        binding.title.text = entity.couponPackageName
        binding.label.text = entity.couponPackageLabel
        // An empty label hides the view instead of leaving a blank tag.
        binding.label.visibility = if (entity.couponPackageLabel.isEmpty()) View.GONE else View.VISIBLE
        binding.finalMoney.text = "¥${entity.couponPackageFinalPrice}"
        binding.sourceMoney.text = "¥${entity.couponPackageSourcePrice}"
        binding.limitBuyNum.text = "限购${entity.couponPackageLimitBuyNum}件"
        GlideNUtils.loadRoundRectIcon(binding.logo, entity.couponPackageCover)
        binding.detailTitleTip.text = "券包内含${entity.couponSize}张券"
        binding.detailMoneyTip.text = "总价值¥${entity.couponMoney}"
        binding.useTitle.text = entity.couponPackageUseDesc
        binding.totalMoney.text = "¥${entity.couponPackageFinalPrice}"
        adapter.setData(entity.couponList)
        // Runs the check as soon as info arrives, so the bar shows either the buy button or the
        // reason before any tap.
        presenter.checkIsCanBuyOfCouponPackage(couponPackageInfoId)
    }

    override fun checkIsCanBuyResult(entity: CouponPackageCheckBuyEntity, isBuyCheck: Boolean) {
        // Only the exact string "1" counts as buyable; any other value, including empty, hides the
        // buy button.
        val canBuy = entity.isCanBuy == "1"
        // 不可买时底部显示原因，代替购买按钮
        binding.buy.visibility = if (canBuy) View.VISIBLE else View.GONE
        binding.activityNoStart.visibility = if (canBuy) View.GONE else View.VISIBLE
        binding.activityNoStart.text = entity.notBuyReason
        // Checks not started by the buy button stop here, after updating the bar.
        if (!isBuyCheck) return
        // Without package info there is nothing to build the popup from.
        val info = this.entity ?: return
        if (!canBuy) {
            ToastCenter.init().showCenter(entity.notBuyReason)
            return
        }
        // The popup hands back the chosen order input, which goes straight to submitOrder after
        // the popup closes.
        numPop = CouponPackageBugNumPop(this, info) {
            numPop?.dismiss()
            presenter.submitOrder(it)
        }
        numPop?.show(binding.rootView)
    }

    override fun sharePostQrcode(qrCodePath: String) {
        val info = entity ?: return
        // The poster needs the package name and bill cover, so nothing shows until info has
        // loaded.
        CouponPackagePosterDialog(this, info.couponPackageName, info.couponPackageBillCover, qrCodePath).show()
    }

    override fun submitOrderResult(entity: ConfirmSuccessBean) {
        val intent = Intent(this, PayActivity::class.java)
        // The order result reaches the cashier page as the "successBean" extra.
        intent.putExtra("successBean", entity)
        startActivity(intent)
    }
}
