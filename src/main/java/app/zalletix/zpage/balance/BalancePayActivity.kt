/*
 * Shows a pay code (bar code and QR image) for either the account balance or a linked card, and
 * lets the user switch between pay ways. initView asks the presenter for the pay list.
 * payListResult stores that list in result, marks the first entry as default and calls
 * switchPayWay(0). switchPayWay picks a balance or card request by the entry's card number, and
 * the presenter answers through dealResult or payCardPayCode. Both of those load the images,
 * rebuild the label and rebind the bar-code tap. The chooser dialog feeds its chosen position back
 * into switchPayWay, and index records which entry is showing.
 */
package app.zalletix.zpage.balance

import android.content.Intent
import android.view.View
import app.zalletix.R
import app.zalletix.common.Constants
import app.zalletix.common.LoginManager
import app.zalletix.common.MatchedStoreInfoHelper
import app.zalletix.common.base.BaseNetDataBindingActivity
import app.zalletix.common.ext.findColor
import app.zalletix.databinding.ActivityBalancePayBinding
import app.zalletix.dialog.SwitchPriorityPayWayDialog
import app.zalletix.entity.resulte.BalancePayListEntity
import app.zalletix.entity.resulte.CurrentBalanceResult
import app.zalletix.entity.resulte.PayCode
import app.zalletix.h5.presenter.WebPageHandlePresenter
import app.zalletix.view.controls.StatusBarUtil
import app.zalletix.zpage.balance.otherpay.OtherPayQrCodeHelper
import app.zalletix.zpage.login.LoginActivity
import app.draleria.bussinessutils.utils.PicassoUtils
import app.draleria.bussinessutils.utils.SpanUtils

class BalancePayActivity : BaseNetDataBindingActivity<ActivityBalancePayBinding>(R.layout.activity_balance_pay, 0), BalanceContract.PayView {

    private lateinit var balancePresenter: BalancePresenter

    private var result: BalancePayListEntity? = null
    private lateinit var dialogSwitchPayWay: SwitchPriorityPayWayDialog
    private var webPageHandlePresenter: WebPageHandlePresenter? = null
    private lateinit var otherPayQrCodeHelper: OtherPayQrCodeHelper
    override fun initView() {
        super.initView()

        balancePresenter = BalancePresenter(this, this)
        presenters.add(balancePresenter)
        dialogSwitchPayWay = SwitchPriorityPayWayDialog(this)
        otherPayQrCodeHelper = OtherPayQrCodeHelper(this,false).apply {
            bindingRecycler(binding.recyclerView,R.drawable.bg_divider_4df5f5f5_margin10)
        }

        // Must run after dialogSwitchPayWay is created, since initListener assigns the dialog's
        // listener and an unset lateinit would throw.
        initListener()

        val userInfo = LoginManager.getInstance().userInfo
        // The reply arrives in payListResult, which starts the first pay-code request.
        balancePresenter.getPayList(userInfo.phone, MatchedStoreInfoHelper.INSTANCE.channelNo)

    }


    override fun initData() {
        super.initData()
        if (!LoginManager.getInstance().isLogin) {
            startActivity(Intent(this, LoginActivity::class.java), true)
        }
    }

    override fun setStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null)
    }

    override fun setStatusBarMode() {
        StatusBarUtil.setLightMode(this, true)
    }

    override fun onError(msg: String) {
        super.onError(msg)
        if (msg != null) {
            showToast(msg)
        }
    }

    private fun initListener() {
        binding.back.setOnClickListener { finishAnimation() }

        binding.ivShare.setOnClickListener {
            if (webPageHandlePresenter == null) {
                webPageHandlePresenter = WebPageHandlePresenter(this)
            }
            // The presenter is created on the first tap and reused on later taps.
            webPageHandlePresenter!!.startPage(Constants.BALANCE_DETAIL, true)
        }
        // Tapping the masked number opens the enlarged bar code
        binding.seeNum.setOnClickListener {
            binding.ivBarCode.performClick()
        }
        binding.switchPayWay.setOnClickListener {
            // result stays null until payListResult runs, so taps before then do nothing.
            val entity = result ?: return@setOnClickListener
            // The chooser opens unless the list has exactly one entry.
            if (entity.payList != null && entity.payList.size != 1) {
                dialogSwitchPayWay.setData(entity.payList)
                dialogSwitchPayWay.show()
            }
        }
        // The chosen position is used directly as an index into result.payList.
        dialogSwitchPayWay.listener = { position ->
            dialogSwitchPayWay.dismiss()
            switchPayWay(position)
        }


    }

    /**
     * Handles the balance pay code requested by switchPayWay for an entry without a card number.
     */
    override fun dealResult(currentBalanceResult: CurrentBalanceResult) {
        hintLoading()
        PicassoUtils.loadNormalImage(this, currentBalanceResult.barCodeUrl, binding.ivBarCode)
        PicassoUtils.loadNormalImage(this, currentBalanceResult.qrCodeUrl, binding.ivQrCode)

        val spanBuilder = SpanUtils
                .with(binding.tvBalance)
                .append("余额支付").setBold()
                .append(" (剩余¥ ${currentBalanceResult.balance})").setBold()
                .setForegroundColor(findColor(R.color.price_color))

        // The hint line is added only when more than one pay way exists, so the balance is shown
        // as the preferred one.
        result?.let {
            if (it.payList.size > 1) {
                spanBuilder
                        .append("\n优先使用此付款方式")
                        .setFontSize(13,true)
                        .setForegroundColor(findColor(R.color.gray_999999))
            }
        }
        spanBuilder.create()

        // A pay code of "1234567890" shows as "1234  ******  查看数字"; a code shorter than four
        // characters makes substring throw, and the row is hidden instead.
        try {
            binding.seeNum.text = "${currentBalanceResult.payCode.substring(0, 4)}  ******  查看数字"
        } catch (e: Exception) {
            binding.seeNum.visibility = View.GONE
            e.printStackTrace()
        }
        // Rebound on every reply so the enlarged view opens with the code currently shown.
        binding.ivBarCode.setOnClickListener {
            HoriPayActivity.start(this,currentBalanceResult.barCodeUrl,currentBalanceResult.payCode)
        }
    }

    override fun payListResult(result: BalancePayListEntity?) {
        this.result = result
        result?.let {
            // With a single entry, the switch row is disabled and its arrow is hidden.
            if (it.payList.size > 1) {
                binding.switchPayWay.isEnabled = true
                binding.payWayMoreLogo.visibility = View.VISIBLE

            } else {
                binding.switchPayWay.isEnabled = false
                binding.payWayMoreLogo.visibility = View.GONE
            }
            // payList[0] needs at least one entry; the first entry is treated as the default and
            // shown first.
            it.payList[0].isDefaultPayWay = true
            switchPayWay(0)
        }
    }

    /**
     * The position of the entry being shown, read back in payCardPayCode to label the card.
     */
    private var index = 0
    private fun switchPayWay(position: Int) {
        index = position
        result?.let {
            val payItem = it.payList[index]
            // An entry without a card number is the account balance itself
            if (payItem.strCardNo == null) {
                binding.imgPayTypeLogo.setImageResource(R.drawable.balance_icon_moeny)
                balancePresenter.getUserBalanceCode()
            } else {
                binding.imgPayTypeLogo.setImageResource(R.drawable.icon_card_payment)
                balancePresenter.getPayCardPayCode(payItem.strCardNo, MatchedStoreInfoHelper.INSTANCE.channelNo)
            }
        }
    }


    /**
     * Ignored when either the pay code or the list is missing; otherwise the label is taken from
     * the entry at index.
     */
    override fun payCardPayCode(payCode: PayCode?) {
        if (payCode != null && result != null) {
            PicassoUtils.loadNormalImage(this, payCode.barCodeUrl, binding.ivBarCode)
            PicassoUtils.loadNormalImage(this, payCode.qrCodeUrl, binding.ivQrCode)
            binding.seeNum.text = "${payCode.payCode.substring(0, 4)}  ******  查看数字"

            val payItem = result!!.payList[index]

            // Shows the card's name and remaining deposit, then the card number in smaller gray
            // text.
            SpanUtils
                    .with(binding.tvBalance)
                    .append(payItem.strPayName).setBold()
                    .append(" (剩余¥ ${payItem.decDeposit})").setBold()
                    .setForegroundColor(findColor(R.color.price_color))
                    .append("\n${payItem.strCardNo ?: ""}")
                    .setFontSize(13,true)
                    .setForegroundColor(findColor(R.color.gray_999999))
                    .create()

            binding.ivBarCode.setOnClickListener {
                HoriPayActivity.start(this,payCode.barCodeUrl,payCode.payCode)
            }
        }
    }


}
