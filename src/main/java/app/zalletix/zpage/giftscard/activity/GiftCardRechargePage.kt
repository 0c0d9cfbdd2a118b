/*
 * Shows the result of a gift card recharge. onCreate reads the state and amount from the launching
 * intent. initData then picks the view: the fail state renders the failure view at once. Any other
 * state asks PayPresenter whether a payment password exists, and getIsPay picks one of the two
 * success views. Each view binds its own button handlers, which close this page, open the next one
 * and record a tracking event.
 */
package app.zalletix.zpage.giftscard.activity

import android.os.Bundle
import android.view.View

import app.zalletix.R
import app.zalletix.center.UIHelper
import app.zalletix.common.base.BaseActivity
import app.zalletix.common.ext.InternalIntent
import app.zalletix.common.ext.clearTop
import app.zalletix.common.ext.singleTop
import app.zalletix.presenter.pay.PayPresenter
import app.zalletix.presenter.pay.PayView

import com.belrotia.point.BPSDK

import kotlinx.android.synthetic.main.layout_gift_card_recharge.*
import kotlinx.android.synthetic.main.title_default.*

class GiftCardRechargePage : BaseActivity(), PayView {
    companion object {
        /**
         * Intent extra keys and state values shared with callers that launch this page.
         */
        const val CHARGE_STATE = "charge_state"
        const val CHARGE_AMOUNT = "charge_amount"
        const val CHARGE_STATE_FAIL = -1
        const val CHARGE_STATE_SUCCESS = 1
    }

    private var payPresenter: PayPresenter? = null

    // Starts as the fail state, but initData treats any value other than CHARGE_STATE_FAIL as
    // success, not just CHARGE_STATE_SUCCESS.
    private var chargeState = CHARGE_STATE_FAIL

    // Shown in the success text; for example, "50" becomes 已到账50元.
    private var chargeAmount = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        chargeState = intent.getIntExtra(CHARGE_STATE, CHARGE_STATE_FAIL)
        chargeAmount = intent.getStringExtra(CHARGE_AMOUNT)

        onCreate(savedInstanceState, R.layout.layout_gift_card_recharge, R.layout.title_default)
    }

    override fun initView() {
        super.initView()
        tv_title.text = "支付结果"
        tv_rightBtn.visibility = View.GONE
    }

    // Success view when no payment password is set. It shows the pay-account row and adds a
    // password button that leads to the password setup page.
    private fun chargeSuccessAndNoSetPwd() {
        iv_icon.setImageResource(R.drawable.pay_icon_success)

        tv_recharge_title.text = "充值成功!"

        tv_message.visibility = View.GONE
        tv_message_success.visibility = View.VISIBLE
        tv_pay_account.visibility = View.VISIBLE

        tv_message_success.text = "已到账${chargeAmount}元"

        tv_sure.text = "查看余额"
        tv_sure.setOnClickListener {
            finish()
            UIHelper.startToBalancePage(this)
            BPSDK.getInstance().track(this,"recharge-suc_check-balance_click")
        }

        // Both buttons close this page first, so going back from the next page skips the result
        // screen.
        tv_pay_pwd.setOnClickListener {
            finish()
            UIHelper.startToPayPasswordPage(this)
            BPSDK.getInstance().track(this,"recharge-suc_set-password_click")
        }
    }

    // Success view when a password already exists. The account row is INVISIBLE, so it keeps its
    // space, and the password button is GONE because nothing is left to set up.
    private fun chargeSuccessHasSetPwd() {
        iv_icon.setImageResource(R.drawable.pay_icon_success)

        tv_recharge_title.text = "充值成功!"

        tv_message.visibility = View.GONE
        tv_message_success.visibility = View.VISIBLE
        tv_pay_account.visibility = View.INVISIBLE

        tv_message_success.text = "已到账${chargeAmount}元"

        tv_sure.text = "查看余额"
        tv_pay_pwd.visibility = View.GONE

        tv_sure.setOnClickListener {
            finish()
            UIHelper.startToBalancePage(this)
            BPSDK.getInstance().track(this,"recharge-suc_check-balance_click")
        }
    }

    // Failure view. The message frame is hidden but keeps its layout space. The retry button
    // reopens MyGiftCardListActivity through the clearTop and singleTop intent extensions.
    private fun chargeFail() {
        iv_icon.setImageResource(R.drawable.pay_icon_abnormal)

        tv_recharge_title.text = "充值失败～"

        fl_message.visibility = View.INVISIBLE

        tv_sure.text = "重新充值"

        tv_pay_pwd.visibility = View.GONE

        tv_sure.setOnClickListener {
            finish()
            startActivity(InternalIntent.createIntent(this, MyGiftCardListActivity::class.java).clearTop().singleTop())
            BPSDK.getInstance().track(this,"recharge-failed_recharge-again_click")
        }
    }

    override fun initData() {
        super.initData()
        // Only the success path needs the password lookup; the failure view is rendered without
        // calling the presenter.
        if (chargeState == CHARGE_STATE_FAIL) {
            chargeFail()
        } else {
            payPresenter = PayPresenter(this)
            payPresenter?.getIsPay(this)
        }
    }

    // Presenter callback: true leads to the view without the password button, false to the view
    // that offers password setup.
    override fun getIsPay(isPay: Boolean) {
        if (isPay) {
            chargeSuccessHasSetPwd()
        } else {
            chargeSuccessAndNoSetPwd()
        }
    }

    override fun showLoadingDialog() {

    }

    override fun hintLoadingDialog() {
    }

    override fun onError(msg: String) {

    }
}
