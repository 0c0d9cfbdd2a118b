/*
 * Final screen after an account is cancelled. Its only action, which the back key also triggers,
 * starts MainActivity with the singleTop and clearTop intent extensions and finishes this screen.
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
import app.zalletix.databinding.ActivityAccountCancelSuccessBinding

/**
 * 注销成功：账号已退出，"我知道了"回到首页
 */
class AccountCancelSuccessActivity : BaseActivity() {

    private lateinit var binding: ActivityAccountCancelSuccessBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onCreate(
            savedInstanceState, R.layout.activity_account_cancel_success, R.layout.title_default
        )
    }

    override fun setContentView(layoutResID: Int) {
        // Inflating through data binding sets binding before setContentView(View) is called; that
        // View overload is a different method, so this does not recurse.
        binding = DataBindingUtil.inflate(layoutInflater, layoutResID, null, false)
        setContentView(binding.root)
    }

    override fun initView() {
        super.initView()
        binding.confirm.setOnClickListener {
            startActivity(InternalIntent.createIntent(this, MainActivity::class.java).singleTop().clearTop())
            finish()
        }
    }

    // 返回键同"我知道了"
    override fun onBackPressed() {
        // super.onBackPressed() is not called, so the back key never just closes this screen on
        // its own.
        binding.confirm.performClick()
    }
}
