/*
 * Shows the problems found on an account during cancellation and lets the user give up, go on to
 * the verification step, or contact customer service. initView sets up the list and buttons, and
 * initData asks the presenter to check the account. The presenter's answer comes back through
 * checkAccountResult and goes to the adapter, so the lateinit adapter must exist by then.
 */
package app.zalletix.zpage.account.cancel

import android.os.Bundle

import androidx.databinding.DataBindingUtil

import app.zalletix.R
import app.zalletix.center.UIHelper
import app.zalletix.common.SpManager
import app.zalletix.common.ext.addItemTopDecoration
import app.zalletix.common.ext.clearTop
import app.zalletix.common.ext.singleTop
import app.zalletix.common.ext.InternalIntent
import app.zalletix.common.utils.CallServiceUtils
import app.zalletix.databinding.ActivityAccountCancelHavaProblemBinding
import app.zalletix.entity.resulte.CancelAccountCheckResultEntity
import app.zalletix.MainActivity

import com.belrotia.point.BPSDK

/**
 * 注销账号 - 发现您的账号存在问题
 */
class AccountCancelProblemActivity : BaseAccountCancelActivity() {
    private lateinit var binding: ActivityAccountCancelHavaProblemBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hands the content layout and the default title layout to the base class overload, which
        // drives the rest of screen setup.
        onCreate(savedInstanceState, R.layout.activity_account_cancel_hava_problem, R.layout.title_default)
    }

    override fun setContentView(layoutResID: Int) {
        // Every view in this class is reached through the binding assigned here.
        binding = DataBindingUtil.inflate(layoutInflater, layoutResID, null, false)
        setContentView(binding.root)
    }

    override fun initView() {
        super.initView()
        setTitleContent("账号异常")
        initRecyclerView()
        initListener()
        initKefu()
    }

    private fun initKefu() {
        // If the service entry is shown, the button reads as customer service. Otherwise it shows
        // the stored channel phone number, or the resource string when none is stored.
        if (UIHelper.isShowService(this)) {
            binding.kefu.text = "客服"
        } else {
            binding.kefu.text = SpManager.getInstance().originChannelTel ?: resources.getString(R.string.channel_phone)
        }
    }

    private fun initListener() {
        // Each click is ignored if the previous accepted one on the same view was less than 1500 ms ago
        binding.no.setOnClickListener {
            // The tag is null on the first click, so it becomes 0 and the check passes. Example: a
            // click accepted at 10000 ms means a click at 11000 is dropped and one at 11500
            // passes.
            val time = (it.tag ?: 0L) as Long
            val now = System.currentTimeMillis()
            if (now - time >= 1500) {
                BPSDK.getInstance().track(this, "logout_abnormal_give-up")
                // Clears the cancellation helper's state before returning to the main screen, so a
                // later cancellation starts fresh.
                AccountCancelHelper.getInstance().clear()
                startActivity(InternalIntent.createIntent(this, MainActivity::class.java).singleTop().clearTop())
                it.tag = now
            }
        }
        binding.yes.setOnClickListener {
            val time = (it.tag ?: 0L) as Long
            val now = System.currentTimeMillis()
            if (now - time >= 1500) {
                BPSDK.getInstance().track(this, "logout_abnormal_logout")
                InternalIntent.internalStartActivity(this, AccountCancelVerifyCodeActivity::class.java)
                it.tag = now
            }
        }
        binding.kefu.setOnClickListener {
            val time = (it.tag ?: 0L) as Long
            val now = System.currentTimeMillis()
            if (now - time >= 1500) {
                BPSDK.getInstance().track(this, "logout_abnormal_customer-service")
                CallServiceUtils.getInstance().startService(this)
                it.tag = now
            }
        }
    }

    override fun initData() {
        super.initData()
        // Results arrive asynchronously in checkAccountResult.
        presenter.checkAccount()
    }

    private fun initRecyclerView() {
        binding.recyclerView.addItemTopDecoration(15, true)
        adapter = AccountCancelProblemAdapter()
        binding.recyclerView.adapter = adapter
    }

    private lateinit var adapter: AccountCancelProblemAdapter

    override fun checkAccountResult(list: List<CancelAccountCheckResultEntity>) {
        super.checkAccountResult(list)
        // Relies on initRecyclerView having already run from initView.
        adapter.setData(list)
    }
}
