/*
 * Shows an account-check screen with an animated image while the presenter checks the account.
 * When the findings arrive, a five-second countdown runs, then the screen opens the problem screen
 * if any findings came back or the verification-code screen if none did, and finishes.
 */
package app.zalletix.zpage.account.cancel

import android.os.Bundle

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.coroutineScope

import app.zalletix.R
import app.zalletix.common.ext.InternalIntent
import app.zalletix.databinding.ActivityAccountCancelDetectBinding
import app.zalletix.entity.resulte.CancelAccountCheckResultEntity

import com.bumptech.glide.Glide

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AccountCancelDetectActivity : BaseAccountCancelActivity() {

    private lateinit var binding: ActivityAccountCancelDetectBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Calls the base class overload that takes the content and title layouts, which in turn
        // reaches the overridden setContentView below.
        onCreate(
            savedInstanceState, R.layout.activity_account_cancel_detect, R.layout.title_default
        )
    }

    override fun setContentView(layoutResID: Int) {
        // Inflating through DataBindingUtil sets binding before the View overload of
        // setContentView is called, so initView can use it.
        binding = DataBindingUtil.inflate(layoutInflater, layoutResID, null, false)
        setContentView(binding.root)
    }

    override fun initView() {
        super.initView()
        setTitleContent("账号检测")

        Glide.with(this).load(R.drawable.account_detect).into(binding.gif);
    }

    override fun initData() {
        super.initData()
        presenter.checkAccount()
    }

    override fun checkAccountResult(list: List<CancelAccountCheckResultEntity>) {
        super.checkAccountResult(list)
        // A lifecycle-bound scope cancels the countdown if the activity is destroyed first.
        lifecycle.coroutineScope.launch {
            // Shows 5 down to 0 one second apart, so navigation happens about five seconds after
            // the results arrive.
            for (i in 5 downTo 0) {
                binding.time.text = "${i}后自动跳转"
                if (i == 0) {
                    if (list.isNotEmpty()) {
                        InternalIntent.internalStartActivity(this@AccountCancelDetectActivity, AccountCancelProblemActivity::class.java)
                    } else {
                        InternalIntent.internalStartActivity(this@AccountCancelDetectActivity, AccountCancelVerifyCodeActivity::class.java)
                    }
                    finish()
                }
                delay(TimeUnit.SECONDS.toMillis(1))
            }

        }
    }
}
