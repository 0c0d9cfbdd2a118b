/*
 * Screen where the user picks one account-cancellation reason from a list and, for a reason of
 * type 7, must also type non-blank free text. Reasons are requested from presenter in initView and
 * loaded into AccountCancelReasonAdapter when accountCancelReasonList is called. Tapping next,
 * debounced to 1.5 s, stores the chosen entity and optional text in the AccountCancelHelper
 * singleton and starts AccountCancelLocalNoticeActivity.
 */
package app.zalletix.zpage.account.cancel

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.databinding.DataBindingUtil
import app.zalletix.R
import app.zalletix.center.ToastCenter
import app.zalletix.common.ext.InternalIntent
import app.zalletix.common.ext.showSimpleTipDialog
import app.zalletix.databinding.ActivityAccountCancelReasonBinding
import app.zalletix.entity.resulte.CancelAccountReasonEntity

class AccountCancelReasonActivity : BaseAccountCancelActivity() {
    private lateinit var binding: ActivityAccountCancelReasonBinding
    private lateinit var adapter: AccountCancelReasonAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onCreate(savedInstanceState, R.layout.activity_account_cancel_reason, R.layout.title_default)
    }

    override fun setContentView(layoutResID: Int) {
        // Inflating with a null parent through DataBindingUtil keeps binding, which every other
        // member reads views from; its root then becomes the content view.
        binding = DataBindingUtil.inflate(layoutInflater, layoutResID, null, false)
        setContentView(binding.root)
    }

    override fun initView() {
        super.initView()
        setTitleContent("选择注销原因(单选)")
        initRecyclerView()
        initListener()
        // Requested after initRecyclerView, since accountCancelReasonList writes straight into the
        // adapter.
        presenter.cancelAccountReason()
    }

    private fun initListener() {
        binding.next.setOnClickListener {
            // ignore clicks within 1.5s of the last handled one
            val lastClickTime = (it.tag ?: 0L) as Long
            val currentTime = System.currentTimeMillis()
            // Example: a handled click at 10000 ms stores 10000, so a click at 11000 is dropped
            // and one at 11600 goes through. The tag is stored even when only the empty-text toast
            // was shown.
            if (currentTime - lastClickTime < 1500) return@setOnClickListener
            // Free text is checked only when the last row is selected and the text box is visible;
            // any other selection goes straight on.
            if (adapter.isLast()) {
                if (binding.otherReason.visibility == View.VISIBLE) {
                    if (binding.otherReasonEd.text.toString().trim().isEmpty()) {
                        ToastCenter.init().showCenter("请输入注销原因")
                    } else {
                        next()
                    }
                } else {
                    next()
                }
            } else {
                next()
            }
            it.tag = currentTime
        }
        binding.otherReasonEd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.reasonCount.text = binding.otherReasonEd.length().toString() + "/200"
                binding.next.isEnabled = binding.otherReasonEd.text.toString().trim().isNotEmpty()
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

    }

    private fun initRecyclerView() {
        adapter = AccountCancelReasonAdapter { _, item ->
            binding.next.isEnabled = if (item.type == 7) binding.otherReasonEd.text.toString().trim().isNotEmpty() else true
            binding.otherReason.visibility = if(item.type == 7) View.VISIBLE else View.GONE
        }
        binding.reasonRecyclerView.adapter = adapter
    }

    private fun showCancelAccountDialog() {
        showSimpleTipDialog(content = "注销后将视为自动放弃当前账号及相关权益。确定注销吗？",
                contentTxColor = R.color.tv_color_222_two,
                leftBtn = "再想想", leftBtnColor = R.color.tv_color_999,
                rightBtn = "注销", rightBtnColor = R.color.tv_color_ff5400, rightBtnClick = { next() })
    }
    fun next() {
        if (adapter.isLast()) {
            // Only a last-row choice carries free text; otherwise the singleton's field is reset
            // to null so an earlier value is not passed on.
            AccountCancelHelper.getInstance().otherInputReason = binding.otherReasonEd.text.toString().trim()
        }else{
            AccountCancelHelper.getInstance().otherInputReason = null
        }
        AccountCancelHelper.getInstance().reasonEntity = adapter.getDataByPosition()
        InternalIntent.internalStartActivity(this, AccountCancelLocalNoticeActivity::class.java, emptyArray())
    }
    override fun accountCancelReasonList(list: List<CancelAccountReasonEntity>) {
        super.accountCancelReasonList(list)
        adapter.setData(list)
    }

    override fun onDestroy() {
        super.onDestroy()
        AccountCancelHelper.getInstance().clear()
    }
}
