/*
 * Collects feedback text and an optional contact phone and submits them through FeedBackPresenter.
 * The phone field is prefilled from the cached user, and a text watcher keeps a "count/200"
 * counter up to date. submit validates the input, shows loading and sends the module. On success
 * it hides loading, toasts, returns RESULT_OK and closes; on error it hides loading and toasts the
 * message. The static showHintDialog lets other screens offer a choice between customer service
 * and this feedback screen.
 */
package app.zalletix.zpage.me.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import app.zalletix.R
import app.zalletix.common.LoginManager
import app.zalletix.common.base.BaseActivity
import app.zalletix.common.ext.showSimpleTipDialog
import app.zalletix.common.utils.CallServiceUtils
import app.zalletix.entity.resulte.FeedBackModule
import app.zalletix.presenter.feedback.FeedBackPresenter
import app.zalletix.presenter.feedback.FeedBackView

/**
 * 帮助与反馈：填写反馈内容和联系电话后提交
 */
class HelpFeedbackActivity : BaseActivity(), FeedBackView {

    companion object {
        /**
         * Used only in the counter text: 37 typed chars show "37/200".
         */
        private const val MAX_LENGTH = 200

        /**
         * "联系我们"：可以联系客服，或去写意见反馈
         */
        @JvmStatic
        fun showHintDialog(activity: Activity) {
            activity.showSimpleTipDialog(
                    tipContent = "遇到问题可以联系客服，也可以给我们提意见反馈",
                    cancelContent = "联系客服",
                    cancelCallback = { CallServiceUtils.getInstance().startService(activity) },
                    confirmContent = "意见反馈",
                    confirmCallback = { activity.startActivity(Intent(activity, HelpFeedbackActivity::class.java)) },
                    titleContent = "联系我们"
            )
        }
    }

    private lateinit var etContent: EditText
    private lateinit var etPhone: EditText
    private lateinit var tvCount: TextView
    private lateinit var presenter: FeedBackPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onCreate(savedInstanceState, R.layout.activity_help_feedback, R.layout.title_default)
    }

    override fun initView() {
        super.initView()
        setTitleContent("意见反馈")
        etContent = findViewById(R.id.et_feedback_content)
        etPhone = findViewById(R.id.et_feedback_phone)
        tvCount = findViewById(R.id.tv_feedback_count)
        // A null user or a null phone gives an empty field instead of the text "null".
        etPhone.setText(LoginManager.getInstance().userInfo?.phone ?: "")
        tvCount.text = "0/$MAX_LENGTH"
        etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Counts the raw length, spaces included, while submit trims; a text with trailing
                // spaces can show a higher count than what gets sent.
                tvCount.text = "${s?.length ?: 0}/$MAX_LENGTH"
            }
        })
        presenter = FeedBackPresenter(this)
        lifecycle.addObserver(presenter)
        findViewById<Button>(R.id.bt_feedback_submit).setOnClickListener { submit() }
    }

    private fun submit() {
        // Repeated taps in quick succession are dropped, so one tap sends at most one request.
        if (fastClickAvoider.isFastClick) return
        val content = etContent.text.toString().trim()
        val phone = etPhone.text.toString().trim()
        if (content.isEmpty()) {
            showToast("请填写反馈内容")
            return
        }
        // The phone is optional and an empty value passes. Otherwise only the length is checked:
        // "1381234567" (10 digits) is rejected.
        if (phone.isNotEmpty() && phone.length != 11) {
            showToast("请输入正确的手机号")
            return
        }
        // Loading is shown here and hidden in either setFeedBackSuccuss or onError.
        showLoadingDialog()
        presenter.setFeedback(FeedBackModule().apply {
            this.content = content
            this.phone = phone
            // Images are always sent as an empty list.
            this.imgs = ArrayList()
        })
    }

    override fun setFeedBackSuccuss() {
        hintLoadingDialog()
        showToast("感谢您的反馈")
        // A caller that started this screen for a result gets RESULT_OK only after a successful
        // submit.
        setResult(RESULT_OK)
        finish()
    }

    override fun showLoadingDialog() {
        showLoading()
    }

    override fun hintLoadingDialog() {
        hintLoading()
    }

    override fun onError(msg: String?) {
        hintLoadingDialog()
        if (!msg.isNullOrEmpty()) showToast(msg)
    }
}
