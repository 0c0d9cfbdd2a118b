/*
 * Shows the cancellation-failed screen with two choices: "no" opens MainActivity with the
 * singleTop and clearTop flags applied, and "again" just finishes this screen. Back is routed to
 * "no".
 */
package app.zalletix.zpage.account.cancel

import android.os.Bundle

import androidx.databinding.DataBindingUtil

import app.zalletix.MainActivity
import app.zalletix.R
import app.zalletix.common.base.BaseActivity
import app.zalletix.common.ext.InternalIntent
import app.zalletix.common.ext.clearTop
import app.zalletix.common.ext.singleTop
import app.zalletix.databinding.ActivityAccountCancelFailBinding

class AccountCancelFailActivity : BaseActivity() {

    private lateinit var binding: ActivityAccountCancelFailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onCreate(
            savedInstanceState, R.layout.activity_account_cancel_fail, R.layout.title_default
        )
    }

    override fun setContentView(layoutResID: Int) {
        binding = DataBindingUtil.inflate(layoutInflater, layoutResID, null, false)
        setContentView(binding.root)
    }

    override fun initView() {
        super.initView()

        initListener()
    }

    /**
     * Back takes the same path as the "no" button instead of only finishing this screen.
     */
    override fun onBackPressed() {
        binding.no.performClick()
    }

    private fun initListener() {
        binding.no.setOnClickListener {
            startActivity(InternalIntent.createIntent(this, MainActivity::class.java).singleTop().clearTop())
        }

        binding.again.setOnClickListener {
            finish()
        }
    }
}
