/*
 * Shows the account cancellation notice screen with conditions and consequences, plus a link to
 * the logout agreement page. The "next" button opens the cancellation check screen and closes this
 * one, and is enabled only while the checkbox is ticked. The screen's views are reached through
 * the data binding object that setContentView creates. initView then sets the title, wires the
 * listeners and fills in the styled text, so setContentView must have run before initView for the
 * binding to exist.
 */
package app.zalletix.zpage.account.cancel

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.zalletix.R
import app.zalletix.common.base.BaseActivity
import app.zalletix.common.ext.findColor
import app.zalletix.common.ext.internalStartActivity
import app.zalletix.databinding.ActivityAccountCancelLocalNoticeBinding
import app.zalletix.zpage.pull_new.PullNewH5Activity
import app.draleria.bussinessutils.utils.SpanUtils

class AccountCancelLocalNoticeActivity : BaseActivity() {

    /**
     * Assigned only in setContentView; reading it earlier throws because it is lateinit.
     */
    private lateinit var binding: ActivityAccountCancelLocalNoticeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hands the content layout and the default title bar layout to the base activity's own
        // setup.
        onCreate(savedInstanceState, R.layout.activity_account_cancel_local_notice, R.layout.title_default)
    }

    override fun setContentView(layoutResID: Int) {
        // Inflated with no parent and not attached, so the root is then installed as the whole
        // content view below.
        binding = DataBindingUtil.inflate(layoutInflater, layoutResID, null, false)
        setContentView(binding.root)
    }

    override fun initView() {
        super.initView()

        // The title text is a fixed Chinese string rather than a string resource.
        setTitleContent("注销账号")
        initListener()
        setData()

    }

    private fun initListener() {
        // Only the checkbox changes the button's enabled state here, so the button starts in
        // whatever state the layout gives it.
        binding.checkBox.setOnCheckedChangeListener { compoundButton, b ->
            binding.next.isEnabled = b
        }
        // Clicks within 1500 ms of the last handled click (time kept in the view tag) are ignored
        binding.next.setOnClickListener { view ->
            val lastClickTime = (view.tag ?: 0L) as Long
            val currentTimeMillis = System.currentTimeMillis()
            // The tag starts as null and is read as 0, so the first click always passes. With a
            // click handled at t, a click at t+1000 is dropped (1000 < 1500) and one at t+1500
            // goes through.
            if (currentTimeMillis - lastClickTime >= 1500) {
                internalStartActivity(AccountCancelDetectActivity::class.java)
                // This notice screen is closed so it is not left on the back stack under the check
                // screen.
                finish()
                binding.next.tag = currentTimeMillis
            }
        }

        // Uses the same 1500 ms tag-based click guard as the next button.
        binding.h5Notice.setOnClickListener { view ->
            val lastClickTime = (view.tag ?: 0L) as Long
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime >= 1500) {
                var url = "https://agreement.example/userLogout.html?appName=${getString(R.string.app_name)}"
                // with(PullNewH5Activity) puts that type's companion object in scope as receiver,
                // so its startPullNewH5Page extension can be called on this activity.
                with(PullNewH5Activity) { this@AccountCancelLocalNoticeActivity.startPullNewH5Page(
                    url
                ) }
                binding.h5Notice.tag = currentTimeMillis
            }

        }
    }

    private fun setData() {

        binding.title.text = "申请注销"+getString(R.string.app_name)+"账号"

        // Each styling call applies to the text appended just before it. create() then writes the
        // finished spans into binding.content.
        SpanUtils.with(binding.content)
            .append("在提交账号注销申请前，${getString(R.string.app_name)}将做以下验证，以保证您的账号、财产安全:")
            .setFontSize(16,true)
            .setForegroundColor(findColor(android.R.color.black))
            .setBold()
            .append("\n\n1.账号中所有订单为＂已完成＂或＂已取消\"状态。 \n" +
                    "2.账号中所有退款申请已结束。 \n" +
                    "3.当前账号中的优惠券都已使用。 \n" +
                    "4.当前帐号中的余额都已使用完毕。 \n" +
                    "5.当前账号所拥有的礼品卡都已充值完毕或者已失效。 \n" +
                    "6.如果您是导购或者团长，当前账号中的佣金都已提现。")
            .setFontSize(14,true)
            .setForegroundColor(findColor(R.color.tv_color_666))
            .append("\n\n在账号注销后，将放弃以下权利，请谨慎操作")
            .setFontSize(16,true)
            .setForegroundColor(findColor(android.R.color.black))
            .setBold()
            .append("\n\n1.在账号注销后，订单信息等将被全部清空且无法恢复。 \n" +
                    "2.账号中的积分、优惠券将视为自动放弃且无法恢复。 \n" +
                    "3.账号中的礼品卡将视为自动放弃且无法恢复。 \n" +
                    "4.账号中的余额及余额明细将视为自动放弃且无法恢复。 \n" +
                    "5.历史订单可能产生的资金退回权益等将视为自动放弃。 \n" +
                    "6.如果您开通了白金会员，在帐号注销后，白金会员身份将视为自动放弃且无法恢复。 \n" +
                    "7.如果您有分销权限，在账号注销后，您的分佣明细和提现记录将视为自动放弃且无法恢复。且该账号关联的导购/团长账号同时会被注销。 \n" +
                    "8.注销该账户时，同一账户关联APP和小程序会同时被注销。")
            .setFontSize(14,true)
            .setForegroundColor(findColor(R.color.tv_color_666))
            .create()
    }
}
