/*
 * Runs the final step of closing an account: it shows the logged-in user's phone, sends an SMS
 * code once a slider puzzle is passed, and submits the entered code with the chosen cancel reason.
 * Control flows from the get-code button to the puzzle dialog, then to GetMsgCodePresenter, which
 * calls back smsCodeSuccess. The next button opens a confirm dialog, which calls the inherited
 * presenter. That presenter reports back through submitResult, which clears session, location and
 * push state on success and opens a success or failure screen.
 */
package app.zalletix.zpage.account.cancel

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.coroutineScope
import app.zalletix.MainActivity
import app.zalletix.R
import app.zalletix.center.UIHelper
import app.zalletix.common.App
import app.zalletix.common.AppManager
import app.zalletix.common.Constants
import app.zalletix.common.LoginManager
import app.zalletix.common.SpManager
import app.zalletix.common.ext.internalStartActivity
import app.zalletix.common.ext.showSimpleTipDialog
import app.zalletix.common.utils.CallServiceUtils
import app.zalletix.databinding.ActivityAccountCancelVerifyCodeBinding
import app.zalletix.entity.resulte.SMSBean
import app.zalletix.entity.resulte.SMSBody
import app.zalletix.presenter.msgcode.GetMsgCodePresenter
import app.zalletix.presenter.msgcode.GetMsgCodeView
import app.zalletix.xiaonengchat.CustomerServiceChatUtils
import app.zalletix.zpage.login.imagesafe.BlockPuzzleDialog
import app.zalletix.zpage.shopcart.StatusHelper
import app.draleria.umengcenter.push.PushCenter
import com.belrotia.point.BPSDK
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 注销账号，输入验证码，并验证
 */
class AccountCancelVerifyCodeActivity : BaseAccountCancelActivity(), GetMsgCodeView {
    /**
     * Created on first use, after a puzzle is passed; this activity is its view, so smsCodeSuccess
     * is called here.
     */
    val mMsgCodePresenter: GetMsgCodePresenter by lazy { GetMsgCodePresenter(this) }
    private lateinit var binding: ActivityAccountCancelVerifyCodeBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onCreate(savedInstanceState, R.layout.activity_account_cancel_verify_code, R.layout.title_default)
    }

    /**
     * binding is lateinit, so this inflate must run before initView or any listener reads binding.
     */
    override fun setContentView(layoutResID: Int) {
        binding = DataBindingUtil.inflate(layoutInflater, layoutResID, null, false)
        // Calls the View overload, not this Int one, so it does not recurse.
        setContentView(binding.root)
    }

    override fun initView() {
        super.initView()
        binding.phone.text = LoginManager.getInstance().userInfo.phone
        setTitleContent("验证手机号")
        initKefu()
        initListener()
    }

    private fun initKefu() {
        if (UIHelper.isShowService(this)) {
            binding.kefu.text = "客服"
        } else {
            // Shows the stored channel phone, or the string resource when that value is null.
            binding.kefu.text =
                SpManager.getInstance().originChannelTel ?: getString(R.string.channel_phone)
        }
    }

    private fun initListener() {
        binding.verifyCode.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Reads the length from the field itself. The clear button is hidden at 0
                // characters. Next is enabled only at exactly 6, e.g. 5 characters leaves it
                // disabled and 6 enables it.
                val length = binding.verifyCode.length()
                if (length == 0) {
                    binding.clear.visibility = View.GONE
                } else {
                    if (binding.clear.visibility == View.GONE) {
                        binding.clear.visibility = View.VISIBLE
                    }
                }
                binding.next.isEnabled = length == 6
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }


            override fun afterTextChanged(s: Editable?) {
            }
        })


        binding.clear.setOnClickListener { binding.verifyCode.setText("") }

        binding.getVerifyCode.setOnClickListener {
            // Debounce: the view's tag holds the last accepted click time, and a null tag counts
            // as 0, so the first tap passes. A second tap within 1500 ms is ignored, e.g. taps at
            // 10000 and 11000 ms differ by 1000 and the second is dropped.
            val lastClickTime = (it.tag ?: 0L) as Long
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime >= 1500) {
                //滑块验证
                BlockPuzzleDialog(this, this).apply {
                    setOnBlockPuzzleListener(object : BlockPuzzleDialog.OnBlockPuzzleListener {
                        override fun onCheckSuccess(captchaBean: SMSBody.CaptchaBean) {
                            //验证通过后获取验证码
                            mMsgCodePresenter.getMsgCode(
                                binding.phone.text.toString(),
                                8,
                                captchaBean,
                                this@AccountCancelVerifyCodeActivity
                            )
                        }
                    })
                }.show()
                // Stamped when the dialog is shown, not when a code is sent, so a failed puzzle
                // still starts the 1500 ms window.
                it.tag = currentTimeMillis
            }
        }

        binding.next.setOnClickListener {
            val lastClickTime = (it.tag ?: 0L) as Long
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime >= 1500) {
                // Uses the same 1500 ms tag debounce; the real submit happens only from the
                // dialog's confirm action.
                BPSDK.getInstance()
                    .track(this, "logout_check-phone-next_click")
                showAccountCancelDialog()
                it.tag = currentTimeMillis
            }
        }

        binding.kefu.setOnClickListener {
            val lastClickTime = (it.tag ?: 0L) as Long
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime >= 1500) {
                BPSDK.getInstance()
                    .track(this, "logout_check-phone-customer-service_click")
                // Same 1500 ms debounce as the other buttons.
                CallServiceUtils.getInstance().startService(this)
                it.tag = currentTimeMillis

            }
        }
    }


    override fun smsCodeSuccess(smsBean: SMSBean?) {
        // The button stays disabled while counting, which stops a second request. The loop shows
        // 59s down to 1s, one second apart. At 0 it re-enables the button and restores its label,
        // about 60 seconds in total. The coroutine is tied to the activity lifecycle, so it stops
        // when the activity is destroyed.
        binding.getVerifyCode.isEnabled = false
        lifecycle.coroutineScope.launch {
            for (i in 59 downTo 0) {
                if (i == 0) {
                    binding.getVerifyCode.isEnabled = true
                    binding.getVerifyCode.text = "获取验证码"
                } else {
                    binding.getVerifyCode.text = "${i}s"
                }
                delay(1000)
            }
        }
    }


    /**
     * In both branches the result screen is started and this activity then finishes.
     */
    override fun submitResult(result: Boolean) {
        super.submitResult(result)
        if (result) {
            // Clears the stored reason data held by AccountCancelHelper, which
            // showAccountCancelDialog reads.
            AccountCancelHelper.getInstance().clear()
            //成功后跳转注销页并退出登陆
            Constants.cacheLoginStatus(false)
            LoginManager.getInstance().logout()
            App.getContext().cityName = null
            App.getContext().addressId = null
            App.getContext().address = null
            App.getContext().customerCityType = null
            // Coordinates are reset to 0.0 rather than null, as these fields hold numbers.
            App.getContext().customerLat = 0.0
            App.getContext().customerLng = 0.0

            // 清除全局缓存中位置信息
            App.getContext().addressBean = null
            App.getContext().current_lng = 0.0
            App.getContext().current_lat = 0.0
            App.getContext().current_city_code = null

            PushCenter(this).disablePush()
            App.getContext().isJiGaung = false
            MainActivity.lastTabCurrent = MainActivity.TAB_HOME
            // All tracked activities are finished before the success screen starts, so that screen
            // is not closed with them.
            AppManager.getAppManager().finishAllActivity()
            CustomerServiceChatUtils.getInstance().utLogOut()
            SpManager.getInstance().keepWxAccount("")
            SpManager.getInstance().keepWxName("")
            StatusHelper.getInstance().clear()
            internalStartActivity(AccountCancelSuccessActivity::class.java)
        } else {
            internalStartActivity(AccountCancelFailActivity::class.java)
        }
        // Runs after either screen is started, so this page leaves the back stack.
        finish()
    }

     fun showAccountCancelDialog() {
        showSimpleTipDialog(
            tipContent = "注销后将直接退出APP，确定注销吗？",
            contentColor = R.color.tv_color_222_two,
            withTitle = false,
            cancelText = "再想想",
            cancelColor = R.color.tv_color_999,
            confirmColor = R.color.tv_color_ff5400,
            confirmText = "注销",
            cancel = null,
            confirm = {
                val otherInputReason = AccountCancelHelper.getInstance().otherInputReason
                val reasonEntity = AccountCancelHelper.getInstance().reasonEntity
                if (reasonEntity != null) {
                    // Sends the typed code as it stands; the result arrives in submitResult.
                    presenter.commitCancelAccount(
                        binding.verifyCode.text.toString(),
                        reasonEntity.type,
                        otherInputReason ?: reasonEntity.reason
                    )
                }
            })
    }
}
