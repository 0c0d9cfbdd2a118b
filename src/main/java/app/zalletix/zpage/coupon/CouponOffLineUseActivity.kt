/*
 * Shows an offline coupon for a cashier to scan: its name, rule text, validity tip, code text and
 * a QR image of that code. startUseOffLineCouponPager puts the coupon in the intent under
 * EXTRA_COUPON, and initData reads it back. initData renders that coupon at once, then asks
 * CouponDetailPresenter for fresh data by detail number. The presenter's couponInfo callback
 * redraws the same views.
 */
package app.zalletix.zpage.coupon

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import app.zalletix.R
import app.zalletix.center.CouponUtil
import app.zalletix.common.base.BaseNetActivity
import app.zalletix.common.ext.InternalIntent
import app.zalletix.entity.resulte.CouponNewVo
import app.draleria.bussinessutils.utils.CreateZxingImage

/**
 *  线下券使用：到店出示券码，收银员扫码核销
 **/
class CouponOffLineUseActivity : BaseNetActivity(), CouponDetailContact.CouponDetailView {

    /**
     * Assigned in initData only after a coupon extra is found, so it stays uninitialized when the
     * extra is missing.
     */
    private lateinit var presenter: CouponDetailPresenter

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        onCreate(savedInstanceState, R.layout.activity_off_line_coupon_use, R.layout.title_default)
    }

    override fun initView() {
        super.initView()
        setTitleContent("线下券")
    }

    override fun initData() {
        super.initData()
        // A missing extra, or one that is not a CouponNewVo, leaves the page empty and sends no
        // request.
        val coupon = intent.getSerializableExtra(EXTRA_COUPON) as? CouponNewVo ?: return
        // 先用列表里带来的券显示，再按券明细号取最新的券信息
        couponInfo(coupon)
        presenter = CouponDetailPresenter(this, this)
        // Coupons without a detail number are never refreshed and keep the data from the intent.
        coupon.couponDetailNo?.let { presenter.getCouponInfoByDetailNo(it) }
    }

    override fun couponInfo(couponNewVo: CouponNewVo) {
        findViewById<TextView>(R.id.tv_offline_coupon_name).text = couponNewVo.name
        // A null threshold or discount amount is passed as "0" rather than null.
        findViewById<TextView>(R.id.tv_offline_coupon_rule).text = CouponUtil.getOffLinCouponRule(couponNewVo.type,
                couponNewVo.requiredMoney ?: "0", couponNewVo.discountMoney ?: "0", couponNewVo.discount)
        CouponUtil.dealValidDateTip(findViewById(R.id.tv_offline_coupon_date), true, couponNewVo.validityStartDay,
                couponNewVo.useStartTime, couponNewVo.useEndTime)
        // The detail number wins, and the coupon number is the fallback, so the cashier scans the
        // most specific code available.
        val code = couponNewVo.couponDetailNo ?: couponNewVo.couponNo ?: ""
        findViewById<TextView>(R.id.tv_offline_coupon_code).text = code
        // An empty code skips QR generation, so the image keeps whatever it showed before.
        if (code.isNotEmpty()) {
            CreateZxingImage().createQRImage(code, findViewById<ImageView>(R.id.iv_offline_coupon_qr_code))
        }
    }

    companion object {
        /**
         * This key is shared by the starter below and by getSerializableExtra in initData.
         */
        private const val EXTRA_COUPON = "coupon"

        fun startUseOffLineCouponPager(context: Context, couponBean: CouponNewVo) {
            InternalIntent.internalStartActivity(context, CouponOffLineUseActivity::class.java, EXTRA_COUPON to couponBean)
        }
    }
}
